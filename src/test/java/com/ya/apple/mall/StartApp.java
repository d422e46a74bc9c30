package com.ya.apple.mall;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.ya.apple.mall.global.SireApp;
import com.ya.apple.stub.server.ApiServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app on Robolectric, as a launcher would: the stand-in API server, then the launcher activity
 * (or the one named by -Dactivity=..., e.g. ui.activity.SplashActivity), following each screen it opens to
 * the one that stays. Prints that screen's visible text and writes its picture to target/screen.png.
 * Run: mvn -q -B test-compile exec:exec [-Dactivity=ui.activity.SplashActivity]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = SireApp.class)
public class StartApp {

    public static void main(String[] args) {
        // Uses the plain Android jars rather than the preinstrumented ones.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        new File("target/tmp").mkdirs();
        // Robolectric's temporary files go under target/tmp.
        System.setProperty("java.io.tmpdir", new File("target/tmp").getAbsolutePath());
        Result result = JUnitCore.runClasses(StartApp.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        // The exit status tells a calling script whether the run passed.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        ApiServer.start();
        // The activity property must be given, since name is dereferenced. Short names get the app
        // package prefixed. For example, ui.activity.SplashActivity becomes
        // com.ya.apple.mall.ui.activity.SplashActivity.
        String name = System.getProperty("activity");
        @SuppressWarnings("unchecked")
        Class<Activity> screen = (Class<Activity>) Class.forName(name.startsWith("com.") ? name : "com.ya.apple.mall." + name);
        Activity activity = Screens.start(screen, new Intent(Intent.ACTION_MAIN));
        // Each wait allows up to 8s. The loop ends when no new screen opens.
        for (Activity next = Screens.next(activity, 8000); next != null; next = Screens.next(activity, 8000)) {
            System.out.println("-> " + next.getClass().getName());
            activity = next;
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getClass().getName());
        System.out.print(Screens.text(root));
        // The root must already be laid out, because createBitmap throws on a zero width or
        // height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The quality of 100 does not matter for PNG, which is lossless.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/screen.png");
    }
}
