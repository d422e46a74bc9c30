/*
 * Drives the search page list, which shows saved search history, then one control row, then ranked
 * hot keywords, all in one RecyclerView. getItemCount and getItemViewType derive the same row
 * layout from mTitleList, mHotKeyList and isExpand, and onBindViewHolder turns a position back
 * into a hot keyword index with the same arithmetic, so the three must change together. While
 * collapsed, at most three history rows appear. The control row offers either expanding the rest
 * or clearing history, which wipes the database and empties the list. Clicks on a history or hot
 * keyword row hand the row's text to the registered SearchListCallBack.
 */
package com.ya.apple.mall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ya.apple.mall.Holder.SearchListItemTitleViewHolder;
import com.ya.apple.mall.Holder.SearchListItemViewHolder;
import com.ya.apple.mall.Holder.SearchRecommendViewHolder;
import com.ya.apple.mall.R;
import com.ya.apple.mall.callback.SearchListCallBack;
import com.ya.apple.mall.db.YaAppleDatabaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页面推荐和历史记录适配器
 */
public class SearchListAdapter extends RecyclerView.Adapter {
    /**
     * The three view type ids are non-zero so that 0 in getItemViewType can mean that no row kind
     * matched.
     */
    private int HotKeyType = 1; // HotKey
    private int TitleList = 2; // 搜索历史
    private int ExpandClean = 3; // 清除
    /**
     * Set from the parent in onCreateViewHolder, so it is only available after the first holder is
     * created; the clear action and the rank colours read it.
     */
    private Context mContext;
    private List<String> mHotKeyList; // 热词list
    private List<String> mTitleList;// 历史记录list
    /**
     * False shows at most three history rows; setTitleList and clearing history both reset it to
     * false.
     */
    private boolean isExpand; // 是否展开搜索记录
    private SearchListCallBack mSearchListCallBack;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        RecyclerView.ViewHolder mHolder = null;
        // Each view type gets its own layout and holder; an unmatched type leaves mHolder null.
        if (viewType == HotKeyType) {
            View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_list_recommend_item, parent, false);
            mHolder = new SearchRecommendViewHolder(rootView);
        } else if (viewType == TitleList) {
            View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_list_item, parent, false);
            mHolder = new SearchListItemViewHolder(rootView);
        } else if (viewType == ExpandClean) {
            View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_list_item_title, parent, false);
            mHolder = new SearchListItemTitleViewHolder(rootView);
        }
        return mHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // 搜索历史Item
        if (holder instanceof SearchListItemViewHolder) {
            final SearchListItemViewHolder mSearchListItemViewHolder = (SearchListItemViewHolder) holder;
            mSearchListItemViewHolder.SearchListItemTv.setText(mTitleList.get(position));
            // Only the first history row shows the top divider; other positions set it back to
            // GONE because holders are recycled.
            if (position == 0) {
                mSearchListItemViewHolder.SearchListItemViewTop.setVisibility(View.VISIBLE);
            }else {
                mSearchListItemViewHolder.SearchListItemViewTop.setVisibility(View.GONE);
            }
            // The listener reads mTitleList at click time, using the position captured at bind
            // time.
            mSearchListItemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mSearchListCallBack != null) {
                        mSearchListCallBack.onItemClick(mTitleList.get(position));
                    }
                }
            });
        } else if (holder instanceof SearchListItemTitleViewHolder) { // 清除记录和展开搜索
            // show 清除记录 :展开搜索
            SearchListItemTitleViewHolder mTitleViewHolder = (SearchListItemTitleViewHolder) holder;
            // With more than three history entries, the control row toggles between clear (when
            // expanded) and load more (when collapsed); with three or fewer it always offers
            // clear.
            if (mTitleList != null && mTitleList.size() > 3) {
                // 当前展开
                if (isExpand) {
                    mTitleViewHolder.SearchListCleanTv.setVisibility(View.VISIBLE);
                    // Clearing deletes every saved record through the database adapter, replaces
                    // the list with an empty one and collapses, so getItemCount then counts only
                    // hot keywords and the control row disappears.
                    mTitleViewHolder.SearchListCleanTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            isExpand = false;
                            YaAppleDatabaseAdapter.getInstance(mContext).deleteAll();
                            mTitleList = new ArrayList<>();
                            notifyDataSetChanged();
                        }
                    });
                    mTitleViewHolder.SearchListLoadMoreTv.setVisibility(View.GONE);
                } else { // not isExpand
                    mTitleViewHolder.SearchListLoadMoreTv.setVisibility(View.VISIBLE);
                    // Load more only flips isExpand; the refresh then makes getItemCount and
                    // getItemViewType include every history entry.
                    mTitleViewHolder.SearchListLoadMoreTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            isExpand = true;
                            notifyDataSetChanged();
                        }
                    });
                    mTitleViewHolder.SearchListCleanTv.setVisibility(View.GONE);
                }
            } else { // 不超过三个item，隐藏展开，显示清除历史记录
                if (mTitleList != null) {
                    mTitleViewHolder.SearchListCleanTv.setVisibility(View.VISIBLE);
                    mTitleViewHolder.SearchListCleanTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            isExpand = false;
                            YaAppleDatabaseAdapter.getInstance(mContext).deleteAll();
                            mTitleList = new ArrayList<>();
                            notifyDataSetChanged();
                        }
                    });
                    mTitleViewHolder.SearchListLoadMoreTv.setVisibility(View.GONE);
                }

            }
        } else if (holder instanceof SearchRecommendViewHolder) { // 推荐热词
            int recommendPosition;
            SearchRecommendViewHolder mSearchRecommendViewHolder = (SearchRecommendViewHolder) holder;
            // 分类型计算当前position
            if (isExpand) {
                if (mTitleList != null && mTitleList.size() > 0) {
                    recommendPosition = position - mTitleList.size() - 1;
                } else {
                    recommendPosition = position;
                }
            } else {
                if (mTitleList != null && mTitleList.size() > 0) {
                    if (mTitleList.size() > 3) { // 大于三个item
                        recommendPosition = position - 3 - 1;
                    } else { // 不超过三个item
                        recommendPosition = position - mTitleList.size() - 1;
                    }
                } else {
                    recommendPosition = position;
                }
            }
            mSearchRecommendViewHolder.SearchListRecommendItemTv.setText(mHotKeyList.get(recommendPosition));
            // The shown rank is one-based, so index 0 reads 1.
            mSearchRecommendViewHolder.SearchListRecommendItemIv.setText("" + (recommendPosition + 1));

            // 排序颜色展示
            if (recommendPosition < 3) {
                mSearchRecommendViewHolder.SearchListRecommendItemIv.setBackgroundResource(R.drawable.apple_red);
                mSearchRecommendViewHolder.SearchListRecommendItemIv.setTextColor(mContext.getResources().getColor(R.color.index_miaosha_title_color));
            } else {
                mSearchRecommendViewHolder.SearchListRecommendItemIv.setBackgroundResource(R.drawable.apple_green);
                mSearchRecommendViewHolder.SearchListRecommendItemIv.setTextColor(mContext.getResources().getColor(R.color.order_detail_logistics_status_color));
            }
            // The section title and both dividers appear only above the first hot keyword.
            if (recommendPosition == 0) { // first item
                mSearchRecommendViewHolder.SearchListRecommendTitleTv.setVisibility(View.VISIBLE);
                mSearchRecommendViewHolder.SearchListRecommendDivideView.setVisibility(View.VISIBLE);
                mSearchRecommendViewHolder.SearchListRecommendDivideViewTop.setVisibility(View.VISIBLE);
            } else {
                mSearchRecommendViewHolder.SearchListRecommendTitleTv.setVisibility(View.GONE);
                mSearchRecommendViewHolder.SearchListRecommendDivideView.setVisibility(View.GONE);
                mSearchRecommendViewHolder.SearchListRecommendDivideViewTop.setVisibility(View.GONE);
            }
            // Copied to a final local so the click listener can read it.
            final int recommendIndex = recommendPosition;
            mSearchRecommendViewHolder.SearchListRecommendItemRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mSearchListCallBack != null) {
                        mSearchListCallBack.onItemClick(mHotKeyList.get(recommendIndex));
                    }
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // The count mirrors the row layout: visible history rows, one control row when any history
        // exists, then all hot keywords. Example: collapsed, with 5 history entries and 10 hot
        // keys, gives 3 + 10 + 1 = 14. A null or empty history gives only the hot keyword count,
        // or 0 if that list is null too.
        int count = 0;
        if (isExpand) { // 展开
            if (mTitleList != null && mTitleList.size() > 0) {
                if (mHotKeyList != null) {
                    // When expanded with history but a null hot key list only the history rows
                    // and the clean row are shown.
                    count = mTitleList.size() + mHotKeyList.size() + 1;
                } else {
                    count = mTitleList.size() + 1;
                }
            } else {
                if (mHotKeyList != null) {
                    count = mHotKeyList.size();
                }
            }
        } else { // not Expand
            if (mTitleList != null && mTitleList.size() > 0) {
                if (mTitleList.size() > 3) { // 大于三个item
                    if (mHotKeyList != null) {
                        count = 3 + mHotKeyList.size() + 1;
                    } else {
                        count = 3 + 1;
                    }
                } else { // 不超过三个
                    if (mHotKeyList != null) {
                        count = mTitleList.size() + mHotKeyList.size() + 1;
                    } else {
                        count = mTitleList.size() + 1;
                    }
                }
            } else {
                if (mHotKeyList != null) {
                    count = mHotKeyList.size();
                }
            }
        }

        return count;
    }


    @Override
    public int getItemViewType(int position) {
        // Positions below the visible history count are history rows, the position equal to it is
        // the control row, and later ones are hot keywords; with no history, every position is a
        // hot keyword.
        int viewType = 0;
        // 展开
        if (isExpand) {
            if (mTitleList != null && mTitleList.size() > 0) {
                if (mHotKeyList != null) {
                    if (position < mTitleList.size()) {
                        viewType = TitleList;
                    } else if (position == mTitleList.size()) {
                        viewType = ExpandClean;
                    } else if (position > mTitleList.size()) {
                        viewType = HotKeyType;
                    }
                } else {
                    if (position < mTitleList.size()) {
                        viewType = TitleList;
                    } else if (position == mTitleList.size()) {
                        viewType = ExpandClean;
                    }
                }
            } else {
                if (mHotKeyList != null) {
                    viewType = HotKeyType;
                }
            }
        } else { // not Expand
            if (mTitleList != null && mTitleList.size() > 0) {
                if (mTitleList.size() > 3) { // 大于三个item
                    if (mHotKeyList != null) {
                        if (position < 3) {
                            viewType = TitleList;
                        } else if (position == 3) {
                            viewType = ExpandClean;
                        } else if (position > 3) {
                            viewType = HotKeyType;
                        }
                    } else {
                        if (position < 3) {
                            viewType = TitleList;
                        } else if (position == 3) {
                            viewType = ExpandClean;
                        }
                    }
                } else { // 不超过三个item
                    if (mHotKeyList != null) {
                        if (position < mTitleList.size()) {
                            viewType = TitleList;
                        } else if (position == mTitleList.size()) {
                            viewType = ExpandClean;
                        } else if (position > mTitleList.size()) {
                            viewType = HotKeyType;
                        }
                    } else {
                        if (position < mTitleList.size()) {
                            viewType = TitleList;
                        } else if (position == mTitleList.size()) {
                            viewType = ExpandClean;
                        }
                    }
                }

            } else {
                if (mHotKeyList != null) {
                    viewType = HotKeyType;
                }
            }
        }

        // 0 means no branch matched, and the superclass default type is returned in that case.
        return viewType == 0 ? super.getItemViewType(position) : viewType;
    }

    public void setHotKeyList(List<String> mHotKeyList) {
        this.mHotKeyList = mHotKeyList;
        // Replacing the hot keywords keeps the current expand state.
        notifyDataSetChanged();
    }

    public void setTitleList(List<String> mTitleList) {
        this.mTitleList = mTitleList;
        // A new history list always starts collapsed.
        this.isExpand = false;
        notifyDataSetChanged();
    }


    /**
     * May be null; both click paths check for null before calling it.
     */
    public void setSearchListCallBack(SearchListCallBack mSearchListCallBack) {
        this.mSearchListCallBack = mSearchListCallBack;
    }
}
