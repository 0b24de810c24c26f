// Stand-in for the app's backend server (api.shop.example/site-api): IM tokens, group info, following users, red packets.
package com.evtania.linlin.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The IM endpoints (im/get-token, im/get-groupinfo, im/follow-user) and the red-packet endpoints
 * (redpack/*) over the seed sections groups, follows, rebateAdverts, rebateClaims, customerAdverts
 * and redPacks; money moves through the users' wallets in myWallets.
 */
public class ImRoutes {

    /**
     * The secret IM tokens are signed with, shared with the IM service (the RongCloud stand-in's
     * RongIMClient holds the same). A token is "userId.signature", the signature being hex
     * HMAC-SHA256 of the user id.
     */
    private static final String IM_SECRET = "linlin-im-stand-in-secret";
    /** The source of a common red packet (RedMessegeProvider's "普通红包"); a shop packet is 1. */
    private static final int SOURCE_COMMON = 3;
    private static final int SOURCE_SHOP = 1;

    public static void register(BackendServer server) {
        server.get("im/get-token", ImRoutes::token);
        server.get("im/get-groupinfo", ImRoutes::groupInfo);
        server.post("im/follow-user", ImRoutes::followUser);
        server.get("redpack/get-rebate-advert", ImRoutes::rebateAdverts);
        server.get("redpack/get-rebate-redpack", ImRoutes::rebateRedpack);
        server.get("redpack/get-customeradvert", ImRoutes::customerAdverts);
        server.post("redpack/create-redpack", ImRoutes::createRedpack);
        server.get("redpack/check-redpack", ImRoutes::checkRedpack);
        server.get("redpack/get-redpack", ImRoutes::getRedpack);
        server.get("redpack/get-redpackrecord", ImRoutes::redpackRecord);
    }

    // ---- IM

    /** GET im/get-token?userId= : the signed-in user's IM token. */
    static Object token(Request request) throws Failure {
        State.User user = me(request, "userId");
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(IM_SECRET.getBytes(Charset.forName("UTF-8")), "HmacSHA256"));
            StringBuilder token = new StringBuilder(user.id + ".");
            for (byte b : mac.doFinal(String.valueOf(user.id).getBytes(Charset.forName("UTF-8")))) {
                token.append(String.format("%02x", b));
            }
            return token.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** GET im/get-groupinfo?groupId= : a group's id, name and logo (GroupInfoIMBean). */
    static Object groupInfo(Request request) throws Failure {
        String groupId = request.requireString("groupId");
        JsonObject group = find(request.state().section("groups"), "groupId", groupId);
        if (group == null) {
            throw new Failure(Failure.NOT_FOUND, "no such group: " + groupId);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", groupId);
        data.put("name", string(group, "name"));
        data.put("logo", string(group, "logo"));
        return data;
    }

    /** POST im/follow-user?friendId=&yesOrNo= : the signed-in user follows (or stops following) a user. */
    static Object followUser(Request request) throws Failure {
        State.User user = request.requireUser();
        int friendId = request.requireInt("friendId");
        boolean follow = request.requireBoolean("yesOrNo");
        if (request.state().user(friendId) == null) {
            throw new Failure(Failure.NOT_FOUND, "no such user: " + friendId);
        }
        if (friendId == user.id) {
            throw new Failure(Failure.BAD_REQUEST, "one cannot follow oneself");
        }
        JsonArray follows = request.state().section("follows");
        for (int i = follows.size() - 1; i >= 0; i--) {
            JsonObject row = follows.get(i).getAsJsonObject();
            if (row.get("userId").getAsInt() == user.id && row.get("friendId").getAsInt() == friendId) {
                follows.remove(i);
            }
        }
        if (follow) {
            JsonObject row = new JsonObject();
            row.addProperty("userId", user.id);
            row.addProperty("friendId", friendId);
            follows.add(row);
        }
        return true;
    }

    // ---- advert red packets

    /** GET redpack/get-rebate-advert?customerId= : the advert packets, each marked received or not. */
    static Object rebateAdverts(Request request) throws Failure {
        State.User user = me(request, "customerId");
        List<Object> list = new ArrayList<>();
        for (JsonElement element : request.state().section("rebateAdverts")) {
            JsonObject advert = element.getAsJsonObject();
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", advert.get("id").getAsInt());
            item.put("name", string(advert, "name"));
            item.put("imgTag", string(advert, "imgTag"));
            item.put("targetUrl", string(advert, "targetUrl"));
            item.put("received", claim(request.state(), advert.get("id").getAsInt(), user.id) != null);
            list.add(item);
        }
        return list;
    }

    /** GET redpack/get-rebate-redpack?customerId=&advertId= : claims an advert's packet into the wallet, once. */
    static Object rebateRedpack(Request request) throws Failure {
        State.User user = me(request, "customerId");
        int advertId = request.requireInt("advertId");
        JsonObject advert = find(request.state().section("rebateAdverts"), "id", advertId);
        if (advert == null) {
            throw new Failure(Failure.NOT_FOUND, "no such advert: " + advertId);
        }
        if (claim(request.state(), advertId, user.id) != null) {
            throw new Failure(Failure.BAD_REQUEST, "该红包已领取");
        }
        BigDecimal amount = advert.get("amount").getAsBigDecimal();
        credit(request.state(), user.id, amount);
        JsonObject claim = new JsonObject();
        claim.addProperty("advertId", advertId);
        claim.addProperty("customerId", user.id);
        claim.addProperty("amount", amount);
        request.state().section("rebateClaims").add(claim);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("advertId", advertId);
        data.put("amount", amount);
        return data;
    }

    private static JsonObject claim(State state, int advertId, int customerId) {
        for (JsonElement element : state.section("rebateClaims")) {
            JsonObject claim = element.getAsJsonObject();
            if (claim.get("advertId").getAsInt() == advertId && claim.get("customerId").getAsInt() == customerId) {
                return claim;
            }
        }
        return null;
    }

    /** GET redpack/get-customeradvert?customerId= : the user's own adverts, for a shop packet. */
    static Object customerAdverts(Request request) throws Failure {
        State.User user = me(request, "customerId");
        List<Object> list = new ArrayList<>();
        for (JsonElement element : request.state().section("customerAdverts")) {
            if (element.getAsJsonObject().get("customerId").getAsInt() == user.id) {
                list.add(element);
            }
        }
        return list;
    }

    // ---- group red packets

    /**
     * POST redpack/create-redpack (JSON CreateRedpkgRequest) : a packet of redPackSumMoney in
     * redPackSumNum shares into a group, paid from the sender's wallet.
     */
    static Object createRedpack(Request request) throws Failure {
        State.User user = request.requireUser();
        JsonObject body = request.body(JsonObject.class);
        String groupId = string(body, "groupId");
        BigDecimal money = body.has("redPackSumMoney") ? body.get("redPackSumMoney").getAsBigDecimal() : null;
        int count = body.has("redPackSumNum") ? body.get("redPackSumNum").getAsInt() : 0;
        if (groupId == null || money == null || count < 1) {
            throw new Failure(Failure.BAD_REQUEST, "groupId, redPackSumMoney and redPackSumNum are required");
        }
        money = money.setScale(2, RoundingMode.DOWN);
        if (money.compareTo(new BigDecimal("0.01").multiply(BigDecimal.valueOf(count))) < 0) {
            throw new Failure(Failure.BAD_REQUEST, "每个红包至少0.01元");
        }
        boolean shop = body.has("redPackType") && body.get("redPackType").getAsInt() == 1;
        String advertName = string(body, "advertName");
        if (shop && advertName == null) {
            throw new Failure(Failure.BAD_REQUEST, "请选择广告");
        }
        JsonObject wallet = wallet(request.state(), user.id);
        if (wallet.get("walletAmount").getAsBigDecimal().compareTo(money) < 0) {
            throw new Failure(Failure.BAD_REQUEST, "余额不足");
        }
        credit(request.state(), user.id, money.negate());

        JsonArray packs = request.state().section("redPacks");
        int id = 1;
        for (JsonElement other : packs) {
            id = Math.max(id, Integer.parseInt(other.getAsJsonObject().get("redPackId").getAsString().substring(2)) + 1);
        }
        JsonObject pack = new JsonObject();
        pack.addProperty("redPackId", "RP" + id);
        pack.addProperty("senderId", user.id);
        pack.addProperty("groupId", groupId);
        pack.addProperty("redPackName", string(body, "redPackName") == null ? "恭喜发财，大吉大利" : string(body, "redPackName"));
        pack.addProperty("redPackSource", shop ? SOURCE_SHOP : SOURCE_COMMON);
        pack.addProperty("advertName", shop ? advertName : user.nickName + "的红包");
        pack.addProperty("sumMoney", money);
        pack.addProperty("sumNum", count);
        pack.addProperty("leftMoney", money);
        pack.add("records", new JsonArray());
        packs.add(pack);

        Map<String, Object> data = new LinkedHashMap<>();
        for (String key : new String[]{"redPackId", "redPackName", "redPackSource", "advertName"}) {
            data.put(key, pack.get(key));
        }
        return data;
    }

    /** GET redpack/check-redpack?customerId=&redPackId= : whether the user can still take a share. */
    static Object checkRedpack(Request request) throws Failure {
        State.User user = me(request, "customerId");
        JsonObject pack = pack(request);
        return record(pack, user.id) == null && pack.getAsJsonArray("records").size() < pack.get("sumNum").getAsInt();
    }

    /**
     * GET redpack/get-redpack?customerId=&redPackId= : the user takes a share (what is left split
     * evenly over the shares left, the last share taking the rest) into the wallet.
     */
    static Object getRedpack(Request request) throws Failure {
        State.User user = me(request, "customerId");
        JsonObject pack = pack(request);
        JsonArray records = pack.getAsJsonArray("records");
        if (record(pack, user.id) != null) {
            throw new Failure(Failure.BAD_REQUEST, "你已领过这个红包");
        }
        int left = pack.get("sumNum").getAsInt() - records.size();
        if (left <= 0) {
            throw new Failure(Failure.BAD_REQUEST, "红包已被领完");
        }
        BigDecimal leftMoney = pack.get("leftMoney").getAsBigDecimal();
        BigDecimal share = left == 1 ? leftMoney : leftMoney.divide(BigDecimal.valueOf(left), 2, RoundingMode.DOWN);
        pack.addProperty("leftMoney", leftMoney.subtract(share));
        credit(request.state(), user.id, share);
        JsonObject record = new JsonObject();
        record.addProperty("customerId", user.id);
        record.addProperty("money", share);
        record.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        records.add(record);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("redPackId", pack.get("redPackId").getAsString());
        data.put("money", share);
        return data;
    }

    /** GET redpack/get-redpackrecord?customerId=&redPackId= : the packet, what the user got and who got it. */
    static Object redpackRecord(Request request) throws Failure {
        State.User user = me(request, "customerId");
        JsonObject pack = pack(request);
        State.User sender = request.state().user(pack.get("senderId").getAsInt());
        JsonObject mine = record(pack, user.id);
        List<Object> list = new ArrayList<>();
        for (JsonElement element : pack.getAsJsonArray("records")) {
            JsonObject record = element.getAsJsonObject();
            State.User receiver = request.state().user(record.get("customerId").getAsInt());
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("userName", receiver == null ? null : receiver.nickName);
            row.put("userMoney", record.get("money").getAsString());
            row.put("receiveTime", record.get("time").getAsString());
            list.add(row);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("customerName", sender == null ? null : sender.nickName);
        data.put("redPackName", pack.get("redPackName").getAsString());
        data.put("receiveMoney", mine == null ? "0.00" : mine.get("money").getAsString());
        data.put("redPackGetNum", list.size());
        data.put("redPackSumNum", pack.get("sumNum").getAsInt());
        data.put("record", list);
        return data;
    }

    private static JsonObject pack(Request request) throws Failure {
        String id = request.requireString("redPackId");
        JsonObject pack = find(request.state().section("redPacks"), "redPackId", id);
        if (pack == null) {
            throw new Failure(Failure.NOT_FOUND, "no such red packet: " + id);
        }
        return pack;
    }

    private static JsonObject record(JsonObject pack, int customerId) {
        for (JsonElement element : pack.getAsJsonArray("records")) {
            if (element.getAsJsonObject().get("customerId").getAsInt() == customerId) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    // ---- helpers

    /** The signed-in user, who must be the one the parameter names. */
    private static State.User me(Request request, String param) throws Failure {
        int id = request.requireInt(param);
        State.User user = request.requireUser();
        if (id != user.id) {
            throw new Failure(Failure.BAD_REQUEST, param + " is not the signed-in user");
        }
        return user;
    }

    /** The user's wallet in myWallets (the my area's), made empty when there is none yet. */
    private static JsonObject wallet(State state, int customerId) {
        JsonArray wallets = state.section("myWallets");
        JsonObject wallet = find(wallets, "customerId", String.valueOf(customerId));
        if (wallet == null) {
            wallet = new JsonObject();
            wallet.addProperty("customerId", customerId);
            for (String field : new String[]{"walletAmount", "frozenAmount", "depositAmount", "monthDepositAmount",
                    "todayDepositAmount", "creditAmount", "goldcoinAmount", "totalRebateAmount", "todayRebateAmount",
                    "leftRebateAmount"}) {
                wallet.addProperty(field, BigDecimal.ZERO.setScale(2));
            }
            wallet.addProperty("allowConsume", true);
            wallets.add(wallet);
        }
        return wallet;
    }

    private static void credit(State state, int customerId, BigDecimal amount) {
        JsonObject wallet = wallet(state, customerId);
        wallet.addProperty("walletAmount", wallet.get("walletAmount").getAsBigDecimal().add(amount));
    }

    private static JsonObject find(JsonArray array, String key, Object value) {
        for (JsonElement element : array) {
            JsonObject object = element.getAsJsonObject();
            if (object.has(key) && object.get(key).getAsString().equals(String.valueOf(value))) {
                return object;
            }
        }
        return null;
    }

    private static String string(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : null;
    }
}
