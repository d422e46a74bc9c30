package com.ya.apple.mall;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ya.apple.stub.server.ApiServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app on Robolectric, as a launcher would: the stand-in API server, then the launcher activity
 * (or the one named by -Dactivity=..., e.g. ui.activity.SplashActivity), following each screen it opens to the one that stays. Prints that
 * screen's visible text and writes its picture to target/screen.png.
 * Run: mvn -q -B test-compile exec:exec [-Dactivity=ui.activity.SplashActivity]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        new File("target/tmp").mkdirs();
        System.setProperty("java.io.tmpdir", new File("target/tmp").getAbsolutePath());
        Result result = JUnitCore.runClasses(StartApp.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        ApiServer.start();
        String name = System.getProperty("activity");
        Intent intent = new Intent(Intent.ACTION_MAIN);
        Class<?> cls = Class.forName(name.startsWith("com.") ? name : "com.ya.apple.mall." + name);
        Activity activity = (Activity) Robolectric.buildActivity((Class<Activity>) cls, intent).setup().get();
        for (int hop = 0; hop < 10; hop++) {
            Intent next = null;
            for (int i = 0; i < 80 && next == null; i++) {
                settle();
                next = shadowOf(activity).getNextStartedActivity();
            }
            if (next == null) {
                break;
            }
            if (next.getComponent() == null) {
                ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next, 0);
                if (info == null) {
                    System.out.println("No screen for " + next.getAction());
                    break;
                }
                next.setClassName(info.activityInfo.packageName, info.activityInfo.name);
            }
            System.out.println("-> " + next.getComponent().getClassName());
            activity = (Activity) Robolectric.buildActivity(
                    (Class<Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
        }
        for (int i = 0; i < 30; i++) {
            settle();
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getClass().getName());
        printText(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/screen.png");
    }

    /** Lets 100 ms pass, on the main looper's clock too, while the server's answers come in. */
    private static void settle() throws InterruptedException {
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void printText(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printText(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
