/*
 * Runs the app by hand rather than checking anything. It resolves an intent for the chosen action
 * within the app's own package and builds that activity under Robolectric. It then follows up to
 * three activities that each screen starts in turn. Every launch drains the main looper for about
 * a second so background loads can finish. The last screen's class, title and visible texts are
 * printed, and its decor view is rendered to a PNG when it can be drawn.
 */
package com.meldelia.levelup;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.meldelia.levelup.webapi.WebApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.List;

/**
 * The host's start: starts the web API stand-in, then the activity that answers the action in the system property
 * {@code levelup.action} (the manifest's launcher by default) under Robolectric, lets the looper
 * run, prints the texts on screen and writes {@code target/screen.png}. Left out of the default
 * test run; run it with {@code mvn -B test -Dtest=StartApp}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public final class StartApp {

    @Test
    public void start() throws Exception {
        WebApiServer.start();
        final String action = System.getProperty("levelup.action", Intent.ACTION_MAIN);
        final Intent intent = new Intent(action);
        // The default main action is matched against the launcher category. Any other action is
        // matched against activities declaring the default category.
        intent.addCategory(Intent.ACTION_MAIN.equals(action) ? Intent.CATEGORY_LAUNCHER
                : Intent.CATEGORY_DEFAULT);
        Activity activity = launch(intent);
        // Like the system, bring up what the screen started on top of it (a few levels at most).
        for (int i = 0; i < 3; i++) {
            // Reading the next started activity consumes the shadow's record, so each started
            // intent is followed only once and the loop stops when a screen started nothing.
            final Intent next = shadowOf(activity).getNextStartedActivity();
            if (null == next) {
                break;
            }
            activity = launch(next);
        }
        System.out.println("== Screen: " + activity.getClass().getName());
        System.out.println("== Title: " + activity.getTitle());
        for (final String text : ScreenText.of(activity)) {
            System.out.println(text);
        }
        // Drawing can fail, for example with a zero-sized decor view that createBitmap refuses.
        // The run reports this instead of failing.
        try {
            final View root = activity.getWindow().getDecorView();
            final Bitmap bitmap =
                    Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The path is relative to the working directory, and the target directory must already
            // exist.
            final FileOutputStream out = new FileOutputStream("target/screen.png");
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            System.out.println("== Wrote target/screen.png");
        } catch (final RuntimeException e) {
            System.out.println("== No screen.png: " + e);
        }
    }

    private static Activity launch(final Intent intent) throws Exception {
        // An intent a screen aimed at its activity is started as it is; others are resolved.
        if (null == intent.getComponent()) {
            // Restricting the query to the app's package keeps other installed activities out.
            // When several activities answer, the first match is used.
            intent.setPackage(RuntimeEnvironment.getApplication().getPackageName());
            final List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                    .queryIntentActivities(intent, 0);
            if (found.isEmpty()) {
                throw new IllegalStateException("No activity answers " + intent);
            }
            intent.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
        }
        final String name = intent.getComponent().getClassName();
        System.out.println("== Starting " + name);
        @SuppressWarnings("unchecked")
        final Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
        final Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Fifty rounds of idling with 20 ms sleeps give background work about one second to post
        // to the main thread.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return activity;
    }
}
