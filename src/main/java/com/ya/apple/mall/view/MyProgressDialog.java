/*
 * Builds a dialog in the MyProgressDialog_style theme that shows the progress_bar layout. Use
 * createDialog to get a dialog with content; the constructor alone sets none.
 */
package com.ya.apple.mall.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;

import com.ya.apple.mall.R;

/**
 * 加载中对话框: a spinning progress bar in the middle of the screen.
 */
public class MyProgressDialog extends Dialog {

	public MyProgressDialog(Context context, int theme) {
		super(context, theme);
	}

	public static MyProgressDialog createDialog(Context context) {
		MyProgressDialog progressDialog = new MyProgressDialog(context, R.style.MyProgressDialog_style);
		progressDialog.setContentView(R.layout.progress_bar);
		// The window's attribute object is changed in place to center the dialog before it is
		// shown.
		progressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		return progressDialog;
	}
}
