/*
 * Launches the app with data through AppDriver, prints the action bar title, subtitle and tab
 * labels, then walks the layout root printing visible text, and finally draws the whole window
 * into a PNG.
 */
package com.dorbenex.football.euro;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as Android does (FootballApp, then MainFragmentActivity from the launcher intent)
 * against the stub servers, doing only the device's part, prints what the main screen shows and
 * writes it to target/screenshot.png. Run with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        MainFragmentActivity activity = AppDriver.launchWithData();
        ActionBar actionBar = activity.getSupportActionBar();
        System.out.println(actionBar.getTitle() + " - " + actionBar.getSubtitle());
        for (int i = 0; i < actionBar.getTabCount(); i++) {
            System.out.println("[tab] " + actionBar.getTabAt(i).getText());
        }
        View screen = activity.getWindow().getDecorView();
        print(activity.findViewById(R.id.layoutRoot));

        // The decor view is measured and laid out by hand at exactly 480 by 800, the bitmap's
        // size, so that draw paints into a frame matching the image.
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // Quality 100 does not matter for PNG, which is lossless; try-with-resources closes the
        // file even on an exception.
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screenshot.png");
    }

    /**
     * Depth-first: a view that is not VISIBLE is skipped with its whole subtree, a TextView with
     * text prints and ends its branch, and a group recurses into its children in order; other
     * leaves and empty TextViews print nothing.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
