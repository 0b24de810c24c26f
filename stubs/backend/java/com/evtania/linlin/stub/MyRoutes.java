// Stand-in for the app's backend server (api.shop.example/site-api): the my tab, the wallet and paying a shop.
package com.evtania.linlin.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The endpoints of the my tab (order counts, wallet figures, today's subsidy, the user's shop and
 * store), the wallet screen (its figures and banner, transferring; the balance a user may withdraw
 * is the medicine area's shoppingcart/get-user-amount) and paying a shop (its pay settings, the
 * quote, the order, the pay-service order and the share reward), over the seed-my.json sections:
 * myWallets, myOrders, mySubsidies, myStores, myShopPages, walletBanners, payShops and payOrders.
 * Every one of them needs a logged-in user; amounts are yuan with two decimals.
 */
public class MyRoutes {

    private static final String[] ORDER_STATES = {"WAITDELIVERY", "WAITRECEIVING", "WAITEVALUATION", "REFUNDING"};
    private static final String[] WALLET_FIELDS = {"walletAmount", "frozenAmount", "depositAmount",
            "monthDepositAmount", "todayDepositAmount", "creditAmount", "goldcoinAmount", "totalRebateAmount",
            "todayRebateAmount", "leftRebateAmount"};

    public static void register(BackendServer server) {
        server.get("myorders/get-ordersnum-bystatus", MyRoutes::ordersNumByStatus);
        server.get("getmywalletforindex", MyRoutes::walletForIndex);
        server.get("isrecivetodayrebate", MyRoutes::isReceiveTodayRebate);
        server.get("userdayrebate", MyRoutes::userDayRebate);
        server.get("store/get-storedata", MyRoutes::storeData);
        server.get("shop/get-shoppagedata", MyRoutes::shopPageData);
        server.get("getmywallet", MyRoutes::myWallet);
        server.get("getwalletbanners", MyRoutes::walletBanners);
        server.get("totransferaccounts", MyRoutes::toTransferAccounts);
        server.get("get-customerwallet", MyRoutes::customerWallet);
        server.get("get-shopdetail", MyRoutes::payShopDetail);
        server.get("shop-pay-count", MyRoutes::shopPayCount);
        server.get("shop-pay", MyRoutes::shopPay);
        server.post("ehuupay", MyRoutes::payOrder);
        server.get("update-customer-cash", MyRoutes::updateCustomerCash);
    }

    // ---- the my tab

    /** GET myorders/get-ordersnum-bystatus : the user's orders counted by state (OrderNumBean). */
    static Object ordersNumByStatus(Request request) throws Failure {
        State.User user = request.requireUser();
        int[] counts = new int[ORDER_STATES.length];
        for (JsonElement element : request.state().section("myOrders")) {
            JsonObject order = element.getAsJsonObject();
            if (order.get("customerId").getAsInt() != user.id) {
                continue;
            }
            for (int i = 0; i < ORDER_STATES.length; i++) {
                if (ORDER_STATES[i].equals(order.get("status").getAsString())) {
                    counts[i]++;
                }
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("waitDeliveryNum", counts[0]);
        data.put("waitReciveNum", counts[1]);
        data.put("waitEvaluationNum", counts[2]);
        data.put("refundingNUm", counts[3]);
        return data;
    }

    /** GET getmywalletforindex : the four figures of the my tab (WalletBean); the last is gold coins. */
    static Object walletForIndex(Request request) throws Failure {
        JsonObject wallet = wallet(request.state(), request.requireUser().id);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("walletAmount", text(wallet, "walletAmount"));
        data.put("depositAmount", text(wallet, "depositAmount"));
        data.put("creditAmount", text(wallet, "creditAmount"));
        data.put("cashVoucherAmount", text(wallet, "goldcoinAmount"));
        return data;
    }

    /** GET isrecivetodayrebate : 0 today's subsidy waits to be received, 1 received, 2 there is none. */
    static Object isReceiveTodayRebate(Request request) throws Failure {
        JsonObject subsidy = subsidy(request.state(), request.requireUser().id);
        if (subsidy == null) {
            return 2;
        }
        return subsidy.get("received").getAsBoolean() ? 1 : 0;
    }

    /**
     * GET userdayrebate : today's subsidy. The first time it is received it goes into the wallet
     * (today's, the accumulated and the usable subsidy).
     */
    static Object userDayRebate(Request request) throws Failure {
        State.User user = request.requireUser();
        JsonObject subsidy = subsidy(request.state(), user.id);
        if (subsidy == null) {
            throw new Failure(Failure.NOT_FOUND, "今日暂无补贴");
        }
        BigDecimal amount = subsidy.get("todayAmount").getAsBigDecimal();
        if (!subsidy.get("received").getAsBoolean()) {
            subsidy.addProperty("received", true);
            JsonObject wallet = wallet(request.state(), user.id);
            add(wallet, "todayRebateAmount", amount);
            add(wallet, "totalRebateAmount", amount);
            add(wallet, "leftRebateAmount", amount);
        }
        return amount.doubleValue();
    }

    /** GET store/get-storedata?customerId= : that customer's store (StoreDataBean); openStore false when none. */
    static Object storeData(Request request) throws Failure {
        request.requireUser();
        JsonObject store = find(request.state().section("myStores"), "customerId", request.requireInt("customerId"));
        if (store == null) {
            JsonObject none = new JsonObject();
            none.addProperty("openStore", false);
            return none;
        }
        return store;
    }

    /** GET shop/get-shoppagedata : the user's own shop (ShopPageDataBean); no status when there is none. */
    static Object shopPageData(Request request) throws Failure {
        JsonObject page = find(request.state().section("myShopPages"), "customerId", request.requireUser().id);
        return page == null ? new JsonObject() : page;
    }

    // ---- the wallet

    /** GET getmywallet : the wallet screen's figures (MyWalletBean). */
    static Object myWallet(Request request) throws Failure {
        JsonObject wallet = wallet(request.state(), request.requireUser().id);
        Map<String, Object> data = new LinkedHashMap<>();
        for (String field : WALLET_FIELDS) {
            if (!field.equals("leftRebateAmount")) {
                data.put(field, text(wallet, field));
            }
        }
        return data;
    }

    /** GET getwalletbanners : the wallet's banner (WalletBannerBean), the last one published; {} when none. */
    static Object walletBanners(Request request) throws Failure {
        request.requireUser();
        JsonArray banners = request.state().section("walletBanners");
        return banners.size() == 0 ? new JsonObject() : banners.get(banners.size() - 1);
    }

    /** GET totransferaccounts : whether the user may transfer: a usable wallet with a balance. */
    static Object toTransferAccounts(Request request) throws Failure {
        JsonObject wallet = wallet(request.state(), request.requireUser().id);
        return wallet.get("allowConsume").getAsBoolean() && amount(wallet, "walletAmount").signum() > 0;
    }

    // ---- paying a shop

    /** GET get-customerwallet : what the user can pay with (PayAmountBean). */
    static Object customerWallet(Request request) throws Failure {
        JsonObject wallet = wallet(request.state(), request.requireUser().id);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("walletAmount", text(wallet, "walletAmount"));
        data.put("creditAmount", text(wallet, "creditAmount"));
        data.put("leftRebateAmount", amount(wallet, "leftRebateAmount"));
        data.put("allowCosume", wallet.get("allowConsume").getAsBoolean());
        return data;
    }

    /** GET get-shopdetail?shopId= : the shop as its pay screen shows it (PayStoreDetailBean). */
    static Object payShopDetail(Request request) throws Failure {
        State.User user = request.requireUser();
        return shopDetail(payShop(request), wallet(request.state(), user.id));
    }

    /**
     * GET shop-pay-count?shopId=&amount=&payMethod=&payType= : the shop's detail with what the
     * subsidy, the voucher and the wallet cover of amount, and the cash left (PayStoreDetailBean).
     */
    static Object shopPayCount(Request request) throws Failure {
        State.User user = request.requireUser();
        JsonObject shop = payShop(request);
        JsonObject wallet = wallet(request.state(), user.id);
        JsonObject detail = shopDetail(shop, wallet);
        Quote quote = quote(request, shop, wallet);
        detail.addProperty("payLeftRebateAmount", quote.rebate);
        detail.addProperty("payCredit", quote.credit);
        detail.addProperty("payAmount", quote.wallet);
        detail.addProperty("payCash", quote.cash);
        detail.addProperty("payCashVoucherAmount", BigDecimal.ZERO.setScale(2));
        return detail;
    }

    /**
     * GET shop-pay?shopId=&amount=&payMethod=&payType= : records an order (PayBean). OFFLINE is
     * paid from the wallet at once: the subsidy, voucher and balance it takes leave the payer's
     * wallet and the whole amount reaches the shop owner's balance; it fails when they do not cover
     * the amount. ALIPAY and WECHARTPAY orders wait for their pay service (ehuupay).
     */
    static Object shopPay(Request request) throws Failure {
        State.User user = request.requireUser();
        JsonObject shop = payShop(request);
        if (shop.get("shopCustomerId").getAsInt() == user.id) {
            throw new Failure(Failure.BAD_REQUEST, "不能向自己的店铺付款");
        }
        JsonObject wallet = wallet(request.state(), user.id);
        Quote quote = quote(request, shop, wallet);
        boolean offline = quote.payMethod.equals("OFFLINE");
        if (offline && quote.cash.signum() > 0) {
            throw new Failure(Failure.BAD_REQUEST, "钱包余额不足");
        }
        JsonArray orders = request.state().section("payOrders");
        JsonObject order = new JsonObject();
        order.addProperty("orderNo", String.format("LL%08d", orders.size() + 1));
        order.addProperty("customerId", user.id);
        order.addProperty("shopId", shop.get("shopId").getAsInt());
        order.addProperty("amount", quote.amount);
        order.addProperty("payMethod", quote.payMethod);
        order.addProperty("payType", quote.modelCode);
        order.addProperty("payLeftRebateAmount", quote.rebate);
        order.addProperty("payCredit", quote.credit);
        order.addProperty("payAmount", quote.wallet);
        order.addProperty("payCash", quote.cash);
        order.addProperty("status", offline ? "PAID" : "WAITPAY");
        order.addProperty("shared", false);
        orders.add(order);
        if (offline) {
            add(wallet, "leftRebateAmount", quote.rebate.negate());
            add(wallet, "creditAmount", quote.credit.negate());
            add(wallet, "walletAmount", quote.wallet.negate());
            add(wallet(request.state(), shop.get("shopCustomerId").getAsInt()), "walletAmount", quote.amount);
        }
        JsonObject data = new JsonObject();
        data.addProperty("orderNo", order.get("orderNo").getAsString());
        return data;
    }

    /**
     * POST ehuupay {orderNo} : the pay-service order of an unpaid ALIPAY or WECHARTPAY order for
     * its cash part (PaySecondBean): an Alipay order string, or WeChat's prepay fields as JSON.
     */
    static Object payOrder(Request request) throws Failure {
        State.User user = request.requireUser();
        JsonObject body = request.body(JsonObject.class);
        JsonObject order = userOrder(request, user, body.has("orderNo") ? body.get("orderNo").getAsString() : null);
        if (!order.get("status").getAsString().equals("WAITPAY")) {
            throw new Failure(Failure.BAD_REQUEST, "订单不需要支付");
        }
        String orderNo = order.get("orderNo").getAsString();
        String cash = order.get("payCash").getAsBigDecimal().setScale(2).toPlainString();
        String payBody;
        if (order.get("payMethod").getAsString().equals("ALIPAY")) {
            String content = "app_id=stand-in&method=alipay.trade.app.pay&charset=utf-8&biz_content="
                    + "{\"out_trade_no\":\"" + orderNo + "\",\"total_amount\":\"" + cash + "\"}";
            payBody = content + "&sign=" + sign(content);
        } else {
            JsonObject wx = new JsonObject();
            wx.addProperty("appid", "wxstandin");
            wx.addProperty("partnerid", "1900000109");
            wx.addProperty("prepayid", "wx" + orderNo);
            wx.addProperty("package", "Sign=WXPay");
            wx.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
            wx.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            wx.addProperty("sign", sign(wx.toString()));
            payBody = wx.toString();
        }
        JsonObject data = new JsonObject();
        data.addProperty("body", payBody);
        return data;
    }

    /**
     * GET update-customer-cash?orderNo= : the red packet for sharing a paid order, once per order:
     * the shop's share reward goes into the payer's balance. Answers the reward in fen.
     */
    static Object updateCustomerCash(Request request) throws Failure {
        State.User user = request.requireUser();
        JsonObject order = userOrder(request, user, request.requireString("orderNo"));
        if (!order.get("status").getAsString().equals("PAID")) {
            throw new Failure(Failure.BAD_REQUEST, "订单尚未支付");
        }
        if (order.get("shared").getAsBoolean()) {
            throw new Failure(Failure.BAD_REQUEST, "该订单的红包已领取");
        }
        JsonObject shop = find(request.state().section("payShops"), "shopId", order.get("shopId").getAsInt());
        BigDecimal reward = shop.get("shareReward").getAsBigDecimal();
        order.addProperty("shared", true);
        add(wallet(request.state(), user.id), "walletAmount", reward);
        return reward.movePointRight(2).intValue();
    }

    // ---- helpers

    /** One quote of amount at a shop: what each source covers, in the order they are used. */
    private static class Quote {
        BigDecimal amount;
        String payMethod;
        String modelCode;
        BigDecimal rebate;
        BigDecimal credit;
        BigDecimal wallet;
        BigDecimal cash;
    }

    /**
     * The subsidy pays up to the model's rebateRatio of the amount (only where the shop gives
     * subsidies), the voucher up to its creditRatio of the rest, the balance (less what is frozen)
     * what it can of the rest, and the cash the remainder. A wallet that may not be used covers
     * nothing.
     */
    private static Quote quote(Request request, JsonObject shop, JsonObject wallet) throws Failure {
        Quote quote = new Quote();
        quote.amount = BigDecimal.valueOf(request.requireDouble("amount")).setScale(2, RoundingMode.HALF_UP);
        if (quote.amount.signum() <= 0) {
            throw new Failure(Failure.BAD_REQUEST, "金额必须大于0");
        }
        quote.payMethod = request.requireString("payMethod");
        if (!quote.payMethod.equals("OFFLINE") && !quote.payMethod.equals("ALIPAY")
                && !quote.payMethod.equals("WECHARTPAY")) {
            throw new Failure(Failure.BAD_REQUEST, "unknown payMethod: " + quote.payMethod);
        }
        boolean openRebate = shop.get("isOpenRebate").getAsInt() == 1;
        if (quote.payMethod.equals("OFFLINE") && !openRebate) {
            throw new Failure(Failure.BAD_REQUEST, "该店铺不支持钱包支付");
        }
        quote.modelCode = request.requireString("payType");
        JsonObject model = find(shop.getAsJsonArray("payTypeList"), "code", quote.modelCode);
        if (model == null) {
            throw new Failure(Failure.BAD_REQUEST, "unknown payType: " + quote.modelCode);
        }
        boolean usable = wallet.get("allowConsume").getAsBoolean();
        BigDecimal rest = quote.amount;
        quote.rebate = usable && openRebate
                ? min(amount(wallet, "leftRebateAmount"), part(quote.amount, model, "rebateRatio")) : zero();
        rest = rest.subtract(quote.rebate);
        quote.credit = usable ? min(amount(wallet, "creditAmount"), part(rest, model, "creditRatio")) : zero();
        rest = rest.subtract(quote.credit);
        BigDecimal balance = amount(wallet, "walletAmount").subtract(amount(wallet, "frozenAmount")).max(BigDecimal.ZERO);
        quote.wallet = usable ? min(balance, rest) : zero();
        quote.cash = rest.subtract(quote.wallet);
        return quote;
    }

    private static BigDecimal part(BigDecimal amount, JsonObject model, String ratio) {
        return amount.multiply(model.get(ratio).getAsBigDecimal()).setScale(2, RoundingMode.DOWN);
    }

    private static BigDecimal min(BigDecimal a, BigDecimal b) {
        return a.min(b).max(BigDecimal.ZERO).setScale(2, RoundingMode.DOWN);
    }

    private static BigDecimal zero() {
        return BigDecimal.ZERO.setScale(2);
    }

    /** The shop of the shopId parameter, from payShops; NOT_FOUND when there is none. */
    private static JsonObject payShop(Request request) throws Failure {
        JsonObject shop = find(request.state().section("payShops"), "shopId", request.requireInt("shopId"));
        if (shop == null) {
            throw new Failure(Failure.NOT_FOUND, "店铺不存在");
        }
        return shop;
    }

    /** A PayStoreDetailBean of the shop; its pay models without their ratios. */
    private static JsonObject shopDetail(JsonObject shop, JsonObject wallet) {
        JsonObject detail = new JsonObject();
        for (String field : new String[]{"shopName", "shopLogo", "shopCustomerId", "shopAddress", "shopCellPhone",
                "isOpenRebate", "shopDeposit"}) {
            detail.add(field, shop.get(field));
        }
        JsonArray models = new JsonArray();
        for (JsonElement element : shop.getAsJsonArray("payTypeList")) {
            JsonObject model = new JsonObject();
            for (String field : new String[]{"code", "name", "remark"}) {
                model.add(field, element.getAsJsonObject().get(field));
            }
            models.add(model);
        }
        detail.add("payTypeList", models);
        detail.addProperty("allowCosume", wallet.get("allowConsume").getAsBoolean());
        return detail;
    }

    /** The user's pay order of that number; NOT_FOUND when there is none. */
    private static JsonObject userOrder(Request request, State.User user, String orderNo) throws Failure {
        for (JsonElement element : request.state().section("payOrders")) {
            JsonObject order = element.getAsJsonObject();
            if (order.get("orderNo").getAsString().equals(orderNo) && order.get("customerId").getAsInt() == user.id) {
                return order;
            }
        }
        throw new Failure(Failure.NOT_FOUND, "订单不存在");
    }

    /** The user's wallet; a user without one gets an empty one that may be used. */
    private static JsonObject wallet(State state, int customerId) {
        JsonArray wallets = state.section("myWallets");
        JsonObject wallet = find(wallets, "customerId", customerId);
        if (wallet == null) {
            wallet = new JsonObject();
            wallet.addProperty("customerId", customerId);
            for (String field : WALLET_FIELDS) {
                wallet.addProperty(field, zero());
            }
            wallet.addProperty("allowConsume", true);
            wallets.add(wallet);
        }
        return wallet;
    }

    /** The user's subsidy of today, or null when it is nothing. */
    private static JsonObject subsidy(State state, int customerId) {
        JsonObject subsidy = find(state.section("mySubsidies"), "customerId", customerId);
        return subsidy == null || subsidy.get("todayAmount").getAsBigDecimal().signum() <= 0 ? null : subsidy;
    }

    private static JsonObject find(JsonArray array, String key, int value) {
        for (JsonElement element : array) {
            JsonObject object = element.getAsJsonObject();
            if (object.has(key) && object.get(key).getAsInt() == value) {
                return object;
            }
        }
        return null;
    }

    private static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement element : array) {
            JsonObject object = element.getAsJsonObject();
            if (object.has(key) && object.get(key).getAsString().equals(value)) {
                return object;
            }
        }
        return null;
    }

    private static BigDecimal amount(JsonObject wallet, String field) {
        return wallet.get(field).getAsBigDecimal().setScale(2, RoundingMode.HALF_UP);
    }

    private static String text(JsonObject wallet, String field) {
        return amount(wallet, field).toPlainString();
    }

    private static void add(JsonObject wallet, String field, BigDecimal delta) {
        wallet.addProperty(field, amount(wallet, field).add(delta));
    }

    /** A stand-in signature: the SHA-256 of the content, in hex. */
    private static String sign(String content) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(content.getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
