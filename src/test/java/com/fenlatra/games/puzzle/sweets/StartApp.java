/*
 * Starts the app and leaves its output for a person to look at, asserting nothing: start drives
 * the screens, show renders each one off screen, and printTexts walks the view tree for visible
 * text.
 */
package com.fenlatra.games.puzzle.sweets;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenlatra.games.puzzle.sweets.activity.ModesActivity;
import com.fenlatra.games.puzzle.sweets.activity.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app as a launcher would, with Robolectric as its host: the splash, then, 2 seconds
 * later, the mode picker. Prints each screen's texts and saves it to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Routes android.util.Log output, such as the Puzzle events, to the console next to the
        // printed texts.
        ShadowLog.stream = System.out;
        Activity splash = Robolectric.setupActivity(SplashActivity.class);
        show(splash);
        Intent next;
        // Polls every 100 ms with no upper bound; getNextStartedActivity returns null until the
        // splash has started its next screen, and it consumes the intent it returns.
        while ((next = shadowOf(splash).getNextStartedActivity()) == null) {
            Thread.sleep(100);
        }
        // The mode picker is built from the splash's own intent and taken through its full setup
        // before it is shown.
        show(Robolectric.buildActivity(ModesActivity.class, next).setup().get());
    }

    private static void show(Activity activity) throws Exception {
        System.out.println("== " + activity.getClass().getSimpleName());
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        // Exact specs force the whole tree to 320 by 470 pixels, the same size as the bitmap it is
        // drawn into.
        root.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 320, 470);
        Bitmap bitmap = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + activity.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screenshot: " + file);
    }

    private static void printTexts(View view) {
        // A view that is not VISIBLE is skipped together with its children, so hidden and gone
        // subtrees print nothing.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // TextView is tested before ViewGroup, so buttons, which are text views, print their
        // label.
        if (view instanceof TextView) {
            System.out.println("   " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
