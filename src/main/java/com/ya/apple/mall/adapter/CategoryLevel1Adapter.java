/*
 * Builds the top level of a three-level category list. Each row shows a title and holds its own
 * vertical RecyclerView, driven by a CategoryLevel2Adapter, which fills each of its rows with a
 * CategoryLevel3Adapter. Rows alternate between a green and an orange colour scheme by position
 * parity. The second-level adapter is given the same position, so its dots follow the same scheme.
 * Child heights are only known once the nested list has bound its rows, so each row registers a
 * one-shot layout listener that reads the child adapter's height map and fixes the row height from
 * it. Tapping a title fires an implicit intent built from the row's target action.
 */
package com.ya.apple.mall.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.ya.apple.mall.Holder.CategoryLevel1ViewHolder;
import com.ya.apple.mall.R;
import com.ya.apple.mall.info.CategoryLevel1Info;
import com.ya.apple.mall.global.TargetAction;
import com.ya.apple.mall.utils.CommonUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class CategoryLevel1Adapter extends RecyclerView.Adapter<CategoryLevel1ViewHolder> {
    /**
     * Backing data. It may be null, in which case getItemCount reports zero rows.
     */
    private List<CategoryLevel1Info> mCategoryLevel1InfoList;
    private View mView;
    /**
     * Taken from the parent in onCreateViewHolder and used later for intents and for the nested
     * layout manager, so it is only set once a holder has been created.
     */
    private Context mContext;
    /**
     * View type for even positions, and ODD marks odd ones; getItemViewType only ever returns
     * these two values.
     */
    private int EVEN = 0;
    private int ODD = 1;

    public CategoryLevel1Adapter(List<CategoryLevel1Info> categoryLevel1InfoList) {
        mCategoryLevel1InfoList = categoryLevel1InfoList;
    }

    @Override
    public CategoryLevel1ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_level1_list_item, parent, false);
        CategoryLevel1ViewHolder level1CategoryViewHolder;
        // The colour scheme is fixed once per holder when it is created. RecyclerView only
        // recycles holders within the same view type, so an even row never receives an orange
        // holder. For example, position 0 → EVEN → green arrow, and position 1 → ODD → orange
        // arrow.
        if (viewType == EVEN) {
            level1CategoryViewHolder = new CategoryLevel1ViewHolder(mView);
            level1CategoryViewHolder.CategoryJiantouIv.setImageResource(R.drawable.category_jiantou_green);
            level1CategoryViewHolder.CategoryTitleBgView.setBackgroundResource(R.color.main_text_focus);
            level1CategoryViewHolder.CategoryTitleBgRelativeLayout.setBackgroundResource(R.color.category_list1_title_bg);
        } else {
            level1CategoryViewHolder = new CategoryLevel1ViewHolder(mView);
            level1CategoryViewHolder.CategoryJiantouIv.setImageResource(R.drawable.category_jiantou_orange);
            level1CategoryViewHolder.CategoryTitleBgView.setBackgroundResource(R.color.index_miaosha_title_color);
            level1CategoryViewHolder.CategoryTitleBgRelativeLayout.setBackgroundResource(R.color.category_list1_title_rv_bg);
        }
        return level1CategoryViewHolder;
    }

    @Override
    public void onBindViewHolder(final CategoryLevel1ViewHolder categoryLevel1ViewHolder, int position) {
        final CategoryLevel1Info categoryLevel1Info = mCategoryLevel1InfoList.get(position);
        categoryLevel1ViewHolder.CategoryTitleTv.setText(categoryLevel1Info.getTitle());
        // The listener captures this row's item and is replaced on every bind, so a recycled
        // holder always opens the current row's target.
        categoryLevel1ViewHolder.CategoryTitleBgRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TargetAction targetAction = categoryLevel1Info.getTargetAction();
                Intent intent = new Intent();
                // Rows without a target action ignore the tap. The intent names no component, so a
                // type value T is sent as action com.ya.apple.TARGET_T with the param as extra
                // "param". If no activity matches that action, startActivity throws.
                if (targetAction != null){
                    System.out.println("com.ya.apple.TARGET_" + targetAction.getType());
                    intent.setAction("com.ya.apple.TARGET_" + targetAction.getType());
                    intent.putExtra("param", targetAction.getParam());
                    mContext.startActivity(intent);
                }
            }
        });

        LinearLayoutManager level2LinearLayoutManager;

        // A fresh layout manager and child adapter are built on every bind, so the nested list
        // always shows the current row and not the recycled one.
        level2LinearLayoutManager = new LinearLayoutManager(mContext);
        categoryLevel1ViewHolder.CategoryLevel2RecyclerView.setLayoutManager(level2LinearLayoutManager);
        if (categoryLevel1Info.getChildList() != null) {
            categoryLevel1Info.getChildList().size();
        }
        // Passing the position lets the child adapter pick the same colour parity as this row.
        final CategoryLevel2Adapter categoryLevel2Adapter = new CategoryLevel2Adapter(categoryLevel1Info.getChildList(), position);
        categoryLevel1ViewHolder.CategoryLevel2RecyclerView.setAdapter(categoryLevel2Adapter);

        // Item heights of the nested list are only known after layout, so the item is resized at the first layout
        categoryLevel1ViewHolder.CategoryLevel2RecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener is removed first so the resize runs once per bind; setting
                        // the layout params below triggers another layout that would otherwise
                        // call this again.
                        categoryLevel1ViewHolder.CategoryLevel2RecyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        ViewGroup.LayoutParams layoutParams = categoryLevel1ViewHolder.itemView.getLayoutParams();
                        HashMap<Integer, Integer> heightMap = categoryLevel2Adapter.getHeightMap();
                        Iterator<Integer> iterator = heightMap.keySet().iterator();
                        int totalHeight = 0;
                        int index = 0;
                        // Sums the heights the child adapter recorded while binding. index ends as
                        // the number of recorded child positions, which only covers children that
                        // have been bound.
                        while (iterator.hasNext()) {
                            totalHeight += heightMap.get(iterator.next());
                            index++;
                        }
                        categoryLevel1ViewHolder.CategoryLevel2RecyclerView.measure(0, 0);
                        // Row height is a fixed 20+20 dp converted to pixels, plus the child
                        // heights, plus 10 dp for each child and one more. For example, three
                        // children of 100, 120 and 80 px, with dip2px giving 80 for 40 and 20 for
                        // 10, yield 80 + 300 + 4 × 20 = 460 px.
                        layoutParams.height = CommonUtil.dip2px(mContext, 20 + 20) + totalHeight + (index + 1) * CommonUtil.dip2px(mContext, 10);
                        categoryLevel1ViewHolder.itemView.setLayoutParams(layoutParams);
                    }
                });

        System.out.println("level2RecyclerHeight" + categoryLevel1ViewHolder.CategoryLevel2RecyclerView.getMeasuredHeight());
    }

    @Override
    public int getItemCount() {
        return mCategoryLevel1InfoList == null ? 0 : mCategoryLevel1InfoList.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position % 2 == 0) {
            // 偶数
            return EVEN;
        } else {
            // 奇数
            return ODD;
        }
    }
}
