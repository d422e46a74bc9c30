/*
 * Draws a BMI scale as a sine-shaped arc whose segments are coloured by the BMI range they cover,
 * and marks the value from setContent with a dot and its number. onDraw maps a fraction t in [0,1]
 * along the scale to view coordinates through x and y. It picks each segment's colour through
 * range, which indexes the parallel RANGE_ENDS and RANGE_COLORS arrays. A negative BMI, the
 * starting value, draws the arc with no marker.
 */
package com.ya.apple.mall.views.drawview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.ya.apple.mall.R;

/**
 * BMI scale drawn as an arc from BMI 10 (left) to 40 (right), coloured by range (under 18.5 thin,
 * under 24 normal, under 28 overweight, then obese), with a dot and the value where the user's BMI
 * lies.
 */
public class SireCurveView extends View {

    private static final double MIN_BMI = 10;
    private static final double MAX_BMI = 40;
    /**
     * Upper bound of each range, paired by index with RANGE_COLORS; the last entry is never
     * compared, since range falls through to the last index.
     */
    private static final double[] RANGE_ENDS = {18.5, 24, 28, MAX_BMI};
    private static final int[] RANGE_COLORS = {R.color.bmi_thin, R.color.bmi_normal, R.color.bmi_overweight, R.color.bmi_obese};

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private double bmi = -1;

    public SireCurveView(Context context) {
        this(context, null);
    }

    public SireCurveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        linePaint.setStrokeWidth(4 * density);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextSize(14 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(getResources().getColor(R.color.bmi_text));
    }

    public void setContent(double bmi) {
        this.bmi = bmi;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // About one segment per 4 px of width, e.g. 400 px gives 100 segments; at least one, so a
        // zero-width view still draws.
        int steps = Math.max(1, getWidth() / 4);
        float lastX = x(0), lastY = y(0);
        for (int i = 1; i <= steps; i++) {
            double t = (double) i / steps;
            // Each segment takes the colour of its end point; segment i ends at BMI 10 +
            // 30*i/steps.
            linePaint.setColor(getResources().getColor(RANGE_COLORS[range(MIN_BMI + t * (MAX_BMI - MIN_BMI))]));
            canvas.drawLine(lastX, lastY, x(t), y(t), linePaint);
            lastX = x(t);
            lastY = y(t);
        }
        if (bmi >= 0) {
            // A BMI outside 10 to 40 puts the dot at the matching end of the arc, e.g. 45 gives t
            // = 1, while the label still shows the real value.
            double t = Math.min(1, Math.max(0, (bmi - MIN_BMI) / (MAX_BMI - MIN_BMI)));
            linePaint.setColor(getResources().getColor(RANGE_COLORS[range(bmi)]));
            canvas.drawCircle(x(t), y(t), linePaint.getStrokeWidth() * 2, linePaint);
            // The label sits 3 stroke widths above the dot's centre and is centred on x through
            // the paint's alignment.
            canvas.drawText(String.valueOf(bmi), x(t), y(t) - linePaint.getStrokeWidth() * 3, textPaint);
        }
    }

    /**
     * Index of the first range whose end is above value: 18.5 gives 1, 27.9 gives 2, and 28 or
     * more, including anything above 40, gives 3.
     */
    private int range(double value) {
        for (int i = 0; i < RANGE_ENDS.length - 1; i++) {
            if (value < RANGE_ENDS[i]) {
                return i;
            }
        }
        return RANGE_ENDS.length - 1;
    }

    private float x(double t) {
        // An inset of 3 stroke widths on each side keeps the round caps and the dot, whose radius
        // is 2 stroke widths, inside the view horizontally.
        float margin = linePaint.getStrokeWidth() * 3;
        return (float) (margin + t * (getWidth() - 2 * margin));
    }

    /**
     * The arc rises by half the view's height in the middle; the text above the dot fits in the
     * top part.
     */
    private float y(double t) {
        float bottom = getHeight() - linePaint.getStrokeWidth() * 3;
        return (float) (bottom - Math.sin(Math.PI * t) * getHeight() / 2);
    }
}
