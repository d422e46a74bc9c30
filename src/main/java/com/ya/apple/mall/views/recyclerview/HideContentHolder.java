/*
 * A FrameLayout that draws only a strip along its right edge, whose width in pixels is set by
 * setShowPixel. onDraw clips the canvas to that strip before normal drawing, so 0 shows nothing
 * and the full width shows everything.
 */
package com.ya.apple.mall.views.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class HideContentHolder extends FrameLayout {


    private int showPixel = 0;// 右侧可见部分的 px值 ，0 为完全不显示，getWidth() 为完全显示

    public HideContentHolder(Context context) {
        super(context);
        this.initView();
    }

    public HideContentHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView();
    }

    public HideContentHolder(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView();
    }

    private void initView() {
        // ViewGroups skip onDraw by default; this turns it on so the clip below takes effect.
        this.setWillNotDraw(false);

    }

    /**
     * 设置右侧可见部分的像素值，超过 getWidth() 时取 getWidth()
     */
    public void setShowPixel(int showPixel) {
        // Values are capped only from above: with width 300, setShowPixel(500) stores 300, while
        // setShowPixel(120) keeps 120.
        this.showPixel = showPixel > getWidth() ? getWidth() : showPixel;
        this.invalidate();
    }

    public int getShowPixel() {
        return this.showPixel;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 只绘制右侧 showPixel 宽度的区域
        canvas.clipRect(getWidth() - showPixel, 0, getWidth(), getHeight());
        // The clip is set before super.onDraw, so the view's own drawing is limited to the right
        // strip.
        super.onDraw(canvas);

    }


}
