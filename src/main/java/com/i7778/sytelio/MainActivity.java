package com.i7778.sytelio;

import android.content.Intent;
import android.os.Bundle;

import com.facebook.react.ReactActivity;

public class MainActivity extends ReactActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The splash is started before the React view is created and stays on top of it until the
        // splash finishes.
        Intent intent = new Intent(this, PolarSplashScreen.class);
        startActivity(intent);
        super.onCreate(savedInstanceState);
    }

    /**
     * Returns the name of the main component registered from JavaScript.
     * This is used to schedule rendering of the component.
     */
    @Override
    protected String getMainComponentName() {
        return "sytelio";
    }
}
