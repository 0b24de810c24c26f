package com.evtania.linlin.contract;

/**
 * The system settings screen.
 */
public interface SystemSettingContract {

    interface SystemSettingView extends SettingsContract.View {
    }
}
