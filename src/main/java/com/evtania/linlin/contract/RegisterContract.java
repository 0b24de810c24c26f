package com.evtania.linlin.contract;

/**
 * Registering a user.
 */
public interface RegisterContract {

    /**
     * RegisterPresenter2 registers with its own register(..); nothing more is asked of it here.
     */
    interface Presenter {
    }
}
