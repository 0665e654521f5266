package com.calrilia.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtils {
	
	public static void showToastInNewThread(final Context context, final String text, final int time) {
		
		new Thread() {
			@Override
			public void run() {
				super.run();
				// A Toast needs a Looper on its thread, so this worker prepares one first.
				Looper.prepare();
				if (context != null) {
					Toast.makeText(context, text, time).show();
				}		
				// loop() blocks until the looper quits, which is set for after a long toast's 3.5 s
				// so the thread ends.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						Looper.myLooper().quitSafely();
					}
				}, 4000);
				Looper.loop();					
			}
		}.start();	
	}
}
