/*
 * Boots the real application under Robolectric with native graphics, so drawing gives real pixels,
 * and inspects the first screen instead of asserting anything. The lifecycle provider must be set
 * up before the activity is built, and the feed server started before Launcher so its requests
 * reach it. The finally block stops the server even when a step throws.
 */
package com.telmevia.coloringbook;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.color.config.FeedServer;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import paint.by.number.tap.coloring.pocket.monster.R;

/**
 * Not a test: starts the app as its host would, `mvn -q test -Dtest=StartApp`. It serves
 * stubs/feeds at the app's feed address, launches Launcher through GameApp, runs the launch
 * flow, prints what the screen shows and writes it to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        GameApp app = (GameApp) RuntimeEnvironment.getApplication();
        // Robolectric doesn't create the manifest's content providers, so this one is set up by
        // hand before any activity needs the process lifecycle.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        HttpServer server = FeedServer.start(app.getString(R.string.feed_base_url), new File("stubs/feeds"));
        try {
            Thread.sleep(200);
            Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
            // 160 rounds of 100 ms idle the main looper for 16 s of simulated time. Meanwhile the
            // 20 ms real sleeps, 3.2 s in all, let background threads such as feed requests finish
            // and post back.
            for (int i = 0; i < 160; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            }
            View screen = launcher.getWindow().getDecorView();
            print(screen, "");
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("Dialog:");
                print(dialog.getWindow().getDecorView(), "  ");
            }
            // createBitmap throws if the decor view has zero width or height, so the screen must
            // have been laid out by this point.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
                // PNG is lossless, so the quality of 100 is ignored.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen written to target/screen.png");
        } finally {
            server.stop(0);
        }
    }

    private static void print(View view, String indent) {
        // Returning here also skips the whole subtree, so a gone or invisible layout hides even
        // its visible children. Children keep the same indent, so the output is flat apart from
        // the dialog's two spaces.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + "[" + ((TextView) view).getText() + "]");
        } else if (view instanceof ImageView && view.getContentDescription() != null) {
            System.out.println(indent + "(picture " + view.getContentDescription() + ")");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
