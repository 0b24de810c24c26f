/*
 * Drives the shop's QR card screen under Robolectric in two ways. One test reaches it as a user
 * would: scan a shop's join link from the business tab, wait for the shop page to load, then tap
 * its title icon. The other starts the card directly with extras that lack a description. Both
 * tests read or edit the runner's server state, and `tearDown` stops the runner after each test.
 */
package com.evtania.linlin.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evtania.linlin.AppRunner;
import com.evtania.linlin.R;
import com.evtania.linlin.scan.Scanning;
import com.evtania.linlin.ui.activity.QrCodeInfoActivity;
import com.evtania.linlin.ui.activity.ScanQrCodeActivity;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.evtania.linlin.my.MyUsers.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ShopCardTest {

    /**
     * JUnit makes a new instance for every test method, so each test gets its own runner.
     */
    private final AppRunner app = new AppRunner();

    @After
    public void tearDown() {
        // `@After` runs whether the test passed or failed, so the runner is stopped either way.
        app.stop();
    }

    @Test
    public void theShopPagesCardEncodesTheShop() throws Exception {
        // User 1 is signed in. That customer id is the `customerId` that shows up in the card's
        // encoded data below.
        Activity home = MyUsers.home(app, 1);
        ScanQrCodeActivity scanner = Scanning.open(app, home, R.id.business_scan, true);
        // A join link carrying `shopid=1` opens the detail page of shop 1.
        Scanning.scan(scanner, "http://m.shop.example/join?linlinacc=1&shopid=1", BarcodeFormat.QR_CODE);
        final Activity shop = app.next(scanner);
        // The shop page fills in its details after loading, so the test polls for the name before
        // tapping. The card then opens from a page whose data is in place.
        AppRunner.waitFor(() -> "邻林大药房".equals(text(shop, R.id.shopdetail_name)));
        MyUsers.click(shop, R.id.base_title_right_icon2);
        final Activity card = app.next(shop);
        // The title's second right icon must start the card screen and nothing else.
        assertTrue(card instanceof QrCodeInfoActivity);
        assertEquals("扫一扫二维码，关注我们", text(card, R.id.qrcodeinfo_qrcode_hint));
        assertEquals("邻林大药房", text(card, R.id.qrcodeinfo_name));
        assertEquals("社区药房，医保定点。", text(card, R.id.qrcodeinfo_des));

        // The card encodes the registration URL with the same type-2 JSON that `ScanTest`'s
        // scanner routes to a shop page. Note that `shopId` is the string "1" while `customerId`
        // is the number 1.
        assertEquals("http://api.shop.example/#/account/scanregist?data={\"type\":2,\"customerId\":1,\"shopId\":\"1\"}",
                MyUsers.qrText(card));
    }

    /**
     * The card's own fetch, for extras without a description. No opener reaches it by taps: the
     * shop page always passes its description, and a shop without one stops the page before
     * (ShopDetailActivity, description.isEmpty()), so the extras are the page's, less "des".
     */
    @Test
    public void aShopCardFetchesWhatIsNotPassed() throws Exception {
        Activity home = MyUsers.home(app, 1);
        // The stored shop is renamed only after home is up. The new name can therefore reach the
        // card only through its own fetch, since the extras still carry the old name.
        JsonObject stored = app.server.state().section("shops").get(0).getAsJsonObject();
        stored.addProperty("shopName", "邻林大药房（新）");
        Bundle extras = new Bundle();
        extras.putString("type", "shop");
        extras.putString("data", "{\"type\":2,\"customerId\":1,\"shopId\":\"1\"}");
        extras.putString("name", "邻林大药房");
        // The extras hold `type`, `data` and `name` but no `des`, which is the case that makes the
        // card fetch.
        home.startActivity(new Intent(home, QrCodeInfoActivity.class).putExtras(extras));
        final Activity card = app.next(home);
        // The card first shows the passed name. Waiting for the renamed one proves the fetched
        // result replaced it, and the description asserted next likewise comes from that fetch.
        AppRunner.waitFor(() -> "邻林大药房（新）".equals(text(card, R.id.qrcodeinfo_name)));
        assertEquals("社区药房，医保定点。", text(card, R.id.qrcodeinfo_des));
    }
}
