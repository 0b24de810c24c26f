package com.evtania.linlin.contract;

import com.evtania.linlin.bean.response.EmployeeNameBean;

import java.util.List;

/**
 * Quick register, step one: the shop's employees, and whether a phone is registered already.
 */
public interface RegisterContract {

    interface RegisterView extends com.evtania.linlin.base.View2 {
        void showLoading();

        void showError(String msg);

        void showStaffList(List<EmployeeNameBean> staffList);

        void showCheckPhoneLoading();

        void showCheckPhoneError(String msg);

        void onPhoneChecked(Boolean registered);
    }

    interface SettingContract {
    }

    /**
     * The model of step one (EmployeeNamePresenter) loads and checks; RegisterPresenter2 registers
     * with its own register(..) under this name too, so neither has to write the other's.
     */
    interface Presenter {
        default void loadEmployeeNames() {
        }

        default void checkEmployeeName(String phone) {
        }
    }
}
