/*
 * An ImageView that draws a bar of its own when no drawable is set and a value has been given.
 * setCurrentValue stores the percent and clears the drawable, which switches onDraw to the bar;
 * otherwise normal image drawing runs.
 */
package com.ya.apple.mall.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ya.apple.mall.utils.Percent;

/**
 * 竖向进度条: fills from the bottom up to the current percent. An image set with setImageResource
 * is shown in its place until the next setCurrentValue.
 */
public class VerticalProgressBar extends ImageView {

    private Percent mCurrentValue;
    private Paint mTrackPaint;
    private Paint mProgressPaint;

    public VerticalProgressBar(Context context) {
        this(context, null);
    }

    public VerticalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTrackPaint = new Paint();
        mTrackPaint.setColor(Color.LTGRAY);
        mProgressPaint = new Paint();
        mProgressPaint.setColor(Color.rgb(0x4C, 0xAF, 0x50));
    }

    public void setCurrentValue(Percent currentValue) {
        mCurrentValue = currentValue;
        // Clearing the drawable is what makes onDraw draw the bar instead of the image.
        setImageDrawable(null);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With a drawable, or before any value is set, the view draws as a plain ImageView.
        if (getDrawable() != null || mCurrentValue == null) {
            super.onDraw(canvas);
            return;
        }
        // The whole track is drawn first, then the filled part over it.
        canvas.drawRect(0, 0, getWidth(), getHeight(), mTrackPaint);
        // With height 200 at 30 percent, top is 200 × 70 / 100 = 140, so the fill covers the
        // bottom 60 px.
        float top = getHeight() * (100 - mCurrentValue.getValue()) / 100f;
        canvas.drawRect(0, top, getWidth(), getHeight(), mProgressPaint);
    }
}
