/*
 * Sets a new account password from two text fields. On the confirm button, both fields are checked
 * in order: first field empty, second field empty, then a mismatch, each reported in a long toast.
 * Only when all three checks pass is updatePassWord called. It posts pwd and confirmPwd to
 * /Account/SetPassWord and closes the screen when the header code is 1; otherwise it shows the
 * failure with the server's description.
 */
package com.ya.apple.mall.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ya.apple.async.http.YaApple_ResponseHeader;
import com.ya.apple.mall.R;

import org.json.JSONObject;

public class UserPasswordActivity extends BaseActivity  {

    private LinearLayout mUserSafeConTopBackLl;
    private EditText mUserSafePasswordEt;

    private EditText mUserSafeConPasswordEt;


    private Button mUserSafeConPasswordTv;




    @Override
    public int loadLayoutView() {
        return R.layout.user_safe_con_psw;
    }

    @Override
    public void findViewById() {
        mUserSafeConTopBackLl = ((LinearLayout) findViewById(R.id.user_safe_con_top_back_ll));
        mUserSafeConPasswordEt = ((EditText) findViewById(R.id.user_safe_con_et_password));
        mUserSafePasswordEt = ((EditText) findViewById(R.id.user_safe_con_et_userword));


        mUserSafeConPasswordTv = ((Button) findViewById(R.id.user_safe_password_con_btn));
    }

    @Override
    public void initData() {
        mUserSafeConTopBackLl.setOnClickListener(this);
        mUserSafeConPasswordTv.setOnClickListener(this);

    }





    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_safe_password_con_btn:
                // 请求接口,修改密码
                String mConPassword = mUserSafeConPasswordEt.getText().toString();
                String mPassword = mUserSafePasswordEt.getText().toString();
                // mConPassword comes from user_safe_con_et_password and mPassword from
                // user_safe_con_et_userword. Input is not trimmed, so a field of spaces passes the
                // empty checks, and "abc" and "abc " count as a mismatch.
                if(TextUtils.isEmpty(mConPassword)){
                    Toast.makeText(mActivity,"请输入密码",Toast.LENGTH_LONG).show();
                }else if (TextUtils.isEmpty(mPassword)){
                    Toast.makeText(mActivity,"请输入确认密码",Toast.LENGTH_LONG).show();
                }else if (!mConPassword.equals(mPassword)){
                    Toast.makeText(mActivity,"两次密码输入不一致",Toast.LENGTH_LONG).show();
                }else{
                    // Both strings are equal by this point, so pwd and confirmPwd carry the same
                    // value.
                    updatePassWord(mConPassword,mPassword);
                }
                break;

            case R.id.user_safe_con_top_back_ll:
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * 设置密码
     */
    private void updatePassWord(String pwd,String confirmPassword){

        // Both values go into the inherited mRequestParams that getDataFromServer sends.
        mRequestParams.add("pwd",pwd);
        mRequestParams.add("confirmPwd",confirmPassword);
        getDataFromServer("/Account/SetPassWord", new DataCallback() {

            @Override
            public Object parseResponse(String response, JSONObject obj) throws Throwable {
                // Nothing is parsed from the body; only the header code is used below.
                return null;
            }

            @Override
            public void onParseResponseSuccess(int statusCode, YaApple_ResponseHeader header, String rawJsonData, Object response) {
                // Code 1 means success and the screen closes after the toast; any other code keeps
                // it open so the user can try again.
                if (header.getRspCode() == 1) {
                    Toast.makeText(mActivity, "设置密码成功" + header.getRspDesc(), Toast.LENGTH_LONG).show();
                    finish();
                } else {

                    Toast.makeText(mActivity, "设置密码失败" + header.getRspDesc(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onResponseFailure(int statusCode, YaApple_ResponseHeader header, String rawJsonData) {
                // Shown without a server description.
                Toast.makeText(mActivity, "设置密码失败", Toast.LENGTH_LONG).show();
            }
        });

    }
}
