/*
 * Shows one of four stacked full-size views depending on a load state. The content view is added
 * at index 0, and it is overlaid by error, loading and empty views, each tagged with its ViewState
 * so findViewWithTag can find it. load(true) runs the subclass's loadData() on a single worker
 * thread and keeps the loading view up for at least MIN_LOAD_MILLIS. It then stores the result's
 * state on the UI thread and fades the loading view out. load(false) skips loading and marks the
 * page succeeded. checkResult() turns loaded data into a LoadResult and posts bindData() to the UI
 * thread. reset() cancels a pending task and returns to the unloaded state.
 */
package com.ya.apple.mall.views.contentview;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.ya.apple.mall.utils.ViewUtils;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public abstract class SireDataOptionalPager<T> extends FrameLayout {
    /**
     * FADE_DURATION is in milliseconds. MIN_LOAD_MILLIS is the shortest time an async load keeps
     * the loading view on screen.
     */
    public static final int FADE_DURATION = 500;
    public static final float ALPHA_VISIBLE = 1f;
    public static final float ALPHA_HIDDEN = 0f;
    public static final int MIN_LOAD_MILLIS = 800;

    public enum ViewState {
        STATE_UNLOADED, STATE_LOADING, STATE_ERROR, STATE_EMPTY, STATE_SUCCEED
    }

    /**
     * Only the state changes; no load is started. refreshViews() still uses the async flag from
     * the last load() call.
     */
    public void setViewState(ViewState state) {
        this.state=state;
        refreshViews();

    }

    /**
     * CANCEL maps back to STATE_UNLOADED, which shows the loading view again.
     */
    public enum LoadResult {
        ERROR(ViewState.STATE_ERROR), EMPTY(ViewState.STATE_EMPTY), SUCCEED(ViewState.STATE_SUCCEED),
        CANCEL(ViewState.STATE_UNLOADED);
        ViewState value;

        LoadResult(ViewState value) {
            this.value = value;
        }

        public ViewState getValue() {
            return value;
        }
    }

    /**
     * Records the mode of the last load() call, so refreshViews() knows whether to fade or switch
     * at once.
     */
    private boolean async;
    private ViewState state;

    private ExecutorService executor;

    /**
     * Non-null while an async load is pending. reset() nulls it, and the worker and the UI
     * callback both check it to drop stale results.
     */
    private Future<?> loadTask;

    /**
     * 初始化错误视图
     *
     * @param errorView 错误视图
     */
    public abstract void setupErrorView(View errorView);

    /**
     * 初始化载入视图
     */
    protected abstract void setupLoadingView(View loadingView);

    /**
     * 绑定数据到页面上
     */
    protected abstract void bindData(T data);


    /**
     * 加载数据，异步加载时在后台线程中调用
     */
    public abstract LoadResult loadData();

    /**
     * 定义页面内容视图
     */
    public abstract View createContentView();

    /**
     * The int arguments are layout ids. The abstract setup and createContentView methods run from
     * this constructor, before any subclass field initializers.
     */
    public SireDataOptionalPager(Context context, int c_errorContent, int c_emptyContent, int c_loadingContent) {
        super(context);
        initViews(c_errorContent, c_emptyContent, c_loadingContent);
    }

    private View addStateView(int layoutId, ViewState state) {
        View view = ViewUtils.inflate(layoutId);
        view.setTag(state);
        // -1 is MATCH_PARENT for both width and height, so each state view covers the whole frame.
        addView(view, new LayoutParams(-1, -1));
        return view;
    }

    private void initViews(int c_errorContent, int c_emptyContent, int c_loadingContent) {
        state = ViewState.STATE_UNLOADED;

        // 错误视图和载入视图拦截触摸事件
        View view = addStateView(c_errorContent, ViewState.STATE_ERROR);
        // Consuming every touch keeps taps from reaching the content view underneath while the
        // error or loading view shows.
        view.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        setupErrorView(view);

        view = addStateView(c_loadingContent, ViewState.STATE_LOADING);
        view.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        setupLoadingView(view);

        // The empty view does not consume touches.
        addStateView(c_emptyContent, ViewState.STATE_EMPTY);

        // The content view is never hidden by refreshViews(); it shows only when all three
        // overlays are GONE.
        replaceSuccessView();
        refreshViews();
    }

    private synchronized void refreshViews() {

        // Once an async load has a result, the loading view fades out and the error or empty view
        // shows when that is the result.
        if (async && (state != ViewState.STATE_LOADING && state != ViewState.STATE_UNLOADED)) {
            animateView(ViewState.STATE_LOADING, ALPHA_VISIBLE, ALPHA_HIDDEN, FADE_DURATION, View.INVISIBLE);
            findViewWithTag(ViewState.STATE_ERROR).setVisibility(state == ViewState.STATE_ERROR ? View.VISIBLE : View.GONE);
            findViewWithTag(ViewState.STATE_EMPTY).setVisibility(state == ViewState.STATE_EMPTY ? View.VISIBLE : View.GONE);
        } else {
            findViewWithTag(ViewState.STATE_ERROR).setVisibility(state == ViewState.STATE_ERROR ? View.VISIBLE : View.GONE);
            findViewWithTag(ViewState.STATE_EMPTY).setVisibility(state == ViewState.STATE_EMPTY ? View.VISIBLE : View.GONE);
            // For example, setViewState(STATE_EMPTY) after a sync load makes the error view GONE,
            // the empty view VISIBLE and the loading view GONE.
            findViewWithTag(ViewState.STATE_LOADING).setVisibility(state == ViewState.STATE_UNLOADED || state == ViewState.STATE_LOADING ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Fades the view tagged with the given state and applies the final visibility only when the
     * fade ends. setFillBefore applies the start alpha from the first frame.
     */
    private void animateView(ViewState state, float from, float to, int duration, final int visibility) {
        final View view = findViewWithTag(state);
        AlphaAnimation anim = new AlphaAnimation(from, to);
        anim.setFillBefore(true);
        anim.setDuration(duration);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(visibility);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(anim);

    }

    protected boolean hasResult() {
        return state == ViewState.STATE_ERROR
                || state == ViewState.STATE_EMPTY
                || state == ViewState.STATE_SUCCEED;
    }

    public synchronized void load(boolean async) {
        this.async = async;
        // A finished result is cleared so the page can load again. A load still in progress stays
        // LOADING, so a second call submits no new task.
        if (hasResult()) {
                state = ViewState.STATE_UNLOADED;
        }

        if (state == ViewState.STATE_UNLOADED) {
            state = ViewState.STATE_LOADING;

            if (async) {
                if (executor == null) {
                    // Tasks run one at a time in submit order. The executor is created lazily, and
                    // reset() clears the reference so the next async load makes a new one.
                    executor = Executors.newSingleThreadExecutor();
                }
                loadTask = executor.submit(new Runnable() {
                    @Override
                    public void run() {
                        // Skipped if reset() cleared the task before it started. The lock waits for
                        // load() to have stored the task, which this thread may otherwise not see yet.
                        synchronized (SireDataOptionalPager.this) {
                            if (loadTask == null) {
                                return;
                            }
                        }
                        loadInBackground();
                    }
                });
            } else {
                // In sync mode loadData() is never called; the state goes straight to succeeded
                // and the content shows.
                markSucceed();
            }
        }
        refreshViews();

    }

    private void loadInBackground() {
        long start = SystemClock.elapsedRealtime();
        final LoadResult result = loadData();
        long end = SystemClock.elapsedRealtime();
        // For example, if loadData() takes 300 ms, the worker sleeps another 500 ms for 800 in
        // total.
        ensureMinDuration(start, end);
        if (loadTask != null) {
            ViewUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    state = result.getValue();
                    // This is checked again because reset() may run between posting and running
                    // this Runnable. In that case the state is still written, but the views are
                    // not refreshed.
                    if (loadTask != null) {
                        refreshViews();
                    }
                }
            });
        }
    }

    private void ensureMinDuration(long start, long end) {
        long duration = end - start;
        if (duration < MIN_LOAD_MILLIS) {
            SystemClock.sleep(MIN_LOAD_MILLIS - duration);
        }
    }

    /**
     * null data gives ERROR and an empty List gives EMPTY. Non-List data is never EMPTY. On
     * SUCCEED, bindData is only posted, so it may run after this method returns.
     */
    public LoadResult checkResult(final T data) {
        LoadResult result;
        if (loadTask == null) {
            result = LoadResult.CANCEL;
        } else if (data == null) {
            result = LoadResult.ERROR;
        } else if ((data instanceof List) && ((List) data).size() == 0) {
            result = LoadResult.EMPTY;
        } else {
            ViewUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    bindData(data);
                }
            });
            result = LoadResult.SUCCEED;
        }
        return result;
    }

    private void cancelLoad() {
        if (loadTask != null) {
            // cancel(true) interrupts the worker if it is running. Nulling the field is the signal
            // the worker and the UI callback check.
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    private void markSucceed() {
        state = ViewState.STATE_SUCCEED;
    }

    private void replaceSuccessView() {
        View view = createContentView();
        // Any earlier content view is removed so that only one view carries the SUCCEED tag.
        View originView = findViewWithTag(ViewState.STATE_SUCCEED);
        if (originView != null) {
            removeView(originView);
        }
        view.setTag(ViewState.STATE_SUCCEED);
        addView(view, 0, new ViewGroup.LayoutParams(-1, -1));
    }

    /**
     * The views are not refreshed here, so the screen keeps its last state until the next load()
     * or setViewState().
     */
    public void reset() {
        cancelLoad();
        state = ViewState.STATE_UNLOADED;
        executor = null;
    }
}
