// Stand-in for the app's backend server (api.shop.example/site-api): the app-info endpoints (version, notice).
package com.evtania.linlin.stub;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * get-version and im/get-latelynotice, over State's versions and notices.
 */
public class AppInfoRoutes {

    public static void register(BackendServer server) {
        server.get("get-version", AppInfoRoutes::getVersion);
        server.get("im/get-latelynotice", AppInfoRoutes::getLatelyNotice);
    }

    /** GET get-version?type=&version= : compares the client's version code with the latest. */
    static Object getVersion(Request request) throws Failure {
        int type = request.requireInt("type");
        int clientVersion = request.requireInt("version");
        State.Version latest = request.state().latestVersion(type);
        if (latest == null) {
            throw new Failure(Failure.NOT_FOUND, "no version is published for type " + type);
        }
        String downloadPath = latest.downloadPath;
        if (downloadPath != null && !downloadPath.matches("^[a-zA-Z][a-zA-Z0-9+.-]*:.*")) {
            downloadPath = request.baseUrl() + downloadPath;
        }
        // VersionBean's keys.
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("upGradeNeeded", latest.versionCode > clientVersion);
        data.put("description", latest.description);
        data.put("localDownloadPath", downloadPath);
        data.put("versionCode", latest.versionCode);
        return data;
    }

    /** GET im/get-latelynotice?noticeId= : the latest notice; the app compares its id itself. */
    static Object getLatelyNotice(Request request) throws Failure {
        request.requireInt("noticeId");
        State.Notice latest = request.state().latestNotice();
        if (latest == null) {
            throw new Failure(Failure.NOT_FOUND, "there is no notice");
        }
        return latest;
    }
}
