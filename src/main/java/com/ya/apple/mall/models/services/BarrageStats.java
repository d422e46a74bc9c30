package com.ya.apple.mall.models.services;

import com.ya.apple.mall.models.pojo.BarrageInfor;
import com.ya.apple.mall.utils.PreferenceStore;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * The purchase messages ("barrage") waiting to be shown on product pages: the list of the last
 * BarrageInfor that Shop loaded (a sticky event). Each shown message leaves the list and its MsgId
 * is kept under "barrage msgid", so the next load starts after it.
 */
public class BarrageStats {
    public static final String LAST_MSG_ID_KEY = "barrage msgid";

    /**
     * null before a list has been loaded.
     */
    public static List<BarrageInfor.ResultEntity.ShoppinglistEntity> getBarrages() {
        BarrageInfor infor = EventBus.getDefault().getStickyEvent(BarrageInfor.class);
        // A missing Result counts the same as no list.
        return infor == null || infor.Result == null ? null : infor.Result.Shoppinglist;
    }

    /**
     * The first message has been shown.
     */
    public static void onItemShown() {
        List<BarrageInfor.ResultEntity.ShoppinglistEntity> barrages = getBarrages();
        if (barrages != null && !barrages.isEmpty()) {
            // remove(0) changes the sticky event's own list, so the next getBarrages is shorter by
            // one. The saved MsgId is the last message shown.
            PreferenceStore.put(LAST_MSG_ID_KEY, barrages.remove(0).MsgId);
        }
    }

    /**
     * All messages have been shown; the used-up list is dropped.
     */
    public static void onListEmpty() {
        // Until Shop posts a new list, getBarrages returns null.
        EventBus.getDefault().removeStickyEvent(BarrageInfor.class);
    }
}
