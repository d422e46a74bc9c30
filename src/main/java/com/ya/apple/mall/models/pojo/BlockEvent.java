/*
 * Event object carrying one catchEvent flag, set at construction.
 */
package com.ya.apple.mall.models.pojo;

public class BlockEvent {
    public boolean catchEvent;

    public BlockEvent(boolean catchEvent) {
        this.catchEvent = catchEvent;
    }
}
