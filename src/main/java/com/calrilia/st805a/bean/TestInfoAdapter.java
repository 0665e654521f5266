/*
 * Feeds a list of TestInfo to a grid or list view. getCount and getItem read the list held by
 * reference. getView reuses a recycled row or inflates a new one, then sets that row's icon and
 * label.
 */
package com.calrilia.st805a.bean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrilia.st8050a.R;

import java.util.List;

/**
 * Adapter of the main grid: one item_testinfo view per TestInfo, showing its icon and label.
 */
public class TestInfoAdapter extends BaseAdapter {
	private Context mContext;
	private List<TestInfo> mList;

	public TestInfoAdapter(Context context, List<TestInfo> list) {
		this.mContext = context;
		this.mList = list;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id names the same item only while the list order
		// stays unchanged.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view already holds the item layout, so only its contents are reset below.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_testinfo, parent, false);
		}
		TestInfo testInfo = mList.get(position);
		((ImageView) convertView.findViewById(R.id.mIv)).setImageResource(testInfo.getImgRes());
		((TextView) convertView.findViewById(R.id.mTv)).setText(testInfo.getName());
		return convertView;
	}
}
