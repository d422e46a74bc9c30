/*
 * Carries no data, so the receiver must reload whatever it shows itself.
 */
package com.ya.apple.mall.callback;

/**
 * 当执行了删除库存操作后，可以发送消息更新数据
 */
public interface CleanSoldOutListener {
    void notifySoldOut();

}
