/*
 * Supplies the third-level category cells. Each position becomes a TextView inflated from
 * category_cell_item showing the category title, and tapping it starts the activity registered for
 * the category's target action.
 */
package com.ya.apple.mall.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ya.apple.mall.R;
import com.ya.apple.mall.info.CategoryInfo;
import com.ya.apple.mall.global.TargetAction;

import java.util.List;

public class CategoryLevel3Adapter extends BaseAdapter {
    private List<CategoryInfo> mCategoryInfoList;

    public CategoryLevel3Adapter(List<CategoryInfo> categoryInfoList) {
        mCategoryInfoList = categoryInfoList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty. getItem and getView read the list directly, so they rely on
        // the host only asking for positions below this count.
        return mCategoryInfoList == null ? 0 : mCategoryInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return mCategoryInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        final CategoryInfo categoryInfo = mCategoryInfoList.get(position);
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // A new view is inflated on every call without a parent, so convertView is never reused.
        TextView level3TextView = (TextView) layoutInflater.inflate(R.layout.category_cell_item, null);
        level3TextView.setText(categoryInfo.getTitle());
        level3TextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TargetAction targetAction = categoryInfo.getTargetAction();
                Intent intent = new Intent();
                // Cells without a target do nothing on tap. The context is taken from the parent
                // at click time.
                if (targetAction != null){
                    System.out.println("com.ya.apple.TARGET_" + targetAction.getType());
                    intent.setAction("com.ya.apple.TARGET_" + targetAction.getType());
                    intent.putExtra("param", targetAction.getParam());
                    parent.getContext().startActivity(intent);
                }
            }
        });
        return level3TextView;
    }
}
