// Stand-in for the app's backend server (api.shop.example/site-api): the barcode library, and a scanned product put into a cart.
package com.evtania.linlin.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * shoppingcart/add-shopping-cart-libbarcode and get-productdetail-bylibbarcode, over the seed's
 * "libProducts" (the barcode library, in ProductSearchBean.RecordsBean's keys, its int price in
 * whole yuan) and "cartItems" (one line per user, shop and barcode: customerId, shopCode, barCode,
 * count); a shop code is a "shops" id.
 */
public class ScanRoutes {

    public static void register(BackendServer server) {
        server.get("shoppingcart/add-shopping-cart-libbarcode", ScanRoutes::addCartByLibBarcode);
        server.get("get-productdetail-bylibbarcode", ScanRoutes::getProductByLibBarcode);
    }

    /** GET shoppingcart/add-shopping-cart-libbarcode?shopCode=&libBarcode= : one more in the user's cart at that shop. */
    static Object addCartByLibBarcode(Request request) throws Failure {
        State.User user = request.requireUser();
        int shopCode = request.requireInt("shopCode");
        String barCode = request.requireString("libBarcode");
        if (!hasShop(request, shopCode)) {
            throw new Failure(Failure.NOT_FOUND, "please choose a shop first");
        }
        libProduct(request, barCode);
        JsonArray cart = request.state().section("cartItems");
        for (JsonElement element : cart) {
            JsonObject item = element.getAsJsonObject();
            if (item.get("customerId").getAsInt() == user.id && item.get("shopCode").getAsInt() == shopCode
                    && item.get("barCode").getAsString().equals(barCode)) {
                item.addProperty("count", item.get("count").getAsInt() + 1);
                return true;
            }
        }
        JsonObject item = new JsonObject();
        item.addProperty("customerId", user.id);
        item.addProperty("shopCode", shopCode);
        item.addProperty("barCode", barCode);
        item.addProperty("count", 1);
        cart.add(item);
        return true;
    }

    /** GET get-productdetail-bylibbarcode?libBarCode= : the library's product of that barcode. */
    static Object getProductByLibBarcode(Request request) throws Failure {
        return libProduct(request, request.requireString("libBarCode"));
    }

    /** Whether the seed's "shops" (the medicine shops, kept by the business routes) has this id. */
    private static boolean hasShop(Request request, int shopCode) {
        for (JsonElement element : request.state().section("shops")) {
            if (element.getAsJsonObject().get("id").getAsInt() == shopCode) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject libProduct(Request request, String barCode) throws Failure {
        for (JsonElement element : request.state().section("libProducts")) {
            if (element.getAsJsonObject().get("barCode").getAsString().equals(barCode)) {
                return element.getAsJsonObject();
            }
        }
        throw new Failure(Failure.NOT_FOUND, "no product has the barcode " + barCode);
    }
}
