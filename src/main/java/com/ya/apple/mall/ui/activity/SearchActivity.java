/*
 * Search screen that shows server hot keys and, as the user types, local history suggestions
 * matched through pinyin. Each text change starts a MyAsyncTask holding the text at that moment
 * and hands its database matches to the adapter. Submitting with Enter or tapping a suggestion
 * saves the keyword locally, starts the com.ya.apple.TARGET_20 action with a keyWord extra and
 * finishes. getHotKeys also stores mDefaultKey, which is sent when Enter is pressed on empty text,
 * and dispatchTouchEvent hides the keyboard on touches outside the focused EditText.
 */
package com.ya.apple.mall.ui.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ya.apple.async.http.YaApple_ResponseHeader;
import com.ya.apple.mall.R;
import com.ya.apple.mall.adapter.SearchListAdapter;
import com.ya.apple.mall.callback.SearchListCallBack;
import com.ya.apple.mall.db.YaAppleDatabaseAdapter;
import com.ya.apple.mall.utils.YaApplePinYinUtil;
import com.ya.apple.parsejson.JSON;

import java.util.List;

import org.json.JSONObject;

public class SearchActivity extends BaseActivity{

    private EditText mSearchEditText;
    private TextView mSearchCancelTv;
    private RecyclerView mSearchRecyclerView;
    private SearchListAdapter mSearchListAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    private ImageView mClearTextIv;
    /**
     * Latest full text of the search box, read by each new MyAsyncTask.
     */
    private String mKeyWord;
    /**
     * Default keyword from the server; stays null until the hot-key reply is parsed.
     */
    private String mDefaultKey;

    @Override
    public int loadLayoutView() {
        return R.layout.activity_search;
    }

    @Override
    public void findViewById() {

        mSearchEditText = (EditText) findViewById(R.id.search_editText);
        mSearchCancelTv = (TextView) findViewById(R.id.search_cancel_tv);
        mSearchRecyclerView = (RecyclerView) findViewById(R.id.search_list_rv);
        mClearTextIv = (ImageView) findViewById(R.id.clear_text_iv);


    }

    @Override
    public void initData() {

        mSearchListAdapter = new SearchListAdapter();
        mLinearLayoutManager = new LinearLayoutManager(mActivity);
        mSearchRecyclerView.setLayoutManager(mLinearLayoutManager);
        mSearchRecyclerView.setAdapter(mSearchListAdapter);

        mSearchCancelTv.setOnClickListener(this);
        mClearTextIv.setOnClickListener(this);

        // Shows a search action on the keyboard and keeps input as plain single-line text.
        mSearchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mSearchEditText.setInputType(InputType.TYPE_CLASS_TEXT);

        mSearchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Reads the whole box rather than the changed slice; INVISIBLE hides the clear
                // icon and label but keeps their layout space.
                mKeyWord = mSearchEditText.getText().toString();

                if (!TextUtils.isEmpty(mKeyWord)){
                    mClearTextIv.setVisibility(View.VISIBLE);
                    findViewById(R.id.clear_text_tv).setVisibility(View.VISIBLE);
                }else{
                    mClearTextIv.setVisibility(View.INVISIBLE);
                    findViewById(R.id.clear_text_tv).setVisibility(View.INVISIBLE);
                }

                // A new query runs on every change, including when the text becomes empty.
                new MyAsyncTask().execute();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mSearchEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                switch (keyCode){

                    // Only the key-down for Enter is handled here; the key-up is ignored.
                    case KeyEvent.KEYCODE_ENTER:
                        if (event.getAction() != KeyEvent.ACTION_DOWN) {
                            break;
                        }

                        // An empty keyword is not saved, and the intent falls back to mDefaultKey,
                        // which may still be null if the hot keys have not loaded.
                        String keyWord = mSearchEditText.getText().toString();

                        if (!TextUtils.isEmpty(keyWord)){
                            //保存
                            YaAppleDatabaseAdapter.getInstance(mActivity).insertInfo(keyWord);

                        }
                        Intent intent = new Intent("com.ya.apple.TARGET_20");
                        intent.putExtra("keyWord",keyWord);
                        if (TextUtils.isEmpty(keyWord)){
                            intent.putExtra("keyWord",mDefaultKey);
                        }
                        startActivity(intent);
                        finish();
                        break;
                }

                // Returning false leaves the key event to the EditText as well.
                return false;
            }
        });

        mSearchListAdapter.setSearchListCallBack(new SearchListCallBack() {
            @Override
            public void onItemClick(String keyWord) {
                // setText fires onTextChanged, so one more suggestion query starts before the
                // screen finishes.
                mSearchEditText.setText(keyWord);
                mSearchEditText.selectAll();

                YaAppleDatabaseAdapter.getInstance(mActivity).insertInfo(keyWord);

                Intent intent = new Intent("com.ya.apple.TARGET_20");
                intent.putExtra("keyWord",keyWord);
                startActivity(intent);
                finish();

            }
        });

        getHotKeys();
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()){

            case R.id.search_cancel_tv:
                finish();
                break;

            case R.id.clear_text_iv:
                // Emptying the box triggers onTextChanged, which hides the clear views and reruns
                // the query with empty text.
                mSearchEditText.setText("");
                break;

            default:
                break;
        }
    }


    /**
     * Looks up saved keywords matching the typed text and gives the result to the adapter on the
     * main thread.
     */
    class MyAsyncTask extends AsyncTask<Void, Void, List<String>>{

        /**
         * Captured on the main thread when the task is created, so later typing does not change
         * this query.
         */
        private final String mQueryKeyWord = mKeyWord;


        @Override
        protected List<String> doInBackground(Void... params) {

            // Runs off the main thread and converts the keyword captured at creation to its
            // pinyin form. The database lookup then matches on pinyin, not the typed text.
            String keyWord = YaApplePinYinUtil.getPinYin(mQueryKeyWord);

            return YaAppleDatabaseAdapter.getInstance(mActivity).queryInfo(keyWord);
        }

        @Override
        protected void onPostExecute(List<String> list) {
            super.onPostExecute(list);

            // The list may be null or empty; it goes to the adapter as returned.
            mSearchListAdapter.setTitleList(list);
        }
    }

    /**
     * Fetches the default keyword and hot keys; the default becomes the box's hint, and a failed
     * request leaves hot keys unset.
     */
    private void getHotKeys() {

        getDataFromServer("/search/defaultkey/",
                new DataCallback<List<String>>() {

                    @Override
                    public List<String> parseResponse(String rawJsonData, JSONObject jsonObject) throws Throwable {

                        if (jsonObject != null){
                            String hotKeyStr = jsonObject.optString("HotKeys");

                            // An empty default keyword leaves the current hint unchanged.
                            mDefaultKey = jsonObject.optString("DefaultKey");
                            if (!TextUtils.isEmpty(mDefaultKey)){
                                mSearchEditText.setHint(mDefaultKey);
                                mSearchEditText.selectAll();
                            }


                            if (!TextUtils.isEmpty(hotKeyStr)){
                                List<String> list = JSON.parseArray(hotKeyStr,String.class);

                                System.out.println(hotKeyStr);

                                return list;
                            }
                        }

                        return null;
                    }

                    @Override
                    public void onParseResponseSuccess(int statusCode,
                                                       YaApple_ResponseHeader responseHeader, String responseData,
                                                       List<String> response) {


                        // Only a non-empty hot-key list replaces the adapter's hot keys.
                        if (response != null && response.size() > 0){

                            mSearchListAdapter.setHotKeyList(response);
                        }

                    }

                    @Override
                    public void onResponseFailure(int statusCode,
                                                  YaApple_ResponseHeader responseHeader, String responseData) {
                    }

                });
    }

    /**
     * Checked only on the initial press, and the event is still dispatched afterwards so the touch
     * reaches its target.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {

                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时没必要隐藏
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        // Example: a box at left 20, top 100, 300 wide and 48 high keeps the keyboard for touches
        // with x in 21 to 319 and y in 101 to 147; the edges count as outside because the
        // comparisons are strict. A focused view that is not an EditText, or no focus, never hides
        // it.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = { 0, 0 };
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }


    /**
     * 隐藏软键盘
     */
    private void hideSoftInput(IBinder token) {
        // A null token means there is no window to hide the keyboard from, so nothing is done.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
