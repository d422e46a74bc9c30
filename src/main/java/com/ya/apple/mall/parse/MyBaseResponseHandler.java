/*
 * Wraps the generic JSON response handler so that subclasses supply the parsing, a success
 * callback, a failure callback and a Context. A parse success is forwarded unchanged to
 * onResponseSuccess. A JSON parse failure broadcasts the "YA_APPLE_NEED_LOGIN" action. A request
 * failure shows a long toast with the no-network string, using the Context from getContext().
 */
package com.ya.apple.mall.parse;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.ya.apple.async.http.BaseJsonHttpResponseHandler;
import com.ya.apple.async.http.YaApple_ResponseHeader;
import com.ya.apple.mall.R;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 包装 BaseJsonHttpResponseHandler 解析不符合时的处理
 */
public abstract class MyBaseResponseHandler<T> extends BaseJsonHttpResponseHandler<T>{

	@Override
	protected abstract T parseResponse(String rawJsonData, JSONObject jsonObject)
			throws Throwable;

	/**
	 * 请求是否成功
	 *
	 * @param statusCode
	 *            返回的状态Code
	 * @param responseHeader
	 *            响应头信息
	 * @param responseString
	 *            响应String
	 * @param response
	 *            结果类型
	 */
	public abstract void onResponseSuccess(int statusCode,
			YaApple_ResponseHeader responseHeader, String responseString,
			T response);

	/**
	 * 请求是否失败
	 *
	 * @param statusCode
	 *            返回的状态Code
	 * @param responseHeader
	 *            响应头信息
	 * @param responseString
	 *            响应String
	 */
	@Override
	public abstract void onResponseFailure(int statusCode,
			YaApple_ResponseHeader responseHeader, String responseString);

	/**
	 * 解析成功
	 */
	@Override
	public void onParseResponseSuccess(int statusCode,
			YaApple_ResponseHeader responseHeader, String responseString,
			T response) {
		onResponseSuccess(statusCode, responseHeader, responseString, response);
	}
	
	/**
	 * 返回Json解析错误
	 */
	@Override
	public void onParsonJsonFailure(int statusCode,
			YaApple_ResponseHeader responseHeader, String rawJsonResponse) {
		//通知登录
		Context context = getContext();
		// The action string is the only content of the intent, so receivers react to the broadcast
		// itself and get no response data.
		Intent intent = new Intent("YA_APPLE_NEED_LOGIN");
		// When getContext() returns null the parse failure is dropped without any broadcast or
		// callback.
		if (getContext() != null) {
			context.sendBroadcast(intent);
		}
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers,
			Throwable throwable, String rawJsonData, T errorResponse) {
		// The throwable, status code and error response are not inspected, so every failure shows
		// the same message.
		Toast.makeText(getContext(), R.string.no_net_tip,	Toast.LENGTH_LONG).show();
	}
	
	/**
	 * Supplies the Context used for both the login broadcast and the failure toast.
	 */
	public abstract Context getContext();

}
