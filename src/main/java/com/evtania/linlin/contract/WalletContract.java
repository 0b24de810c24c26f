/*
 * Declares the wallet screen's callbacks and two call sets, MessageContract for the screen's
 * presenter and Presenter for the model, which share the same four loads.
 */
package com.evtania.linlin.contract;

import com.evtania.linlin.base.View2;
import com.evtania.linlin.bean.response.MyWalletBean;
import com.evtania.linlin.bean.response.RealNameAuthBean;
import com.evtania.linlin.bean.response.WalletBannerBean;

/**
 * The wallet screen: its figures and banner, withdrawing and transferring.
 */
public interface WalletContract {

    interface WalletView extends View2 {
        void showContent();

        void showContentError(String error);

        void showEmpty();

        void showWallet(MyWalletBean walletBean);

        void showBanner(WalletBannerBean walletBannerBean);

        void showLoading();

        void hideLoadingWithError(String errorMsg);

        /**
         * The real-name status arrives through one of two callbacks, and both carry the full
         * RealNameAuthBean.
         */
        void onRealNameAuthed(RealNameAuthBean realNameAuthBean);

        void onRealNameUnauthed(RealNameAuthBean realNameAuthBean);

        void showRealNameError(String errorMsg);

        void onCashAmountChecked(Double amount);

        /**
         * The submit trio (showSubmitLoading, showSubmitError, onTransferChecked) is separate from
         * the page load's showLoading and hideLoadingWithError.
         */
        void showSubmitLoading();

        void showSubmitError(String errorMsg);

        void onTransferChecked(Boolean canTransfer);
    }

    /**
     * What the screen asks of its presenter (MessagePresenter).
     */
    interface MessageContract {
        void loadWalletData();

        void loadRealNameAuth();

        void loadWalletBalance();

        void loadAuthFlag();
    }

    /**
     * The model (WalletPresenter).
     */
    interface Presenter {
        /**
         * These have the same four signatures as MessageContract, so one class can implement both
         * with one method each.
         */
        void loadWalletData();

        void loadRealNameAuth();

        void loadWalletBalance();

        void loadAuthFlag();
    }
}
