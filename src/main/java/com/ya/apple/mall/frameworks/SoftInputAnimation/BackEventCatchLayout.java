/*
 * A RelativeLayout that consumes the Back key while interceptBack is set, seeing it before the
 * input method does, and reports each completed press to backListener. A press counts only if its
 * down event was the first, non-repeated one and the matching up event was tracked and not
 * canceled.
 */
package com.ya.apple.mall.frameworks.SoftInputAnimation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

/**
 * 拦截返回键事件
 */
public class BackEventCatchLayout extends RelativeLayout {
    public interface OnBackListener {
        void onBack();
    }

    public OnBackListener backListener;
    public boolean interceptBack;

    public BackEventCatchLayout(Context context) {
        super(context);
    }

    public BackEventCatchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        // Pre-IME dispatch sees Back before an open soft keyboard acts on it; with interception
        // off, or no dispatcher state, the key passes on unchanged.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && interceptBack) {
            KeyEvent.DispatcherState state = getKeyDispatcherState();
            if (state != null) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                    state.startTracking(event, this);
                    return true;
                } else if (event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled() && state.isTracking(event)) {
                    if (backListener != null)
                        backListener.onBack();
                    return true;
                }
            }
        }
        return super.dispatchKeyEventPreIme(event);
    }
}
