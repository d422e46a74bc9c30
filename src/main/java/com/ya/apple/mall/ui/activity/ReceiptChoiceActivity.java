/*
 * Lets the user pick an invoice type (company, personal or none) and, for a company, a name
 * entered in EditDialog, then reports the choice to the launching screen. The starting selection
 * is restored from Constants.ReceiptInfo. When the user leaves through the title bar or the back
 * key, setChoiceResult writes the choice into the activity's intent and sets result code 2.
 */
package com.ya.apple.mall.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ya.apple.mall.R;
import com.ya.apple.mall.callback.OrderConfirmCallback;
import com.ya.apple.mall.common.Constants;
import com.ya.apple.mall.models.pojo.OrderCouponInfor;
import com.ya.apple.mall.view.EditDialog;

/**
 * 发票选择
 */
public class ReceiptChoiceActivity extends BaseActivity {
    /** 返回按钮 */
    private LinearLayout mTitleBarBackLl;
    /** Title_bar */
    private TextView mTitleBarTv;
    /** 单位 */
    private RadioButton mReceiptCompanyRb;
    /** 个人 */
    private RadioButton mReceiptPersonRb;
    /** 不需要发票 */
    private RadioButton mReceiptNoNeedRb;
    /**
     * Company name entered in the dialog; stays null when the company option was only restored
     * from Constants.ReceiptInfo.
     */
    private String mCompanyName;

    @Override
    public int loadLayoutView() {
        return R.layout.activity_receipt;
    }

    @Override
    public void findViewById() {
        /**返回按钮  */
        mTitleBarBackLl = (LinearLayout) findViewById(R.id.title_bar_back_ll);
        mTitleBarTv = (TextView) findViewById(R.id.title_bar_tv);

        mReceiptCompanyRb = (RadioButton) findViewById(R.id.receipt_company_rb);
        mReceiptPersonRb = (RadioButton) findViewById(R.id.receipt_person_rb);
        mReceiptNoNeedRb = (RadioButton) findViewById(R.id.receipt_no_need_rb);
        // The stored value "个人" restores the personal option; any other non-empty value is taken
        // as a company name and shown after the label. An empty value leaves every option
        // unchecked.
        if (!TextUtils.isEmpty(Constants.ReceiptInfo)) {
            if (Constants.ReceiptInfo.equals("个人")) {
                mReceiptPersonRb.setChecked(true);
            } else {
                mReceiptCompanyRb.setChecked(true);
                mReceiptCompanyRb.setText(getResString(R.string.receipt_company) + "   " + Constants.ReceiptInfo);
            }
        }
        mReceiptCompanyRb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Of the dialog callbacks, only choiceCompanyName acts; an empty name keeps the
                // previous label and mCompanyName.
                EditDialog editDialog = EditDialog.createDialog(mActivity, new OrderConfirmCallback() {
                    @Override
                    public void choiceCoupon(OrderCouponInfor.ResultEntity couponInfo) {
                    }

                    @Override
                    public void choiceCompanyName(String companyName) {
                        System.out.println("我来自对话框:" + companyName);
                        if (!TextUtils.isEmpty(companyName)) {
                            mReceiptCompanyRb.setText(getResString(R.string.receipt_company) + "   " + companyName);
                            mCompanyName = companyName;
                        }
                    }

                    @Override
                    public void choiceReceiptOrCoupon(Type type) {

                    }

                    @Override
                    public void pay(Type type) {

                    }
                });

                editDialog.show();
            }
        });
    }

    @Override
    public void initData() {

        /**Title_bar  */
        mTitleBarTv.setText("发票");

        mTitleBarBackLl.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 返回上一个页面
            case R.id.title_bar_back_ll:
                // The result is set before finish so that the calling screen receives it.
                setChoiceResult();


                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the result before the key goes on to the inherited back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setChoiceResult();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Codes: 3 for company together with companyName, 2 for personal, 1 for none. If no option is
     * checked, no choiceType is added, but result 2 is still set. The extras are written into the
     * intent that started this activity, and that intent is returned.
     */
    private void setChoiceResult() {
        Intent intent = getIntent();
        if (mReceiptCompanyRb.isChecked()) {
            intent.putExtra("choiceType", 3);
            intent.putExtra("companyName", mCompanyName);
        } else if (mReceiptPersonRb.isChecked()) {
            intent.putExtra("choiceType", 2);
        } else if (mReceiptNoNeedRb.isChecked()) {
            intent.putExtra("choiceType", 1);
        }
        setResult(2, intent);
    }
}
