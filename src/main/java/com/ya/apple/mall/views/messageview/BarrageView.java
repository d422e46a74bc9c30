/*
 * Shows one barrage line at a time in a loop that a Handler and two animations drive.
 * MSG_SHOW_NEXT fills the text from the first list entry and plays the show animation. When that
 * animation ends, MSG_DISMISS is queued for 3 s later; it plays the dismiss animation, whose end
 * hides the view and queues the next show after a random delay. Call setBarrageList before start;
 * stop only clears the running flag, and each step checks that flag before scheduling or showing
 * more. A touch while an item is shown opens that item's product detail page through the
 * controller passed to start.
 */
package com.ya.apple.mall.views.messageview;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ya.apple.mall.R;
import com.ya.apple.mall.controllers.ProductDetailController;
import com.ya.apple.mall.controllers.SireController;
import com.ya.apple.mall.global.ParamsBuilder;
import com.ya.apple.mall.global.Segue;
import com.ya.apple.mall.models.pojo.BarrageInfor;
import com.ya.apple.mall.models.services.BarrageStats;

import java.util.List;
import java.util.Random;

/**
 *  弹幕展示View
 *
 *
 */

public class BarrageView extends RelativeLayout {

    /**
     * Time the text stays fully shown before dismissing; it is also the lower bound of the random
     * gap between items.
     */
    private static final int SHOW_DELAY_MS = 3000;//3秒
    /**
     * Width of the random extra gap added to SHOW_DELAY_MS, so gaps fall in 3000..9999 ms.
     */
    private static final int RANDOM_DELAY_RANGE_MS = 7000;

    private static final int MSG_SHOW_NEXT=0;
    private static final int MSG_DISMISS=1;

    private List<BarrageInfor.ResultEntity.ShoppinglistEntity> barrages;
    private LinearLayout container;
    private TextView itemText;
    private Animation showAnimation;
    private Animation dismissAnimation;
    /**
     * Gates every scheduling step, so clearing it ends the loop after the messages already queued.
     */
    private boolean running = false;
    /**
     * Item currently on screen; a touch uses it, and it stays set after the view is hidden.
     */
    private BarrageInfor.ResultEntity.ShoppinglistEntity currentItem;
    private final int maxTitleLength=15;
    private SireController sireController;

    public BarrageView(Context context) {
        super(context);
        initViews(context);
        initAnimations(context);
    }

    public BarrageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
        initAnimations(context);
    }

    public BarrageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
        initAnimations(context);
    }

    private void initAnimations(Context context) {
        showAnimation = AnimationUtils.loadAnimation(context, R.anim.barrage_show_animation);
        showAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if(running){
                    handler.sendEmptyMessageDelayed(MSG_DISMISS,SHOW_DELAY_MS);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        dismissAnimation = AnimationUtils.loadAnimation(context, R.anim.barrage_dismiss_animation);
        dismissAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if(running&&barrages.size()>0){
                    // nextInt(7000) yields 0..6999, so adding 3000 gives a gap between 3000 and
                    // 9999 ms; a draw of 2500, for example, waits 5500 ms.
                    int time=new Random().nextInt(RANDOM_DELAY_RANGE_MS)+SHOW_DELAY_MS;
                    handler.sendEmptyMessageDelayed(MSG_SHOW_NEXT,time);
                }
                // Runs even after stop, so the view ends hidden; the next MSG_SHOW_NEXT makes it
                // visible again.
                setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void initViews(Context context) {
        // Inflated without a parent, then added as this layout's only child.
        View view = inflate(context, R.layout.barrage_item, null);
        itemText = (TextView) view.findViewById(R.id.barrage_item_tv);
        addView(view);
    }

    public void setBarrageList(List<BarrageInfor.ResultEntity.ShoppinglistEntity> list){
        this.barrages=list;
    }

    public void start(SireController sireController){
        // With no items, nothing is stored and running stays false, so later touches do nothing
        // either.
        if(barrages==null||barrages.size()==0){
            return;
        }
        this.sireController=sireController;
        running =true;
        // Shows the first item at once instead of waiting for a random gap.
        handler.sendEmptyMessage(MSG_SHOW_NEXT);
    }

    public void stop(){
        running=false;
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the view, so every
     * step and view change runs there.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case MSG_SHOW_NEXT:
                    if(barrages==null){
                        return;
                    }
                    if(barrages.size()>0){
                        if(running){
                            setVisibility(VISIBLE);
                            // Always reads index 0, so the same entry is shown on every cycle
                            // unless the list is changed from outside.
                            currentItem=barrages.get(0);
                            String title=currentItem.ItemName;
                            // Titles over 15 characters are cut: a 20-character name shows its
                            // first 15 characters, then "...", then the barrage_point string.
                            if(title.length()>maxTitleLength){
                                String subTitle=title.substring(0,maxTitleLength);
                                itemText.setText(subTitle+"..."+getContext().getString(R.string.barrage_point));
                            }else{
                                itemText.setText(title+getContext().getString(R.string.barrage_point));
                            }
                            BarrageStats.onItemShown();
                            startAnimation(showAnimation);
                        }
                    }else{
                        // Running is cleared when the list is found empty at show time, so start
                        // must be called again to resume.
                        running =false;
                        BarrageStats.onListEmpty();
                    }
                    break;
                case MSG_DISMISS:
                    // Not gated on running, so a dismiss already queued still plays after stop.
                    startAnimation(dismissAnimation);
                    break;
            }
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                // Touches before start, or before any item has been shown, only fall through to
                // the default handling.
                if(currentItem==null||sireController==null){
                    break;
                }
                Intent intent = new Intent(getContext(), ProductDetailController.class);
                // The shown item's ItemCode goes to the detail page as the "sku" value inside the
                // string that ParamsBuilder builds.
                intent.putExtra("param", new ParamsBuilder().put("sku", currentItem.ItemCode).toString());
                // Navigation runs on ACTION_DOWN, passing 250 as the delay.
                sireController.navigateWithDelay(Segue.SegueType.PUSH, intent, 250);
                break;
        }

        return super.onTouchEvent(event);
    }
}
