/*
 * Runs the splash screen to its end under Robolectric, collecting each distinct drawable the slide
 * view shows. It then checks the slides' order, size and first pixel, the cleared slide view, the
 * white mask and fully shown letter rows. A second test checks that clicking the root layout
 * finishes the splash. startSplash() goes through MainActivityTest.launch(), so both tests start
 * from the real launch path.
 */
package com.sytelio.mobileapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Native graphics mode gives decoded bitmaps real pixels, which the pixel comparison in the first
 * test needs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PolarSplashScreenTest {

    /** Starts the splash as the launched MainActivity does. */
    private static Activity startSplash() throws Exception {
        Activity main = MainActivityTest.launch();
        return Robolectric.buildActivity(PolarSplashScreen.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @Test
    public void splashPlaysThroughAndClosesByItself() throws Exception {
        // Animation frames come with the looper's clock, not all at once.
        ShadowChoreographer.setPaused(true);
        Activity splash = startSplash();
        ImageView slide = splash.findViewById(R.id.ivSlides);
        View mask = splash.findViewById(R.id.frame_mask);
        ViewGroup.LayoutParams maskSize = mask.getLayoutParams();

        // Timers run on real time and Handlers on the looper's clock: move both together.
        List<Drawable> shown = new ArrayList<>();
        // The ten-second real-time cap keeps a splash that never finishes from hanging the test;
        // the assertion below then fails instead.
        long deadline = System.currentTimeMillis() + 10000;
        while (!splash.isFinishing() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Drawable current = slide.getDrawable();
            // Each drawable instance is recorded once, in the order first seen, however many polls
            // it stays on screen.
            if (current != null && !shown.contains(current)) {
                shown.add(current);
            }
        }

        assertTrue(splash.isFinishing());
        // The last letter's fade ends 80 ms after the finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // Comparing pixel (0, 0) with an unscaled decode of each resource ties each shown slide to
        // its expected image, in this order.
        int[] slides = {R.drawable.sunset_in_the_city, R.drawable.lonely_road,
                R.drawable.neist_point_lighthouse, R.drawable.aldeyarfoss, R.drawable.icelandic_lighthouse};
        assertEquals(slides.length, shown.size());
        for (int i = 0; i < slides.length; i++) {
            Bitmap bitmap = ((BitmapDrawable) shown.get(i)).getBitmap();
            assertEquals(maskSize.width, bitmap.getWidth());
            assertEquals(maskSize.height, bitmap.getHeight());
            Bitmap expected = BitmapFactory.decodeResource(splash.getResources(), slides[i]);
            assertEquals(expected.getPixel(0, 0), bitmap.getPixel(0, 0));
        }
        // The cast to ColorDrawable fails if the mask's background ends up as any other drawable
        // type.
        assertNull(slide.getDrawable());
        assertEquals(Color.WHITE, ((ColorDrawable) mask.getBackground()).getColor());
        assertLettersShow(splash, R.id.llPolarWrapper, "polar");
        assertLettersShow(splash, R.id.llProWrapper, "pro");
        assertLettersShow(splash, R.id.llCapturePerfectionWrapper, "capture perfection");
    }

    /**
     * Each child must be visible, fully opaque and laid out with nonzero width. Their characters
     * joined in order, spaces included, must spell the phrase.
     */
    private static void assertLettersShow(Activity splash, int wrapper, String phrase) {
        LinearLayout layout = splash.findViewById(wrapper);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < layout.getChildCount(); i++) {
            TextView letter = (TextView) layout.getChildAt(i);
            assertEquals(View.VISIBLE, letter.getVisibility());
            assertEquals(1f, letter.getAlpha(), 0f);
            assertTrue(letter.getWidth() > 0);
            text.append(letter.getText());
        }
        assertEquals(phrase, text.toString());
    }

    @Test
    public void tapAnywhereClosesTheSplash() throws Exception {
        Activity splash = startSplash();

        // performClick calls the click listener directly, so no looper idling is needed before the
        // check.
        splash.findViewById(R.id.rlParentLayout).performClick();

        assertTrue(splash.isFinishing());
    }
}
