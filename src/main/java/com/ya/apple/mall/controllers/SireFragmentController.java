/*
 * Fragment counterpart of SireController that wraps the layout from getLayoutId in the same kind
 * of pager, with page tracking and event-bus registration tied to onResume/onPause. The pager
 * survives view recreation. onCreateView builds and loads it only when the field is null, and
 * otherwise detaches the existing pager from its old parent and returns it. onDestroyView resets
 * and nulls it, so the next onCreateView builds a new one. Navigation calls are forwarded to the
 * host activity, which must be a SireController.
 */
package com.ya.apple.mall.controllers;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;
import com.ya.apple.mall.R;
import com.ya.apple.mall.global.PageTracker;
import com.ya.apple.mall.global.Segue;
import com.ya.apple.mall.global.TargetAction;
import com.ya.apple.mall.models.pojo.SireBaseInfor;
import com.ya.apple.mall.models.services.EventBusManager;
import com.ya.apple.mall.utils.ViewUtils;
import com.ya.apple.mall.views.contentview.SireDataOptionalPager;

import de.greenrobot.event.Subscribe;

public abstract class SireFragmentController<T, G extends SireBaseInfor> extends Fragment {
  /**
   * A TargetAction whose Type equals this value is ignored by the TargetAction overloads of
   * navigate and navigateWithDelay.
   */
  public static final String NO_TYPE = "0";
  private PageTracker tracker;

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Lets this fragment receive options-menu callbacks from its activity.
    setHasOptionsMenu(true);
    tracker = new PageTracker(this);
  }

  protected void stopTracking(){
    tracker.stop();
  }

  @Override public void onResume() {
    super.onResume();
    tracker.resume(this);
    EventBusManager.getInstance().register(this);
  }

  @Override public void onPause() {
    super.onPause();
    tracker.pause(this);
    EventBusManager.getInstance().unregister(this);
  }

  private SireDataOptionalPager pager;

  @Override @Nullable
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
      final Bundle savedInstanceState) {
    if (pager == null) {
      pager =
          new SireDataOptionalPager<T>(getActivity(), R.layout.page_error, R.layout.page_empty,
              R.layout.page_loading) {
            // Unlike the activity version, no top margin is applied to the loading or error view
            // here.
            @Override protected void setupLoadingView(View loadingView) {
              CircleProgressBar cProgressBar =
                  (CircleProgressBar) loadingView.findViewById(R.id.progressWithoutBg);
              cProgressBar.setColorSchemeColors(ViewUtils.getSchemeColors(getActivity()));
            }

            @Override public void setupErrorView(View errorView) {
              errorView.findViewById(R.id.retry_button)
                  .setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                      // Calls onRetry directly, with no isRetryEnabled check, unlike the
                      // activity's reload.
                      onRetry();
                    }
                  });
            }

            @Override protected void bindData(T loadedData) {
              onDataLoaded(loadedData);
            }

            @Override public View createContentView() {
              // Uses the container for layout params but does not attach, since the pager adds the
              // view itself.
              View contentView = inflateLayout(inflater, container);
              ButterKnife.bind(SireFragmentController.this, contentView);
              return contentView;
            }

            @Override public LoadResult loadData() {
              return checkResult(getInitialData());
            }
          };
      // Equivalent to pager.load(isRetryEnabled()); with the default hook this loads with false.
      if (isRetryEnabled()) {
        pager.load(true);
      } else {
        pager.load(false);
      }
    } else {
      // A view that already has a parent cannot be added again, so the reused pager is detached
      // before being returned.
      ViewUtils.removeFromParent(pager);
    }
    // Runs on both the new-pager and reused-pager paths, just before the view is handed back.
    onViewReady();
    return pager;
  }

  private View inflateLayout(LayoutInflater inflater, ViewGroup container) {
    return inflater.inflate(getLayoutId(), container, false);
  }

  protected abstract int getLayoutId();

  protected void onViewReady() {

  }

  /* event call back __________________________________________________ */
  @Subscribe public void onEvent(G eventBase) {

  }

  /**
   * Default no-op hook for subclasses to refresh their page.
   */
  public void onPageRefresh() {

  }

  protected void navigate(Segue.SegueType segueType, Intent intent) {
    // The host must be a SireController or the cast throws; a null activity means the fragment is
    // detached.
    SireController<T, G> me = (SireController<T, G>) getActivity();
    if (me == null) {
      throw new IllegalStateException("Fragment " + this + " not attached to Activity");
    }
    me.navigate(segueType, intent);
  }

  protected void navigate(Segue.SegueType segueType, TargetAction action) {
    SireController<T, G> me = (SireController<T, G>) getActivity();
    if (me == null) {
      throw new IllegalStateException("Fragment " + this + " not attached to Activity");
    }
    // Only the TargetAction overloads apply this check; navigate(Intent) forwards every intent.
    if(action.Type.equals(NO_TYPE)){
      return;
    }
    me.navigate(segueType, action);
  }

  protected void navigateWithDelay(Segue.SegueType segueType, TargetAction action, int delay) {
    SireController<T, G> me = (SireController<T, G>) getActivity();
    if (me == null) {
      throw new IllegalStateException("Fragment " + this + " not attached to Activity");
    }
    if(action.Type.equals(NO_TYPE)){
      return;
    }
    // The activity clamps the delay, posts the navigation and drops it if it has been destroyed by
    // then.
    me.navigateWithDelay(segueType, action, delay);
  }

  /*
   * delay param should be within range of [MIN_DELAY,MAX_DELAY]
   */
  public void navigateWithDelay(final Segue.SegueType segueType, final Intent intent,
      final int delay) {
    // Same clamp as the activity version, e.g. 0 becomes 250. The navigate call that runs later
    // is skipped if the fragment has detached by then.
    final int timeLimit = Math.min(Math.max(delay, SireController.MIN_DELAY), SireController.MAX_DELAY);
    new Handler().postDelayed(new Runnable() {
      @Override public void run() {
        if (getActivity() == null) {
          return;
        }
        navigate(segueType, intent);
      }
    }, timeLimit);
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    ButterKnife.unbind(this);
    // ButterKnife is unbound and the pager reset before the field is nulled, so setViewState
    // becomes a no-op until a new view exists.
    pager.reset();
    pager = null;
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // tracker is created in onCreate(), so it is released only when the fragment is destroyed.
    tracker = null;
  }

  protected void setViewState(SireDataOptionalPager.ViewState viewState) {
    if (pager == null) {
      return;
    }
    pager.setViewState(viewState);
  }

  protected boolean checkResult(SireBaseInfor eventBase) {
    // Same rule as the activity: this throws unless the request was connected, and shows the
    // server message and returns false when the result is not OK.
    if (!eventBase.isNetConnected()) {
      throw new RuntimeException("this method must be used after the net is checked ok!");
    }
    if (eventBase.isResultOK()) {
      return true;
    }
    ViewUtils.showToast(eventBase.getMSG());
    return false;
  }

  protected T getInitialData() {
    return null;
  }

  /*
   * Override this to enable and handle initial loading data.
   * Then the onDataLoaded() will be called when loading done;
   */
  protected boolean isRetryEnabled() {
    return false;
  }

  protected void onDataLoaded(T loadedData) {

  }

  /**
   * Default no-op; subclasses override it to handle the error view's retry button.
   */
  protected void onRetry() {

  }
}
