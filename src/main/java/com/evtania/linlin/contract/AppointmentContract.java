package com.evtania.linlin.contract;

/**
 * The appointment model (presenter.AppointmentPresenter).
 */
public interface AppointmentContract {

    /**
     * The model overrides none of it.
     */
    interface Presenter {
    }
}
