/*
 * A plain holder with the same two fields and the same two view ids as Dynamic10ViewHolder. Any
 * layout it wraps must declare dynamic_10_item_image and dynamic_10_item_title, or both fields
 * stay null.
 */
package com.ya.apple.mall.Holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ya.apple.mall.R;

public class Dynamic20ViewHolder {
    public ImageView dynamic_10_item_image;
    public TextView dynamic_10_item_title;

    public Dynamic20ViewHolder(View layout) {
        dynamic_10_item_image = (ImageView) layout.findViewById(R.id.dynamic_10_item_image);
        dynamic_10_item_title = (TextView) layout.findViewById(R.id.dynamic_10_item_title);
    }
}
