/*
 * Base for activities that build their screen in doInit, which onCreate calls only after the
 * superclass onCreate has run.
 */
package com.example.app;

import android.app.Activity;
import android.os.Bundle;

/**
 * Base of the app's screens: runs doInit once the activity is created.
 */
public abstract class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        doInit();
    }

    protected abstract void doInit();
}
