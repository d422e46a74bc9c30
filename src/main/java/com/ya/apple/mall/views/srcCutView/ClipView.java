/*
 * Draws a dimmed overlay with a transparent circular hole and a thin white ring just outside it,
 * marking a circular crop area. getClipRect reports the square that bounds that hole, in view
 * coordinates. onDraw stores the view's width and height on every pass, and getClipRect reads
 * those fields, so before the first draw it returns an all-zero rect.
 */
package com.ya.apple.mall.views.srcCutView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Xfermode;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

public class ClipView extends View{

	int width;//控件宽
	int height;//控件高
	
	private Paint clearPaint;//一个透明的画笔
	private Paint strokePaint = new Paint();//圆圈的画笔
	
	
	private int strokeWidth = 2;//圆圈画笔宽度
	/**
	 * The hole's radius is the view width times this ratio, so the hole spans about 98.7% of the
	 * width; e.g. width 750 gives radius 370.
	 */
	private float radiusRatio = 0.49333334f;//透明部分的大小
	
	/**
	 * Flags for the offscreen layer in onDraw. The DST_OUT circle then erases only the layer's own
	 * dimming and not whatever is already drawn beneath this view.
	 */
	private static final int SAVE_FLAGS = Canvas.MATRIX_SAVE_FLAG |
    Canvas.CLIP_SAVE_FLAG |
    Canvas.HAS_ALPHA_LAYER_SAVE_FLAG |
    Canvas.FULL_COLOR_LAYER_SAVE_FLAG |
    Canvas.CLIP_TO_LAYER_SAVE_FLAG;
	
	private Xfermode xfermode;

    public ClipView(Context context) {
        this(context, null);
    }

    public ClipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        clearPaint = new Paint();
        clearPaint.setAntiAlias(true);

        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setAntiAlias(true);
        // With DST_OUT, destination alpha is removed wherever the source paints, so a circle drawn
        // with clearPaint punches a fully transparent hole in the layer.
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
    }
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		width = getWidth();
        height = getHeight();
        
        // Everything from here to restore is drawn into a separate layer that covers the whole
        // view.
        canvas.saveLayer(0, 0, width, height, null, SAVE_FLAGS);

        //绘制背景
        canvas.drawColor(Color.parseColor("#a8000000"));
        //设置混合模式，然后绘制中间透明的圆
        clearPaint.setXfermode(xfermode);

        //绘制圆圈选择框
        canvas.drawCircle(width / 2, height / 2, width * radiusRatio, clearPaint);
        // The stroke is centred on radius plus 2 and is 2 wide, so it covers radius+1 to radius+3
        // and sits just outside the hole instead of over its edge.
        canvas.drawCircle(width / 2, height / 2, width * radiusRatio + strokeWidth, strokePaint);
        
        // restore pops the saved layer and composites it onto the view's canvas; the call is
        // skipped only when running on API level 23.
        if(Build.VERSION.SDK_INT!=Build.VERSION_CODES.M){
            canvas.restore();
        }

	}
	
	public Rect getClipRect(){
		Rect rect = new Rect();
		// The vertical bounds also use the width, because the circle's size depends only on the
		// width; e.g. 750x1000 gives left 5, right 745, top 130, bottom 870.
		rect.left = (int) (width / 2 - width * radiusRatio);
		rect.right = (int) (width / 2 + width * radiusRatio);
		rect.top = (int) (height / 2 - width * radiusRatio);
		rect.bottom = (int) (height / 2 + width * radiusRatio);
		return rect;
	}

}
