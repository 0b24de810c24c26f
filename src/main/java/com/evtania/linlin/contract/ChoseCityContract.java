package com.evtania.linlin.contract;

import com.evtania.linlin.base.View2;
import com.evtania.linlin.bean.response.CityBean;

import java.util.List;

/**
 * Choosing a city: every city of the mall, and the located one.
 */
public interface ChoseCityContract {

    interface View extends View2 {
        void showLoading();

        void showLoadError(String msg);

        void showCities(List<CityBean> cities);

        void showLocating();

        void showLocatedCity(CityBean city);

        void showLocateFailed();
    }

    /**
     * The screen's name for View.
     */
    interface ChoseCityView extends View {
    }

    /**
     * Only the model (CityPresenter) loads.
     */
    interface Presenter {
        default void loadCities() {
        }
    }
}
