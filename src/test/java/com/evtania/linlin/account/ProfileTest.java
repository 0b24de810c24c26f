/*
 * Tests that edit the logged-in user's profile, run against the backend and reached from the my
 * tab. They log in as seed user 3 and open the profile screen. They then change rows through
 * dialogs, through child screens handled by answer, and through a picture pick and crop played by
 * pickHead. Finally they save or go back and compare the server's State, UserManager and the bus
 * events. The home field holds the screen the profile was opened from, so a test can check the my
 * tab after the profile closes.
 */
package com.evtania.linlin.account;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.evtania.linlin.AppRunner;
import com.evtania.linlin.R;
import com.evtania.linlin.comm.ImageLoader;
import com.evtania.linlin.comm.UserManager;
import com.evtania.linlin.stub.State;
import com.evtania.linlin.ui.activity.PhotoViewActivity;
import com.evtania.linlin.util.RxBus;
import com.yalantis.ucrop.UCrop;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static com.evtania.linlin.AppRunner.giveResult;
import static com.evtania.linlin.account.Steps.tap;
import static com.evtania.linlin.account.Steps.tapInDialog;
import static com.evtania.linlin.account.Steps.text;
import static com.evtania.linlin.account.Steps.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private final AppRunner app = new AppRunner();
    private Activity home;

    @After
    public void tearDown() {
        app.stop();
    }

    /** Logged in as the seed's user 3, the profile screen as the my tab opens it, loaded. */
    private Activity profile() throws Exception {
        home = app.home();
        Steps.logIn(app, home, "13800000003", "abc123");
        Activity info = Steps.fromMyTab(app, home, R.id.my_info);
        // The name comes from the network, so waits until seed user 3's nick name shows.
        AppRunner.waitFor(() -> "Wang Wu".equals(text(info, R.id.personinfo_name_tv)));
        return info;
    }

    /** Opens a row's screen, lets it answer, and hands the answer back. */
    private void answer(Activity info, int rowId, java.util.function.Consumer<Activity> answer) {
        // Order matters: the tap starts the child, app.next builds it from that intent, the lambda
        // acts in it, and giveResult hands the child's result code and intent back to info.
        tap(info, rowId);
        Activity child = app.next(info);
        answer.accept(child);
        giveResult(info, child);
    }

    @Test
    public void editsShowSaveAndSaveChangesTheProfile() throws Exception {
        Activity info = profile();
        assertEquals("女", text(info, R.id.personinfo_sex_tv));
        assertEquals("1990-05-20", text(info, R.id.personinfo_birthday_tv));
        // The save button stays hidden until something is edited.
        assertFalse(info.findViewById(R.id.base_title_right_text).isShown());
        List<String> events = new ArrayList<>();
        // Collects every String posted on the bus while the edits run; it is unregistered at the
        // end.
        RxBus.subscribe(this, String.class, events::add);

        tap(info, R.id.personinfo_sex);
        tapInDialog("男");
        assertTrue(info.findViewById(R.id.base_title_right_text).isShown());
        tap(info, R.id.personinfo_birthday);
        DatePicker date = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), DatePicker.class);
        // DatePicker months start at 0, so (1988, 0, 2) is 2 January 1988 and is saved as
        // "1988-01-02".
        date.updateDate(1988, 0, 2);
        tapInDialog("确定");
        tap(info, R.id.personinfo_industry);
        // Picker value 2 is the entry saved below as the industry 教育.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class).setValue(2);
        tapInDialog("确定");
        answer(info, R.id.personinfo_address, chooser -> {
            ListView list = chooser.findViewById(R.id.chose_condition_listview);
            try {
                AppRunner.waitFor(() -> list.getAdapter().getCount() > 0);
            } catch (Exception e) {
                // waitFor throws a checked Exception that a Consumer cannot, so it is rethrown as
                // an AssertionError.
                throw new AssertionError(e);
            }
            // Row 2 of the chooser's list is the one saved below as 上海市.
            list.performItemClick(null, 2, 0);
        });
        answer(info, R.id.personinfo_abstract, editor -> {
            assertEquals("Hello", text(editor, R.id.personinfoabstract_content));
            // The spaces around the text are trimmed before saving: the server gets "Hi there".
            type(editor, R.id.personinfoabstract_content, "  Hi there ");
            tap(editor, R.id.personinfoabstract_save);
        });
        pickHead(info);
        type(info, R.id.personinfo_name_tv, "Wang Liu");
        type(info, R.id.personinfo_school_tv, "Fudan");
        tap(info, R.id.base_title_right_text);
        AppRunner.waitFor(info::isFinishing);

        assertTrue(ShadowToast.showedToast(info.getString(R.string.modify_success)));
        State.User user = app.server.state().user(3);
        assertEquals("Wang Liu", user.nickName);
        assertEquals(1, user.sex);
        assertEquals("1988-01-02", user.dob);
        assertEquals("教育", user.industryName);
        assertEquals("上海市", user.provinceCity);
        assertEquals("Hi there", user.introduction);
        assertEquals("Fudan", user.school);
        // The job is not edited, so the seed's value survives the save.
        assertEquals("Engineer", user.job);
        // The picture is uploaded to the server, and the run's first upload is stored as
        // upload/user/1.jpg.
        assertEquals(app.server.getBaseUrl() + "upload/user/1.jpg", user.logo);
        assertEquals("Wang Liu", UserManager.getInstance().getUser().getNickName());
        // Exactly one event: the save asks the my tab to refresh.
        assertEquals("[tab.refresh.my]", events.toString());
        RxBus.unregister(this);
    }

    /** The head row's picker: the test picks a picture, then plays uCrop's part. */
    private void pickHead(Activity info) throws Exception {
        File picture = new File(info.getFilesDir(), "me.jpg");
        // These three bytes are what the server must hand back once the head picture is saved.
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        tap(info, R.id.personinfo_head);
        // The head row opens a media screen, which starts a picker and then a crop.
        Activity media = app.next(info);
        Intent pick = shadowOf(media).getNextStartedActivity();
        shadowOf(media).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent crop = shadowOf(media).getNextStartedActivity();
        // No uCrop runs here, so the test writes the cropped file to the output path the crop
        // intent names; Files.copy throws if that file already exists.
        Uri output = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        Files.copy(picture.toPath(), new File(output.getPath()).toPath());
        shadowOf(media).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        // The media screen closes once the crop returns its result.
        assertTrue(media.isFinishing());
    }

    @Test
    public void theEditedHeadPictureShowsOnTheMyTab() throws Exception {
        Activity info = profile();
        pickHead(info);
        tap(info, R.id.base_title_right_text);
        AppRunner.waitFor(info::isFinishing);
        // The stored logo is a path; ImageLoader turns it into a URL on the server, which must
        // serve the uploaded bytes.
        String logo = ImageLoader.getImageUrl(UserManager.getInstance().getUserInfo().getLogo());
        HttpURLConnection picture = (HttpURLConnection) new URL(logo).openConnection();
        assertEquals(200, picture.getResponseCode());
        try (InputStream in = picture.getInputStream()) {
            assertArrayEquals(new byte[]{1, 2, 3}, in.readAllBytes());
        }
        ImageView head = (ImageView) home.findViewById(R.id.my_head_pic);
        // The my tab loads the new picture asynchronously, so waits until its image view has a
        // drawable.
        AppRunner.waitFor(() -> head.getDrawable() != null);
    }

    @Test
    public void backWithUnsavedChangesAsksFirst() throws Exception {
        Activity info = profile();
        tap(info, R.id.personinfo_sex);
        tapInDialog("男");
        info.onBackPressed();
        AppRunner.idle();
        // Back with an unsaved edit opens a dialog instead of closing.
        assertFalse(info.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        tapInDialog(info.getString(R.string.confirm));
        assertTrue(info.isFinishing());
        // Confirming closes without saving: the server still has the seed's sex value 2.
        assertEquals(2, app.server.state().user(3).sex);
    }

    @Test
    public void myHeadPictureShowsFullScreenUntilATap() throws Exception {
        home = app.home();
        Steps.logIn(app, home, "13800000003", "abc123");
        Activity photo = Steps.fromMyTab(app, home, R.id.my_head_pic);
        assertTrue(photo instanceof PhotoViewActivity);
        // The photo screen gets the user's logo in its "url" extra.
        assertEquals(UserManager.getInstance().getUserInfo().getLogo(), photo.getIntent().getStringExtra("url"));
        tap(photo, R.id.photoview_img);
        assertTrue(photo.isFinishing());
    }

    /**
     * Depth-first search that returns the first view of the type, or null; used here to reach a
     * picker inside a dialog's decor view.
     */
    private static <T> T find(android.view.View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
