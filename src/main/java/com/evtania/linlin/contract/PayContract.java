/*
 * Describes paying a shop in three layers: PayView shows amounts, store details, rebates and the
 * pay result, PayActionContract is what the screen calls, and Presenter is the model, which also
 * starts an Alipay payment. The view also answers questions: getPayType and getSelectedModelId let
 * a caller read the user's choices back from it. Creating an order and submitting the payment are
 * separate calls, and both layers expose the order number through getOrderNo.
 */
package com.evtania.linlin.contract;

import android.content.Context;
import android.widget.EditText;

import com.evtania.linlin.base.View2;
import com.evtania.linlin.bean.response.PayAmountBean;
import com.evtania.linlin.bean.response.PayModelBean;
import com.evtania.linlin.bean.response.PaySecondBean;
import com.evtania.linlin.bean.response.PayStoreDetailBean;

import java.util.List;

/**
 * Paying a shop: the shop and wallet, the live quote, the order and its payment.
 */
public interface PayContract {

    interface PayView extends View2 {
        void resetAmounts();

        void showLoading();

        void showErrorDialog(String errMsg);

        void showPayAmount(PayAmountBean customerAmount);

        void showStoreDetail(PayStoreDetailBean storeDetail);

        void showToast(String message);

        void showRebate(PayStoreDetailBean storeDetail);

        void showLoadingOnUi();

        void showPayError(String errMsg);

        void showPaySecond(PaySecondBean paySecond);

        void onPaySuccess();

        void onPayFail();

        /**
         * Lets a caller read the current pay type from the screen instead of having it passed in.
         */
        String getPayType();

        String getSelectedModelId();
    }

    /**
     * What the screen asks of its presenter (presenter2.PayPresenter).
     */
    interface PayActionContract {
        void loadPayDetail(int payMode);

        /**
         * Binds an amount field; here the int is a length cap, while the model's bindAmountInput
         * takes a store id.
         */
        void bindAmount(EditText et, int maxLen);

        void submitPayment(int id, double total, String goodsName, String remarks);

        void createOrder(int mode, double amount, String goodsName, String remarks);

        void selectPayModel(List<PayModelBean> list, int position);

        String getSelectedPayCode(List<PayModelBean> list);

        String getOrderNo();
    }

    /**
     * The model (presenter.PayPresenter).
     */
    interface Presenter {
        void loadPayDetail(int storeId);

        void bindAmountInput(EditText amountText, int storeId);

        void submitPayment(int storeId, double price, String payType, String payFrom);

        void createOrder(int storeId, double price, String payType, String remark);

        /**
         * Needs a Context along with the pay info string to start the payment.
         */
        void payByAlipay(Context context, String payInfo);

        String getOrderNo();
    }
}
