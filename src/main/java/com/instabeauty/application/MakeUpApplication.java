/*
 * Keeps the application context in a static field once the app starts; the field is null until
 * onCreate runs.
 */
package com.instabeauty.application;

import android.app.Application;
import android.content.Context;

public class MakeUpApplication extends Application {
    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }
}
