/*
 * Binds the second level of the category list. Each row shows a title and a CategoryItemMyTable
 * filled by a CategoryLevel3Adapter. While binding, each row is measured at its natural size and
 * its layout height is pinned to that value. The height is then reported to an optional
 * ViewHeightCallback and stored per position in a map. The parent CategoryLevel1Adapter reads that
 * map from its layout listener to size its own row, so the rows must be bound before that listener
 * runs.
 */
package com.ya.apple.mall.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ya.apple.mall.Holder.CategoryLevel2ViewHolder;
import com.ya.apple.mall.R;
import com.ya.apple.mall.callback.ViewHeightCallback;
import com.ya.apple.mall.info.CategoryLevel2Info;
import com.ya.apple.mall.global.TargetAction;

import java.util.HashMap;
import java.util.List;

public class CategoryLevel2Adapter extends RecyclerView.Adapter<CategoryLevel2ViewHolder> {
    private List<CategoryLevel2Info> mCategoryLevel2InfoList;
    private View mView;
    private Context mContext;
    private int ODD = 1;
    private int EVEN = 2;
    /**
     * Holder colour is decided by mType, not by viewType. mType equals ODD (1) when the parent row
     * is even, and the values from getItemViewType only split holders into separate recycling
     * pools.
     */
    private int mType;
    private ViewHeightCallback mViewheightCallback;
    /**
     * Maps each position to the first measured height of that row. It is shared by reference with
     * the parent through getHeightMap.
     */
    private HashMap<Integer, Integer> mHeightMap = new HashMap<>();

    public CategoryLevel2Adapter(List<CategoryLevel2Info> categoryLevel2InfoList, int position) {
        mCategoryLevel2InfoList = categoryLevel2InfoList;
        // An even parent row (0, 2, …) gets mType 1, which equals ODD and selects the green dot,
        // matching the green arrow the parent gives even rows.
        if (position % 2 == 0) {
            mType = 1;
        } else {
            mType = 2;
        }
        mHeightMap = new HashMap<>();
    }

    @Override
    public CategoryLevel2ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_level2_list_item, parent, false);
        mContext = parent.getContext();
        CategoryLevel2ViewHolder categoryLevel2ViewHolder;
        if (mType == ODD) {
             categoryLevel2ViewHolder = new CategoryLevel2ViewHolder(mView);
            categoryLevel2ViewHolder.CategoryDotImageView.setImageResource(R.drawable.category_dot_green);
        } else {
             categoryLevel2ViewHolder = new CategoryLevel2ViewHolder(mView);
            categoryLevel2ViewHolder.CategoryDotImageView.setImageResource(R.drawable.category_dot_orange);
        }
        return categoryLevel2ViewHolder;
    }

    @Override
    public void onBindViewHolder(final CategoryLevel2ViewHolder categoryLevel2ViewHolder, int position) {

        final CategoryLevel2Info categoryLevel2Info = mCategoryLevel2InfoList.get(position);
        categoryLevel2ViewHolder.CategoryTitelTextView.setText(categoryLevel2Info.getTitle());
        // Uses the same implicit-intent pattern as the level-1 title. mContext is set when the
        // first holder is created, so it is available by the time a click arrives.
        categoryLevel2ViewHolder.CategoryTitelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TargetAction targetAction = categoryLevel2Info.getTargetAction();
                Intent intent = new Intent();
                if (targetAction != null){
                    System.out.println("com.ya.apple.TARGET_" + targetAction.getType());
                    intent.setAction("com.ya.apple.TARGET_" + targetAction.getType());
                    intent.putExtra("param", targetAction.getParam());
                    mContext.startActivity(intent);
                }
            }
        });
        // A new level-3 adapter is built per bind. A null child list gives an empty table, because
        // that adapter counts null as zero items.
        CategoryLevel3Adapter categoryLevel3Adapter = new CategoryLevel3Adapter(categoryLevel2Info.getChildList());
        categoryLevel2ViewHolder.CategoryItemMyTable.setAdapter(categoryLevel3Adapter);
        // measure(0,0) passes an UNSPECIFIED spec of size 0, so each view reports its natural
        // content size with no limit.
        categoryLevel2ViewHolder.CategoryItemMyTable.measure(0, 0);
        categoryLevel2ViewHolder.CategoryTitelTextView.measure(0, 0);
        int titleHeight = categoryLevel2ViewHolder.CategoryTitelTextView.getMeasuredHeight();
        int tableHeight = categoryLevel2ViewHolder.CategoryItemMyTable.getMeasuredHeight();
        System.out.println("titleHeight: " + titleHeight + "tableHeight: " + tableHeight);

        ViewGroup.LayoutParams layoutParams = categoryLevel2ViewHolder.itemView.getLayoutParams();
        // The whole item is measured the same way and its height pinned, so the row keeps that
        // height when the table's content changes later.
        categoryLevel2ViewHolder.itemView.measure(0,0);
        layoutParams.height = categoryLevel2ViewHolder.itemView.getMeasuredHeight();
        System.out.println("2height:" + mView.getMeasuredHeight());
        categoryLevel2ViewHolder.itemView.setLayoutParams(layoutParams);
        // The callback, if set, fires on every bind, including rebinds of the same position.
        if (mViewheightCallback != null) {
            mViewheightCallback.onHeightChanged(layoutParams.height);
        }
        // Only the first height for a position is kept. A later rebind with different content does
        // not change the value the parent sums.
        if (!mHeightMap.containsKey(position)) {
            mHeightMap.put(position, layoutParams.height);
        }

        System.out.println("myTableHeight: " + categoryLevel2ViewHolder.CategoryItemMyTable.getMeasuredHeight());
    }

    @Override
    public int getItemCount() {
        return mCategoryLevel2InfoList == null ? 0 : mCategoryLevel2InfoList.size();
    }

    public void setHeightCallback(ViewHeightCallback callback) {
        mViewheightCallback = callback;
    }

    @Override
    public int getItemViewType(int position) {
        // Alternating types keep even and odd rows in separate recycling pools, even though
        // creation ignores viewType.
        if (position % 2 == 0) {
            return EVEN;
        } else {
            return ODD;
        }
    }

    public HashMap<Integer, Integer> getHeightMap() {
        return mHeightMap;
    }
}
