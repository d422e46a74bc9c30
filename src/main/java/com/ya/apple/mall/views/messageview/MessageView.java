/*
 * Builds a list row from XML attributes: an icon and a title read from the MessageView styleable,
 * placed in an inflated layout that fills this view. A BadgeView attached to the icon shows a
 * count that setBadgeCount forwards to it. Only the two attribute constructors run init.
 */
package com.ya.apple.mall.views.messageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ya.apple.mall.R;
import com.ya.apple.mall.ViewStyles;
import com.ya.apple.mall.utils.ViewUtils;
import com.ya.apple.mall.views.badgeview.BadgeView;

/**
 *
 * 消息列表 自定义View
 *
 *
 */


public class MessageView extends RelativeLayout {

    View contentView;
    ImageView iconView;
    TextView textView;

    private BadgeView badgeView;

    public MessageView(Context context) {
        super(context);
    }

    public MessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public MessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, ViewStyles.Styleable.MessageView);

        // Index 0 is the title and index 1 the icon resource; a missing icon falls back to
        // ya_icon.
        String title = a.getString(0);
        int icon = a.getResourceId(1, R.mipmap.ya_icon);

        contentView = inflate(getContext(), R.layout.meesage_view_item, null);
        iconView = (ImageView) contentView.findViewById(R.id.message_view_iv);
        textView = (TextView) contentView.findViewById(R.id.message_view_tv);
        iconView.setImageResource(icon);
        textView.setText(title);
        // 设置 badgeView的自定义属性
        badgeView = new BadgeView(getContext());
        // The badge is anchored to the icon, not to the whole row.
        badgeView.setTargetView(iconView);
        badgeView.setBadgeGravity(Gravity.TOP | Gravity.RIGHT);
        badgeView.setBadgeMargin(15, 0, 0, 15);
        badgeView.setPaddingRelative(ViewUtils.dpToPx(5.0F), ViewUtils.dpToPx(0.0F), ViewUtils.dpToPx(5.0F), ViewUtils.dpToPx(0.0F));
        // Both -1 values mean MATCH_PARENT, so the inflated row fills this layout.
        RelativeLayout.LayoutParams llp = new RelativeLayout.LayoutParams(-1, -1);
        addView(contentView, llp);

    }

    public void setBadgeCount(int count) {
        badgeView.setBadgeCount(count);
    }
}
