/*
 * Vertical index bar that draws a list of letters top to bottom and maps touch height to one of
 * them. While a finger is down it tints the background, reports each newly hovered letter to an
 * optional listener and shows it in an optional TextView. Lifting the finger clears the tint,
 * hides that TextView and resets the selection. The letter list is a static field, so every
 * instance draws the same letters.
 */
package com.ya.apple.mall.views.brandview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ZiMuSerchBar extends View {
    private LetterTouchListener listener;
    private int currentIndex = -1;//默认没选择项
    /**
     * Static, so a call to setZimu on any instance changes what every bar draws.
     */
    public static List<String> letters = new ArrayList<String>();
    private TextView textView;
    private Paint paint = new Paint();

    public ZiMuSerchBar(Context context) {
        super(context);
    }

    public ZiMuSerchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZiMuSerchBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public void setZimu(List<String> zimu) {
        // A null or empty list is ignored and the previous letters stay in use.
        if (zimu!=null && zimu.size()>0) {
            letters = new ArrayList<>();
            // The caller's list is stored by reference, so later changes to it show up on the next
            // draw.
            letters = zimu;
        }
    }

    /**
     * 渲染要显示的字母内容
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //获取自定义View的高度
        int height = getHeight();
        int width = getWidth();//获取自定义View的宽度
        // Example: height 500 and 10 letters gives bottom = 500 - 25 = 475 and eachHeight = 47.5,
        // so baselines fall at 47.5, 95, … up to 475.
        float bottom = height*1.0f - height*1.0f/letters.size()/2;//总高度-1/2单个字母的高度
        //每个字母应该占的高度
        float eachHeight = bottom/letters.size();
        for (int index = 0; index < letters.size(); index++) {
            paint.setColor(Color.rgb(0x56, 0x56, 0x56));
            paint.setTypeface(Typeface.DEFAULT);
            paint.setAntiAlias(true);
            paint.setTextSize(23);
            //x坐标等于中间-字符串宽度的一半.
            float xPos = width/2-paint.measureText(letters.get(index))/2;
            canvas.drawText(letters.get(index),xPos,eachHeight+index*eachHeight, paint);
            // Reset clears the paint, which is why every setting is applied again on each loop
            // pass.
            paint.reset();
        }
    }

    /**
     * 处理触屏
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        //获取用户触屏的动作
        int action = event.getAction();
        //获取y坐标
        float y = event.getY();
        //原来选择的项
        int oldSelect = currentIndex;
        //事件监听器
        LetterTouchListener listener = this.listener;
        //y坐标占总高度的百分比*字母的数量 算出当前y落的是哪个字母
        int index =(int)( (y/ getHeight())* letters.size());
        switch (action) {
            case MotionEvent.ACTION_UP:
                //恢复背景颜色,设置为完全透明
                setBackgroundDrawable(new ColorDrawable(0x00000000));
                //重置选项
                currentIndex = -1;
                //重绘自己,调用onDraw方法重绘画面
                invalidate();
                if (textView != null) {
                    textView.setVisibility(INVISIBLE);
                }
                break;
            default:
                //改变背景颜色,设置为半透明深色
                setBackgroundDrawable(new ColorDrawable(0x13161316));
                //oldSelect != index 老的选项和对应点击y坐标的字母不相同
                if (oldSelect != index) {
                    //index的范围判断
                    if (index >= 0 && index < letters.size()) {
                        if (listener != null) {
                            //把对应用户选择的字母传递出去
                            listener.onTouchingLetterChanged(letters.get(index));
                        }
                        if (textView != null) {
                            //当文本框显示为它的时候才设置显示文本框
                            textView.setText(letters.get(index));
                            textView.setVisibility(VISIBLE);
                        }
                        //使用新选项,因为已经选了一个新的
                        currentIndex = index;
                        //重绘自己,调用onDraw方法重绘画面
                        invalidate();
                    }
                }
                break;
        }
        // Returning true consumes every event, so the whole gesture is delivered here and child
        // views never receive it.
        return true;
    }


    /**
     * Gets the letter text each time the touched letter changes, not on every move.
     */
    public interface LetterTouchListener {
        public void onTouchingLetterChanged(String s);
    }


    public void setOnTouchingLetterChangedListener(LetterTouchListener listener) {
        this.listener = listener;
    }
}
