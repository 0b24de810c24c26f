package com.evtania.linlin.util;

import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * The app's event bus. An event goes to every subscriber of its class, on the thread that posts
 * it. A subscription lasts until its owner is unregistered; the base screens unregister
 * themselves when they are destroyed.
 */
public class RxBus {

    private static final Subject<Object> BUS = PublishSubject.create().toSerialized();
    private static final Map<Object, CompositeDisposable> SUBSCRIPTIONS = new HashMap<>();

    public static void post(Object event) {
        BUS.onNext(event);
    }

    public static synchronized <T> void subscribe(Object owner, Class<T> eventType, Consumer<? super T> consumer) {
        CompositeDisposable disposables = SUBSCRIPTIONS.get(owner);
        if (disposables == null) {
            disposables = new CompositeDisposable();
            SUBSCRIPTIONS.put(owner, disposables);
        }
        disposables.add(BUS.ofType(eventType).subscribe(consumer, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                Logger.e(throwable, "RxBus");
            }
        }));
    }

    public static <T> void register(Object owner, Class<T> eventType, Consumer<? super T> consumer) {
        subscribe(owner, eventType, consumer);
    }

    public static synchronized void unregister(Object owner) {
        CompositeDisposable disposables = SUBSCRIPTIONS.remove(owner);
        if (disposables != null) {
            disposables.dispose();
        }
    }
}
