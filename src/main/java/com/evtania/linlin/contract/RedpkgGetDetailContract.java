/*
 * Loads one red packet's detail into a view that shows loading, an error or the result; View only
 * renames RechargeView.
 */
package com.evtania.linlin.contract;

import com.evtania.linlin.base.View2;
import com.evtania.linlin.bean.response.RedpkgGetDetailBean;

/**
 * Who got a red packet (RedpkgGetDetailActivity).
 */
public interface RedpkgGetDetailContract {

    interface View extends RechargeView {
    }

    interface RechargeView extends View2 {
        void showLoading();

        void showError(String message);

        void showDetail(RedpkgGetDetailBean bean);
    }

    interface RechargeContract {
        void loadRedpkgDetail(int id, String mode);
    }

    /**
     * Same load as RechargeContract, but it takes a customer id and a string packet id.
     */
    interface Presenter {
        void loadRedpkgDetail(int customerId, String redpkgId);
    }
}
