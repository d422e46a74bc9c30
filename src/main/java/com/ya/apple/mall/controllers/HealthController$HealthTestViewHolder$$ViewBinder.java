/*
 * Binds the views of the health test row: the entrance image, the tag flow of recommendations, the
 * block shown after a test, the BMI curve with its instruction text and the recommendation title.
 * The entrance image, the check-report view and the test-again view send taps to onCick through
 * debouncing listeners, which ignore taps that follow too closely. The check-report and test-again
 * views get listeners only, so onCick tells the three apart by view id. unbind clears the six
 * fields but does not remove any listener.
 */
package com.ya.apple.mall.controllers;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ya.apple.mall.R;
import com.ya.apple.mall.views.drawview.SireCurveView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class HealthController$HealthTestViewHolder$$ViewBinder<T extends HealthController.HealthTestViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The entrance image is looked up once because it is both a field and a click target.
        View view = (View) finder.findRequiredView(source, R.id.iv_health_test_entrance, "field 'ivHealthTestEntrance' and method 'onCick'");
        target.ivHealthTestEntrance = (ImageView) finder.castView(view, R.id.iv_health_test_entrance, "field 'ivHealthTestEntrance'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onCick(clickedView);
            }
        });
        // Each plain field is found, cast and checked the same way; a missing id or a wrong view
        // type fails with its quoted description.
        target.idFlowlayout = (TagFlowLayout) finder.castView((View) finder.findRequiredView(source, R.id.id_flowlayout, "field 'idFlowlayout'"), R.id.id_flowlayout, "field 'idFlowlayout'");
        target.llAlreadyTestHealth = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_already_test_health, "field 'llAlreadyTestHealth'"), R.id.ll_already_test_health, "field 'llAlreadyTestHealth'");
        target.scBMI = (SireCurveView) finder.castView((View) finder.findRequiredView(source, R.id.sc_BMI, "field 'scBMI'"), R.id.sc_BMI, "field 'scBMI'");
        target.tvBMIInstruction = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_BMI_instruction, "field 'tvBMIInstruction'"), R.id.tv_BMI_instruction, "field 'tvBMIInstruction'");
        target.llRecommandTitle = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_recommand_title, "field 'llRecommandTitle'"), R.id.ll_recommand_title, "field 'llRecommandTitle'");
        ((View) finder.findRequiredView(source, R.id.tv_check_report, "method 'onCick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onCick(clickedView);
            }
        });
        ((View) finder.findRequiredView(source, R.id.tv_test_again, "method 'onCick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onCick(clickedView);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the six fields are nulled; the listeners stay on their views until those views are
        // discarded.
        target.ivHealthTestEntrance = null;
        target.idFlowlayout = null;
        target.llAlreadyTestHealth = null;
        target.scBMI = null;
        target.tvBMIInstruction = null;
        target.llRecommandTitle = null;
    }
}
