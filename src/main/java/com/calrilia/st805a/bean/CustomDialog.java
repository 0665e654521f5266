/*
 * Builds a dialog with its own title, message and two-button layout instead of the platform's. The
 * Builder's setters store texts and listeners and return the Builder, so calls chain. create()
 * then inflates the layout, fills its views, wires both buttons through bindButton and sets the
 * layout as the dialog's content. Only values set before create() reach that dialog.
 */
package com.calrilia.st805a.bean;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.calrilia.st8050a.R;

/**
 * Dialog built from dialog_normal_layout: a title, a message and two buttons.
 */
public class CustomDialog extends Dialog {

	/**
	 * Called only from Builder.create(); no theme is passed, so the context's default dialog theme
	 * applies.
	 */
	public CustomDialog(Context context) {
		super(context);
	}

	/**
	 * Collects the texts and button listeners; create() fills the layout with them.
	 */
	public static class Builder {
		/**
		 * Used both to construct the dialog and to obtain the LayoutInflater in create().
		 */
		private Context context;
		private String title;
		private String message;
		private String positiveButtonText;
		private String negativeButtonText;
		private DialogInterface.OnClickListener positiveButtonClickListener;
		private DialogInterface.OnClickListener negativeButtonClickListener;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener listener) {
			this.positiveButtonText = positiveButtonText;
			this.positiveButtonClickListener = listener;
			return this;
		}

		public Builder setNegativeButton(String negativeButtonText, DialogInterface.OnClickListener listener) {
			this.negativeButtonText = negativeButtonText;
			this.negativeButtonClickListener = listener;
			return this;
		}

		/**
		 * Each call builds a new dialog from the fields as they are now, so one Builder can
		 * produce several dialogs.
		 */
		public CustomDialog create() {
			final CustomDialog dialog = new CustomDialog(context);
			// Must run before setContentView; it removes the window's title bar so only the
			// layout's own title view shows.
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			// Inflated without a parent; the dialog's window holds it once setContentView runs.
			View layout = LayoutInflater.from(context).inflate(R.layout.dialog_normal_layout, null);
			((TextView) layout.findViewById(R.id.title)).setText(title);
			((TextView) layout.findViewById(R.id.message)).setText(message);
			// Both buttons are always bound, and the which value lets one listener tell them apart
			// as BUTTON_POSITIVE or BUTTON_NEGATIVE.
			bindButton(dialog, (Button) layout.findViewById(R.id.positiveButton), positiveButtonText,
					positiveButtonClickListener, DialogInterface.BUTTON_POSITIVE);
			bindButton(dialog, (Button) layout.findViewById(R.id.negativeButton), negativeButtonText,
					negativeButtonClickListener, DialogInterface.BUTTON_NEGATIVE);
			dialog.setContentView(layout);
			return dialog;
		}

		// A click hands the dialog and the button's which to the listener.
		private void bindButton(final CustomDialog dialog, Button button, String text,
				final DialogInterface.OnClickListener listener, final int which) {
			button.setText(text);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The dialog is not dismissed here, so the listener decides whether to call
					// dismiss().
					listener.onClick(dialog, which);
				}
			});
		}
	}
}
