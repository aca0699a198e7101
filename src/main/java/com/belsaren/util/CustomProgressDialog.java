/*
 * Builds a dialog with no title strip whose only content is a spinning progress bar; setRotation
 * turns that spinner, not the dialog window.
 */
package com.belsaren.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * Untitled dialog holding one indeterminate progress spinner.
 */
public class CustomProgressDialog extends Dialog {
	private ProgressBar progressBar;

	public CustomProgressDialog(Context context) {
		super(context);
		// Window features have to be requested before any content is set, so this call must stay
		// ahead of setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		progressBar = new ProgressBar(context);
		progressBar.setIndeterminate(true);
		setContentView(progressBar);
	}

	public void setRotation(float rotation) {
		progressBar.setRotation(rotation);
	}
}
