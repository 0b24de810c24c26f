/*
 * Drives a clerk's quick registration of a customer through its three screens on Robolectric, with
 * each screen reached the way the screen before it opens it. The helpers build on one another:
 * stepOne logs in and opens step one through the page bridge, stepTwo fills step one and takes the
 * screen it starts, and steps carries on to step three. fill, choose, enter, addFound and tapInRow
 * act on the screens as a user would. Assertions read the views, the intents the screens start
 * and, after submission, the users, quickRegistrations and uploadedImages sections of app.server's
 * state.
 */
package com.evtania.linlin.identity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.evtania.linlin.AppRunner;
import com.evtania.linlin.R;
import com.evtania.linlin.bean.request.QucikRegisterRequest;
import com.evtania.linlin.bean.response.ProductSearchBean;
import com.evtania.linlin.hybrid.CommBrowserActivity;
import com.evtania.linlin.hybrid.JsInterface;
import com.evtania.linlin.stub.State;
import com.evtania.linlin.ui.activity.QuickRegisterOneActivity;
import com.evtania.linlin.ui.activity.QuickRegisterTwoActivity;
import com.evtania.linlin.ui.activity.ScanQrCodeActivity;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

import static com.evtania.linlin.identity.Steps.dialogShows;
import static com.evtania.linlin.identity.Steps.pick;
import static com.evtania.linlin.identity.Steps.shown;
import static com.evtania.linlin.identity.Steps.tap;
import static com.evtania.linlin.identity.Steps.tapInDialog;
import static com.evtania.linlin.identity.Steps.text;
import static com.evtania.linlin.identity.Steps.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A shop employee's page in the in-app browser (the my tab's clerk cell) opens step one through the
 * page bridge (JSInterfaceSO.openScreen, for screens marked @ActivityMarker); the test calls the
 * bridge as the page does. Each later step is opened the way the step before it opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickRegisterTest {

    /**
     * Each test instance gets its own runner, and tearDown stops it after every test.
     */
    private final AppRunner app = new AppRunner();

    @After
    public void tearDown() {
        app.stop();
    }

    /** Step one for the seeded clerk Wang Wu (user 3) of shop 8801, from his my tab's clerk cell. */
    private Activity stepOne() throws Exception {
        Activity home = app.home();
        Steps.logIn(app, home, 3);
        tap(home, R.id.home_tab_my);
        // The my tab must show the clerk-permission text before grid cell 4 is used, so a user
        // without it fails here and not on some other screen.
        assertTrue(Steps.shows(home, "店员权限"));
        CommBrowserActivity page = (CommBrowserActivity) Steps.fromMyGrid(app, home, 4);
        // This is the object the web view registered under the name the page's script calls, so
        // calling it does what the page would do.
        JsInterface bridge = (JsInterface) shadowOf(page.commbrowserWebview.getmWebView())
                .getJavascriptInterface("JSInterfaceSO");
        // openScreen returns true when it starts the screen; the idle lets that start run before
        // app.next takes the new screen.
        assertTrue(bridge.openScreen("QuickRegisterOneActivity"));
        AppRunner.idle();
        Activity one = app.next(page);
        assertTrue(one instanceof QuickRegisterOneActivity);
        return one;
    }

    /**
     * Fills step one for a customer (the first staff member, the first subsidy target) and taps
     * next.
     */
    private static void fill(Activity one, String name, String phone) throws Exception {
        tap(one, R.id.quickregisterone_staff_rl);
        // The staff dialog can appear after the tap returns, so the test waits for it; choose
        // reads ShadowDialog's latest dialog and would otherwise find an older dialog or none.
        AppRunner.waitFor(() -> dialogShows(one.getString(R.string.chose_employee)));
        choose(0);
        tap(one, R.id.quickregisterone_subsidy_rl);
        choose(0);
        enter(one, R.id.quickregisterone_name, name);
        enter(one, R.id.quickregisterone_phone, phone);
        // The confirm number equals the phone, so step one's match check passes.
        enter(one, R.id.quickregisterone_confirm_phone, phone);
        tap(one, R.id.quickregisterone_next);
    }

    /** Step two, reached from step one filled for 李四 at phone. */
    private Activity stepTwo(Activity one, String phone) throws Exception {
        fill(one, "李四", phone);
        // The start can come later than the tap on next, so the test waits for it before taking
        // the new screen.
        AppRunner.waitFor(() -> shadowOf(one).peekNextStartedActivity() != null);
        return app.next(one);
    }

    /** Turns the picker's wheel to index and confirms. */
    private static void choose(int index) {
        // The first NumberPicker in the dialog's view tree takes the wheel index, and 确定 confirms
        // it.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class).setValue(index);
        tapInDialog("确定");
    }

    /** Types into a field the way a user does: it takes the focus first. */
    private static void enter(Activity screen, int id, String text) {
        // Steps.type only sets the text, so the focus a user's touch would give is requested
        // first.
        screen.findViewById(id).requestFocus();
        type(screen, id, text);
    }

    /**
     * Searches depth-first, a parent before its children and children in order, and returns the
     * first view of the given type, or null when the tree holds none.
     */
    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void stepOneTakesAStaffMemberSubsidyNameAndANewPhoneTwice() throws Exception {
        Activity one = stepOne();
        // Tapping next with nothing filled marks what is missing: the staff hint and the
        // confirm-phone hint both show.
        tap(one, R.id.quickregisterone_next);
        assertTrue(shown(one, R.id.quickregisterone_staff_hint));
        assertTrue(shown(one, R.id.quickregisterone_confirm_phone_hint));

        tap(one, R.id.quickregisterone_staff_rl);
        AppRunner.waitFor(() -> dialogShows(one.getString(R.string.chose_employee)));
        // Index 1 is the seeded clerk, user 3, whose id reaches the request below.
        choose(1);
        assertEquals("Wang Wu", text(one, R.id.quickregisterone_staff));
        assertFalse(shown(one, R.id.quickregisterone_staff_hint));
        tap(one, R.id.quickregisterone_subsidy_rl);
        // Subsidy index 1 shows 父母 and gives rebate type "2" in the request.
        choose(1);
        assertEquals("父母", text(one, R.id.quickregisterone_subsidy));

        enter(one, R.id.quickregisterone_name, "李四");
        assertFalse(shown(one, R.id.quickregisterone_name_hint));
        // Seven digits are too short, so the phone hint shows; the eleven-digit number clears it.
        enter(one, R.id.quickregisterone_phone, "1390000");
        assertTrue(shown(one, R.id.quickregisterone_phone_hint));
        enter(one, R.id.quickregisterone_phone, "13900001111");
        assertFalse(shown(one, R.id.quickregisterone_phone_hint));
        // A confirm number that differs in its last digit keeps the confirm hint up until the two
        // match.
        enter(one, R.id.quickregisterone_confirm_phone, "13900001112");
        assertTrue(shown(one, R.id.quickregisterone_confirm_phone_hint));
        enter(one, R.id.quickregisterone_confirm_phone, "13900001111");
        assertFalse(shown(one, R.id.quickregisterone_confirm_phone_hint));

        tap(one, R.id.quickregisterone_next);
        ShadowActivity shadow = shadowOf(one);
        AppRunner.waitFor(() -> shadow.peekNextStartedActivity() != null);
        Intent two = shadow.getNextStartedActivity();
        assertEquals(QuickRegisterTwoActivity.class.getName(), two.getComponent().getClassName());
        // Step one hands the filled form to step two as the serializable extra "request".
        QucikRegisterRequest request = (QucikRegisterRequest) two.getSerializableExtra("request");
        assertEquals(3, request.getEmployeeId());
        assertEquals("13900001111", request.getPhone());
        assertEquals("2", request.getRebateType());
        assertEquals("李四", request.getUserName());
    }

    @Test
    public void stepOneRefusesARegisteredPhone() throws Exception {
        Activity one = stepOne();
        // The server refuses this phone as already registered.
        fill(one, "林一", "13800000001");
        AppRunner.waitFor(() -> ShadowToast.showedToast(one.getString(R.string.phone_have_register)));
        // After the refusal, no step two has been started.
        assertNull(shadowOf(one).getNextStartedActivity());
    }

    /** The rows of step two's list of bought products, after the list's header row. */
    private static RecyclerView rows(Activity two) {
        return (RecyclerView) two.findViewById(R.id.quickregistertow_recyclerview);
    }

    private static int products(Activity two) {
        // The adapter's first item is the header row, so the product count is one less than the
        // item count.
        return rows(two).getAdapter().getItemCount() - 1;
    }

    private static void tapInRow(Activity two, int row, int id) {
        // Idling first lets pending layout and adapter updates run;
        // findViewHolderForAdapterPosition gives null for a row that has not been laid out.
        AppRunner.idle();
        // row + 1 skips the header, so product row 0 is adapter position 1.
        rows(two).findViewHolderForAdapterPosition(row + 1).itemView.findViewById(id).performClick();
        AppRunner.idle();
    }

    /** Searches the way typing does, and taps the result at position. */
    private static void addFound(Activity two, String key, int position) throws Exception {
        type(two, R.id.quickregistertow_key, key);
        ListView results = (ListView) two.findViewById(R.id.quickregistertow_listview);
        // Results arrive after the typing, so the wait needs both enough result rows and the list
        // shown before a row is tapped.
        AppRunner.waitFor(() -> results.getAdapter().getCount() > position && shown(two, R.id.quickregistertow_listview));
        // The clicked view comes fresh from the adapter, so the list does not need its children
        // laid out; position serves as both position and id.
        results.performItemClick(results.getAdapter().getView(position, null, results), position, position);
        AppRunner.idle();
    }

    @Test
    public void stepTwoTotalsTheSelectedProductsFoundOrScanned() throws Exception {
        Activity two = stepTwo(stepOne(), "13900001111");
        addFound(two, "维生素", 0);
        // A second pick of the same product leaves one row and raises its quantity to 2, as the
        // totals below show.
        addFound(two, "维生素", 0);
        assertEquals(1, products(two));
        // Next stays disabled while no product is selected.
        assertFalse(two.findViewById(R.id.quickregistertow_next).isEnabled());

        two.findViewById(R.id.base_title_right_icon).performClick();
        // The scan icon starts ScanQrCodeActivity for a result with request code 17 and a scan
        // type naming this screen.
        ShadowActivity.IntentForResult scan = shadowOf(two).getNextStartedActivityForResult();
        assertEquals(ScanQrCodeActivity.class.getName(), scan.intent.getComponent().getClassName());
        assertEquals("scan.quickregister", scan.intent.getStringExtra("scan.type"));
        assertEquals(17, scan.requestCode);
        // The scanner answers with the barcode library's product (its own tests feed it a code).
        JsonElement scanned = app.server.state().section("libProducts").get(0);
        // The result goes back under the same code 17, carrying the first libProducts entry
        // converted to the bean the screen reads from the "product" extra.
        shadowOf(two).receiveResult(scan.intent, 17, new Intent().putExtra("product",
                new Gson().fromJson(scanned, ProductSearchBean.RecordsBean.class)));
        AppRunner.idle();
        assertEquals(2, products(two));
        // Adapter position 2 is the second product, the scanned one, after the header.
        View row = rows(two).findViewHolderForAdapterPosition(2).itemView;
        assertEquals("板蓝根颗粒", ((TextView) row.findViewById(R.id.item_addproduct_name)).getText().toString());
        assertEquals("¥12", ((TextView) row.findViewById(R.id.item_addproduct_price)).getText().toString());

        // Selecting all gives 82.00: the found product at 35 each times 2, plus the scanned one at
        // 12.
        tap(two, R.id.quickregistertow_allcheck_tv);
        assertEquals("合计：¥82.00", text(two, R.id.quickregistertow_price_total));
        assertEquals("已选2件", text(two, R.id.quickregistertow_product_total));
        // One more of the first product gives 3 × 35 + 12 = 117.00.
        tapInRow(two, 0, R.id.item_addproduct_add);
        assertEquals("合计：¥117.00", text(two, R.id.quickregistertow_price_total));
        // Tapping the second row's body deselects it, leaving 3 × 35 = 105.00.
        tapInRow(two, 1, R.id.item_addproduct_content);
        assertEquals("合计：¥105.00", text(two, R.id.quickregistertow_price_total));
        // Delete removes the scanned row, so the list is back to one product.
        tapInRow(two, 1, R.id.item_addproduct_delete);
        assertEquals(1, products(two));

        tap(two, R.id.quickregistertow_next);
        ShadowActivity shadow = shadowOf(two);
        AppRunner.waitFor(() -> shadow.peekNextStartedActivity() != null);
        // Only the remaining product goes on to step three, with quantity 3 and the clerk's shop
        // code.
        QucikRegisterRequest request = (QucikRegisterRequest) shadow.getNextStartedActivity().getSerializableExtra("request");
        assertEquals(1, request.getProducts().size());
        assertEquals("6901234567922", request.getProducts().get(0).getBarcode());
        assertEquals(3, request.getProducts().get(0).getQuantity());
        assertEquals("8801", request.getProducts().get(0).getShopCode());
    }

    @Test
    public void stepTwoRefusesATotalOverTheShopsLargestAmount() throws Exception {
        Activity two = stepTwo(stepOne(), "13900001111");
        addFound(two, "血压计", 0);
        // A found product starts unselected; tapping the row's body selects it.
        tapInRow(two, 0, R.id.item_addproduct_content);
        // Eleven adds bring the quantity to 12: 12 × 260 = 3120.00, above the 3000.0 limit named
        // in the toast.
        for (int i = 0; i < 11; i++) {
            tapInRow(two, 0, R.id.item_addproduct_add);
        }
        assertEquals("合计：¥3120.00", text(two, R.id.quickregistertow_price_total));
        tap(two, R.id.quickregistertow_next);
        AppRunner.waitFor(() -> ShadowToast.showedToast("所选商品总额不能超过3000.0元"));
        // The refusal starts nothing.
        assertNull(shadowOf(two).getNextStartedActivity());
    }

    /**
     * Steps one to three, each reached by taps: two bottles of vitamin D bought for phone; a blood
     * pressure monitor added, then deselected.
     */
    private Activity[] steps(String phone) throws Exception {
        Activity one = stepOne();
        Activity two = stepTwo(one, phone);
        addFound(two, "维生素D", 0);
        addFound(two, "血压计", 0);
        // Row 0, the vitamin D, goes to quantity 2 before select-all selects both rows.
        tapInRow(two, 0, R.id.item_addproduct_add);
        tap(two, R.id.quickregistertow_allcheck_tv);
        // Tapping the monitor row's body deselects it, so only the vitamin D goes on.
        tapInRow(two, 1, R.id.item_addproduct_content);
        tap(two, R.id.quickregistertow_next);
        AppRunner.waitFor(() -> shadowOf(two).peekNextStartedActivity() != null);
        // All three screens are returned so that tests can check that steps one and two finish.
        return new Activity[]{one, two, app.next(two)};
    }

    @Test
    public void aSeededClerkRegistersTheCustomerWithTheSelectedProductsAndTheProof() throws Exception {
        Activity[] steps = steps("13900001111");
        Activity three = steps[2];
        // The different colours give different bytes, so each upload can be matched to its slot.
        File form = Steps.picture("form.png", 0xFF0000);
        File ticket = Steps.picture("ticket.png", 0x00FF00);
        pick(app, three, R.id.quickregisterthree_applytable, form);
        // The application form alone leaves submit disabled; adding a ticket picture enables it.
        assertFalse(three.findViewById(R.id.quickregisterthree_submit).isEnabled());
        pick(app, three, R.id.quickregisterthree_ticket1, ticket);
        assertTrue(three.findViewById(R.id.quickregisterthree_submit).isEnabled());

        tap(three, R.id.quickregisterthree_submit);
        // The success message is the phone followed by the success string.
        AppRunner.waitFor(() -> dialogShows("13900001111" + three.getString(R.string.quickregister_success)));
        // Steps one and two are already finishing while the dialog is up; step three finishes only
        // when it is confirmed.
        assertTrue(steps[0].isFinishing());
        assertTrue(steps[1].isFinishing());
        tapInDialog(three.getString(R.string.confirm));
        assertTrue(three.isFinishing());

        State.User customer = app.server.state().userByPhone("13900001111");
        assertEquals("李四", customer.nickName);
        // The new password is the phone's last six digits: 13900001111 gives 001111.
        assertEquals("001111", customer.password);
        JsonObject registration = app.server.state().section("quickRegistrations").get(0).getAsJsonObject();
        assertEquals(1, registration.getAsJsonArray("products").size());
        // 256 counts only the two selected vitamin D bottles, 128 each; the deselected monitor
        // adds nothing.
        assertEquals(256, registration.get("total").getAsDouble(), 0);
        // Each stored image URL must lead back to the exact bytes of the picked file.
        assertArrayEquals(Files.readAllBytes(form.toPath()), upload(registration.get("rebateApplyImg").getAsString()));
        assertArrayEquals(Files.readAllBytes(ticket.toPath()), upload(registration.get("shoppingInvoiceImg").getAsString()));
    }

    /** The bytes the server keeps for an image URL (with or without "_full"). */
    private byte[] upload(String url) {
        for (JsonElement element : app.server.state().section("uploadedImages")) {
            JsonObject image = element.getAsJsonObject();
            // Removing every "_full" from imgFull must give exactly the URL the record holds.
            if (image.get("imgFull").getAsString().replace("_full", "").equals(url)) {
                return Base64.getDecoder().decode(image.get("data").getAsString());
            }
        }
        // Gives null when nothing matches, which makes the byte comparison fail.
        return null;
    }

    @Test
    public void stepThreeShowsRegisterFailForAPhoneRegisteredMeanwhile() throws Exception {
        // The phone is still free while steps one and two check it.
        Activity three = steps("13900002222")[2];
        // Meanwhile user 1 binds that phone.
        app.server.state().user(1).phone = "13900002222";
        pick(app, three, R.id.quickregisterthree_applytable, Steps.picture("form.png", 0xFF0000));
        // The second ticket slot is used here, and with the form it also enables submit.
        pick(app, three, R.id.quickregisterthree_ticket2, Steps.picture("receipt.png", 0x0000FF));
        tap(three, R.id.quickregisterthree_submit);
        // The refusal comes only at submit; the failure dialog also carries the reason checked on
        // the next line.
        AppRunner.waitFor(() -> dialogShows(three.getString(R.string.register_fail)));
        assertTrue(dialogShows("13900002222 已注册，不能再快速注册"));
        tapInDialog(three.getString(R.string.confirm));
        // Confirming the failure leaves step three open.
        assertFalse(three.isFinishing());
        // No registration was stored.
        assertEquals(0, app.server.state().section("quickRegistrations").size());
    }
}
