package com.ya.apple.mall;

import android.view.animation.AnimationUtils;

import com.ya.apple.mall.common.Constants;
import com.ya.apple.mall.global.SireApp;
import com.ya.apple.mall.ui.activity.BaseActivity;
import com.ya.apple.mall.ui.fragment.BaseFragment;
import com.ya.apple.mall.utils.CommonUtil;
import com.ya.apple.mall.utils.ScreenUtils;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;
import de.greenrobot.event.EventBus;

/**
 * The app as the tests run it (robolectric.properties): Robolectric makes a new application for each test
 * in one JVM, while static state lives on: SireApp installs the default EventBus, which may exist only once,
 * ButterKnife's click guard may still be shut from the test before, ScreenUtils' last action time comes
 * from a clock that starts again, and the YaApple screens keep a progress dialog of the test before, its
 * preferences and the tab to open, and the animation clock may still hold the last test's later time (a
 * scroll started in a frame would then not move). So these are reset first.
 */
public class TestSireApp extends SireApp {

    @Override
    public void onCreate() {
        // The EventBus default is cleared because SireApp installs it, and installing a second
        // default throws. The resets run before super.onCreate, which relies on them.
        try {
            set(EventBus.class, "defaultInstance", null);
            set(DebouncingOnClickListener.class, "enabled", true);
            set(ScreenUtils.class, "lastActionTime", 0L);
            set(BaseActivity.class, "progressDialog", null);
            set(BaseFragment.class, "mProgressDialog", null);
            set(CommonUtil.class, "mSharedPreferences", null);
            // Sets the tab to open back to 0 for each test.
            Constants.MeType = 0;
            // Removing the thread-local animation state lets the animation clock start fresh with
            // this test's time.
            Field animationState = AnimationUtils.class.getDeclaredField("sAnimationState");
            animationState.setAccessible(true);
            ((ThreadLocal<?>) animationState.get(null)).remove();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }

    /**
     * Only for static fields, since the instance passed is null.
     */
    private static void set(Class<?> owner, String name, Object value) throws ReflectiveOperationException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
