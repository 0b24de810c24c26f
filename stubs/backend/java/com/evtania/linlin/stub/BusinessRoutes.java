// Stand-in for the app's backend server (api.shop.example/site-api): the business endpoints (mall stores, cities, industries, banners, medicine shops, follows, mall sign-in).
package com.evtania.linlin.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The mall (business stores by city, district, industry; banners; cities), the medicine shops'
 * pages, and who follows which shop. Seed sections (seed-business.json):
 * <ul>
 * <li>"cities": {areaCode, areaName, nameWord}</li>
 * <li>"industries": {code, name, icon, parentCode}; a top industry has no parentCode</li>
 * <li>"banners": {displayLocation, sort, targetUrl, imgTag}</li>
 * <li>"stores" (mall stores): {id, name, nameWord, logo, imgList, isRecommend, isOpenRebate,
 * evaluateScore, description, industryCode, sonIndustryCode, cityCode, areaCode, address,
 * cellphone, xpoint (longitude), ypoint (latitude), openDate (yyyy-MM-dd)}</li>
 * <li>"shops" (medicine shops): ShopDetailBean's keys with id and nameWord; reviews and employees
 * as plain arrays</li>
 * </ul>
 * Who follows which shop, or has collected which store, is kept in the social area's "shopFollows"
 * (userId, id, name, logo, shopType: 0 = medicine shop, 1 = mall store, initial: the index letter),
 * which im/get-followshop lists; who follows which user in the IM area's "follows" (userId,
 * friendId).
 */
public class BusinessRoutes {

    /** Sort types of get-search-shopmall (BusinessStoreRequest.type). */
    static final int SORT_DEFAULT = -1;
    static final int SORT_NEARBY = 0;
    static final int SORT_NEWEST = 1;
    static final int SORT_RECOMMENDED = 2;
    static final int SORT_SCORE = 3;

    static final int SHOP_TYPE_SHOP = 0;
    static final int SHOP_TYPE_STORE = 1;

    /** The key the mall checks sign with. */
    private static final String MALL_SECRET = "linlin-mall-stand-in";

    public static void register(BackendServer server) {
        server.get("mall/get-banners", BusinessRoutes::getBanners);
        server.get("mall/get-one-industry", BusinessRoutes::getOneIndustry);
        server.get("mall/get-industry-byparent", BusinessRoutes::getIndustryByParent);
        server.post("mall/get-search-shopmall", BusinessRoutes::searchShopMall);
        server.get("mall/get-all-city", BusinessRoutes::getAllCities);
        server.get("mall/get-shopmall", BusinessRoutes::getShopMall);
        server.post("mall/collect-shop", BusinessRoutes::collectShop);
        server.get("mall/auto-login", BusinessRoutes::mallAutoLogin);
        server.get("shop/get-shop", BusinessRoutes::getShop);
        server.get("im/get-focusstatus", BusinessRoutes::getFocusStatus);
        server.post("im/follow-shop", BusinessRoutes::followShop);
    }

    /** GET mall/get-banners?displayLocation= : the banners of one place, in their order. */
    static Object getBanners(Request request) throws Failure {
        int location = request.requireInt("displayLocation");
        List<JsonObject> banners = new ArrayList<>();
        for (JsonElement element : request.state().section("banners")) {
            JsonObject banner = element.getAsJsonObject();
            if (banner.get("displayLocation").getAsInt() == location) {
                banners.add(banner);
            }
        }
        Collections.sort(banners, Comparator.comparingInt(b -> b.get("sort").getAsInt()));
        List<Map<String, Object>> data = new ArrayList<>();
        for (JsonObject banner : banners) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("targetUrl", string(banner, "targetUrl"));
            item.put("imgTag", string(banner, "imgTag"));
            data.add(item);
        }
        return data;
    }

    /** GET mall/get-one-industry : the top industries. */
    static Object getOneIndustry(Request request) {
        return industriesUnder(request.state(), null);
    }

    /** GET mall/get-industry-byparent?parentCode= : the industries under one top industry. */
    static Object getIndustryByParent(Request request) throws Failure {
        String parent = request.requireString("parentCode");
        if (industry(request.state(), parent) == null) {
            throw new Failure(Failure.NOT_FOUND, "no such industry: " + parent);
        }
        return industriesUnder(request.state(), parent);
    }

    private static List<Map<String, Object>> industriesUnder(State state, String parent) {
        List<Map<String, Object>> data = new ArrayList<>();
        for (JsonElement element : state.section("industries")) {
            JsonObject industry = element.getAsJsonObject();
            String parentCode = string(industry, "parentCode");
            if (parent == null ? parentCode == null : parent.equals(parentCode)) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("code", string(industry, "code"));
                item.put("name", string(industry, "name"));
                item.put("icon", string(industry, "icon"));
                data.add(item);
            }
        }
        return data;
    }

    private static JsonObject industry(State state, String code) {
        return find(state.section("industries"), "code", code);
    }

    /** The search request, BusinessStoreRequest's keys. */
    static class StoreQuery {
        Integer type;
        Integer pageNo;
        Integer pageSize;
        String cityCode;
        double xpoint;
        double ypoint;
        String keywords;
        String industryCode;
        List<String> areaList;
        List<String> sonIndustryList;
    }

    /**
     * POST mall/get-search-shopmall (BusinessStoreRequest body): the stores of a city, narrowed by
     * districts (the city's own code stands for the whole city), industry, sub-industries and
     * keyword, sorted by type, one page of them.
     */
    static Object searchShopMall(Request request) throws Failure {
        StoreQuery query = request.body(StoreQuery.class);
        if (query.cityCode == null || query.cityCode.isEmpty()) {
            throw new Failure(Failure.BAD_REQUEST, "cityCode is required");
        }
        if (query.pageNo == null || query.pageNo < 1 || query.pageSize == null || query.pageSize < 1) {
            throw new Failure(Failure.BAD_REQUEST, "pageNo and pageSize must be 1 or more");
        }
        int type = query.type == null ? SORT_DEFAULT : query.type;
        if (type < SORT_DEFAULT || type > SORT_SCORE) {
            throw new Failure(Failure.BAD_REQUEST, "unknown sort type: " + type);
        }
        String keyword = query.keywords == null ? "" : query.keywords.trim().toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : request.state().section("stores")) {
            JsonObject store = element.getAsJsonObject();
            if (!query.cityCode.equals(string(store, "cityCode"))) {
                continue;
            }
            if (query.areaList != null && !query.areaList.isEmpty() && !query.areaList.contains(query.cityCode)
                    && !query.areaList.contains(string(store, "areaCode"))) {
                continue;
            }
            if (query.industryCode != null && !query.industryCode.isEmpty()
                    && !query.industryCode.equals(string(store, "industryCode"))) {
                continue;
            }
            if (query.sonIndustryList != null && !query.sonIndustryList.isEmpty()
                    && !query.sonIndustryList.contains(string(store, "sonIndustryCode"))) {
                continue;
            }
            if (!keyword.isEmpty() && !matches(request.state(), store, keyword)) {
                continue;
            }
            if (type == SORT_RECOMMENDED && !store.get("isRecommend").getAsBoolean()) {
                continue;
            }
            found.add(store);
        }
        final double lon = query.xpoint;
        final double lat = query.ypoint;
        Comparator<JsonObject> byDistance = Comparator.comparingDouble(s -> distance(lat, lon, s));
        Comparator<JsonObject> byScore = Comparator.comparingDouble(s -> -s.get("evaluateScore").getAsDouble());
        switch (type) {
            case SORT_NEARBY:
                Collections.sort(found, byDistance);
                break;
            case SORT_NEWEST:
                Collections.sort(found, Comparator.comparing((JsonObject s) -> string(s, "openDate")).reversed());
                break;
            case SORT_RECOMMENDED:
            case SORT_SCORE:
                Collections.sort(found, byScore);
                break;
            default:
                Collections.sort(found, Comparator.comparing((JsonObject s) -> !s.get("isRecommend").getAsBoolean())
                        .thenComparing(byDistance));
        }
        List<Map<String, Object>> page = new ArrayList<>();
        int from = (query.pageNo - 1) * query.pageSize;
        for (int i = from; i < found.size() && i < from + query.pageSize; i++) {
            JsonObject store = found.get(i);
            JsonObject industry = industry(request.state(), string(store, "industryCode"));
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", store.get("id").getAsInt());
            item.put("name", string(store, "name"));
            item.put("logo", string(store, "logo"));
            item.put("isRecommend", store.get("isRecommend").getAsBoolean());
            item.put("distance", String.format(Locale.ROOT, "%.1f", distance(lat, lon, store)));
            item.put("evaluateScore", store.get("evaluateScore").getAsString());
            item.put("description", string(store, "description"));
            item.put("industryName", industry == null ? "" : string(industry, "name"));
            item.put("address", string(store, "address"));
            page.add(item);
        }
        return page;
    }

    private static boolean matches(State state, JsonObject store, String keyword) {
        JsonObject industry = industry(state, string(store, "industryCode"));
        for (String text : new String[]{string(store, "name"), string(store, "description"),
                industry == null ? null : string(industry, "name")}) {
            if (text != null && text.toLowerCase(Locale.ROOT).contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    /** Kilometres between a point and a store, on a sphere. */
    static double distance(double lat, double lon, JsonObject store) {
        double lat2 = Math.toRadians(store.get("ypoint").getAsDouble());
        double lat1 = Math.toRadians(lat);
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(store.get("xpoint").getAsDouble() - lon);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** GET mall/get-all-city : every city the mall has, as seeded. */
    static Object getAllCities(Request request) {
        List<Map<String, Object>> data = new ArrayList<>();
        for (JsonElement element : request.state().section("cities")) {
            JsonObject city = element.getAsJsonObject();
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("areaCode", string(city, "areaCode"));
            item.put("areaName", string(city, "areaName"));
            item.put("nameWord", string(city, "nameWord"));
            data.add(item);
        }
        return data;
    }

    /** GET mall/get-shopmall?shopCode= : one store's page; collect says whether the user has it. */
    static Object getShopMall(Request request) throws Failure {
        int id = request.requireInt("shopCode");
        JsonObject store = store(request.state(), id);
        State.User user = request.user();
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("name", string(store, "name"));
        data.put("address", string(store, "address"));
        data.put("cellphone", string(store, "cellphone"));
        data.put("logo", string(store, "logo"));
        data.put("imgList", store.get("imgList"));
        data.put("isOpenRebate", store.get("isOpenRebate").getAsBoolean());
        data.put("isRecommend", store.get("isRecommend").getAsBoolean());
        data.put("collect", user != null && follows(request.state(), user.id, SHOP_TYPE_STORE, id));
        data.put("description", string(store, "description"));
        data.put("evaluateScore", store.get("evaluateScore").getAsFloat());
        data.put("xpoint", store.get("xpoint").getAsString());
        data.put("ypoint", store.get("ypoint").getAsString());
        return data;
    }

    private static JsonObject store(State state, int id) throws Failure {
        JsonObject store = find(state.section("stores"), "id", String.valueOf(id));
        if (store == null) {
            throw new Failure(Failure.NOT_FOUND, "no such store: " + id);
        }
        return store;
    }

    /**
     * POST mall/collect-shop?shopCode=&yesOrNo= : the user collects (true) or drops (false) a
     * store; the answer says whether that changed anything.
     */
    static Object collectShop(Request request) throws Failure {
        State.User user = request.requireUser();
        int id = request.requireInt("shopCode");
        boolean collect = request.requireBoolean("yesOrNo");
        return setFollow(request.state(), user.id, SHOP_TYPE_STORE, store(request.state(), id), collect);
    }

    /** GET shop/get-shop?shopId= : a medicine shop's page. */
    static Object getShop(Request request) throws Failure {
        JsonObject shop = shop(request.state(), request.requireString("shopId"));
        JsonObject data = shop.deepCopy();
        data.remove("id");
        data.remove("nameWord");
        data.add("reviews", page(shop.getAsJsonArray("reviews")));
        data.add("employees", page(shop.getAsJsonArray("employees")));
        return data;
    }

    private static JsonObject page(JsonArray records) {
        JsonObject page = new JsonObject();
        JsonArray list = records == null ? new JsonArray() : records;
        page.addProperty("totalRecords", list.size());
        page.add("records", list);
        return page;
    }

    private static JsonObject shop(State state, String shopId) throws Failure {
        JsonObject shop = find(state.section("shops"), "id", shopId);
        if (shop == null) {
            throw new Failure(Failure.NOT_FOUND, "no such shop: " + shopId);
        }
        return shop;
    }

    /**
     * GET im/get-focusstatus?userOrShop=&userId=&friendId=&shopId= : whether the signed-in user
     * follows a user (userOrShop true, friendId) or a medicine shop (false, shopId).
     */
    static Object getFocusStatus(Request request) throws Failure {
        State.User user = request.requireUser();
        request.requireInt("userId");
        if (request.requireBoolean("userOrShop")) {
            String friendId = request.requireString("friendId");
            for (JsonElement element : request.state().section("follows")) {
                JsonObject follow = element.getAsJsonObject();
                if (follow.get("userId").getAsInt() == user.id && follow.get("friendId").getAsString().equals(friendId)) {
                    return true;
                }
            }
            return false;
        }
        JsonObject shop = shop(request.state(), request.requireString("shopId"));
        return follows(request.state(), user.id, SHOP_TYPE_SHOP, shop.get("id").getAsInt());
    }

    /**
     * POST im/follow-shop?shopCode=&yesOrNo= : the user follows (true) or stops following (false)
     * a medicine shop; the answer says whether that changed anything.
     */
    static Object followShop(Request request) throws Failure {
        State.User user = request.requireUser();
        JsonObject shop = shop(request.state(), request.requireString("shopCode"));
        boolean follow = request.requireBoolean("yesOrNo");
        return setFollow(request.state(), user.id, SHOP_TYPE_SHOP, shop, follow);
    }

    static boolean follows(State state, int userId, int shopType, int id) {
        return indexOfFollow(state.section("shopFollows"), userId, shopType, id) >= 0;
    }

    /** shop is a "shops" (shopType 0) or "stores" (1) record. */
    private static boolean setFollow(State state, int userId, int shopType, JsonObject shop, boolean follow) {
        JsonArray follows = state.section("shopFollows");
        int index = indexOfFollow(follows, userId, shopType, shop.get("id").getAsInt());
        if (follow == (index >= 0)) {
            return false;
        }
        if (follow) {
            boolean isShop = shopType == SHOP_TYPE_SHOP;
            JsonObject entry = new JsonObject();
            entry.addProperty("userId", userId);
            entry.addProperty("id", shop.get("id").getAsInt());
            entry.addProperty("name", string(shop, isShop ? "shopName" : "name"));
            entry.addProperty("logo", string(shop, isShop ? "preview" : "logo"));
            entry.addProperty("shopType", shopType);
            entry.addProperty("initial", string(shop, "nameWord").substring(0, 1).toUpperCase(Locale.ROOT));
            follows.add(entry);
        } else {
            follows.remove(index);
        }
        return true;
    }

    private static int indexOfFollow(JsonArray follows, int userId, int shopType, int id) {
        for (int i = 0; i < follows.size(); i++) {
            JsonObject entry = follows.get(i).getAsJsonObject();
            if (entry.get("userId").getAsInt() == userId && entry.get("shopType").getAsInt() == shopType
                    && entry.get("id").getAsInt() == id) {
                return i;
            }
        }
        return -1;
    }

    /**
     * GET mall/auto-login : the mall's sign-in for the signed-in user. info is the user in a
     * query form, base64url; sign is the SHA-256 of info and the mall's key.
     */
    static Object mallAutoLogin(Request request) throws Failure {
        State.User user = request.requireUser();
        String plain = "customerId=" + user.id + "&phone=" + user.phone + "&time=" + System.currentTimeMillis();
        String info = Base64.getUrlEncoder().withoutPadding()
                .encodeToString(plain.getBytes(Charset.forName("UTF-8")));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("sign", sign(info));
        data.put("info", info);
        return data;
    }

    static String sign(String info) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest((info + MALL_SECRET).getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- JSON helpers

    private static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement element : array) {
            JsonObject object = element.getAsJsonObject();
            JsonElement have = object.get(key);
            if (have != null && !have.isJsonNull() && have.getAsString().equals(value)) {
                return object;
            }
        }
        return null;
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
