/*
 * Runs one app screen under Robolectric with native graphics, prints its view tree and saves a PNG
 * of it. Reading TestServer.SERVER loads that class, whose static initializer starts the
 * StubServer and sets the salesman.api property before any activity is built. If the first screen
 * finishes at once and starts another, the launcher follows the chain to the screen that stays.
 * The server is stopped in the finally block even if launching or drawing throws.
 */
package com.oblanor.salesman;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/**
 * The app's start: `mvn -q test -Dtest=AppLauncher [-Dactivity=<activity class>]`. Starts the stand-in
 * server, points the app at it, launches the manifest's launcher activity (or the one named), prints the
 * view tree and writes target/screenshots/<activity>.png. Surefire's default includes skip it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    @SuppressWarnings("unchecked")
    public void launch() throws Exception {
        StubServer server = TestServer.SERVER;
        try {
            // Without -Dactivity the package's launch intent is used; with it, an explicit intent
            // names that class in this app.
            String name = System.getProperty("activity");
            Intent intent = name == null
                    ? RuntimeEnvironment.getApplication().getPackageManager()
                        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName())
                    : new Intent().setClassName(RuntimeEnvironment.getApplication(), name);
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup() takes the activity through create, start and resume, and idling the main
            // looper then runs work it posted, so a finish or a start done in a post is visible to
            // the loop below.
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            // a screen that hands over at once (the first open shows the guide): show the one it started
            Intent next;
            // getNextStartedActivity consumes the recorded start, so each pass moves one screen
            // along: a launcher that finishes and starts the guide ends with the guide built and
            // shown.
            while (activity.isFinishing() && (next = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity()) != null) {
                cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                activity = Robolectric.buildActivity(cls, next).setup().get();
                org.robolectric.shadows.ShadowLooper.idleMainLooper();
            }
            System.out.println("Launched " + cls.getName() + " on " + server.baseUrl());
            View decor = activity.getWindow().getDecorView();
            dump(decor, "");
            // The bitmap takes the size of the decor view after layout; Bitmap.createBitmap throws
            // if either size is 0.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            // The path is relative to the working directory, and a later run for the same class
            // name overwrites the file.
            File out = new File("target/screenshots/" + cls.getSimpleName() + ".png");
            out.getParentFile().mkdirs();
            try (FileOutputStream fos = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            }
            System.out.println("Screenshot: " + out.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    /**
     * A GONE view is skipped with its whole subtree, while an INVISIBLE one is still printed. Each
     * line shows class, id, text and left,top plus width x height, with left and top relative to
     * the parent, and children are indented by two more spaces.
     */
    private static void dump(View v, String indent) {
        if (v.getVisibility() == View.GONE) return;
        String id = v.getId() == View.NO_ID ? "" : " id=" + idName(v);
        String text = v instanceof TextView ? " text=\"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(indent + v.getClass().getSimpleName() + id + text
                + " [" + v.getLeft() + "," + v.getTop() + " " + v.getWidth() + "x" + v.getHeight() + "]");
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }

    /**
     * Ids without a resource entry make the lookup throw, so the id is then printed as hex.
     */
    private static String idName(View v) {
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (Exception e) {
            return "0x" + Integer.toHexString(v.getId());
        }
    }
}
