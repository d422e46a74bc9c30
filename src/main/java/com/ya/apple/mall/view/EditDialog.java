/*
 * Shows a dialog with one text field, built from the receipt_edit_dialog layout, in two ways. The
 * three-argument constructor builds an instance whose confirm button closes it and then passes the
 * text to a CompanyNameListener set afterwards. createDialog keeps the dialog, its views and the
 * OrderConfirmCallback in static fields, so each call replaces the previous ones. That dialog
 * reports its text through a dismiss listener on every close, the confirm button included.
 */
package com.ya.apple.mall.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ya.apple.mall.R;
import com.ya.apple.mall.callback.OrderConfirmCallback;

public class EditDialog extends Dialog {
	private static OrderConfirmCallback mOrderConfirmCallback;
	private Context context = null;
	private static EditDialog mCustomProgressDialog = null;
	private static Button mReceiptCompanyConfirmButton;
	private static EditText mReceiptCompanyEt;

	public EditDialog(Context context) {
		super(context);
		this.context = context;
	}

	public EditDialog(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * Null until setCompanyNameListener is called; while it is null, the confirm button only
	 * closes the dialog.
	 */
	private CompanyNameListener companyNameListener;

	/**
	 * The order screens' form: prefilled with the current name; only the confirm button reports
	 * the name, so closing the dialog otherwise keeps the earlier choice.
	 */
	public EditDialog(Context context, int theme, String companyName) {
		super(context, theme);
		setContentView(R.layout.receipt_edit_dialog);
		final EditText companyEt = (EditText) findViewById(R.id.receipt_company_et);
		companyEt.setText(companyName);
		findViewById(R.id.receipt_company_confirm_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				if (companyNameListener != null) {
					companyNameListener.onCompanyNameConfirmed(companyEt.getText().toString());
				}
			}
		});
		getWindow().getAttributes().gravity = Gravity.CENTER;
	}

	public void setCompanyNameListener(CompanyNameListener companyNameListener) {
		this.companyNameListener = companyNameListener;
	}

	public interface CompanyNameListener {
		void onCompanyNameConfirmed(String companyName);
	}

	/**
	 * Returns the dialog unshown, and no text is set in the field by code. Confirm only dismisses,
	 * so every close, by the button or otherwise, goes through the one dismiss listener, and the
	 * callback gets the text once per close.
	 */
	public static EditDialog createDialog(Context context,
			final OrderConfirmCallback orderConfirmCallback) {

		// Static, so each createDialog call overwrites it; the dismiss listener reads it when the
		// dialog closes.
		mOrderConfirmCallback = orderConfirmCallback;
		mCustomProgressDialog = new EditDialog(context,
				R.style.MyProgressDialog_style);
		mCustomProgressDialog.setContentView(R.layout.receipt_edit_dialog);
		mReceiptCompanyConfirmButton = (Button) mCustomProgressDialog
				.findViewById(R.id.receipt_company_confirm_button);
		mReceiptCompanyConfirmButton
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mCustomProgressDialog.dismiss();
					}
				});
		mReceiptCompanyEt = (EditText) mCustomProgressDialog
				.findViewById(R.id.receipt_company_et);
		mCustomProgressDialog
				.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						if (mOrderConfirmCallback != null) {
							mOrderConfirmCallback.choiceCompanyName(mReceiptCompanyEt
									.getText().toString());
						}
					}
				});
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
