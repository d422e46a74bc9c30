/*
 * Binds the image and title views of one problem grid cell to their ids in the cell layout and
 * nulls both on unbind; the cell has no click listener here, since taps are handled elsewhere.
 */
package com.ya.apple.mall.controllers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ya.apple.mall.R;

public class HealthController$HealthProblemsViewHolder$ProblemsViewHolder$$ViewBinder<T extends HealthController.HealthProblemsViewHolder.ProblemsViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.ivProblemPhoto = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_problem_photo, "field 'ivProblemPhoto'"), R.id.iv_problem_photo, "field 'ivProblemPhoto'");
        target.tvProblemText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_problem_text, "field 'tvProblemText'"), R.id.tv_problem_text, "field 'tvProblemText'");
    }

    @Override
    public void unbind(T target) {
        // Only the references are dropped; the views themselves are left as they are.
        target.ivProblemPhoto = null;
        target.tvProblemText = null;
    }
}
