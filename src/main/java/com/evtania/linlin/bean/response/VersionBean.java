/*
 * Tells whether the app must be upgraded, with the new version's description, download path and
 * version code.
 */
package com.evtania.linlin.bean.response;

/**
 * The app update check (get-version).
 */
public class VersionBean {

    private boolean upGradeNeeded;
    private String description;
    private String localDownloadPath;
    /**
     * An int, so it compares directly with an installed version code.
     */
    private int versionCode;

    public boolean isUpGradeNeeded() {
        return upGradeNeeded;
    }

    public String getDescription() {
        return description;
    }

    public String getLocalDownloadPath() {
        return localDownloadPath;
    }

    public int getVersionCode() {
        return versionCode;
    }
}
