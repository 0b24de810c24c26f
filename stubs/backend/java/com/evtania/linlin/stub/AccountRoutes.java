// Stand-in for the app's backend server (api.shop.example/site-api): the account endpoints (login, register, SMS codes, passwords, profile).
package com.evtania.linlin.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Users over State's users: log in and out, register after an SMS code, retrieve or change the
 * password, change the bound phone, read and edit the profile, upload a head picture. A code is
 * proven by checkregvalidationcode or check-bindcode; registuser, forgetpassword and update-phone
 * need the phone proven first.
 */
public class AccountRoutes {

    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final int MIN_PASSWORD = 6;

    public static void register(BackendServer server) {
        server.post("userlogin", AccountRoutes::login);
        server.get("logout", AccountRoutes::logout);
        server.get("usercheck?", AccountRoutes::phoneRegistered);
        server.get("check-phone", AccountRoutes::phoneRegistered);
        server.get("sendregvalidationcode?", AccountRoutes::sendRegisterCode);
        server.get("checkregvalidationcode?", AccountRoutes::checkRegisterCode);
        server.post("registuser", AccountRoutes::registerUser);
        server.get("area/get-allprovince", AccountRoutes::provinces);
        server.get("send-bindcode", AccountRoutes::sendBindCode);
        server.get("check-bindcode", AccountRoutes::checkBindCode);
        server.post("forgetpassword", AccountRoutes::forgetPassword);
        server.post("update-password", AccountRoutes::updatePassword);
        server.post("update-phone", AccountRoutes::updatePhone);
        server.get("editcustomerinfo", AccountRoutes::profile);
        server.post("editcustomerinfo", AccountRoutes::editProfile);
        server.post("upload-img?", AccountRoutes::uploadImage);
    }

    // ---- bodies the app sends (the fields of its request beans)

    static class LoginBody {
        String loginName;
        String password;
        String lastLoginAddress;
        double xPoint;
        double yPoint;
        boolean rememberMe;
    }

    static class RegisterBody {
        String areaId;
        String comfirmPwd;
        String lastLoginAddress;
        String password;
        String phone;
        String provinceCity;
        String rebatType;
        String sex;
        String userName;
        String vectorCode;
        String xPoint;
        String yPoint;
    }

    static class PasswordBody {
        String phone;
        String oldPassword;
        String password;
        String comfirmPwd;
    }

    static class ProfileBody {
        String logo;
        String nickName;
        int sex;
        String dob;
        String provinceCity;
        String introduction;
        String school;
        String industryName;
        String company;
        String job;
    }

    // ---- login

    /** POST userlogin (LoginRequest): checks the password, starts a session, answers UserInfoBean. */
    static Object login(Request request) throws Failure {
        LoginBody body = request.body(LoginBody.class);
        State.User user = request.state().userByPhone(body.loginName);
        if (user == null) {
            throw new Failure(Failure.NOT_FOUND, "该账号未注册");
        }
        if (!user.password.equals(body.password)) {
            throw new Failure(Failure.BAD_REQUEST, "密码错误");
        }
        user.lastLoginAddress = body.lastLoginAddress;
        user.xPoint = body.xPoint;
        user.yPoint = body.yPoint;
        request.login(user.id);
        return userInfo(user);
    }

    /** The keys of the app's UserInfoBean. */
    static Map<String, Object> userInfo(State.User user) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("customerId", user.id);
        data.put("phone", user.phone);
        data.put("nickName", user.nickName);
        data.put("logo", user.logo);
        data.put("isVendor", user.isVendor);
        data.put("isShopEmployee", user.isShopEmployee);
        return data;
    }

    /** GET logout: ends the session; the app reads a String. */
    static Object logout(Request request) throws Failure {
        request.requireUser();
        request.logout();
        return "";
    }

    // ---- register

    /** GET usercheck / check-phone ?phoneNum= : whether a user has that phone. */
    static Object phoneRegistered(Request request) throws Failure {
        return request.state().userByPhone(request.requireString("phoneNum")) != null;
    }

    /** GET sendregvalidationcode?phoneNum= : a code for a phone nobody has registered. */
    static Object sendRegisterCode(Request request) throws Failure {
        String phone = requirePhone(request, "phoneNum");
        if (request.state().userByPhone(phone) != null) {
            throw new Failure(Failure.BAD_REQUEST, "该手机号已注册");
        }
        request.state().sendSmsCode(phone);
        return true;
    }

    /** GET checkregvalidationcode?validationCode=&phoneNum= : false for a wrong code. */
    static Object checkRegisterCode(Request request) throws Failure {
        return request.state().verifySmsCode(request.requireString("phoneNum"), request.requireString("validationCode"));
    }

    /** POST registuser (RegisterRequest): a new user for a proven, unregistered phone. */
    static Object registerUser(Request request) throws Failure {
        RegisterBody body = request.body(RegisterBody.class);
        State state = request.state();
        if (body.phone == null || state.userByPhone(body.phone) != null) {
            throw new Failure(Failure.BAD_REQUEST, "该手机号已注册");
        }
        checkNewPassword(body.password, body.comfirmPwd);
        if (!state.takeVerified(body.phone)) {
            throw new Failure(Failure.BAD_REQUEST, "请先验证手机号");
        }
        State.User user = state.addUser(body.phone, body.password, body.userName);
        user.sex = parseInt(body.sex);
        user.areaId = parseInt(body.areaId);
        user.provinceCity = body.provinceCity;
        user.rebatType = body.rebatType;
        user.vectorCode = body.vectorCode;
        user.lastLoginAddress = body.lastLoginAddress;
        user.xPoint = parseDouble(body.xPoint);
        user.yPoint = parseDouble(body.yPoint);
        return true;
    }

    /** GET area/get-allprovince: the seed's "provinces" ({id, name}). */
    static Object provinces(Request request) {
        return request.state().section("provinces");
    }

    // ---- codes for a bound phone, passwords, phone change

    /** GET send-bindcode?phoneNum= : sends a code to any well-formed phone. */
    static Object sendBindCode(Request request) throws Failure {
        request.state().sendSmsCode(requirePhone(request, "phoneNum"));
        return true;
    }

    /** GET check-bindcode?validationCode=&phoneNum= : a wrong code is a failure, not false. */
    static Object checkBindCode(Request request) throws Failure {
        if (!request.state().verifySmsCode(request.requireString("phoneNum"), request.requireString("validationCode"))) {
            throw new Failure(Failure.BAD_REQUEST, "验证码错误");
        }
        return true;
    }

    /** POST forgetpassword (ForgetPasswordRequest): a new password for a proven phone. */
    static Object forgetPassword(Request request) throws Failure {
        PasswordBody body = request.body(PasswordBody.class);
        State.User user = request.state().userByPhone(body.phone);
        if (user == null) {
            throw new Failure(Failure.NOT_FOUND, "该手机号未注册");
        }
        checkNewPassword(body.password, body.comfirmPwd);
        if (!request.state().takeVerified(body.phone)) {
            throw new Failure(Failure.BAD_REQUEST, "请先验证手机号");
        }
        user.password = body.password;
        return true;
    }

    /** POST update-password (UpdatePasswordRequest): the logged-in user's, if the old one matches. */
    static Object updatePassword(Request request) throws Failure {
        State.User user = request.requireUser();
        PasswordBody body = request.body(PasswordBody.class);
        if (!user.phone.equals(body.phone)) {
            throw new Failure(Failure.BAD_REQUEST, "手机号与当前账号不符");
        }
        if (!user.password.equals(body.oldPassword)) {
            throw new Failure(Failure.BAD_REQUEST, "原密码错误");
        }
        checkNewPassword(body.password, body.comfirmPwd);
        user.password = body.password;
        return true;
    }

    /**
     * POST update-phone?customerId=&phone= : the logged-in user's phone, once both the old and the
     * new phone are proven by a code.
     */
    static Object updatePhone(Request request) throws Failure {
        State.User user = request.requireUser();
        if (request.requireInt("customerId") != user.id) {
            throw new Failure(Failure.BAD_REQUEST, "只能修改自己的手机号");
        }
        String phone = requirePhone(request, "phone");
        State state = request.state();
        if (state.userByPhone(phone) != null) {
            throw new Failure(Failure.BAD_REQUEST, "该手机号已被绑定");
        }
        if (!state.takeVerified(user.phone)) {
            throw new Failure(Failure.BAD_REQUEST, "请先验证原手机号");
        }
        if (!state.takeVerified(phone)) {
            throw new Failure(Failure.BAD_REQUEST, "请先验证新手机号");
        }
        user.phone = phone;
        return true;
    }

    // ---- profile

    /** GET editcustomerinfo: the logged-in user's profile (UserInfoEditBean). */
    static Object profile(Request request) throws Failure {
        State.User user = request.requireUser();
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("logo", user.logo);
        data.put("nickName", user.nickName);
        data.put("sex", user.sex);
        data.put("dob", user.dob);
        data.put("provinceCity", user.provinceCity);
        data.put("introduction", user.introduction);
        data.put("school", user.school);
        data.put("industryName", user.industryName);
        data.put("company", user.company);
        data.put("job", user.job);
        return data;
    }

    /** POST editcustomerinfo (UserInfoEditRequest): replaces the logged-in user's profile. */
    static Object editProfile(Request request) throws Failure {
        State.User user = request.requireUser();
        ProfileBody body = request.body(ProfileBody.class);
        if (body.sex < 0 || body.sex > 2) {
            throw new Failure(Failure.BAD_REQUEST, "sex must be 0, 1 or 2: " + body.sex);
        }
        user.logo = body.logo;
        user.nickName = body.nickName;
        user.sex = body.sex;
        user.dob = body.dob;
        user.provinceCity = body.provinceCity;
        user.introduction = body.introduction;
        user.school = body.school;
        user.industryName = body.industryName;
        user.company = body.company;
        user.job = body.job;
        return true;
    }

    /**
     * POST upload-img?picType=&model= with a file part picFile: keeps the picture in the
     * "uploadedImages" section, as upload-imgs does, and answers its URL (UploadImageBean.imgFull,
     * ending in _full), which the server then serves.
     */
    static Object uploadImage(Request request) throws Failure {
        State.User user = request.requireUser();
        String picType = request.requireString("picType");
        String model = request.requireString("model");
        Request.Part file = request.part("picFile");
        if (file == null || file.filename == null || file.data.length == 0) {
            throw new Failure(Failure.BAD_REQUEST, "a file part picFile is required");
        }
        JsonArray uploads = request.state().section("uploadedImages");
        int id = 1;
        for (JsonElement upload : uploads) {
            id = Math.max(id, upload.getAsJsonObject().get("id").getAsInt() + 1);
        }
        String name = file.filename.contains(".") ? file.filename.substring(file.filename.lastIndexOf('.')) : ".jpg";
        String url = request.baseUrl() + "upload/" + model.toLowerCase() + "/" + id + "_full" + name;
        JsonObject upload = new JsonObject();
        upload.addProperty("id", id);
        upload.addProperty("customerId", user.id);
        upload.addProperty("picType", picType);
        upload.addProperty("model", model);
        upload.addProperty("filename", file.filename);
        upload.addProperty("size", file.data.length);
        upload.addProperty("data", Base64.getEncoder().encodeToString(file.data));
        upload.addProperty("imgFull", url);
        uploads.add(upload);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("imgFull", url);
        return data;
    }

    // ---- checks

    private static String requirePhone(Request request, String name) throws Failure {
        String phone = request.requireString(name);
        if (!PHONE.matcher(phone).matches()) {
            throw new Failure(Failure.BAD_REQUEST, "手机号格式不正确");
        }
        return phone;
    }

    private static void checkNewPassword(String password, String confirm) throws Failure {
        if (password == null || password.length() < MIN_PASSWORD) {
            throw new Failure(Failure.BAD_REQUEST, "密码至少" + MIN_PASSWORD + "位");
        }
        if (!password.equals(confirm)) {
            throw new Failure(Failure.BAD_REQUEST, "两次输入的密码不一致");
        }
    }

    private static int parseInt(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double parseDouble(String value) {
        try {
            return value == null ? 0 : Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
