/*
 * Connects AdvertisementController's skip label and ad image to the layout. It sends taps on them,
 * and on a second skip view, to its onClick. Each view is required and cast to its field's type;
 * the second skip view gets a listener but no field. unbind clears the two fields only.
 */
package com.ya.apple.mall.controllers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ya.apple.mall.R;

public class AdvertisementController$$ViewBinder<T extends AdvertisementController>
  implements ButterKnife.ViewBinder<T>
{
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    View view = finder.findRequiredView(source, R.id.advertisement_skip_tv, "field 'advertisementSkipTv' and method 'onClick'");
    target.advertisementSkipTv = ((TextView)finder.castView(view, R.id.advertisement_skip_tv, "field 'advertisementSkipTv'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clicked)
      {
        target.onClick(clicked);
      }
    });
    // The local view is reused for the image, after the skip label has its field and listener.
    view = finder.findRequiredView(source, R.id.advertisement_src_iv, "field 'advertisementSrcIv' and method 'onClick'");
    target.advertisementSrcIv = ((ImageView)finder.castView(view, R.id.advertisement_src_iv, "field 'advertisementSrcIv'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clicked)
      {
        target.onClick(clicked);
      }
    });
    ((View)finder.findRequiredView(source, R.id.advertisement_skip_tv1, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clicked)
      {
        target.onClick(clicked);
      }
    });
  }

  public void unbind(T target)
  {
    // The listeners stay on their views; only the two fields are cleared.
    target.advertisementSkipTv = null;
    target.advertisementSrcIv = null;
  }
}
