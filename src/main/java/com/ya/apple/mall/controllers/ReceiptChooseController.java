/*
 * Lets the user pick a receipt type while confirming an order, and hands the choice back to the
 * caller as an activity result. onCreate reads the current ReceiptType from the "receipt type"
 * extra and marks it through updateReceiptViews. Tapping "no need" or "personal" finishes at once
 * with the new type. Tapping "company" first opens an EditDialog for the company name and finishes
 * only when a name is confirmed. ReceiptType constants carry mutable public fields, so a company
 * name written into COMPNAY is shared by everything that uses that constant in the process.
 */
package com.ya.apple.mall.controllers;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ya.apple.mall.R;
import com.ya.apple.mall.view.EditDialog;
import com.ya.apple.mall.views.navigation.NavigationBar;

import java.io.Serializable;

/**
 * describe：确认订单，开发票类型选择
 */
public class ReceiptChooseController extends SireController {
    /**
     * updateReceiptViews uses these four views without null checks, so they must be bound before
     * it runs.
     */
    @Bind(R.id.receipt_choice_no_need_iv)
    ImageView receiptChoiceNoNeedIv;
    @Bind(R.id.receipt_choice_personal_iv)
    ImageView receiptChoicePersonalIv;
    @Bind(R.id.receipt_choice_company_iv)
    ImageView receiptChoiceCompanyIv;
    @Bind(R.id.receipt_company_name_tv)
    TextView receiptCompanyNameTv;
    //发票类型
    private ReceiptType receiptType;

    @Override
    protected int getLayoutId() {
        return R.layout.receipt_choose_controller;
    }

    @OnClick({R.id.receipt_no_need_ll, R.id.receipt_personal_ll, R.id.receipt_company_ll})
    public void onClick(View v) {
        // The intent is created before the switch and declared final so the company dialog's
        // listener can still add the name to it later.
        final Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.receipt_no_need_ll: //不需要发票
                // The enum goes into the intent as a Serializable under the same key that onCreate
                // reads, so the caller can hand the result straight back in next time.
                intent.putExtra("receipt type", ReceiptType.NO_NEED_RECEIPT);
                finishWithResult(intent);
                break;
            case R.id.receipt_personal_ll:  //个人
                intent.putExtra("receipt type", ReceiptType.INDIVIDUAL);
                finishWithResult(intent);
                break;
            case R.id.receipt_company_ll:  //公司
                intent.putExtra("receipt type", ReceiptType.COMPNAY);
                // Pre-fills the dialog with the incoming type's companyName. In this code only
                // COMPNAY.companyName is ever assigned, so opening with INDIVIDUAL or
                // NO_NEED_RECEIPT starts the dialog empty.
                EditDialog dialog = new EditDialog(this, R.style.receipt_company_dialog, receiptType.companyName);
                dialog.setCompanyNameListener(new EditDialog.CompanyNameListener() {
                    @Override
                    public void onCompanyNameConfirmed(String companyName) {
                        // The name travels both in its own extra and, through the next line, on
                        // the shared COMPNAY constant.
                        intent.putExtra("receipt company name", companyName);
                        // The enum instance lives as long as the process, so the next time this
                        // screen opens with COMPNAY, the label and dialog show this name.
                        ReceiptType.COMPNAY.companyName = companyName;
                        finishWithResult(intent);
                    }
                });
                //返回按键即时更新发票选择公司
                dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // receiptType has not changed at this point, so this redraws the incoming
                        // selection. onKey fires for both key down and key up, and the update
                        // gives the same result each time.
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            updateReceiptViews();
                        }
                        // Returning false leaves the key unconsumed, so the dialog still handles
                        // back itself.
                        return false;
                    }
                });
                dialog.show();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //加载intent数据
        receiptType = (ReceiptType) getIntent().getSerializableExtra("receipt type");
        // Marks the type that was passed in, before the user taps anything.
        updateReceiptViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropped only after the superclass has finished its own teardown.
        receiptType = null;
    }

    /**
     * 更新发票选择的显示图标
     */
    private void updateReceiptViews() {
        // Chooses the branch by comparing title text. Each branch shows exactly one check icon,
        // and only the company branch shows the name. A title matching none of the three leaves
        // every view as the layout set it.
        if (receiptType.title.equals("不需要")) { //不需要发票
            receiptChoiceCompanyIv.setVisibility(View.GONE);
            receiptChoicePersonalIv.setVisibility(View.GONE);
            receiptChoiceNoNeedIv.setVisibility(View.VISIBLE);
            receiptCompanyNameTv.setVisibility(View.GONE);
        } else if (receiptType.title.equals("个人")) { //个人
            receiptChoiceNoNeedIv.setVisibility(View.GONE);
            receiptChoiceCompanyIv.setVisibility(View.GONE);
            receiptChoicePersonalIv.setVisibility(View.VISIBLE);
            receiptCompanyNameTv.setVisibility(View.GONE);
        } else if (receiptType.title.equals("公司")) {//公司
            receiptChoicePersonalIv.setVisibility(View.GONE);
            receiptChoiceNoNeedIv.setVisibility(View.GONE);
            receiptChoiceCompanyIv.setVisibility(View.VISIBLE);
            receiptCompanyNameTv.setVisibility(View.VISIBLE);
            // For COMPNAY this is the last confirmed name, or "" if none has been confirmed yet.
            receiptCompanyNameTv.setText(receiptType.companyName);
        }
    }

    /**
     * 自定义导航
     */
    @Override
    public void setupNavigation(RelativeLayout container, NavigationBar navigationBar, ActionBar actionBar) {
        // Puts the confirm-receipt label in the navigation bar's right-hand text.
        navigationBar.setRightText(getString(R.string.order_confirm_receipt), -10000, -10000.0F);
    }

    /*
     * 发票类型枚举类
     */
    public enum ReceiptType implements Serializable {
        /**
         * title drives updateReceiptViews, type numbers the choices 0 to 2, and needReceipt is
         * false only for NO_NEED_RECEIPT.
         */
        NO_NEED_RECEIPT("不需要", "", false, 0),
        INDIVIDUAL("个人", "", true, 1),
        COMPNAY("公司", "", true, 2);

        ReceiptType(String title, String companyName, boolean needReceipt, int type) {
            this.type = type;
            this.title = title;
            this.companyName = companyName;
            this.needReceipt = needReceipt;
        }

        /**
         * The fields are public and not final, so an assignment changes the value for every holder
         * of that constant.
         */
        public int type;
        public String title;
        /**
         * The field initializer runs before the constructor body, so the "" passed to the
         * constructor is the value that remains.
         */
        public String companyName = "";
        public boolean needReceipt;
    }
}
