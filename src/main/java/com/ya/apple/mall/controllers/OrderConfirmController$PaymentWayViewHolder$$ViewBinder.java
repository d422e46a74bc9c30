/*
 * Pairs each of the three payment rows in PaymentWayViewHolder with its selection image. bind
 * stores every row and image in the holder. It gives each row a debounced click listener that
 * calls the holder's onClick with that row, and onClick then uses the row's id to choose a payment
 * code. unbind clears all six fields.
 */
package com.ya.apple.mall.controllers;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ya.apple.mall.R;

public class OrderConfirmController$PaymentWayViewHolder$$ViewBinder<T extends OrderConfirmController.PaymentWayViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The selection images get no listener; only the rows react to taps.
        view = finder.findRequiredView(source, R.id.iv_zhifubao_selected, "field 'ivZhifubaoSelected'");
        target.ivZhifubaoSelected = finder.castView(view, R.id.iv_zhifubao_selected, "field 'ivZhifubaoSelected'");
        // The listener below goes on view, which at that point still holds the llZhifubao row, so
        // each lookup must come right before its setOnClickListener.
        view = finder.findRequiredView(source, R.id.ll_zhifubao, "field 'llZhifubao' and method 'onClick'");
        target.llZhifubao = finder.castView(view, R.id.ll_zhifubao, "field 'llZhifubao'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_weixin_selected, "field 'ivWeixinSelected'");
        target.ivWeixinSelected = finder.castView(view, R.id.iv_weixin_selected, "field 'ivWeixinSelected'");
        view = finder.findRequiredView(source, R.id.ll_weixinzhifu, "field 'llWeixinzhifu' and method 'onClick'");
        target.llWeixinzhifu = finder.castView(view, R.id.ll_weixinzhifu, "field 'llWeixinzhifu'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Each image is looked up before its row; what matters is only that each listener is set
        // on the row view just found.
        view = finder.findRequiredView(source, R.id.iv_huodaofukuan_selected, "field 'ivHuodaofukuanSelected'");
        target.ivHuodaofukuanSelected = finder.castView(view, R.id.iv_huodaofukuan_selected, "field 'ivHuodaofukuanSelected'");
        view = finder.findRequiredView(source, R.id.ll_huodaofukuan, "field 'llHuodaofukuan' and method 'onClick'");
        target.llHuodaofukuan = finder.castView(view, R.id.ll_huodaofukuan, "field 'llHuodaofukuan'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.ivZhifubaoSelected = null;
        target.llZhifubao = null;
        target.ivWeixinSelected = null;
        target.llWeixinzhifu = null;
        target.ivHuodaofukuanSelected = null;
        target.llHuodaofukuan = null;
    }
}
