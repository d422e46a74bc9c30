/*
 * Base activity for screens whose layout sits inside a SireDataOptionalPager, which switches among
 * loading, error, empty and content views. Subclasses give the layout through getLayoutId, may
 * give initial data through getInitialData, and receive it in onDataLoaded. onCreate builds the
 * pager, starts a load, attaches the Segue and starts services. The pager, segue and tracker then
 * live until onDestroy nulls them. Navigation records analytics before Segue performs the
 * transition, and onResume/onPause pair event-bus registration with page tracking, so events of
 * type G reach onEvent only while the screen is resumed.
 */
package com.ya.apple.mall.controllers;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;
import com.ya.apple.mall.R;
import com.ya.apple.mall.global.PageTracker;
import com.ya.apple.mall.global.Segue;
import com.ya.apple.mall.global.TargetAction;
import com.ya.apple.mall.models.pojo.SireBaseInfor;
import com.ya.apple.mall.models.services.AnalyticsService;
import com.ya.apple.mall.models.services.ControllerLoader;
import com.ya.apple.mall.models.services.EventBusManager;
import com.ya.apple.mall.utils.ViewUtils;
import com.ya.apple.mall.views.contentview.SireDataOptionalPager;
import com.ya.apple.mall.views.navigation.NavigationBar;

import de.greenrobot.event.Subscribe;

import java.io.Serializable;

public abstract class SireController<T, G extends SireBaseInfor> extends AppCompatActivity {

  /**
   * Extends Serializable, so an implementation can be stored as a serializable extra in an Intent
   * or Bundle.
   */
  public interface ControllerBackListener extends Serializable {
    void onLastControllerBack(Object data);
  }

  private Segue segue;
  private SireDataOptionalPager pager;
  public static final int PAGE_ELEVATION = 2;
  public static final int ELEVATION = 2;
  /**
   * Bounds in milliseconds for navigateWithDelay; any requested delay is clamped into [250, 1000].
   */
  public static final int MIN_DELAY = 250;
  public static final int MAX_DELAY = 1000;
  private PageTracker tracker;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    segue = new Segue(this);
    setDecorElevation(PAGE_ELEVATION);
    pager = new SireDataOptionalPager<T>(this, R.layout.page_error, R.layout.page_empty,
        R.layout.page_loading) {
      @Override protected void setupLoadingView(View loadingView) {
        // The margin is applied before the progress bar is tinted, using the same offset as the
        // error view so the two line up.
        applyTopMargin(loadingView, shouldApplyTopMargin());
        CircleProgressBar cProgressBar =
            (CircleProgressBar) loadingView.findViewById(R.id.progressWithoutBg);
        cProgressBar.setColorSchemeColors(ViewUtils.getSchemeColors(SireController.this));
      }

      @Override public void setupErrorView(View errorView) {
        applyTopMargin(errorView, shouldApplyTopMargin());
        errorView.findViewById(R.id.retry_button).setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            // The retry button goes through reload, which loads again only when isRetryEnabled is
            // true and otherwise calls onRetryRequested.
            reload();
          }
        });
      }

      @Override protected void bindData(T loadedData) {
        onDataLoaded(loadedData);
      }

      @Override public View createContentView() {
        // Inflated with a null root, so the pager, not a parent here, decides how the content view
        // is laid out.
        View contentView = getLayoutInflater().inflate(getLayoutId(), null);
        // Binds the activity's annotated fields to views inside the content view; the matching
        // unbind happens in onDestroy.
        ButterKnife.bind(SireController.this, contentView);
        return contentView;
      }

      @Override public LoadResult loadData() {
        return checkResult(getInitialData());
      }
    };
    tracker = new PageTracker(this);
    // Passes the same flag that reload later passes as true; with the default isRetryEnabled the
    // initial load is called with false.
    pager.load(isRetryEnabled());
    // Segue is attached only after the pager exists, and services start last, once the screen's
    // views are set up.
    segue.attach(this);
    initServices();
  }

  protected void stopTracking(){
    tracker.stop();
  }

  protected void initServices() {
    ControllerLoader.load(this);
    AnalyticsService.getInstance().recordPage(this, "");
  }

  /*
   * If this returns true then the loading and error views get a top margin.
   */
  protected boolean shouldApplyTopMargin() {
    return true;
  }

  /**
   * Rounds the offset to the nearest pixel, e.g. 56.3 becomes (int) 56.8 = 56 and 56.5 becomes 57.
   * The view's layout params must be MarginLayoutParams, or the cast throws.
   */
  private void applyTopMargin(View view, boolean shouldApplyTopMargin) {
    if (shouldApplyTopMargin) {
      ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
      params.topMargin = (int) (ViewUtils.getTopOffset(this) + 0.5);
    }
  }

  public void navigate(Segue.SegueType segueType, final Intent intent) {
    // A null intent is dropped silently, before analytics, so nothing is tracked for it.
    if (intent == null) {
      return;
    }
    AnalyticsService.getInstance().trackNavigation(this, intent);
    segue.perform(segueType, intent, this);
  }

  public void navigate(Segue.SegueType segueType, TargetAction targetAction) {
    // trySendAction still runs after this even when the action's intent is null and navigate
    // returned early.
    navigate(segueType, targetAction.getIntent());
    targetAction.trySendAction();
  }

  /*
   * delay param should be within range of [MIN_DELAY,MAX_DELAY]
   */
  public void navigateWithDelay(final Segue.SegueType segueType, final TargetAction targetAction,
      final int delay) {
    // Only the action's intent is used; unlike navigate(TargetAction), trySendAction is not called
    // on this path.
    navigateWithDelay(segueType, targetAction.getIntent(), delay);
  }

  /*
   * delay param should be within range of [MIN_DELAY,MAX_DELAY]
   */
  public void navigateWithDelay(final Segue.SegueType segueType, final Intent intent,
      final int delay) {
    // For example 100 becomes 250, 5000 becomes 1000 and 600 stays 600.
    final int timeLimit = Math.min(Math.max(delay, MIN_DELAY), MAX_DELAY);
    // The Handler is bound to the calling thread's looper, so this must be called from a looper
    // thread. The post is not cancelled; once onDestroy has nulled segue it does nothing.
    new Handler().postDelayed(new Runnable() {
      @Override public void run() {
        if (segue == null) {
          return;
        }
        navigate(segueType, intent);
      }
    }, timeLimit);
  }

  @Override public void onBackPressed() {
    // The elevation is reset before the activity goes back, and segue.back runs after super, while
    // segue is still non-null.
    setDecorElevation(PAGE_ELEVATION);
    super.onBackPressed();
    segue.back(this);
  }

  private void setDecorElevation(int elevation) {
    // View.setElevation exists only from API 21, so older devices skip it.
    if (Build.VERSION.SDK_INT >= 21) {
      getWindow().getDecorView().setElevation(elevation);
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    pager.reset();
    ButterKnife.unbind(this);
    segue.detach(this);
    // Nulling segue and pager makes pending delayed navigation and setViewState calls return
    // without acting.
    segue = null;
    pager = null;
    tracker = null;
  }

  protected abstract int getLayoutId();

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The toolbar's home button behaves like the back key, and the superclass result is still
    // returned.
    if(item.getItemId() == android.R.id.home) {
      onBackPressed();
    }
    return super.onOptionsItemSelected(item);
  }

  @Override public void setContentView(int layoutResID) {
    // Content must come from getLayoutId through the pager, so setting a layout id directly is
    // refused.
    throw new RuntimeException(getString(R.string.notify_method_old));
  }

  public View getPager() {
    return pager;
  }

  protected void setViewState(SireDataOptionalPager.ViewState viewState) {
    if (pager == null) {
      return;
    }
    pager.setViewState(viewState);
  }

  @Override protected void onPause() {
    super.onPause();
    tracker.pause(this);
    EventBusManager.getInstance().unregister(this);
  }

  protected void finishWithResult(Intent data) {
    // Null data throws; otherwise the result is set and the activity leaves through onBackPressed,
    // so the elevation and Segue back steps run as well.
    if (data == null) {
      throw new RuntimeException("data can't be null !");
    }
    setResult(-100, data);
    onBackPressed();
  }

  protected boolean checkResult(SireBaseInfor eventBase) {
    // Precondition: the result must come from a connected request, else this throws. When the
    // server result is not OK, its message is shown as a toast and false is returned.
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

  public boolean isNavigationEnabled() {
    return true;
  }

  /**
   * Hook with no default behaviour for subclasses that place their own navigation views.
   */
  public void setupNavigation(RelativeLayout container, NavigationBar navigationBar,
      ActionBar actionBar) {

  }

  /*
   * If isRetryEnabled() return true then onDataLoaded(T loadedData) will be called
   * Otherwise, onRetryRequested() will be called
   */
  protected void onRetryRequested() {

  }

  protected void onDataLoaded(T loadedData) {

  }

  protected void reload() {
    if (isRetryEnabled()) {
      pager.load(true);
    } else {
      onRetryRequested();
    }
  }

  @Override protected void onResume() {
    super.onResume();
    tracker.resume(this);
    EventBusManager.getInstance().register(this);
  }

  /**
   * Default no-op; subclasses override it to handle events of type G delivered while the activity
   * is registered.
   */
  @Subscribe public void onEvent(G eventBase) {

  }
}
