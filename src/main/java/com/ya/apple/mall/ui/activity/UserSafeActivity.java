/*
 * Shows the account's security state and lets the user set a mobile number or password and bind
 * WeChat or QQ. Each onResume fetches /Account/Security and rewrites the level label and the four
 * status rows, disabling rows already set or bound. The WeChat row sends an SDK authorisation
 * request and raises Constants.WX_BIND_FLAG, which onResume clears again. The QQ row chains three
 * asynchronous steps: QQ login yields an openid, updateUserInfo fetches the QQ profile with the
 * session token, and oAuthLogin posts the openid, avatar and nickname to /Account/BindThird. On
 * success it refreshes the security data.
 */
package com.ya.apple.mall.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.connect.UserInfo;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.ya.apple.async.http.YaApple_ResponseHeader;
import com.ya.apple.mall.R;
import com.ya.apple.mall.common.Constants;
import com.ya.apple.mall.info.AccountSecurity;
import com.ya.apple.mall.utils.CommonUtil;
import com.ya.apple.parsejson.JSON;

import org.json.JSONObject;

/**
 * ClassName: UserSafeActivity 
 * Class Description: 用户安全界面
 * 
 */
public class UserSafeActivity extends BaseActivity
{
   private LinearLayout mUserSafeLevelBackLl; // 返回
   private TextView mUserSafeLevelTv;
   private TextView mUserSafeLevelMobileTv;
   private TextView mUserSafeMobileStatusTv;
   private TextView mUserSafePasswordTv;
   private TextView mUserSafeBindWxTv;
   private TextView mUserSafeBindQQTv;
   /**
    * Created anew on each tap of the WeChat row.
    */
   private IWXAPI weixin_api;
   /**
    * Set when the QQ row is tapped; updateUserInfo reads it later to check the session and get the
    * token.
    */
   private Tencent mTencent;
   
   @Override
   public int loadLayoutView()
   {
      return R.layout.activity_user_safe_leval;
   }
   
   @Override
   public void findViewById()
   {
      mUserSafeLevelBackLl = (LinearLayout)findViewById(R.id.user_safe_level_back_ll);
      mUserSafeLevelTv = (TextView)findViewById(R.id.user_safe_level_tv);
      mUserSafeLevelMobileTv = (TextView)findViewById(R.id.user_safe_leval_et_tel);
      mUserSafeMobileStatusTv = (TextView)findViewById(R.id.user_safe_mobile_status_tv);
      mUserSafePasswordTv = (TextView)findViewById(R.id.user_safe_password_tv);
      mUserSafeBindWxTv = (TextView)findViewById(R.id.user_safe_bind_wx_tv);
      mUserSafeBindQQTv = (TextView)findViewById(R.id.user_safe_bind_qq_tv);
   }
   
   @Override
   protected void onResume()
   {
      super.onResume();
      // Runs on every return to the screen, so changes made in the mobile, password or bind flows
      // show up without a manual refresh.
      getSecurityLevel();
      // Clearing the flag here means it stays true only between sending a WeChat request and this
      // screen coming back to the front.
      Constants.WX_BIND_FLAG = false;
      // Clears the stored third-party-login flag whenever it was set.
      if(CommonUtil.isThirdLogin(mActivity)){
         CommonUtil.setThirdLogin(false, mActivity);
      } 
   }

   @Override
   public void initData()
   {
      mUserSafeLevelBackLl.setOnClickListener(this);
      mUserSafeMobileStatusTv.setOnClickListener(this);
      mUserSafePasswordTv.setOnClickListener(this);
      mUserSafeBindWxTv.setOnClickListener(this);
      mUserSafeBindQQTv.setOnClickListener(this);
   }
   
   @Override
   public void onClick(View v)
   {
      // One Intent serves whichever row starts another screen; the other rows leave it unused.
      Intent intent = new Intent();
      switch(v.getId())
      {
         case R.id.user_safe_level_back_ll:
            finish();
            break;
         case R.id.user_safe_mobile_status_tv:  //start UpdateMobileActivity 设置/并且修改；
            intent.setClass(mActivity, UpdateMobileActivity.class);
            startActivity(intent);
            break;
         case R.id.user_safe_password_tv:
            intent.setClass(mActivity, UserPasswordActivity.class);
            startActivity(intent);
            break;
         case R.id.user_safe_bind_wx_tv:
            weixin_api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
            weixin_api.registerApp("YOUR_WX_APP_ID");
            
            final SendAuth.Req req = new SendAuth.Req();  
            req.scope = "snsapi_userinfo";  
            req.state = "wechat_sdk_demo";  
            weixin_api.sendReq(req);
            Constants.WX_BIND_FLAG = true;
            break;
         case R.id.user_safe_bind_qq_tv:
            mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", mActivity);  
              
            IUiListener listener = new IUiListener()  
            {
               @Override
               public void onCancel()
               {
                  
               } 
               
               @Override
               public void onComplete(Object object)  
               {   
                  // The login result is read as a JSONObject; an absent openid gives an empty
                  // string from optString.
                  String openId = ((JSONObject)object).optString("openid");
                  updateUserInfo(openId);
               }
               
               @Override  
               public void onError(UiError uiError)  
               {  
                  System.out.println(uiError);
               }
            };  
              
            // The listener receives the login outcome later; only onComplete continues the bind
            // chain, cancel does nothing, and errors are only printed.
            mTencent.login(this, "all", listener);
            break;
         default:
            break;
      }
   }
   
   
   /** 
    * 解析获取数据
    */
   private void getSecurityLevel()
   {
      getDataFromServer("/Account/Security", new DataCallback<AccountSecurity>()
      {

         @Override
         public AccountSecurity parseResponse(String rawJsonData,
               JSONObject response) throws Throwable
         {
            // A null body yields null, which onParseResponseSuccess skips without touching the
            // views.
            return (response != null) ? JSON.parseObject(response.toString(), AccountSecurity.class) : null; 
         }

         @Override
         public void onParseResponseSuccess(int statusCode,
               YaApple_ResponseHeader responseHeader, String responseData,
               AccountSecurity response)
         {
            if(response != null)
            {
               int level = response.getLevel();
               String levelStr = "";
               // Only levels 1 to 5 have a label; any other value shows empty text.
               switch(level)
               {
                  case 1:
                     levelStr = "极低";
                     break;
                  case 2:
                     levelStr = "低";
                     break;
                  case 3:
                     levelStr = "中";
                     break;
                  case 4:
                     levelStr = "较高";
                     break;
                  case 5:
                    levelStr = "高";
                     break;
               }
               mUserSafeLevelTv.setText(levelStr);
               String mobile = response.getMobile();
               // With no mobile, the number view keeps whatever it showed before and only the
               // status text changes to the set-up prompt.
               if(!TextUtils.isEmpty(mobile)){
                  mUserSafeLevelMobileTv.setText(mobile);
                  mUserSafeMobileStatusTv.setText("修改");
              }else{
                 mUserSafeMobileStatusTv.setText("马上设置");
              }
              // Disabling a row stops further taps once the password is set or the account is
              // bound, since the same click handler would otherwise start the flow again.
              if(response.getIsPwd()){
                 mUserSafePasswordTv.setText("已设置");
                 mUserSafePasswordTv.setEnabled(false);
              }else{
                 mUserSafePasswordTv.setText("马上设置"); 
              }
              if(response.getIswx()){
                 mUserSafeBindWxTv.setText("已绑定");
                 mUserSafeBindWxTv.setEnabled(false);
              }else{
                 mUserSafeBindWxTv.setText("马上绑定"); 
              }
              if(response.getIsqq()){
                 mUserSafeBindQQTv.setText("已绑定");
                 mUserSafeBindQQTv.setEnabled(false);
                 
              }else{
                 mUserSafeBindQQTv.setText("马上绑定"); 
              }
            }
         }

         @Override
         public void onResponseFailure(int statusCode, YaApple_ResponseHeader responseHeader, String responseData)
         {
         }
      });
   }
   private void updateUserInfo(final String openId) {  
      // Without a live QQ session nothing is fetched and the bind chain stops silently.
      if (mTencent != null && mTencent.isSessionValid()) {  
         IUiListener listener = new IUiListener() {  
               
            @Override  
            public void onError(UiError e)  
            {  
               
            } 	
            
            @Override  
            public void onComplete(final Object response) {          
               // Missing profile fields become empty strings through optString and are still sent
               // on.
               JSONObject json = (JSONObject)response; 
               String headImgUrl = json.optString("figureurl_qq_2");
               String nickname = json.optString("nickname");
               oAuthLogin(openId,headImgUrl,nickname);
            }  
            
            @Override  
            public void onCancel()  
            {  
               
            }     
         };
         UserInfo info = new UserInfo(this, mTencent.getQQToken());  
         info.getUserInfo(listener);
      
      }
   }
   /**
    * 第三方登录信息
    * @param openId
    */
   private void oAuthLogin(String openId,String headImgUrl,String niceName){
      // Fills the inherited mRequestParams before the request is made; LoginType and
      // ThirdPartyType are fixed codes for this bind.
      mRequestParams.add("LoginType", "2");
      mRequestParams.add("OpenId", openId);
      mRequestParams.add("ThirdPartyType", "9");
      mRequestParams.add("OAuthPortrait", headImgUrl);
      mRequestParams.add("OAuthNickName", niceName);
      getDataFromServer("/Account/BindThird", new DataCallback()
      {
         @Override
         public Object parseResponse(String rawJsonData, JSONObject response)
               throws Throwable
         {
            // No body is parsed; success is judged only from the response header.
            return null;
         }

         @Override
         public void onParseResponseSuccess(int statusCode,
               YaApple_ResponseHeader responseHeader, String responseData,
               Object response)
         {
            // A response code of 1 counts as bound and triggers a fresh security fetch, so the QQ
            // row switches to its bound state.
            if(responseHeader.getRspCode()==1)
            {
               Toast.makeText(mActivity, "QQ绑定成功", Toast.LENGTH_LONG).show();
               getSecurityLevel();
            }else{
               Toast.makeText(mActivity, "QQ绑定失败", Toast.LENGTH_LONG).show();
            }
         }

         @Override
         public void onResponseFailure(int statusCode,
               YaApple_ResponseHeader responseHeader, String responseData)
         {
            // A transport or server failure shows the login-failure toast instead of the
            // bind-failure one.
            Toast.makeText(mActivity, "QQ登录失败", Toast.LENGTH_LONG).show();
         }
      });
   }
   
}
