/*
 * Builds a fixed rules dialog from the miaosha_rule_dialog layout, and its close button dismisses
 * it. createDialog returns the dialog unshown and stores it in a static field that each call
 * replaces.
 */
package com.ya.apple.mall.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import com.ya.apple.mall.R;

public class MiaoshaRuleDialog extends Dialog {
	private Context context = null;
	private static MiaoshaRuleDialog mCustomProgressDialog = null;
	private static Button mReceiptCompanyConfirmButton;

	public MiaoshaRuleDialog(Context context) {
		super(context);
		this.context = context;
	}

	public MiaoshaRuleDialog(Context context, int theme) {
		super(context, theme);
	}

	public static MiaoshaRuleDialog createDialog(Context context) {
		mCustomProgressDialog = new MiaoshaRuleDialog(
				context,
				R.style.MyProgressDialog_style);
		mCustomProgressDialog.setContentView(R.layout.miaosha_rule_dialog);
		mReceiptCompanyConfirmButton = (Button) mCustomProgressDialog
				.findViewById(R.id.miaosha_rule_close_button);
		mReceiptCompanyConfirmButton
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mCustomProgressDialog.dismiss();
					}
				});
		// Touches outside the window do not close it; the back key still can, since cancelable
		// stays at its default.
		mCustomProgressDialog.setCanceledOnTouchOutside(false);
		mCustomProgressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		return mCustomProgressDialog;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (mCustomProgressDialog == null) {
			return;
		}
	}
}
