/*
 * Contract for presenters that attach a view and later detach it.
 */
package com.evtania.linlin.base;

public interface Presenter<V extends View2> {
    void attachView(V view);

    void detachView(boolean isDestroyed);
}
