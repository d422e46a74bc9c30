/*
 * Horizontal bar that hosts a holder's share layout and turns button clicks into share requests.
 * The holder maps the clicked id to a SHARE_MEDIA channel. It passes the channel, with this view
 * as the UMShareListener, to the listener set through setShareOnClickListener. The bar's
 * visibility is set once, at construction, from whether the package in WECHAT_PACKAGE_NAME is
 * installed.
 */
package com.ya.apple.mall.views.messageview;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.OnClick;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.ya.apple.mall.R;
import com.ya.apple.mall.utils.ScreenUtils;
import com.ya.apple.mall.views.recyclerview.SireRecyclerView;

/**
 *  分享自定义View
 */

public class ShareView extends LinearLayout implements UMShareListener{

    private static final String WECHAT_PACKAGE_NAME = "com.tencent.mm";
    private OnShareClickListener shareListener;
    private ShareViewHolder viewHolder;

    /**
     * The one- and two-argument constructors chain to the three-argument one, so init runs once
     * for each.
     */
    public ShareView(Context context) {
        this(context, null);
    }

    public ShareView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        // The holder inflates share_view with no parent; its itemView is added below with centred
        // gravity.
        viewHolder = new ShareViewHolder(getContext(), R.layout.share_view, null,0);

        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        llp.gravity = Gravity.CENTER;
        addView(viewHolder.itemView, llp);
        //判断手机是否安装微信
        if (ScreenUtils.isAppInstalled(WECHAT_PACKAGE_NAME)) {
            setVisibility(View.VISIBLE);
        }else {
            setVisibility(View.GONE);
        }
    }


    /**
     * The result, error and cancel callbacks are empty, so share outcomes passed back to this view
     * are ignored.
     */
    @Override
    public void onResult(SHARE_MEDIA share_media) {
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
    }

    /**
     * Callback that receives the chosen channel plus the listener meant to hear the share outcome.
     */
    public interface OnShareClickListener{
        void  onShare(SHARE_MEDIA share_media, UMShareListener listener);
    }


    public void setShareOnClickListener(OnShareClickListener listener){
        shareListener=listener;
    }


    public class ShareViewHolder extends SireRecyclerView.BaseViewHolder {

        public ShareViewHolder(Context context, @LayoutRes int layoutId, ViewGroup parent, int tag) {
            super(context, layoutId, parent, tag);
        }

        @OnClick({R.id.share_wx, R.id.share_pyq, R.id.share_wb, R.id.share_qq})
        public void onClick(View view) {
            // With no listener set, clicks do nothing.
            if (shareListener != null) {
                // Stays null only for an id outside the four bound buttons.
                SHARE_MEDIA  shareMedia = null;
                switch (view.getId()) {
                    case R.id.share_wx:
                        shareMedia = SHARE_MEDIA.WEIXIN;
                        break;
                    case R.id.share_pyq:
                        shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
                        break;
                    case R.id.share_wb:
                        shareMedia = SHARE_MEDIA.SINA;
                        break;
                    case R.id.share_qq:
                        shareMedia = SHARE_MEDIA.QQ;
                        break;
                }
                // ShareView.this is passed as the result listener, so outcomes reach the empty
                // callbacks above.
                shareListener.onShare(shareMedia, ShareView.this);
            }
        }
    }


}
