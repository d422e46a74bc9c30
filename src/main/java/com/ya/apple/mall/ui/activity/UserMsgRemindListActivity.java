/*
 * Loads the user's reminders from "/takingremind/list/" and shows them in a swipe list. The list's
 * adapter reports swiped deletions back here; each one is posted to "/TakingRemind/Delete/" and
 * then the list is fetched again. A non-empty reply is kept in mRemindListInfoList for item
 * clicks. On a background thread it also replaces the local message store, after cancelling the
 * alarms of the old rows, and then broadcasts "com.ya.apple.mall.setRemindAlarm". A successful
 * reply with no items broadcasts that action with "remindDelAll", switches to
 * UserMsgRemindActivity and finishes. Tapping an item (request code 60) or the add icon (59) opens
 * UserMsgRemindAddActivity, and result code 11111 from either reloads the list.
 */
package com.ya.apple.mall.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ya.apple.async.http.YaApple_ResponseHeader;
import com.ya.apple.mall.R;
import com.ya.apple.mall.adapter.UserRemindListAdapter;
import com.ya.apple.mall.callback.RemindDelListener;
import com.ya.apple.mall.db.YaAppleDatabaseMsgAdapter;
import com.ya.apple.mall.info.MsgNotifyInfo;
import com.ya.apple.mall.info.RemindListInfo;
import com.ya.apple.mall.receiver.AlarmHelper;
import com.ya.apple.mall.view.swipeListView.CustomSwipeListView;
import com.ya.apple.parsejson.JSON;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 用户提醒设置列表
 */
public class UserMsgRemindListActivity extends BaseActivity {

    private CustomSwipeListView mUserRemindListView;

    private UserRemindListAdapter mCustomSwipeBaseAdapter;

    private LinearLayout mTitleBarBackLl;
    private ImageView mUserMindAddIv;
    /**
     * Stays null until the first non-empty reply arrives. It is replaced only by later non-empty
     * replies.
     */
    private List<RemindListInfo> mRemindListInfoList;//提醒列表


    @Override
    public int loadLayoutView() {
        return R.layout.activity_user_msg_remind_list;
    }

    @Override
    public void findViewById() {
        mUserRemindListView = (CustomSwipeListView) findViewById(R.id.user_remind_list);
        mTitleBarBackLl = (LinearLayout) findViewById(R.id.title_bar_back_ll);
        mUserMindAddIv = (ImageView) findViewById(R.id.user_mind_add_iv);
    }

    @Override
    public void initData() {
        mTitleBarBackLl.setOnClickListener(this);
        mUserMindAddIv.setOnClickListener(this);
        mCustomSwipeBaseAdapter = new UserRemindListAdapter(mActivity);
        // The adapter hands back the whole item, but only its remind id is sent to the server.
        mCustomSwipeBaseAdapter.setRemindDelListener(new RemindDelListener() {
            @Override
            public void onRemindItemDel(RemindListInfo remindListInfo) {
                delRemindItem(remindListInfo.getRemindId());
            }
        });
        getRemindList();
        mUserRemindListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The size check ignores clicks that arrive before any list has loaded, and
                // positions past the cached list.
                if (mRemindListInfoList != null && mRemindListInfoList.size() > position) {
                    Intent intent = new Intent();
                    intent.setClass(mActivity, UserMsgRemindAddActivity.class);
                    intent.putExtra("requestCode", 60);
                    intent.putExtra("remindItemInfo", mRemindListInfoList.get(position));
                    startActivityForResult(intent, 60);
                }
            }
        });
    }

    /**
     * 删除提醒条目
     */
    private void delRemindItem(String remind) {
        // Each delete sends a single id under "RemindIds", taken from the adapter callback.
        mRequestParams.add("RemindIds",remind);
        getDataFromServer("/TakingRemind/Delete/", new DataCallback() {
            @Override
            public Object parseResponse(String rawJsonData, JSONObject response) throws Throwable {
                // Nothing is parsed from the body; the success branch decides only from the
                // header's RspCode.
                return null;
            }

            @Override
            public void onParseResponseSuccess(int statusCode, YaApple_ResponseHeader responseHeader, String rawJsonResponse, Object response) {
                // RspCode 1 means success. The list is reloaded rather than edited locally, so the
                // view, the local store and the alarms are all rebuilt from the server's answer.
                if (responseHeader.getRspCode() == 1) {
                    getRemindList();
                }else {
                    Toast.makeText(mActivity,"删除失败,请稍后再试"+responseHeader.getRspDesc(),Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onResponseFailure(int statusCode, YaApple_ResponseHeader header, String response) {
                Toast.makeText(mActivity,"删除失败,请稍后再试"+header.getRspDesc(),Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * 提示列表信息
     */
    private void getRemindList() {
        getDataFromServer("/takingremind/list/", new DataCallback<List<RemindListInfo>>() {
            @Override
            public List<RemindListInfo> parseResponse(String rawJsonData, JSONObject response) throws Throwable {
                if (response != null) {
                    // optString yields an empty string when the key is missing, so one isEmpty
                    // check covers both a missing and an empty field. Either case returns null.
                    String remindList = response.optString("RemindList");
                    if (!TextUtils.isEmpty(remindList)) {
                        List<RemindListInfo> remindListInfoList = JSON.parseArray(remindList, RemindListInfo.class);
                        return remindListInfoList;
                    }
                }
                return null;
            }

            @Override
            public void onParseResponseSuccess(int statusCode, YaApple_ResponseHeader yaApple_responseHeader, String rawJsonResponse, List<RemindListInfo> remindListInfoList) {
                // The list field, adapter and local store are only replaced when at least one item
                // arrives; an empty reply clears the local store and its alarms below.
                if (remindListInfoList != null && remindListInfoList.size() > 0) {
                    mRemindListInfoList = remindListInfoList;
                    mCustomSwipeBaseAdapter.setAdapterData(remindListInfoList);
                    mUserRemindListView.setAdapter(mCustomSwipeBaseAdapter);
                    setMsgDB(remindListInfoList);
                }

                // Both conditions are needed. A reply with no items and a code other than 1 does
                // nothing here, and the previously shown list stays on screen.
                if (yaApple_responseHeader.getRspCode() == 1 && (remindListInfoList == null || remindListInfoList.size() <= 0)) {
                    // Sent with "remindDelAll" set to true, unlike the plain broadcast in
                    // setMsgDB.
                    Intent delAllIntent = new Intent("com.ya.apple.mall.setRemindAlarm");
                    delAllIntent.putExtra("remindDelAll", true);
                    sendBroadcast(delAllIntent);
                    Intent intent = new Intent();
                    intent.setClass(mActivity, UserMsgRemindActivity.class);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onResponseFailure(int statusCode, YaApple_ResponseHeader header, String response) {
                // A failed list request always closes the screen after the toast, whatever was
                // shown before.
                Toast.makeText(mActivity,"网络状态不好，请稍后再试"+header.getRspDesc(),Toast.LENGTH_LONG).show();
                finish();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, List<RemindListInfo> errorResponse) {
                super.onFailure(statusCode, headers, throwable, rawJsonData, errorResponse);
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.title_bar_back_ll:
                finish();
                break;
            case R.id.user_mind_add_iv:
                intent = new Intent();
                intent.setClass(mActivity,UserMsgRemindAddActivity.class);
                // Uses the same request code 59 as the empty-reminder screen. onActivityResult
                // below accepts it together with 60.
                startActivityForResult(intent, 59);
                break;
            default:
                break;
        }
    }


    /**
     *存储服药数据
     */
    private void setMsgDB(final List<RemindListInfo> remindListInfoList) {
        // The store queries, alarm cancelling and inserts run on a new thread rather than the UI
        // thread. Each reload starts another such thread.
        new Thread(){
            @Override
            public void run() {
                super.run();
                // This runs before the inserts so reminders removed on the server lose both their
                // stored row and their alarm. Example: stored ids A, B and server ids B, C give
                // cancel A and B, delete all, insert B and C.
                delAllRemindInfo();
                List<MsgNotifyInfo> msgNotifyInfoList = new ArrayList<>();
                for (RemindListInfo remindListInfo : remindListInfoList){
                    MsgNotifyInfo msgNotifyInfo = new MsgNotifyInfo();
                    msgNotifyInfo.setMsgTitle("呀苹果");
                    msgNotifyInfo.setMsgId(remindListInfo.getRemindId());
                    msgNotifyInfo.setMsgContent(remindListInfo.getContent());
                    // An item without item info is stored with an empty product name and id
                    // instead of failing.
                    msgNotifyInfo.setProductName(remindListInfo.getItemInfo()==null?"":remindListInfo.getItemInfo().getName());
                    msgNotifyInfo.setProductId(remindListInfo.getItemInfo()==null?"":remindListInfo.getItemInfo().getItemCode());

                    ArrayList<String> timeList = remindListInfo.getTimeList();
                    if (timeList != null && timeList.size() >0){
                        // Joins the times with "#". For ["08:00","12:00"] the loop builds
                        // "#08:00#12:00", and replaceFirst drops the leading "#" to give
                        // "08:00#12:00". With no times, setTime is never called.
                        String time = "";
                        for (String t : timeList){
                            time += "#"+t;
                        }
                        time = time.replaceFirst("#","");
                        msgNotifyInfo.setTime(time);
                    }
                    msgNotifyInfoList.add(msgNotifyInfo);
                }
                // The list is built locally and never null. It is empty only when the input list
                // is empty, which the caller already excludes.
                if (msgNotifyInfoList != null && msgNotifyInfoList.size() > 0){
                    YaAppleDatabaseMsgAdapter.getInstance(mActivity).insertInfo(msgNotifyInfoList);
                    Intent intent = new Intent("com.ya.apple.mall.setRemindAlarm");
                    // Broadcast only after the new rows are inserted, and with no extras.
                    mActivity.sendBroadcast(intent);
                }
            }
        }.start();


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the add flow (59) and the edit flow (60) reload the list on result code 11111.
        if ((requestCode == 59
                || requestCode == 60)
                && resultCode == 11111) {
            getRemindList();
        }
    }

    /**
     * 删除闹钟
     */
    private void delAllRemindInfo() {
        AlarmHelper alarmHelper = new AlarmHelper(mActivity);
        // The rows are read before deleteAll, so cancelAll still receives every stored reminder.
        List<MsgNotifyInfo> msgNotifyInfoList = YaAppleDatabaseMsgAdapter.getInstance(mActivity).queryInfo();
        alarmHelper.cancelAll(msgNotifyInfoList);
        YaAppleDatabaseMsgAdapter.getInstance(mActivity).deleteAll();
    }
}
