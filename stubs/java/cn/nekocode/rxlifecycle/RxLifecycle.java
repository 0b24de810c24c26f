/*
 * Stand-in for nekocode's RxLifecycle (cn.nekocode.rxlifecycle), which Maven Central does not serve.
 * Only the members this app's callers use: binding a stream to an Activity's destruction.
 */
package cn.nekocode.rxlifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Watches one Activity through the Application's lifecycle callbacks and ends the streams bound to
 * it when the Activity is destroyed.
 */
public class RxLifecycle {

    /** Gets an item when the Activity is destroyed; streams composed later end at once. */
    private final BehaviorSubject<Object> destroyed = BehaviorSubject.create();

    private RxLifecycle(final Activity activity) {
        final Application application = activity.getApplication();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityDestroyed(Activity destroyedActivity) {
                if (destroyedActivity == activity) {
                    application.unregisterActivityLifecycleCallbacks(this);
                    destroyed.onNext(destroyedActivity);
                }
            }

            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityResumed(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }
        });
    }

    public static RxLifecycle bind(Activity activity) {
        return new RxLifecycle(activity);
    }

    /** Passes the stream on until the Activity is destroyed, then completes it. */
    public <T> ObservableTransformer<T, T> withObservable() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.takeUntil(destroyed);
            }
        };
    }
}
