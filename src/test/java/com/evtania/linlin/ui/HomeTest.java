/*
 * Drives the home screen against the app's local server and checks three things: the update
 * dialog, the notice dialog and the error path of an API call. The first two tests seed server
 * state, open home through AppRunner, then wait for dialogs because the app fetches over the
 * network. The last test runs a single call blocking, with no screen. tearDown stops the runner
 * after each test, so state does not leak between tests.
 */
package com.evtania.linlin.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.evtania.linlin.AppRunner;
import com.evtania.linlin.R;
import com.evtania.linlin.api.ApiService;
import com.evtania.linlin.api.handler.ResponseUnwrapper;
import com.evtania.linlin.api.rx.ApiException;
import com.evtania.linlin.api.rx.ApiObserver;
import com.evtania.linlin.bean.response.UserInfoBean;
import com.evtania.linlin.bean.response.VersionBean;
import com.evtania.linlin.comm.Preferences;
import com.evtania.linlin.comm.UserManager;
import com.evtania.linlin.network.ApiClient;
import com.evtania.linlin.ui.activity.GuideActivity;
import com.evtania.linlin.ui.activity.HomeActivity;
import com.evtania.linlin.update.UpdateService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private final AppRunner app = new AppRunner();

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void anUpgradeAsksToUpdateAndDownloads() throws Exception {
        // The description holds a literal backslash-n, while the assertion below expects a real
        // line break, so the app turns it into one. The path has no scheme, so the server prefixes
        // its base URL, which is what the download URL assertion checks.
        app.server.state().setLatestVersion(0, 304, "修复问题\\n更快", "download/linlin-304.apk");
        app.home();
        AppRunner.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The upgrade prompt must not be dismissable by back or by touching outside it.
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals("修复问题\n更快", ((TextView) dialog.findViewById(R.id.widget_dialog_message)).getText().toString());

        // The right button starts UpdateService with the full URL and version code 304 as extras.
        dialog.findViewById(R.id.widget_dialog_right).performClick();
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UpdateService.class.getName(), service.getComponent().getClassName());
        assertEquals(app.server.getBaseUrl() + "download/linlin-304.apk", service.getStringExtra("downloadURL"));
        assertEquals(304, service.getIntExtra("versionCode", 0));
    }

    @Test
    public void theLatestNoticeShowsOnceToALoggedInUser() throws Exception {
        // An empty UserInfoBean is enough to count as logged in for the notice check.
        UserManager.getInstance().saveUserInfo(new UserInfoBean());
        app.home();
        AppRunner.waitFor(() -> ShadowDialog.getShownDialogs().size() == 1);
        String content = app.server.state().latestNotice().content;
        assertEquals(content, ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.widget_dialog_message)).getText().toString());
        // The shown notice's id is stored under noticeId, which is what keeps it from showing
        // again.
        assertEquals(app.server.state().latestNotice().id, Preferences.getInstance().getInt("noticeId", 0));

        app.home();
        // With the notice unchanged, a second home waits a fixed 1000 ms instead of a condition,
        // because nothing new should appear.
        AppRunner.settle(1000);
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        // A fresh notice differs from the stored id, so it shows again as the second dialog.
        app.server.state().publishNotice("新公告");
        app.home();
        AppRunner.waitFor(() -> ShadowDialog.getShownDialogs().size() == 2);
        assertEquals("新公告", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.widget_dialog_message)).getText().toString());
    }

    @Test
    public void aFailedAnswerReachesTheErrorHookWithTheServersMessage() {
        // A one-element array lets the anonymous observer hand the failure out.
        final ApiException[] failure = new ApiException[1];
        // Type 9 has no published version, so the server answers a failure envelope.
        // blockingSubscribe returns only after onError has run.
        ApiClient.getInstance().createService(ApiService.class).getVersion(9, 1)
                .map(new ResponseUnwrapper<VersionBean>())
                .blockingSubscribe(new ApiObserver<VersionBean>() {
                    @Override
                    public void onNext(VersionBean versionBean) {
                    }

                    @Override
                    public void onError(ApiException e) {
                        failure[0] = e;
                    }
                });
        assertEquals(404, failure[0].code);
        assertEquals("no version is published for type 9", failure[0].getErrorMessage());
    }

    @Test
    public void homeClosesTheScreensBelowIt() {
        // Guide must already exist, so that starting Home can be seen to finish it.
        Activity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        Robolectric.buildActivity(HomeActivity.class).setup();
        assertTrue(guide.isFinishing());
    }
}
