package com.calrilia.utils;

import android.content.Context;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtils {
	
	public static void showToastInNewThread(final Context context, final String resId, final int time) {
		
		new Thread() {
			@Override
			public void run() {
				super.run();
				// A Toast needs a Looper on its thread, so this worker prepares one first.
				Looper.prepare();
				if (context != null) {
					Toast.makeText(context, resId, time).show();
				}		
				// loop() blocks, and nothing here quits it, so this thread stays alive after the
				// toast.
				Looper.loop();					
			}
		}.start();	
	}
}
