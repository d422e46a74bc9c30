/*
 * Runs a two-level filter list inside the right-hand drawer of a ProductListActivity. setData
 * shows the filter properties; choosing a property that has items swaps in a list of those items.
 * In that item list, Finish copies the checked items back into that property and returns to the
 * property list. Finish on the property list hands all properties to the activity and closes the
 * drawer, while Cancel only closes it. mCurrentFilterType records which list is showing and
 * decides what Finish does.
 */
package com.ya.apple.mall.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ya.apple.mall.R;
import com.ya.apple.mall.adapter.FilterAdapter;
import com.ya.apple.mall.adapter.FilterPropertyAdapter;
import com.ya.apple.mall.callback.OnFilterPropertyChoiceChangeListener;
import com.ya.apple.mall.info.CategoryItemInfo;
import com.ya.apple.mall.info.FilterItemInfo;
import com.ya.apple.mall.info.FilterPropertyInfo;
import com.ya.apple.mall.ui.activity.ProductListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 过滤碎片
 *
 */
public class FilterFragment extends BaseFragment {

    // 返回按钮
    private ImageView mFilterBackIv;

    // 取消按钮
    private TextView mFilterCancelTv;

    // 完成按钮
    private TextView mFilterFinishedTv;

    // 过滤视图
    private RecyclerView mFilterRecyclerView;

    private LinearLayoutManager mLinearLayoutManager;

    // 过滤属性适配器
    private FilterAdapter mFilterAdapter;

    // 产品分类集合
    private List<FilterPropertyInfo> mFilterPropertyInfos;

    // 产品列表页
    private ProductListActivity mProductListActivity = null;

    /**
     * Set to true by setData, and to false by Cancel and by the final Finish.
     */
    private boolean mDrawerLayoutNeedOpen = true;

    // 当前过滤类型
    private CurrentFilterType mCurrentFilterType;

    private RelativeLayout mFilterBarBackRl;

    // 过滤属性父位置
    private int mFilterPosition;

    /**
     * 过滤器数据装载类型
     */
    private enum CurrentFilterType {
        /* 过滤类型 */
        FilterPropertyAdapterType,
        /* 属性 */
        FilterAdapterType;
    }

    @Override
    protected int loadView() {
        return R.layout.fragment_filter;
    }

    @Override
    protected boolean initData(View view, Bundle savedInstanceState) {
        // The root view consumes every touch, so touches on empty parts of the drawer are not
        // passed on to other views.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        mFilterBackIv.setOnClickListener(this);
        mFilterBarBackRl.setOnClickListener(this);
        mFilterCancelTv.setOnClickListener(this);
        mFilterFinishedTv.setOnClickListener(this);

        mLinearLayoutManager = new LinearLayoutManager(mActivity);
        mFilterRecyclerView.setLayoutManager(mLinearLayoutManager);

        Activity activity = getActivity();
        // Drawer actions need the host to be a ProductListActivity; otherwise the field stays null
        // and closeDrawerLayout does nothing.
        if (activity instanceof ProductListActivity) {
            mProductListActivity = (ProductListActivity) activity;
        }

        return false;
    }

    @Override
    protected void findViewById(View view) {

        mFilterBarBackRl = (RelativeLayout) findViewById(R.id.filter_bar_back_rl);

        mFilterBackIv = (ImageView) findViewById(R.id.filter_bar_back_iv);

        mFilterCancelTv = (TextView) findViewById(R.id.filter_bar_cancel_tv);

        mFilterFinishedTv = (TextView) findViewById(R.id.filter_finished_tv);

        mFilterRecyclerView = (RecyclerView) findViewById(R.id.product_list_filter_rv);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            // 返回按钮
            case R.id.filter_bar_back_rl:
            // Back returns to the property list without copying the item checks into the property;
            // only Finish saves them.
            case R.id.filter_bar_back_iv:
                System.out.println("back");
                setData(mFilterPropertyInfos);
                break;
            // 取消按钮
            case R.id.filter_bar_cancel_tv:
                closeDrawerLayout();
                mDrawerLayoutNeedOpen = false;
                break;
            // 完成按钮
            case R.id.filter_finished_tv:
                // While mCurrentFilterType is still null because setData has not run, neither
                // branch matches and Finish does nothing.
                if (mCurrentFilterType == CurrentFilterType.FilterAdapterType) {
                    if (mFilterAdapter != null) {

                        int count = 0;

                        List<String> selectedItemName = new ArrayList<>();

                        List<String> selectedItemValue = new ArrayList<>();

                        // 获取选中项
                        for (FilterItemInfo filterItemInfo : mFilterAdapter.getFilterItemInfoList()) {
                            if (filterItemInfo.isChecked()) {
                                selectedItemName.add(filterItemInfo.getName());
                                selectedItemValue.add(filterItemInfo.getValue());
                                count++;
                            }
                        }
                        // For example, with items A, B and C where A and C are checked, the
                        // property at mFilterPosition ends up with names [A, C] and their values
                        // in the same order.
                        mFilterPropertyInfos.get(mFilterPosition).setSelectedItemName(selectedItemName);
                        mFilterPropertyInfos.get(mFilterPosition).setSelectedItemValue(selectedItemValue);

                    }
                    setData(mFilterPropertyInfos);
                } else if (mCurrentFilterType == CurrentFilterType.FilterPropertyAdapterType) {
                    mDrawerLayoutNeedOpen = false;
                    // The activity receives the whole property list, including the selections
                    // saved by earlier item-level Finishes; the drawer listener is then cleared.
                    mProductListActivity.onChoiceFilterPropertyFinished(mFilterPropertyInfos);
                    closeDrawerLayout();
                    mProductListActivity.getDrawerLayout().setDrawerListener(null);
                }
                break;

            default:
                break;
        }
    }

    /**
     * 关闭过滤抽屉
     */
    private void closeDrawerLayout() {

        // Closes the right drawer only when it is open, and does nothing when the host is not a
        // ProductListActivity.
        if (mProductListActivity != null && mProductListActivity.getDrawerLayout().isDrawerOpen(Gravity.RIGHT)) {
            mProductListActivity.getDrawerLayout().closeDrawer(Gravity.RIGHT);
        }

    }

    /**
     * 过滤抽屉已打开时设置抽屉监听
     */
    private void openDrawerLayout() {
        if (mProductListActivity != null && mProductListActivity.getDrawerLayout().isDrawerOpen(Gravity.RIGHT)) {

            mProductListActivity.getDrawerLayout().setDrawerListener(new DrawerLayout.DrawerListener() {
                @Override
                public void onDrawerSlide(View drawerView, float slideOffset) {
                }

                @Override
                public void onDrawerOpened(View drawerView) {
                }

                @Override
                public void onDrawerClosed(View drawerView) {
                }

                @Override
                public void onDrawerStateChanged(int newState) {
                }
            });

        }

    }

    /**
     * 设置数据
     */
    public void setData(List<FilterPropertyInfo> filterPropertyInfos) {
        mDrawerLayoutNeedOpen = true;

        mFilterPropertyInfos = filterPropertyInfos;

        // Each call builds a new property adapter over the given list, so setData also redraws the
        // property list after items were saved.
        FilterPropertyAdapter filterPropertyAdapter = new FilterPropertyAdapter(filterPropertyInfos, new OnFilterPropertyChoiceChangeListener() {
            @Override
            public void onFilterPropertyChoiceChanged(int position, List<FilterItemInfo> filterItemInfos, List<CategoryItemInfo> categoryItemInfos) {

                // 过滤保存数据
                if (filterItemInfos != null && filterItemInfos.size() > 0) {
                    // The choice callback switches to item mode only when the property has items;
                    // category items are ignored. The item adapter takes the property's
                    // multiple-choice flag.
                    boolean multipleChoice = mFilterPropertyInfos.get(position).isMultipleChoice();
                    mFilterAdapter = new FilterAdapter(filterItemInfos, multipleChoice);

                    // Stored so Finish knows which property receives the checked items.
                    mFilterPosition = position;

                    mFilterRecyclerView.setAdapter(mFilterAdapter);

                    mCurrentFilterType = CurrentFilterType.FilterAdapterType;

                    // Item mode shows the back icon and text and hides Cancel; setData restores
                    // the opposite state.
                    mFilterBackIv.setVisibility(View.VISIBLE);
                    findViewById(R.id.filter_bar_back_tv).setVisibility(View.VISIBLE);

                    mFilterCancelTv.setVisibility(View.GONE);

                }

            }
        });

        mFilterRecyclerView.setAdapter(filterPropertyAdapter);

        mCurrentFilterType = CurrentFilterType.FilterPropertyAdapterType;

        mFilterBackIv.setVisibility(View.GONE);
        findViewById(R.id.filter_bar_back_tv).setVisibility(View.GONE);

        mFilterCancelTv.setVisibility(View.VISIBLE);

        // This does not open the drawer; it only sets a listener with empty callbacks when the
        // drawer is already open.
        openDrawerLayout();

    }

}
