package com.calrilia.st805a.bean;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

public class ProgressDialogUtils {

	/**
	 * One dialog shared by all callers; dismissing or cancelling clears it so the next show builds a
	 * new one for the given context.
	 */
	private static ProgressDialog mProgressDialog;
	
	public static void showProgressDialog(Context context, CharSequence mess) {
		if (mProgressDialog == null) {
			mProgressDialog = ProgressDialog.show(context, "", mess);
			mProgressDialog.setCancelable(true);
			mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					mProgressDialog = null;
				}
			});
		} else {
			// An existing dialog is shown again as it is, so the context and message passed this
			// time are ignored.
			mProgressDialog.show();
		}	
	}
	
	public static void dismissProgressDialog() {
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}		
	}
}
