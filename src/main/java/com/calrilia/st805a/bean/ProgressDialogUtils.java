package com.calrilia.st805a.bean;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

public class ProgressDialogUtils {

	/**
	 * One dialog shared by all callers; dismissing or cancelling clears it so the next show builds a
	 * new one for the given context.
	 */
	private static ProgressDialog mProgressDislog;
	
	public static void showProgressDialog(Context context, CharSequence mess) {
		if (mProgressDislog == null) {
			mProgressDislog = ProgressDialog.show(context, "", mess);
			mProgressDislog.setCancelable(true);
			mProgressDislog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					mProgressDislog = null;
				}
			});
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
