/*
 * Keeps the application context in a static field and loads the stored settings into AppManager
 * when the process starts.
 */
package com.example.gpscameraapp;

import android.app.Application;
import android.content.Context;

import com.example.gpscameraapp.utils.AppManager;

/**
 * The application; gives the helpers its context and reads back the stored settings on start.
 */
public class NVApplication extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before load, so anything load reaches through getContext already sees a
        // context; getContext gives null until this runs.
        context = getApplicationContext();
        AppManager.getInstance().load();
    }

    public static Context getContext() {
        return context;
    }
}
