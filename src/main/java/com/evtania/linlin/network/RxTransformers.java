/*
 * Supplies reusable ObservableTransformers that subscribe a stream on the io scheduler and deliver
 * its results on the Android main thread. The main* variants also unwrap each BaseResponseBean<T>
 * into T with ResponseUnwrapper. All variants except the two plain scheduler switches then apply
 * ProgressTransformer and tie the stream to a host's lifecycle, so it ends on DESTROY. The
 * lifecycle binding always comes last, so ending it disposes everything above it, including the
 * network call. Several methods are overloads that differ only in parameter type; Java picks among
 * them by the caller's static type, which decides whether ActivityEvent or FragmentEvent ends the
 * stream.
 */
package com.evtania.linlin.network;

import android.app.Activity;

import com.evtania.linlin.api.handler.ProgressTransformer;
import com.evtania.linlin.api.handler.ResponseUnwrapper;
import com.evtania.linlin.bean.base.BaseResponseBean;
import com.evtania.linlin.ui.base.BaseActivity;
import com.evtania.linlin.ui.base.BaseActivity2;
import com.evtania.linlin.ui.base.BaseFragment;
import com.evtania.linlin.ui.base.BaseFragment2;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxTransformers {

    /**
     * This is a scheduler switch only: items, errors and completion arrive on the main thread, and
     * nothing is unwrapped or bound.
     */
    public static <T> ObservableTransformer<T, T> ioToMainTransformer() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // subscribeOn acts on the source wherever it sits in the chain, so placing it
                // after observeOn still runs the upstream call on io.
                return upstream
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io());
            }
        };
    }

    /**
     * Both subscription and delivery run on io threads, so the observer's code must not touch
     * views.
     */
    public static <T> ObservableTransformer<T, T> ioToIoTransformer() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream
                        .observeOn(Schedulers.io())
                        .subscribeOn(Schedulers.io());
            }
        };
    }

    /**
     * Despite its name, this binds to ActivityEvent.DESTROY, because the provider is a
     * BaseActivity2. The unwrap runs before ProgressTransformer, so that transformer sees T
     * values, not the wrapper.
     */
    public static <T> ObservableTransformer<BaseResponseBean<T>, T> mainBindFragmentLifecycle(final BaseActivity2 provider) {
        return new ObservableTransformer<BaseResponseBean<T>, T>() {
            @Override
            public ObservableSource<T> apply(Observable<BaseResponseBean<T>> upstream) {
                return upstream
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .map(new ResponseUnwrapper())
                        .compose(new ProgressTransformer())
                        .compose(provider.bindUntilEvent(ActivityEvent.DESTROY));
            }
        };
    }

    // 绑定LifecycleProvider并自动切断流
    public static <T> ObservableTransformer<BaseResponseBean<T>, T> mainBindActivity(final Activity activity) {
        // This takes any Activity rather than a provider subclass, because the binding comes from
        // RxLifecycle.bind(activity) instead of bindUntilEvent.
        return new ObservableTransformer<BaseResponseBean<T>, T>() {
            @Override
            public ObservableSource<T> apply(Observable<BaseResponseBean<T>> upstream) {
                return upstream
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .map(new ResponseUnwrapper())
                        .compose(new ProgressTransformer())
                        // 为流打上LifecycleProvider标记，LifecycleProvider会监听及回调宿主Activity的生命周期，
                        // 在宿主destroy的时候自动切断流的监听
                        .compose(cn.nekocode.rxlifecycle.RxLifecycle.bind(activity).withObservable());
            }
        };
    }
    // 绑定LifecycleProvider并自动切断流
    public static <T> ObservableTransformer<BaseResponseBean<T>, T> mainBindActivityLifecycle(final BaseFragment2 provider) {
        // For a BaseFragment2 host the stream ends at FragmentEvent.DESTROY; otherwise the chain
        // matches the BaseActivity2 version.
        return new ObservableTransformer<BaseResponseBean<T>, T>() {
            @Override
            public ObservableSource<T> apply(Observable<BaseResponseBean<T>> upstream) {
                return upstream
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .map(new ResponseUnwrapper())
                        .compose(new ProgressTransformer())
                        // 为流打上LifecycleProvider标记，LifecycleProvider会监听及回调宿主Fragment的生命周期，
                        // 在宿主destroy的时候自动切断流的监听
                        .compose(provider.bindUntilEvent(FragmentEvent.DESTROY));
            }
        };
    }

    /**
     * Nothing is unwrapped here: items pass through unchanged but are still delivered on the main
     * thread, with progress handling and the fragment's DESTROY binding.
     */
    public static <T> ObservableTransformer<T, T> ioBindActivityLifecycle(final BaseFragment2 provider) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .compose(new ProgressTransformer())
                        // 为流打上LifecycleProvider标记，LifecycleProvider会监听及回调宿主Fragment的生命周期，
                        // 在宿主destroy的时候自动切断流的监听
                        .compose(provider.bindUntilEvent(FragmentEvent.DESTROY));
            }
        };
    }

    /**
     * This matches ioBindActivityLifecycle(BaseFragment2), but for an activity host ending at
     * ActivityEvent.DESTROY.
     */
    public static <T> ObservableTransformer<T, T> ioBindFragmentLifecycle(final BaseActivity2 provider) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .compose(new ProgressTransformer())
                        // 为流打上LifecycleProvider标记，LifecycleProvider会监听及回调宿主Activity的生命周期，
                        // 在宿主destroy的时候自动切断流的监听
                        .compose(provider.bindUntilEvent(ActivityEvent.DESTROY));
            }
        };
    }

    /**
     * The same as mainBindFragmentLifecycle(BaseActivity2): callers use both names for it.
     */
    public static <T> ObservableTransformer<BaseResponseBean<T>, T> mainBindActivityLifecycle(final BaseActivity2 provider) {
        // Delegating keeps one chain behind both names, so a change to
        // mainBindFragmentLifecycle(BaseActivity2) applies to both.
        return mainBindFragmentLifecycle(provider);
    }

    /**
     * The same as mainBindActivityLifecycle(BaseFragment2): callers use both names for it.
     */
    public static <T> ObservableTransformer<BaseResponseBean<T>, T> mainBindFragmentLifecycle(final BaseFragment2 provider) {
        return mainBindActivityLifecycle(provider);
    }

    /**
     * The same as ioBindFragmentLifecycle(BaseActivity2): callers use both names for it.
     */
    public static <T> ObservableTransformer<T, T> ioBindActivityLifecycle(final BaseActivity2 provider) {
        return ioBindFragmentLifecycle(provider);
    }

    /**
     * Explicit type arguments on ProgressTransformer and bindUntilEvent keep the whole chain typed
     * as T for a BaseActivity host.
     */
    public static <T> ObservableTransformer<T, T> ioBindActivity(final BaseActivity provider) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .compose(new ProgressTransformer<T>())
                        .compose(provider.<T>bindUntilEvent(ActivityEvent.DESTROY));
            }
        };
    }

    /**
     * This is the fragment counterpart of ioBindActivity: the same chain, ended at
     * FragmentEvent.DESTROY of a BaseFragment.
     */
    public static <T> ObservableTransformer<T, T> ioBindFragment(final BaseFragment provider) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .compose(new ProgressTransformer<T>())
                        .compose(provider.<T>bindUntilEvent(FragmentEvent.DESTROY));
            }
        };
    }

    /**
     * Turns a BaseResponseBean<T> stream into a T stream and ends it at the fragment's DESTROY
     * event.
     */
    public static <T> ObservableTransformer<BaseResponseBean<T>, T> mainBindFragment(final BaseFragment provider) {
        return new ObservableTransformer<BaseResponseBean<T>, T>() {
            @Override
            public ObservableSource<T> apply(Observable<BaseResponseBean<T>> upstream) {
                return upstream
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .map(new ResponseUnwrapper<T>())
                        .compose(new ProgressTransformer<T>())
                        .compose(provider.<T>bindUntilEvent(FragmentEvent.DESTROY));
            }
        };
    }
}
