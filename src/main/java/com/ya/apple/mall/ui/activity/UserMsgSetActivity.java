/*
 * Shows four message-notification switches and keeps them in step: one master switch for receiving
 * messages and three reminder switches (Fuyong, MiaoSha and Order). Each switch's state is saved
 * locally under its own key through CommonUtil and restored when the views are bound. Turning the
 * master on or off drives all three reminders to the same state. Toggling a reminder saves it,
 * reports it to the server through setCheckedData with that reminder's type code, and then sets
 * the master: off when no reminder is left on, on when one is. Failed requests clear mCanAllOn,
 * and a non-success server code is also shown as a toast.
 */
package com.ya.apple.mall.ui.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ya.apple.async.http.YaApple_ResponseHeader;
import com.ya.apple.mall.R;
import com.ya.apple.mall.utils.CommonUtil;
import com.ya.apple.mall.view.widget.SwitchButton;

import org.apache.http.Header;
import org.json.JSONObject;

public class UserMsgSetActivity extends BaseActivity {

    private LinearLayout mUserRemindAddBackLl;
    private SwitchButton mMsgSetReceiveSwitch;// 接收消息
    private SwitchButton mMsgSetFuyongSwitch;// 复用提醒
    private SwitchButton mMsgSetMiaoShaSwitch;// 秒杀提醒
    private SwitchButton mMsgSetOrderSwitch;// 订单提醒
    /**
     * Starts true and is set to false by setCheckedData's callbacks when a push-tag request fails
     * or answers with a code other than 1; this class never sets it back to true.
     */
    private boolean mCanAllOn=true; 	//消息设置请求是否都成功

    @Override
    public int loadLayoutView() {
        return R.layout.activity_user_msg_set;
    }

    @Override
    public void findViewById() {

        mUserRemindAddBackLl = ((LinearLayout) findViewById(R.id.user_remind_add_back_ll));
        mMsgSetReceiveSwitch = ((SwitchButton) findViewById(R.id.msg_set_receive_switch));
        mMsgSetFuyongSwitch = ((SwitchButton) findViewById(R.id.user_set_fuyong_remind_switch));
        mMsgSetMiaoShaSwitch = ((SwitchButton) findViewById(R.id.user_set_miaosha_remind_switch));
        mMsgSetOrderSwitch = ((SwitchButton) findViewById(R.id.user_set_order_remind_switch));

        // 获取本地开关的状态
        mMsgSetReceiveSwitch.setChecked(CommonUtil.isSwitchNO(mActivity, "msgSwitch"));
        // The same four keys, msgSwitch, fuyongSwitch, miaoShaSwitch and orderSwitch, are written
        // back by the change listeners in initData, so a key renamed here must be renamed there
        // too.
        mMsgSetFuyongSwitch.setChecked(CommonUtil.isSwitchNO(mActivity, "fuyongSwitch"));
        mMsgSetMiaoShaSwitch.setChecked(CommonUtil.isSwitchNO(mActivity, "miaoShaSwitch"));
        mMsgSetOrderSwitch.setChecked(CommonUtil.isSwitchNO(mActivity, "orderSwitch"));
    }

    @Override
    public void initData() {


        mUserRemindAddBackLl.setOnClickListener(this);

        // 接收消息
        mMsgSetReceiveSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The master state is saved first; then all three reminders are forced to match
                // it, so switching the master off clears every reminder and switching it on checks
                // all three, whatever they were before.
                CommonUtil.setSwitchNO(mActivity, isChecked, "msgSwitch");
                if (!isChecked) {
                    mMsgSetFuyongSwitch.setChecked(false);
                    mMsgSetOrderSwitch.setChecked(false);
                    mMsgSetMiaoShaSwitch.setChecked(false);
                } else {
                    mMsgSetFuyongSwitch.setChecked(true);
                    mMsgSetOrderSwitch.setChecked(true);
                    mMsgSetMiaoShaSwitch.setChecked(true);
                }
            }
        });
        // This runs after the listener is registered. It re-applies the stored master state,
        // which the switch already holds, so the listener does not fire and stored choices stay.
        mMsgSetReceiveSwitch.setChecked(CommonUtil.isSwitchNO(mActivity, "msgSwitch"));
        // 复用提醒(调用复用提醒接口)
        mMsgSetFuyongSwitch.setOnClickListener(this);
        mMsgSetFuyongSwitch
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        // 将本地开关的状态存储下来
                        CommonUtil.setSwitchNO(mActivity, isChecked, "fuyongSwitch");
                        // 用户是否接收消息的反馈
                        setCheckedData("50", mMsgSetFuyongSwitch.isChecked(),
                                mMsgSetMiaoShaSwitch);
                        // The other two states are captured before the master is touched, because
                        // setting the master on makes its listener check all three reminders; the
                        // branches below put Order and MiaoSha back to these captured values.
                        boolean checked = mMsgSetOrderSwitch.isChecked();
                        boolean miaoShaChecked = mMsgSetMiaoShaSwitch.isChecked();
                        // Off: the master goes off only when Order and MiaoSha are also off, e.g.
                        // with Order on, turning Fuyong off leaves the master on.
                        if (!isChecked) {
                            if (!mMsgSetOrderSwitch.isChecked()
                                    && !mMsgSetMiaoShaSwitch.isChecked()) {
                                mMsgSetReceiveSwitch.setChecked(false);
                            }
                        } else {
                            // On, e.g. master off, Order off, MiaoSha on: checking the master
                            // turns all three reminders on, then Order is set back to false and
                            // MiaoSha stays true.
                            mMsgSetReceiveSwitch.setChecked(true);
                            if (checked) {
                                mMsgSetOrderSwitch.setChecked(true);
                            } else {
                                mMsgSetOrderSwitch.setChecked(false);
                            }

                            if (miaoShaChecked) {
                                mMsgSetMiaoShaSwitch.setChecked(true);
                            } else {
                                mMsgSetMiaoShaSwitch.setChecked(false);

                            }
                        }
                    }
                });
        // 秒杀提醒
        mMsgSetMiaoShaSwitch
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {

                        // 将本地开关的状态存储下来
                        CommonUtil.setSwitchNO(mActivity, isChecked, "miaoShaSwitch");

                        // Type code 40 for this reminder; IsAdd follows the new state, so turning
                        // it on sends PushMessageType=40, IsAdd=1.
                        setCheckedData("40", mMsgSetMiaoShaSwitch.isChecked(),
                                mMsgSetMiaoShaSwitch);

                        // Same pattern as the Fuyong listener: capture the other two before the
                        // master changes, then restore them after the master's listener has
                        // checked all three.
                        boolean checked = mMsgSetFuyongSwitch.isChecked();
                        boolean checked1 = mMsgSetOrderSwitch.isChecked();
                        if (!isChecked) {
                            if (!mMsgSetOrderSwitch.isChecked()
                                    && !mMsgSetFuyongSwitch.isChecked()) {
                                mMsgSetReceiveSwitch.setChecked(false);
                            }
                        } else {
                            mMsgSetReceiveSwitch.setChecked(true);
                            if (checked1) {
                                mMsgSetOrderSwitch.setChecked(true);
                            } else {
                                mMsgSetOrderSwitch.setChecked(false);
                            }

                            if (checked) {
                                mMsgSetFuyongSwitch.setChecked(true);
                            } else {
                                mMsgSetFuyongSwitch.setChecked(false);

                            }
                        }
                    }
                });
        // 订单提醒
        mMsgSetOrderSwitch
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {


                        // 将本地开关的状态存储下来
                        CommonUtil.setSwitchNO(mActivity, isChecked, "orderSwitch");

                        // Captured before setCheckedData and the master update so the restore
                        // below uses the states the user had set; this reminder reports as type
                        // 20.
                        boolean checked = mMsgSetFuyongSwitch.isChecked();
                        boolean miaoShaChecked = mMsgSetMiaoShaSwitch.isChecked();

                        setCheckedData("20", mMsgSetOrderSwitch.isChecked(),
                                mMsgSetOrderSwitch);
                        if (!isChecked) {
                            if (!mMsgSetMiaoShaSwitch.isChecked()
                                    && !mMsgSetFuyongSwitch.isChecked()) {
                                mMsgSetReceiveSwitch.setChecked(false);
                            }
                        } else {
                            mMsgSetReceiveSwitch.setChecked(true);
                            if (miaoShaChecked) {
                                mMsgSetMiaoShaSwitch.setChecked(true);
                            } else {
                                mMsgSetMiaoShaSwitch.setChecked(false);
                            }

                            if (checked) {
                                mMsgSetFuyongSwitch.setChecked(true);
                            } else {
                                mMsgSetFuyongSwitch.setChecked(false);

                            }
                        }
                    }
                });
        mMsgSetOrderSwitch.setOnClickListener(this);
        mMsgSetMiaoShaSwitch.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_remind_add_back_ll:
                finish();
                break;
            case R.id.msg_set_receive_switch:// 接收消息
                setMsgReceive();
                break;

            default:
                break;
        }

    }

    /**
     * 接收消息
     */
    private void setMsgReceive() {
    }


    /**
     * 开关的操作
     */

    private synchronized void setCheckedData(String type, boolean isChecked,
                                 final SwitchButton checkBox) {
        // Adds the type code (50, 40 or 20 from the reminder listeners) and IsAdd ("1" for on, "0"
        // for off) to the inherited mRequestParams and posts them to /Push/Tag/; the method is
        // synchronized on the activity.
        mRequestParams.add("PushMessageType", type);
        mRequestParams.add("IsAdd", isChecked ? "1" : "0");
        getDataFromServer("/Push/Tag/", new DataCallback() {
            @Override
            public Object parseResponse(String response, JSONObject obj) throws Throwable {
                // No body is parsed; only the response header's code decides the outcome.
                return null;
            }

            @Override
            public void onParseResponseSuccess(int statusCode, YaApple_ResponseHeader header, String rawJsonData, Object response) {
                // Any code other than 1 counts as failure: mCanAllOn is cleared and the server's
                // description is shown. The switch is not reverted, so the locally saved state
                // keeps the user's choice.
                if (header.getRspCode() != 1) {
                    mCanAllOn=false;
                    Toast.makeText(mActivity, "消息设置失败 " + header.getRspDesc(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onResponseFailure(int statusCode, YaApple_ResponseHeader header, String rawJsonData) {
                // Response failures only clear mCanAllOn, with no message to the user.
                mCanAllOn=false;
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, Object errorResponse) {
                super.onFailure(statusCode, headers, throwable, rawJsonData, errorResponse);
                // The base callback handles the transport error first, then the flag is cleared.
                mCanAllOn=false;
            }
        });
    }
}
