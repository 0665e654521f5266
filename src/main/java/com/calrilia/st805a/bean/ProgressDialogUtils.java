package com.calrilia.st805a.bean;

import android.app.ProgressDialog;
import android.content.Context;

public class ProgressDialogUtils {

	/**
	 * One dialog shared by all callers; dismissing clears it so the next show builds a new one for
	 * the given context.
	 */
	private static ProgressDialog mProgressDislog;
	
	public static void showProgressDialog(Context context, CharSequence mess) {
		if (mProgressDislog == null) {
			mProgressDislog = ProgressDialog.show(context, "", mess);
			mProgressDislog.setCancelable(true);
		} else {
			// An existing dialog is shown again as it is, so the context and message passed this
			// time are ignored.
			mProgressDislog.show();
		}	
	}
	
	public static void dismissProgressDialog() {
		if (mProgressDislog != null) {
			mProgressDislog.dismiss();
			mProgressDislog = null;
		}		
	}
}
