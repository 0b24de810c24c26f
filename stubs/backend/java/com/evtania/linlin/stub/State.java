// Stand-in for the app's backend server (api.shop.example/site-api): the data it keeps in memory.
package com.evtania.linlin.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The server's data, seeded from seed.json: users, the latest version per app type, notices, and
 * further seed sections (shops, products, cities, industries, ...) as raw JSON arrays. Sessions and
 * SMS codes live here too. Routes run while holding this object's lock, so a route may read and
 * change several things at once; the public methods are synchronized for callers outside a route.
 */
public class State {

    /**
     * A user account. id, phone, nickName, logo, isVendor and isShopEmployee are what the app's
     * UserInfoBean reads at login; sex .. job are the profile of editcustomerinfo (UserInfoEditBean);
     * the rest is what registration and login leave behind.
     */
    public static class User {
        public int id;
        public String phone;
        public String password;
        public String nickName;
        public String logo;
        public boolean isVendor;
        public boolean isShopEmployee;
        /** 1 = male, 2 = female, 0 = not given. */
        public int sex;
        /** Birthday, yyyy-MM-dd. */
        public String dob;
        public int areaId;
        public String provinceCity;
        public String introduction;
        public String school;
        public String industryName;
        public String company;
        public String job;
        /** The subsidy target chosen at registration (1-based). */
        public String rebatType;
        /** The invite code given at registration. */
        public String vectorCode;
        public String lastLoginAddress;
        public double xPoint;
        public double yPoint;
    }

    /** The latest release for one app type (get-version's "type"). */
    public static class Version {
        public int type;
        public int versionCode;
        public String description;
        /** An absolute URL, or a path resolved against the server's base URL. */
        public String downloadPath;
    }

    /** A notice; the one with the highest id is the latest. Its fields are LatelyNoticeBean's keys. */
    public static class Notice {
        public int id;
        public String content;
    }

    private final List<User> users;
    private final List<Version> versions;
    private final List<Notice> notices;
    /** Every seed section, including those above, by name; routes read the others with section(). */
    private final JsonObject seed;
    private final Map<String, Integer> sessions = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Set<String> verifiedPhones = new HashSet<>();
    private final SecureRandom random = new SecureRandom();

    private State(JsonObject seed) {
        this.seed = seed;
        Gson gson = new Gson();
        Type userList = new TypeToken<List<User>>() { }.getType();
        Type versionList = new TypeToken<List<Version>>() { }.getType();
        Type noticeList = new TypeToken<List<Notice>>() { }.getType();
        this.users = listOf(gson.<List<User>>fromJson(seed.get("users"), userList));
        this.versions = listOf(gson.<List<Version>>fromJson(seed.get("versions"), versionList));
        this.notices = listOf(gson.<List<Notice>>fromJson(seed.get("notices"), noticeList));
    }

    private static <T> List<T> listOf(List<T> list) {
        return list == null ? new ArrayList<T>() : list;
    }

    /** A fresh state from the class-path resource /seed.json (stubs/backend/resources/seed.json). */
    public static State fromSeed() {
        JsonObject root = readSeed("/seed.json");
        if (root == null) {
            throw new IllegalStateException("seed.json is not on the class path");
        }
        // Each area of the app keeps its data in a seed-<area>.json of its own; arrays of the same
        // name are joined.
        for (String part : SEED_PARTS) {
            JsonObject more = readSeed("/seed-" + part + ".json");
            if (more == null) {
                continue;
            }
            for (Map.Entry<String, JsonElement> entry : more.entrySet()) {
                JsonElement have = root.get(entry.getKey());
                if (have != null && have.isJsonArray() && entry.getValue().isJsonArray()) {
                    have.getAsJsonArray().addAll(entry.getValue().getAsJsonArray());
                } else {
                    root.add(entry.getKey(), entry.getValue());
                }
            }
        }
        return new State(root);
    }

    private static final String[] SEED_PARTS = {"account", "my", "business", "social", "im", "scan"};

    private static JsonObject readSeed(String name) {
        InputStream in = State.class.getResourceAsStream(name);
        return in == null ? null
                : new JsonParser().parse(new InputStreamReader(in, Charset.forName("UTF-8"))).getAsJsonObject();
    }

    /** A fresh state from seed JSON of the same shape as seed.json. */
    public static State fromJson(Reader reader) {
        return new State(new JsonParser().parse(reader).getAsJsonObject());
    }

    // ---- users

    public synchronized User user(int id) {
        for (User user : users) {
            if (user.id == id) {
                return user;
            }
        }
        return null;
    }

    /** Every user, in a list of its own. */
    public synchronized List<User> users() {
        return new ArrayList<>(users);
    }

    public synchronized User userByPhone(String phone) {
        for (User user : users) {
            if (user.phone != null && user.phone.equals(phone)) {
                return user;
            }
        }
        return null;
    }

    /** Adds a user with the next free id. */
    public synchronized User addUser(String phone, String password, String nickName) {
        User user = new User();
        for (User other : users) {
            user.id = Math.max(user.id, other.id);
        }
        user.id++;
        user.phone = phone;
        user.password = password;
        user.nickName = nickName;
        users.add(user);
        return user;
    }

    // ---- versions

    /** The latest version of an app type, or null if none is known. */
    public synchronized Version latestVersion(int type) {
        for (Version version : versions) {
            if (version.type == type) {
                return version;
            }
        }
        return null;
    }

    /** Publishes a new latest version for an app type, replacing the previous one. */
    public synchronized Version setLatestVersion(int type, int versionCode, String description, String downloadPath) {
        Version version = latestVersion(type);
        if (version == null) {
            version = new Version();
            version.type = type;
            versions.add(version);
        }
        version.versionCode = versionCode;
        version.description = description;
        version.downloadPath = downloadPath;
        return version;
    }

    // ---- notices

    /** The notice with the highest id, or null if there is none. */
    public synchronized Notice latestNotice() {
        Notice latest = null;
        for (Notice notice : notices) {
            if (latest == null || notice.id > latest.id) {
                latest = notice;
            }
        }
        return latest;
    }

    /** Adds a notice with the next id; it becomes the latest. */
    public synchronized Notice publishNotice(String content) {
        Notice latest = latestNotice();
        Notice notice = new Notice();
        notice.id = latest == null ? 1 : latest.id + 1;
        notice.content = content;
        notices.add(notice);
        return notice;
    }

    // ---- other seed sections

    /**
     * A seed section by name (e.g. "shops", "products", "cities", "industries") as a live JSON
     * array; changes to it stay for the life of this state. An absent section starts empty.
     */
    public synchronized JsonArray section(String name) {
        JsonElement element = seed.get(name);
        if (element == null || !element.isJsonArray()) {
            element = new JsonArray();
            seed.add(name, element);
        }
        return element.getAsJsonArray();
    }

    // ---- sessions

    /** Starts a session for a user and returns its token (the SESSION cookie value). */
    public synchronized String login(int userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, userId);
        BackendServer.log("session " + token + " for user " + userId);
        return token;
    }

    /** The user of a session token, or null if the token is unknown or ended. */
    public synchronized User sessionUser(String token) {
        Integer userId = sessions.get(token);
        return userId == null ? null : user(userId);
    }

    public synchronized void logout(String token) {
        sessions.remove(token);
    }

    // ---- SMS codes

    /** Makes a random 6-digit code for a phone, keeps it (replacing an older one) and logs it. */
    public synchronized String sendSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        BackendServer.log("SMS code for " + phone + ": " + code);
        return code;
    }

    /** The last code sent to a phone, or null. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Whether code is the last code sent to phone. */
    public synchronized boolean checkSmsCode(String phone, String code) {
        String sent = smsCodes.get(phone);
        return sent != null && sent.equals(code);
    }

    /**
     * Checks code against the last code sent to phone; a match uses the code up and marks the
     * phone as proven, for one later takeVerified.
     */
    public synchronized boolean verifySmsCode(String phone, String code) {
        if (!checkSmsCode(phone, code)) {
            return false;
        }
        smsCodes.remove(phone);
        verifiedPhones.add(phone);
        return true;
    }

    /** Whether phone was proven by verifySmsCode since the last take; the mark is used up. */
    public synchronized boolean takeVerified(String phone) {
        return verifiedPhones.remove(phone);
    }
}
