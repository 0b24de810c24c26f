package com.evtania.linlin.contract;

import com.evtania.linlin.base.View2;
import com.evtania.linlin.bean.response.LatelyNoticeBean;
import com.evtania.linlin.bean.response.VersionBean;

/**
 * Home's update check and latest notice.
 */
public interface HomeContract2 {

    interface HomeView extends View2 {
        void onVersionLoaded(VersionBean versionBean);

        void showNotice(LatelyNoticeBean noticeBean, int savedNoticeId);
    }

    /**
     * The model (AppInfoPresenter) does both jobs; the presenter that hands them on names them
     * otherwise, so neither has to write the other's.
     */
    interface Presenter {
        default void checkVersion() {
        }

        default void loadLatestNotice(int noticeId) {
        }
    }
}
