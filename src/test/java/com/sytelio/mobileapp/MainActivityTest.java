/*
 * Checks under Robolectric that the manifest's launcher entry resolves to MainActivity and that,
 * once set up, MainActivity asks to start the splash screen. launch() is shared with the splash
 * test, which builds its activity from the intent recorded here.
 */
package com.sytelio.mobileapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts the app as the launcher does, from the manifest's launch intent. */
    static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Takes the class from the launch intent instead of naming MainActivity, so a changed
        // launcher entry makes the first assertion fail.
        Class<? extends Activity> activity =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    @Test
    public void launcherStartsTheSplashOverMainActivity() throws Exception {
        Activity main = launch();

        assertEquals(MainActivity.class, main.getClass());
        // Reads the earliest start request MainActivity recorded during setup.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(PolarSplashScreen.class.getName(), started.getComponent().getClassName());
    }
}
