/*
 * A plain holder, not a RecyclerView.ViewHolder, that looks up one image and one title in the
 * given layout once. Later binding then reuses the two references.
 */
package com.ya.apple.mall.Holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ya.apple.mall.R;

public class Dynamic10ViewHolder {
    public ImageView dynamic_10_item_image;
    public TextView dynamic_10_item_title;

    public Dynamic10ViewHolder(View layout) {
        dynamic_10_item_image = (ImageView) layout.findViewById(R.id.dynamic_10_item_image);
        dynamic_10_item_title = (TextView) layout.findViewById(R.id.dynamic_10_item_title);
    }
}
