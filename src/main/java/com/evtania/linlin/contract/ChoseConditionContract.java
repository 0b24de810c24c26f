package com.evtania.linlin.contract;

import com.evtania.linlin.base.View2;
import com.evtania.linlin.bean.response.ProvinceBean;

import java.util.List;

/**
 * Choosing a sex, province or subsidy target; the provinces come from the server
 * (StatusPresenter -> ProvincePresenter).
 */
public interface ChoseConditionContract {

    /**
     * What the presenter tells its screen; ChoseConditionView is this type.
     */
    interface View extends View2 {
        void showLoading();

        void showLoadError();

        void showAreas(List<ProvinceBean> provinceBeanList);
    }

    interface ChoseConditionView extends View {
    }

    /**
     * The model loads; the presenter that hands the call on names it loadProvinces too.
     */
    interface Presenter {
        default void loadProvinces() {
        }
    }
}
