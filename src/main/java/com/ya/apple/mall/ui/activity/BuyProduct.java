/*
 * Shows the activity_buy_product layout through the base class and nothing else: it binds no
 * views, loads no data and ignores clicks.
 */
package com.ya.apple.mall.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.ya.apple.mall.R;

public class BuyProduct extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}

	@Override
	public int loadLayoutView() {
		return R.layout.activity_buy_product;

	}

	@Override
	public void findViewById() {


	}

	@Override
	public void initData() {


	}

	@Override
	public void onClick(View v) {

	}




}
