package com.evtania.linlin.contract;

import com.evtania.linlin.base.View2;

/**
 * System settings: the cache and logging out (SettingsPresenter, presenter2 -> presenter).
 */
public interface SettingsContract {

    /**
     * What the presenter tells its screen; SystemSettingContract.SystemSettingView is this type.
     */
    interface View extends View2 {
        void onCleanCacheStart();

        void onReadCacheStart();

        void onCleanCacheError(String message);

        void onCacheSizeLoaded(String cacheSize);

        void onLogoutSuccess();

        void onLogoutError(String message);

        void showLogoutProgress();
    }

    interface Presenter {
        void logout();

        void clearCache();

        void loadCacheSize();
    }
}
