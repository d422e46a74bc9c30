/*
 * Shows a web page inside the app: onCreate injects dependencies, sets up the web view's clients
 * and loads the URL from the "param" intent extra. The clients drive the progress bar, hand every
 * link click to the web view's scheme handler, and feed page titles into a title view that
 * setupNavigation places in the navigation bar. The title and share-view helpers dereference
 * navigationBar, so setupNavigation must have run first. Back handling steps through web history,
 * then finishes with result -100 when opened with CLOSE_REQUEST_CODE, and otherwise falls back to
 * the default.
 */
package com.ya.apple.mall.controllers;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.ya.apple.mall.R;
import com.ya.apple.mall.global.SireApp;
import com.ya.apple.mall.models.business.User;
import com.ya.apple.mall.models.pojo.ShareInfor;
import com.ya.apple.mall.models.services.AnalyticsService;
import com.ya.apple.mall.models.services.ControllerLoader;
import com.ya.apple.mall.models.services.ServicesInitializer;
import com.ya.apple.mall.utils.ViewUtils;
import com.ya.apple.mall.views.contentview.SireDataOptionalPager;
import com.ya.apple.mall.views.messageview.ShareView;
import com.ya.apple.mall.views.navigation.NavigationBar;
import com.ya.apple.mall.views.webview.SchemeParserWebView;

import javax.inject.Inject;

public class Html5Controller extends SireController {

	public static final String ERROR_PAGE_TITLE = "找不到网页";
	/**
	 * Default when no "request_code" extra is given; it never equals CLOSE_REQUEST_CODE, so
	 * finishIfRequested then does nothing.
	 */
	private static final int NO_REQUEST_CODE = -10000;
	public static final String SHARE_VIEW_TAG = "shareview";

	@Inject
	User user;

	@Bind(R.id.webview)
	SchemeParserWebView webview;
	@Bind(R.id.progressBar)
	ProgressBar progressBar;

	private TextView titleView;
	private NavigationBar navigationBar;

	public int requestCode = NO_REQUEST_CODE;
	/**
	 * Cleared by goBackInWebView so that a page reached through history is not recorded again in
	 * onPageFinished; set back to true on each link click.
	 */
	public boolean shouldRecordPage = true;
	public static final int CLOSE_REQUEST_CODE = 10000;

	/**
	 * True from the start of each page load until a title is taken, so one title per page reaches
	 * the view: if onReceivedTitle delivers "Shop", the later getTitle call in onPageFinished is
	 * ignored.
	 */
	private boolean titleUpdatePending = true;

	@Override
	protected int getLayoutId() {
		return R.layout.html5_controller;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SireApp.daggerInject(this);

		initWebView();
		loadPage(getIntent().getStringExtra("param"));
	}

	private void initWebView() {
		requestCode = getIntent().getIntExtra("request_code", NO_REQUEST_CODE);
		webview.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				shouldRecordPage = true;
				// The view binder's unbind can null webview while web callbacks are still
				// arriving.
				if (webview != null) {
					webview.handleScheme(url);
				}
				// Returning true stops the web view from loading the URL itself; whether and how
				// it navigates is left to handleScheme.
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				resetShareView();
				showProgress();
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				hideProgress();
				super.onPageFinished(view, url);
				updateTitle(view.getTitle());

				if (shouldRecordPage) {
					AnalyticsService.getInstance().recordPage(Html5Controller.this, url);
				}
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				hideProgress();
				setTitleText("");
				setViewState(SireDataOptionalPager.ViewState.STATE_ERROR);
			}
		});

		webview.setWebChromeClient(new WebChromeClient() {

			@Override
			public void onReceivedTitle(WebView view, String title) {
				updateTitle(title);
			}

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				if (progressBar != null) {
					progressBar.setProgress(newProgress);
				}
			}

			@Override
			public void onCloseWindow(WebView view) {
				super.onCloseWindow(view);
				finish();
			}
		});

	}

	private void resetShareView() {
		// Rearms title updates for the new page and drops any share view the previous page added,
		// so setTitleText writes again.
		titleUpdatePending = true;
		View shareView = navigationBar.findViewWithTag(SHARE_VIEW_TAG);
		if (shareView != null) {
			navigationBar.removeCenterView(shareView);
		}
	}

	private void updateTitle(String title) {
		if (titleUpdatePending) {
			if (ERROR_PAGE_TITLE.equals(title)) {
				setTitleText("");
			} else if (! TextUtils.isEmpty(title)) {
				setTitleText(title);
			}
			titleUpdatePending = false;
		}
	}

	@Override
	protected void initServices() {
		ControllerLoader.load(this);
	}

	private void showProgress() {
		progressBar.setProgress(0);
		progressBar.setVisibility(View.VISIBLE);
	}

	private void hideProgress() {
		if (progressBar != null) {
			progressBar.setProgress(100);
			progressBar.setVisibility(View.GONE);
		}
	}

	public void closeWindow() {
		// Unlike onBackPressed, this skips web history and leaves the screen at once.
		if (! finishIfRequested()) {
			super.onBackPressed();
		}
	}
	private void loadPage(String uri) {
		progressBar.setVisibility(View.VISIBLE);

		webview.loadUrl(uri);
	}

	@Override
	public void setupNavigation(RelativeLayout parentView, NavigationBar navigationBar, ActionBar actionBar) {
		this.navigationBar = navigationBar;
		actionBar.setHomeAsUpIndicator(R.drawable.page_back);
		actionBar.setDisplayHomeAsUpEnabled(true);

		View view = ViewUtils.inflate(R.layout.html5_controller_title);
		view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeWindow();
			}
		});
		titleView = (TextView) view.findViewById(R.id.tv_title);

		RelativeLayout navigationLayout = new RelativeLayout(this);
		navigationLayout.addView(view, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(56.0F)));
		navigationBar.addView(navigationLayout);

		String title = getIntent().getStringExtra("html5 title");

		// A title supplied by the caller is shown and recorded as the page name immediately;
		// onPageFinished may still record the URL as well.
		if (! TextUtils.isEmpty(title)) {
			setTitleText(title);
			AnalyticsService.getInstance().recordPage(this, title);
		} else {
			setTitleText("");
		}
	}

	public TextView getTitleView() {
		return titleView;
	}

	private void setTitleText(String s) {
		// While a share view sits in the navigation bar, titles are suppressed until
		// resetShareView removes it.
		if (navigationBar.findViewWithTag(SHARE_VIEW_TAG) == null) {
			titleView.setText(s);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_html5_controller, menu);
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes the back key only when there is web history to step back through; otherwise
		// normal key handling applies.
		if (keyCode == KeyEvent.KEYCODE_BACK && goBackInWebView()) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private boolean finishIfRequested() {
		boolean isFinished = false;
		switch (requestCode) {
			case CLOSE_REQUEST_CODE:
				// Result -100 is what onActivityResult in this class treats as a reload request,
				// so a caller that is itself an Html5Controller refreshes its page.
				setResult(-100, new Intent());
				finish();
				isFinished = true;
				break;
		}
		return isFinished;
	}

	private boolean goBackInWebView() {
		if (webview.canGoBack()) {
			shouldRecordPage = false;
			webview.goBack();
			return true;
		}

		return false;
	}

	@Override
	public void onBackPressed() {
		// History comes first, then the CLOSE_REQUEST_CODE exit, then the default back behaviour.
		if (! goBackInWebView() && ! finishIfRequested()) {
			super.onBackPressed();
		}
	}

	@Override
	protected void onRetryRequested() {
		// Leaves the error state set by onReceivedError before reloading the same page.
		setViewState(SireDataOptionalPager.ViewState.STATE_SUCCEED);
		webview.reload();
	}

	// Reloads the page when the started screen returns result code -100.
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == -100) {
			webview.reload();
		}
	}

	public void showShareView(final ShareInfor shareInfor) {
		// The title is cleared before the share view is added, since once it is present
		// setTitleText would ignore the call.
		setTitleText("");
		// The tag check keeps repeated calls from adding a second share view; those calls also
		// leave the first ShareInfor in use.
		if (navigationBar.findViewWithTag(SHARE_VIEW_TAG) == null) {
			RelativeLayout container = new RelativeLayout(this);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(56.0F));
			params.addRule(RelativeLayout.END_OF);
			ShareView shareView = new ShareView(this);
			container.addView(shareView, params);
			container.setTag(SHARE_VIEW_TAG);
			navigationBar.addView(container);

			shareView.setShareOnClickListener(new ShareView.OnShareClickListener() {
				@Override
				public void onShare(SHARE_MEDIA platform, UMShareListener listener) {
					ServicesInitializer.share(Html5Controller.this, platform, listener, shareInfor);
				}
			});
		}
	}
}
