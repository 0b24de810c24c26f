// Stand-in for the app's backend server (api.shop.example/site-api): the medicine tab's and the reservations' endpoints (nearest shop, shop index, cart, appointments).
package com.evtania.linlin.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The nearest shop of a type and its index page, the user's shopping cart, and appointments made
 * from it. Seed sections (seed-business.json unless named):
 * <ul>
 * <li>"shops": the shops, ShopDetailBean's keys (id, shopName, preview, address, cellphone, xPoint,
 * yPoint, score, ...), shared with the shop detail page;</li>
 * <li>"vendors": what the medicine tab adds per shop: shopCode (a shops id), type ("MEDICINE" for a
 * pharmacy, "DOCTOR" for a clinic), bizCode, openRebate, rebateOrderCount (orders subsidised so
 * far), subsidyLeft (orders the subsidy still covers) and adverts [{targetUrl, imgTag}];</li>
 * <li>"products": a shop's products: barCode, shopCode, productName, productImg, categoryName, price
 * (-1 = none), isDeduction and isOpenRebate (1 = yes), deductionAmount (what the balance may pay
 * per piece); a barcode a shop does not list is looked up in the scanner's "libProducts";</li>
 * <li>"cartItems" (the scanner's, seed-scan.json; its add fills them): the users' cart lines:
 * customerId, shopCode, barCode, count; a line's uuid is "shopCode-barCode";</li>
 * <li>"myWallets" (the my area's): the users' balances, walletAmount;</li>
 * <li>"appointments": the orders made (filled by create-appointment).</li>
 * </ul>
 */
public class MedicineRoutes {

    public static void register(BackendServer server) {
        server.get("get-nearby-vendor", MedicineRoutes::getNearbyVendor);
        server.get("get-app-indexweb", MedicineRoutes::getAppIndexWeb);
        server.get("shoppingcart/find-shopping-cart", MedicineRoutes::findShoppingCart);
        server.get("shoppingcart/update-shopping-cart-quantity", MedicineRoutes::updateQuantity);
        server.get("shoppingcart/del-shopping-cart", MedicineRoutes::deleteShoppingCart);
        server.get("shoppingcart/checkout-shopping-cart", MedicineRoutes::checkoutShoppingCart);
        server.get("shoppingcart/checkout-shopping-product", MedicineRoutes::checkoutShoppingProduct);
        server.get("shoppingcart/get-user-amount", MedicineRoutes::getUserAmount);
        server.post("myorders/create-appointment", MedicineRoutes::createAppointment);
    }

    /** GET get-nearby-vendor?xpoint=&ypoint=&type= : the shop of that type nearest to the point. */
    static Object getNearbyVendor(Request request) throws Failure {
        double x = request.requireDouble("xpoint");
        double y = request.requireDouble("ypoint");
        String type = request.requireString("type");
        State state = request.state();
        JsonObject nearest = null;
        double best = Double.MAX_VALUE;
        for (JsonElement element : state.section("vendors")) {
            JsonObject vendor = element.getAsJsonObject();
            if (!vendor.get("type").getAsString().equals(type)) {
                continue;
            }
            JsonObject shop = shop(state, vendor.get("shopCode").getAsInt());
            double dx = (shop.get("xPoint").getAsDouble() - x) * Math.cos(Math.toRadians(y));
            double dy = shop.get("yPoint").getAsDouble() - y;
            double distance = dx * dx + dy * dy;
            if (distance < best) {
                best = distance;
                nearest = vendor;
            }
        }
        if (nearest == null) {
            throw new Failure(Failure.NOT_FOUND, "附近没有此类店铺");
        }
        // NearbyShop's keys.
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("shopCode", nearest.get("shopCode").getAsInt());
        data.put("bizCode", nearest.get("bizCode").getAsInt());
        return data;
    }

    /** GET get-app-indexweb?shopCode= : a shop's index: the shop, its adverts and its products. */
    static Object getAppIndexWeb(Request request) throws Failure {
        int shopCode = request.requireInt("shopCode");
        State state = request.state();
        JsonObject vendor = find(state.section("vendors"), "shopCode", String.valueOf(shopCode));
        if (vendor == null) {
            throw new Failure(Failure.NOT_FOUND, "no such shop: " + shopCode);
        }
        JsonObject shop = shop(state, shopCode);
        // AppIndexWebBean's keys.
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("shopCode", String.valueOf(shopCode));
        data.put("shopName", shop.get("shopName").getAsString());
        data.put("shopImg", shop.get("preview").getAsString());
        data.put("shopAddress", shop.get("address").getAsString());
        data.put("shopPhone", shop.get("cellphone").getAsString());
        data.put("shopScore", shop.get("score").getAsString());
        data.put("openRebate", vendor.get("openRebate").getAsBoolean());
        data.put("rebateOrderCount", vendor.get("rebateOrderCount").getAsInt());
        data.put("xPoint", shop.get("xPoint").getAsString());
        data.put("yPoint", shop.get("yPoint").getAsString());
        data.put("advertList", vendor.get("adverts"));
        JsonArray records = new JsonArray();
        for (JsonElement element : state.section("products")) {
            if (element.getAsJsonObject().get("shopCode").getAsString().equals(String.valueOf(shopCode))) {
                records.add(element);
            }
        }
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("records", records);
        data.put("productPage", page);
        return data;
    }

    /** GET shoppingcart/find-shopping-cart : the user's cart, one entry per shop. */
    static Object findShoppingCart(Request request) throws Failure {
        State.User user = request.requireUser();
        return byShop(request.state(), userLines(request.state(), user, null));
    }

    /** GET shoppingcart/update-shopping-cart-quantity?uuid=&quantity= : one of the user's lines. */
    static Object updateQuantity(Request request) throws Failure {
        State.User user = request.requireUser();
        String uuid = request.requireString("uuid");
        int quantity = request.requireInt("quantity");
        if (quantity < 1) {
            throw new Failure(Failure.BAD_REQUEST, "数量至少为1");
        }
        List<JsonObject> lines = userLines(request.state(), user, uuid);
        if (lines.isEmpty()) {
            throw new Failure(Failure.NOT_FOUND, "预约清单中没有此商品");
        }
        lines.get(0).addProperty("count", quantity);
        return true;
    }

    /**
     * GET shoppingcart/del-shopping-cart?uuid= : drops the user's lines of the comma-joined uuids;
     * a uuid no longer (or never) in the cart is passed over.
     */
    static Object deleteShoppingCart(Request request) throws Failure {
        State.User user = request.requireUser();
        String uuids = request.requireString("uuid");
        if (uuids.trim().isEmpty()) {
            throw new Failure(Failure.BAD_REQUEST, "请选择要删除的商品");
        }
        List<String> wanted = split(uuids);
        Iterator<JsonElement> lines = request.state().section("cartItems").iterator();
        while (lines.hasNext()) {
            JsonObject line = lines.next().getAsJsonObject();
            if (line.get("customerId").getAsInt() == user.id && wanted.contains(uuid(line))) {
                lines.remove();
            }
        }
        return true;
    }

    /** GET shoppingcart/checkout-shopping-cart?uuids= : the user's lines of those uuids, per shop. */
    static Object checkoutShoppingCart(Request request) throws Failure {
        State.User user = request.requireUser();
        List<String> wanted = split(request.requireString("uuids"));
        List<JsonObject> lines = new ArrayList<>();
        for (JsonObject line : userLines(request.state(), user, null)) {
            if (wanted.contains(uuid(line))) {
                lines.add(line);
            }
        }
        if (lines.isEmpty() || lines.size() != wanted.size()) {
            throw new Failure(Failure.NOT_FOUND, "预约清单中没有这些商品");
        }
        return byShop(request.state(), lines);
    }

    /**
     * GET shoppingcart/checkout-shopping-product?barcode=&quantity=&shopCode= : one product, reserved
     * straight from its web page, as a cart entry of one line (not kept in the cart).
     */
    static Object checkoutShoppingProduct(Request request) throws Failure {
        State.User user = request.requireUser();
        String barcode = request.requireString("barcode");
        int quantity = request.requireInt("quantity");
        String shopCode = request.requireString("shopCode");
        if (quantity < 1) {
            throw new Failure(Failure.BAD_REQUEST, "数量至少为1");
        }
        if (product(request.state(), shopCode, barcode) == null) {
            throw new Failure(Failure.NOT_FOUND, "没有此商品");
        }
        JsonObject line = new JsonObject();
        line.addProperty("uuid", UUID.randomUUID().toString());
        line.addProperty("customerId", user.id);
        line.addProperty("shopCode", shopCode);
        line.addProperty("barCode", barcode);
        line.addProperty("count", quantity);
        List<JsonObject> lines = new ArrayList<>();
        lines.add(line);
        return byShop(request.state(), lines).get(0);
    }

    /** GET shoppingcart/get-user-amount : the user's balance. */
    static Object getUserAmount(Request request) throws Failure {
        State.User user = request.requireUser();
        JsonObject wallet = find(request.state().section("myWallets"), "customerId", String.valueOf(user.id));
        return wallet == null ? 0.0 : wallet.get("walletAmount").getAsDouble();
    }

    /**
     * POST myorders/create-appointment?rebate= (body AppointmentRequest): records the order. With
     * rebate=true each shop of the order that has subsidised products uses one of its subsidised
     * orders; when one of those shops has none left, the answer is false and nothing is recorded.
     */
    static Object createAppointment(Request request) throws Failure {
        State.User user = request.requireUser();
        String rebate = request.param("rebate");
        JsonObject body = request.body(JsonObject.class);
        JsonArray products = body.has("products") ? body.getAsJsonArray("products") : new JsonArray();
        if (products.size() == 0) {
            throw new Failure(Failure.BAD_REQUEST, "请选择要预约的商品");
        }
        State state = request.state();
        List<String> subsidisedShops = new ArrayList<>();
        for (JsonElement element : products) {
            JsonObject item = element.getAsJsonObject();
            String shopCode = item.get("shopCode").getAsString();
            JsonObject product = product(state, shopCode, item.get("barcode").getAsString());
            int quantity = item.get("quantity").getAsInt();
            if (product == null || quantity < 1) {
                throw new Failure(Failure.BAD_REQUEST, "商品有误：" + item.get("barcode").getAsString());
            }
            if (product.get("isOpenRebate").getAsInt() == 1 && !subsidisedShops.contains(shopCode)) {
                subsidisedShops.add(shopCode);
            }
        }
        boolean withSubsidy = "true".equals(rebate);
        if (withSubsidy) {
            for (String shopCode : subsidisedShops) {
                if (find(state.section("vendors"), "shopCode", shopCode).get("subsidyLeft").getAsInt() <= 0) {
                    return false;
                }
            }
            for (String shopCode : subsidisedShops) {
                JsonObject vendor = find(state.section("vendors"), "shopCode", shopCode);
                vendor.addProperty("subsidyLeft", vendor.get("subsidyLeft").getAsInt() - 1);
                vendor.addProperty("rebateOrderCount", vendor.get("rebateOrderCount").getAsInt() + 1);
            }
        }
        JsonObject order = new JsonObject();
        order.addProperty("id", state.section("appointments").size() + 1);
        order.addProperty("userId", user.id);
        order.addProperty("status", "WAITDELIVERY");
        order.add("paymentMethod", body.get("paymentMethod"));
        order.add("products", products);
        order.addProperty("subsidised", withSubsidy && !subsidisedShops.isEmpty());
        state.section("appointments").add(order);
        return true;
    }

    // ---- helpers

    private static JsonObject shop(State state, int shopCode) throws Failure {
        JsonObject shop = find(state.section("shops"), "id", String.valueOf(shopCode));
        if (shop == null) {
            throw new Failure(Failure.NOT_FOUND, "no such shop: " + shopCode);
        }
        return shop;
    }

    /** A shop's product, else the barcode library's product (no subsidy, no deduction); or null. */
    private static JsonObject product(State state, String shopCode, String barcode) {
        for (JsonElement element : state.section("products")) {
            JsonObject product = element.getAsJsonObject();
            if (product.get("shopCode").getAsString().equals(shopCode) && product.get("barCode").getAsString().equals(barcode)) {
                return product;
            }
        }
        JsonObject library = find(state.section("libProducts"), "barCode", barcode);
        if (library == null) {
            return null;
        }
        JsonObject product = library.deepCopy();
        product.addProperty("shopCode", shopCode);
        product.addProperty("isDeduction", 0);
        product.addProperty("isOpenRebate", 0);
        product.addProperty("deductionAmount", 0);
        return product;
    }

    /** A cart line's uuid: a user has one line per shop and barcode; a line made for one product carries its own. */
    private static String uuid(JsonObject line) {
        return line.has("uuid") ? line.get("uuid").getAsString()
                : line.get("shopCode").getAsString() + "-" + line.get("barCode").getAsString();
    }

    /** The user's cart lines, in cart order; only the one of uuid when it is given. */
    private static List<JsonObject> userLines(State state, State.User user, String uuid) {
        List<JsonObject> lines = new ArrayList<>();
        for (JsonElement element : state.section("cartItems")) {
            JsonObject line = element.getAsJsonObject();
            if (line.get("customerId").getAsInt() == user.id && (uuid == null || uuid(line).equals(uuid))) {
                lines.add(line);
            }
        }
        return lines;
    }

    /** Cart lines as ShopCartBeans: one per shop, in the order the shops first come. */
    private static List<Map<String, Object>> byShop(State state, List<JsonObject> lines) throws Failure {
        Map<String, List<Object>> shops = new LinkedHashMap<>();
        for (JsonObject line : lines) {
            String shopCode = line.get("shopCode").getAsString();
            JsonObject product = product(state, shopCode, line.get("barCode").getAsString());
            // ShoppingCartListBean's keys.
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("uuid", uuid(line));
            item.put("barcode", line.get("barCode").getAsString());
            item.put("shopCode", shopCode);
            item.put("productName", product.get("productName").getAsString());
            item.put("productImg", product.get("productImg").getAsString());
            item.put("categoryName", product.get("categoryName").getAsString());
            item.put("price", product.get("price").getAsDouble());
            item.put("quantity", line.get("count").getAsInt());
            item.put("isrebate", product.get("isOpenRebate").getAsInt() == 1);
            item.put("isdeduction", product.get("isDeduction").getAsInt() == 1);
            item.put("deductionAmount", product.get("deductionAmount").getAsDouble());
            if (!shops.containsKey(shopCode)) {
                shops.put(shopCode, new ArrayList<>());
            }
            shops.get(shopCode).add(item);
        }
        List<Map<String, Object>> data = new ArrayList<>();
        for (Map.Entry<String, List<Object>> entry : shops.entrySet()) {
            // ShopCartBean's keys.
            Map<String, Object> shopCart = new LinkedHashMap<>();
            shopCart.put("shopName", shop(state, Integer.parseInt(entry.getKey())).get("shopName").getAsString());
            shopCart.put("shoppingCartList", entry.getValue());
            data.add(shopCart);
        }
        return data;
    }

    private static List<String> split(String joined) {
        List<String> parts = new ArrayList<>();
        for (String part : joined.split(",")) {
            if (!part.trim().isEmpty()) {
                parts.add(part.trim());
            }
        }
        return parts;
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
}
