// Stand-in for the app's backend server (api.shop.example/site-api): real-name authentication and quick register.
package com.evtania.linlin.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Real-name authentication over the seed sections authWays (which ways are open), realNames (the
 * people the automatic checks know: name, ID number, phone, bank card) and authRecords (one per
 * user: status 0 not submitted, 1 in review, 2 failed, 3 passed; attempts left; what was
 * submitted). Images of upload-imgs go to uploadedImages. Quick register works over registerShops
 * (a shop's employees and its largest amount), registerProducts, the barcode library libProducts
 * (for scanned products) and quickRegistrations.
 */
public class IdentityRoutes {

    /** Attempts a user has before the first submission. */
    static final int AUTH_ATTEMPTS = 3;
    /** The failure code of quickRegister for a phone someone already registered. */
    static final int PHONE_REGISTERED = 1007;
    static final int FORBIDDEN = 403;

    public static void register(BackendServer server) {
        server.get("get-realnameauthstatus", IdentityRoutes::authStatus);
        server.get("get-realnameauth", IdentityRoutes::authInfo);
        server.post("add-autorealnameauth", IdentityRoutes::autoAuth);
        server.post("upload-imgs?", IdentityRoutes::uploadImages);
        server.post("add-mwrealnameauth", IdentityRoutes::idCardAuth);
        server.get("shop/get-employeename", IdentityRoutes::employeeNames);
        server.get("get-register-productlist", IdentityRoutes::searchProducts);
        server.get("get-quickregister-maxamount", IdentityRoutes::maxAmount);
        server.post("quickRegister", IdentityRoutes::quickRegister);
    }

    /** The body of add-mwrealnameauth (IdCardAuthRequest). */
    static class IdCardAuthBody {
        int type;
        String name;
        String idCard;
        int customerId;
        String frondImg;
        String backendImg;
        String holdersImg;
    }

    /** The body of quickRegister (QucikRegisterRequest). */
    static class QuickRegisterBody {
        int employeeId;
        String phone;
        String rebateType;
        String userName;
        List<Product> products;
        String rebateApplyImg;
        String shoppingInvoiceImg;

        static class Product {
            String barcode;
            int quantity;
            String shopCode;
        }
    }

    // ---- real-name authentication

    /** GET get-realnameauthstatus : the user's status, attempts left and the open ways. */
    static Object authStatus(Request request) throws Failure {
        State.User user = request.requireUser();
        JsonObject record = authRecord(request.state(), user.id);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("status", record.get("status").getAsInt());
        data.put("openIdCardAuth", wayOpen(request.state(), "idcard"));
        data.put("openBankAuth", wayOpen(request.state(), "bankcard"));
        data.put("openPhoneAuth", wayOpen(request.state(), "phone"));
        data.put("authCount", record.get("authCount").getAsInt());
        data.put("phone", user.phone);
        return data;
    }

    /** GET get-realnameauth : the name and the ends of the ID number of a passed authentication. */
    static Object authInfo(Request request) throws Failure {
        State.User user = request.requireUser();
        JsonObject record = authRecord(request.state(), user.id);
        if (record.get("status").getAsInt() != 3) {
            throw new Failure(Failure.NOT_FOUND, "尚未通过实名认证");
        }
        String idCard = record.get("idCard").getAsString();
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("name", record.get("name").getAsString());
        data.put("firstFourIdCard", idCard.substring(0, 4));
        data.put("lastFourIdCard", idCard.substring(idCard.length() - 4));
        return data;
    }

    /**
     * POST add-autorealnameauth?phone=&name=&idcard=&bankcard= : checks at once against the known
     * people, by the user's phone or, when a bank card is given, by that card. A pass is status 3;
     * a miss is status 2 and uses up an attempt. The answer says which.
     */
    static Object autoAuth(Request request) throws Failure {
        State.User user = request.requireUser();
        String phone = request.requireString("phone");
        String name = request.requireString("name").trim();
        String idCard = request.requireString("idcard").trim();
        String bankCard = request.requireString("bankcard").trim();
        boolean byBankCard = !bankCard.isEmpty();
        JsonObject record = authRecord(request.state(), user.id);
        checkCanSubmit(request.state(), record, byBankCard ? "bankcard" : "phone");
        if (!phone.equals(user.phone)) {
            throw new Failure(Failure.BAD_REQUEST, "手机号不是本账号的手机号");
        }
        if (name.isEmpty() || !isIdCard(idCard)) {
            throw new Failure(Failure.BAD_REQUEST, "请输入正确的姓名和身份证号");
        }
        boolean passed = false;
        for (JsonElement element : request.state().section("realNames")) {
            JsonObject person = element.getAsJsonObject();
            passed |= person.get("name").getAsString().equals(name)
                    && person.get("idCard").getAsString().equalsIgnoreCase(idCard)
                    && (byBankCard ? bankCard.equals(person.get("bankCard").getAsString())
                    : phone.equals(person.get("phone").getAsString()));
        }
        if (passed) {
            record.addProperty("status", 3);
            record.addProperty("type", byBankCard ? "bankcard" : "phone");
            record.addProperty("name", name);
            record.addProperty("idCard", idCard);
            if (byBankCard) {
                record.addProperty("bankCard", bankCard);
            }
        } else {
            record.addProperty("status", 2);
            record.addProperty("authCount", record.get("authCount").getAsInt() - 1);
        }
        return passed;
    }

    /**
     * POST upload-imgs?picType=&model= with file parts picFile : stores each file and answers the
     * URL of each, in the order of the parts.
     */
    static Object uploadImages(Request request) throws Failure {
        State.User user = request.requireUser();
        String picType = request.requireString("picType");
        String model = request.requireString("model");
        JsonArray images = request.state().section("uploadedImages");
        List<Map<String, Object>> data = new ArrayList<>();
        for (Request.Part part : request.parts()) {
            if (!part.name.equals("picFile") || part.filename == null) {
                continue;
            }
            if (part.data.length == 0) {
                throw new Failure(Failure.BAD_REQUEST, "an empty file: " + part.filename);
            }
            int id = images.size() + 1;
            String extension = part.filename.contains(".") ? part.filename.substring(part.filename.lastIndexOf('.')) : ".jpg";
            String url = request.baseUrl() + "upload/" + model.toLowerCase() + "/" + id + "_full" + extension;
            JsonObject image = new JsonObject();
            image.addProperty("id", id);
            image.addProperty("customerId", user.id);
            image.addProperty("picType", picType);
            image.addProperty("model", model);
            image.addProperty("filename", part.filename);
            image.addProperty("data", Base64.getEncoder().encodeToString(part.data));
            image.addProperty("imgFull", url);
            images.add(image);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("imgFull", url);
            data.add(answer);
        }
        if (data.isEmpty()) {
            throw new Failure(Failure.BAD_REQUEST, "file parts picFile are required");
        }
        return data;
    }

    /**
     * POST add-mwrealnameauth (IdCardAuthRequest) : an ID card (type 1, with front, back and
     * holding pictures) or soldier card (type 2, at least one picture) for review; status 1.
     */
    static Object idCardAuth(Request request) throws Failure {
        State.User user = request.requireUser();
        IdCardAuthBody body = request.body(IdCardAuthBody.class);
        if (body.customerId != user.id) {
            throw new Failure(FORBIDDEN, "只能为本账号提交认证");
        }
        JsonObject record = authRecord(request.state(), user.id);
        checkCanSubmit(request.state(), record, "idcard");
        String[] pictures = {body.frondImg, body.backendImg, body.holdersImg};
        int uploaded = 0;
        for (String picture : pictures) {
            if (picture != null && !picture.isEmpty()) {
                if (!ownUpload(request.state(), user.id, picture)) {
                    throw new Failure(Failure.BAD_REQUEST, "not an uploaded image: " + picture);
                }
                uploaded++;
            }
        }
        if (body.name == null || body.name.trim().isEmpty() || body.idCard == null || body.idCard.trim().isEmpty()) {
            throw new Failure(Failure.BAD_REQUEST, "请输入姓名和证件号");
        }
        if (body.type == 1 && (!isIdCard(body.idCard) || uploaded != 3)) {
            throw new Failure(Failure.BAD_REQUEST, "身份证认证需要正确的身份证号和三张照片");
        }
        if (body.type != 1 && (body.type != 2 || uploaded == 0)) {
            throw new Failure(Failure.BAD_REQUEST, "军人证认证需要至少一张照片");
        }
        record.addProperty("status", 1);
        record.addProperty("type", body.type == 1 ? "idcard" : "soldier");
        record.addProperty("name", body.name.trim());
        record.addProperty("idCard", body.idCard.trim());
        record.addProperty("frondImg", body.frondImg);
        record.addProperty("backendImg", body.backendImg);
        record.addProperty("holdersImg", body.holdersImg);
        return new JsonObject();
    }

    /** The user's record, made at status 0 with all attempts when there is none yet. */
    static JsonObject authRecord(State state, int userId) {
        JsonArray records = state.section("authRecords");
        for (JsonElement element : records) {
            if (element.getAsJsonObject().get("customerId").getAsInt() == userId) {
                return element.getAsJsonObject();
            }
        }
        JsonObject record = new JsonObject();
        record.addProperty("customerId", userId);
        record.addProperty("status", 0);
        record.addProperty("authCount", AUTH_ATTEMPTS);
        records.add(record);
        return record;
    }

    static boolean wayOpen(State state, String way) {
        for (JsonElement element : state.section("authWays")) {
            JsonObject entry = element.getAsJsonObject();
            if (entry.get("way").getAsString().equals(way)) {
                return entry.get("open").getAsBoolean();
            }
        }
        return false;
    }

    private static void checkCanSubmit(State state, JsonObject record, String way) throws Failure {
        if (!wayOpen(state, way)) {
            throw new Failure(FORBIDDEN, "该认证方式暂未开放");
        }
        int status = record.get("status").getAsInt();
        if (status == 3) {
            throw new Failure(Failure.BAD_REQUEST, "已通过实名认证");
        }
        if (status == 1) {
            throw new Failure(Failure.BAD_REQUEST, "认证审核中，请耐心等待");
        }
        if (record.get("authCount").getAsInt() <= 0) {
            throw new Failure(Failure.BAD_REQUEST, "认证次数已用完");
        }
    }

    /** Whether url names an image this user uploaded; a name without "_full" counts too. */
    private static boolean ownUpload(State state, int userId, String url) {
        for (JsonElement element : state.section("uploadedImages")) {
            JsonObject image = element.getAsJsonObject();
            if (image.get("customerId").getAsInt() == userId
                    && image.get("imgFull").getAsString().replace("_full", "").equals(url.replace("_full", ""))) {
                return true;
            }
        }
        return false;
    }

    /** A mainland ID number: 15 digits, or 17 digits and the check character they give. */
    static boolean isIdCard(String idCard) {
        if (idCard.matches("\\d{15}")) {
            return true;
        }
        if (!idCard.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(idCard.charAt(17));
    }

    // ---- quick register

    /** GET shop/get-employeename : the employees of the shop the user works in. */
    static Object employeeNames(Request request) throws Failure {
        return employerOf(request).get("employees");
    }

    /**
     * GET get-register-productlist?subject=&pageNo=&pageSize= : a page (from 1) of the shop's
     * products whose name holds subject, or whose bar code is subject.
     */
    static Object searchProducts(Request request) throws Failure {
        String shopCode = employerOf(request).get("shopCode").getAsString();
        String subject = request.requireString("subject").trim().toLowerCase();
        int pageNo = request.requireInt("pageNo");
        int pageSize = request.requireInt("pageSize");
        if (pageNo < 1 || pageSize < 1) {
            throw new Failure(Failure.BAD_REQUEST, "pageNo and pageSize start at 1");
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : request.state().section("registerProducts")) {
            JsonObject product = element.getAsJsonObject();
            if (product.get("shopCode").getAsString().equals(shopCode)
                    && (product.get("productName").getAsString().toLowerCase().contains(subject)
                    || product.get("barCode").getAsString().equals(subject))) {
                found.add(product);
            }
        }
        int from = Math.min((pageNo - 1) * pageSize, found.size());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("records", found.subList(from, Math.min(from + pageSize, found.size())));
        return data;
    }

    /** GET get-quickregister-maxamount : the largest total one quick register may carry. */
    static Object maxAmount(Request request) throws Failure {
        return employerOf(request).get("maxAmount").getAsDouble();
    }

    /**
     * POST quickRegister (QucikRegisterRequest) : registers the customer, with the phone's last six
     * digits as the first password, and keeps the purchase and its proof. A phone already
     * registered fails with code 1007.
     */
    static Object quickRegister(Request request) throws Failure {
        State.User user = request.requireUser();
        JsonObject shop = employerOf(request);
        QuickRegisterBody body = request.body(QuickRegisterBody.class);
        State state = request.state();
        boolean employee = false;
        for (JsonElement element : shop.getAsJsonArray("employees")) {
            employee |= element.getAsJsonObject().get("customerId").getAsInt() == body.employeeId;
        }
        if (!employee) {
            throw new Failure(Failure.BAD_REQUEST, "请选择本店店员");
        }
        if (body.phone == null || !body.phone.matches("1[3-9]\\d{9}")) {
            throw new Failure(Failure.BAD_REQUEST, "手机号格式不正确");
        }
        if (state.userByPhone(body.phone) != null) {
            throw new Failure(PHONE_REGISTERED, body.phone + " 已注册，不能再快速注册");
        }
        if (body.userName == null || body.userName.trim().isEmpty() || body.rebateType == null
                || !body.rebateType.matches("[1-9]")) {
            throw new Failure(Failure.BAD_REQUEST, "请填写姓名和补贴对象");
        }
        if (body.products == null || body.products.isEmpty()) {
            throw new Failure(Failure.BAD_REQUEST, "请添加购买的商品");
        }
        String shopCode = shop.get("shopCode").getAsString();
        double total = 0;
        for (QuickRegisterBody.Product bought : body.products) {
            JsonObject product = product(state, shopCode, bought);
            if (product == null || bought.quantity < 1) {
                throw new Failure(Failure.BAD_REQUEST, "not a product of this shop: " + bought.barcode);
            }
            total += bought.quantity * product.get("price").getAsInt();
        }
        if (total > shop.get("maxAmount").getAsDouble()) {
            throw new Failure(Failure.BAD_REQUEST, "商品总额超过快速注册的最大金额");
        }
        if (body.rebateApplyImg == null || !ownUpload(state, user.id, body.rebateApplyImg)
                || body.shoppingInvoiceImg == null) {
            throw new Failure(Failure.BAD_REQUEST, "请上传申请表和小票或收据");
        }
        for (String invoice : body.shoppingInvoiceImg.split(",")) {
            if (!ownUpload(state, user.id, invoice)) {
                throw new Failure(Failure.BAD_REQUEST, "not an uploaded image: " + invoice);
            }
        }
        State.User customer = state.addUser(body.phone, body.phone.substring(5), body.userName.trim());
        JsonObject registration = new Gson().toJsonTree(body).getAsJsonObject();
        registration.addProperty("customerId", customer.id);
        registration.addProperty("registeredBy", user.id);
        registration.addProperty("shopCode", shopCode);
        registration.addProperty("total", total);
        state.section("quickRegistrations").add(registration);
        return true;
    }

    /** The shop whose employees include the logged-in user; anyone else is refused. */
    private static JsonObject employerOf(Request request) throws Failure {
        State.User user = request.requireUser();
        for (JsonElement element : request.state().section("registerShops")) {
            JsonObject shop = element.getAsJsonObject();
            for (JsonElement employee : shop.getAsJsonArray("employees")) {
                if (employee.getAsJsonObject().get("customerId").getAsInt() == user.id) {
                    return shop;
                }
            }
        }
        throw new Failure(FORBIDDEN, "只有店员可以快速注册");
    }

    /**
     * The product bought: one of the shop's, or, for a product scanned without a shop, one of the
     * barcode library ("libProducts", which get-productdetail-bylibbarcode answers from).
     */
    private static JsonObject product(State state, String shopCode, QuickRegisterBody.Product bought) {
        boolean fromLibrary = bought.shopCode == null || bought.shopCode.isEmpty();
        for (JsonElement element : state.section(fromLibrary ? "libProducts" : "registerProducts")) {
            JsonObject product = element.getAsJsonObject();
            if (product.get("barCode").getAsString().equals(bought.barcode)
                    && (fromLibrary || product.get("shopCode").getAsString().equals(shopCode) && bought.shopCode.equals(shopCode))) {
                return product;
            }
        }
        return null;
    }
}
