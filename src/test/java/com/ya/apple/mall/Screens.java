package com.ya.apple.mall;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ya.apple.mall.utils.PreferenceStore;
import com.ya.apple.stub.server.ApiServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Runs screens as the user meets them: on a fresh stand-in server, following each screen a screen opens. */
public final class Screens {

    private Screens() {
    }

    /** A stand-in API server with the seed data only, for an app started before (past the first-start guide). */
    public static void freshServer() throws IOException {
        // Stopping first resets the data to the seed. The preference skips the first-start guide.
        ApiServer.stop();
        ApiServer.start();
        PreferenceStore.put("is first start app", false);
    }

    /** Lets ms pass, on the main looper's clock too, while the server's answers come in. */
    public static void settle(int ms) throws InterruptedException {
        // Works in steps of 50ms, rounded up. For example, 120 gives 3 steps, 150ms. The sleep
        // lets the server threads answer, and idleFor runs the main-thread tasks that fall due.
        for (int i = 0; i < ms; i += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The screen that from opened within ms, started as the system would start it, or null. */
    @SuppressWarnings("unchecked")
    public static Activity next(Activity from, int ms) throws Exception {
        Intent next = null;
        // Polls every 50ms and stops at the first started intent. Later ones are not looked at.
        for (int i = 0; i < ms && next == null; i += 50) {
            settle(50);
            next = shadowOf(from).getNextStartedActivity();
        }
        if (next == null) {
            return null;
        }
        // An implicit intent is resolved as the system would. If nothing resolves it, this throws
        // instead of returning null, so a missing screen fails the run.
        if (next.getComponent() == null) {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next, 0);
            if (info == null) {
                throw new IllegalStateException("No screen for " + next.getAction());
            }
            next.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        }
        return start((Class<Activity>) Class.forName(next.getComponent().getClassName()), next);
    }

    /** The text a user sees under view, one line a text view. */
    public static String text(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // isShown also checks the ancestors, so a hidden subtree is skipped whole.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are skipped, so no blank lines appear.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
