/*
 * Keeps a static handle to the running application, installs the Android log adapter for Logger
 * and registers lifecycle callbacks that mirror each activity's creation and destruction into
 * AppManager, so its list holds the live activities in creation order.
 */
package com.evtania.linlin.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

/**
 * The app: sets up logging and keeps AppManager's list of live activities.
 */
public class LLApplication extends Application {

    private static LLApplication instance;

    /**
     * Null until onCreate has run.
     */
    public static LLApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so code run by the later setup steps can already reach the application.
        instance = this;
        Logger.addLogAdapter(new AndroidLogAdapter());
        // Only creation and destruction matter to AppManager; the other callbacks stay empty
        // because the interface requires them.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                AppManager.getInstance().add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                AppManager.getInstance().remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }
}
