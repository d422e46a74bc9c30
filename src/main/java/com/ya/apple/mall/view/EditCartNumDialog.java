/*
 * Builds the cart's quantity-editing dialogs from the receipt_edit_dialog layout in two ways. show
 * creates a fresh dialog on each call, keeps nothing in static fields, and passes the confirmed
 * text to a CountInputListener without checking it. createDialog keeps the dialog, its button, its
 * text field and the OrderConfirmCallback in static fields, so each call replaces what the
 * previous call stored. Its text watcher holds the number between 1 and maxQty while the user
 * types, and the callback gets the text once per close, from the confirm button or from the
 * dismiss listener.
 */
package com.ya.apple.mall.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.ya.apple.mall.R;
import com.ya.apple.mall.callback.OrderConfirmCallback;

/**
 * 修改购物车中商品数量dialog
 */
public class EditCartNumDialog extends Dialog {
	/**
	 * Static, so each createDialog call overwrites it; the dismiss listener reads it at close
	 * time.
	 */
	private static OrderConfirmCallback mOrderConfirmCallback;
	private Context context = null;
	private static EditCartNumDialog mCustomProgressDialog = null;
	private static Button mReceiptCompanyConfirmButton;
	private static EditText mReceiptCompanyEt;

	public EditCartNumDialog(Context context) {
		super(context);
		this.context = context;
	}

	public EditCartNumDialog(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * The cart screen's form: shows a dialog prefilled with the current count; the confirm button
	 * hands the typed text to the listener as it stands (the caller checks and clamps it).
	 */
	public static void show(Context context, final CountInputListener listener, String current) {
		final EditCartNumDialog dialog = new EditCartNumDialog(context, R.style.MyProgressDialog_style);
		dialog.setContentView(R.layout.receipt_edit_dialog);
		final EditText countEt = (EditText) dialog.findViewById(R.id.receipt_company_et);
		countEt.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
		countEt.setHint("请输入商品数量");
		countEt.setText(current);
		countEt.selectAll();
		dialog.findViewById(R.id.receipt_company_confirm_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This dialog has no dismiss listener, so only this click reports the text;
				// closing it any other way reports nothing.
				dialog.dismiss();
				listener.onInput(countEt.getText().toString());
			}
		});
		dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		dialog.show();
	}

	public interface CountInputListener {
		void onInput(String count);
	}

	/**
	 * Returns the dialog unshown, so the caller must call show(); maxQty is both the prefilled
	 * value and the upper bound the text watcher enforces.
	 */
	public static EditCartNumDialog createDialog(final Context context,
			final int maxQty, final OrderConfirmCallback orderConfirmCallback) {

		mOrderConfirmCallback = orderConfirmCallback;
		mCustomProgressDialog = new EditCartNumDialog(context,
				R.style.MyProgressDialog_style);
		mCustomProgressDialog.setContentView(R.layout.receipt_edit_dialog);
		mReceiptCompanyConfirmButton = (Button) mCustomProgressDialog
				.findViewById(R.id.receipt_company_confirm_button);
		mReceiptCompanyConfirmButton
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The confirm button reports the text itself, so the dismiss listener,
						// which reports it on any other close, is taken off first.
						orderConfirmCallback.choiceCompanyName(mReceiptCompanyEt.getText().toString());
						mCustomProgressDialog.setOnDismissListener(null);
						mCustomProgressDialog.dismiss();
					}
				});
		mReceiptCompanyEt = (EditText) mCustomProgressDialog
				.findViewById(R.id.receipt_company_et);
		mReceiptCompanyEt.setInputType(EditorInfo.TYPE_CLASS_PHONE);
		mReceiptCompanyEt.setHint("请输入商品数量");
		mReceiptCompanyEt.setText(maxQty + "");
		// Selecting all makes the first typed digit replace the prefilled number instead of being
		// appended to it.
		mReceiptCompanyEt.selectAll();
		mReceiptCompanyEt.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// An empty field is left alone so the user can clear it before typing, and
				// confirming then reports an empty string.
				if (!TextUtils.isEmpty(s)) {
					int newNum;
					try {
						newNum = Integer.parseInt(s.toString());
					} catch (NumberFormatException e) {
						// 非数字或超出范围的输入按无效处理
						newNum = 0;
					}
					// For example, with maxQty 5, typing 12 resets the field to 5 and shows the
					// limit toast; 0, or text that fails to parse, also resets it to 5 but shows
					// the input-error toast.
					if (newNum > maxQty) {
						// setText runs this watcher again with the maxQty text, which passes both
						// checks when maxQty is positive.
						mReceiptCompanyEt.setText(maxQty + "");
						Toast.makeText(context, "最多只能购买" + maxQty + "件", Toast.LENGTH_LONG).show();
					}else if (newNum <= 0) {
						mReceiptCompanyEt.setText(maxQty + "");
						Toast.makeText(context, "输入有误", Toast.LENGTH_LONG).show();
					}
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		// The field is read at close time, so any reset made by the watcher, such as back to
		// maxQty, is what the callback receives.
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
