// Stand-in for the app's backend server (api.shop.example/site-api): the social endpoints (groups, people nearby, follows, a person's page).
package com.evtania.linlin.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Groups, their members, owners and gags; people nearby and a person's page; who follows whom and
 * which shops. A person is a State.User (name, picture, sex, birthday, profile texts, shop owner or
 * employee, and the place and address of the last login) with more in the seed section "people",
 * by "id" (the user's id): "lastSeenMinutes", "industryTag", "shopName", "shopType", the flags
 * "isRealName", "isJobAuth", "isRebate", and "initial" (the index letter of a name that does not
 * start with A-Z). Further seed sections (seed-social.json):
 * <ul>
 * <li>"groups": "groupId", "name", "logo", "description", "owner", "members" and "gagged" (user
 * ids), "unread" (user id to unread count), "shopCode", "bizCode".</li>
 * <li>"follows": {"userId", "friendId"} (ImRoutes' im/follow-user writes it); "shopFollows":
 * {"userId", "id", "name", "logo", "shopType", "initial"}.</li>
 * </ul>
 * Reading a group needs its membership; changing it needs its ownership, except inviting, which
 * any member may do.
 */
public class SocialRoutes {

    /** The session user may not do this (not a member, not the owner). */
    public static final int FORBIDDEN = 403;

    /** State.User.sex; the nearby filter's sex is 1 female, 2 male. */
    private static final int MALE = 1;
    private static final int FEMALE = 2;

    /** RangeSeekBar's top age: "50" means 50 and above. */
    private static final int AGE_OPEN_END = 50;

    /** The nearby filter's last-seen buckets, in minutes (NearbyRequest.minute 0-3). */
    private static final int[] SEEN_WITHIN = {15, 60, 24 * 60, 3 * 24 * 60};

    public static void register(BackendServer server) {
        server.get("im/get-mygroup", SocialRoutes::myGroups);
        server.get("im/get-groupmemberlist", SocialRoutes::groupMembers);
        server.get("im/get-groupmembernumber", SocialRoutes::groupMemberNumber);
        server.post("im/quit-group", SocialRoutes::quitGroup);
        server.post("im/update-groupname", SocialRoutes::updateGroupName);
        server.get("im/change-groupowner", SocialRoutes::changeGroupOwner);
        server.post("im/set-groupmembergag", SocialRoutes::setGroupMemberGag);
        server.post("im/join-groupbyphone", SocialRoutes::joinGroupByPhone);
        server.post("im/batch-joingroup", SocialRoutes::batchJoinGroup);
        server.get("im/check-isgag", SocialRoutes::checkGag);
        server.post("im/get-nearbyuser", SocialRoutes::nearbyUsers);
        server.get("im/get-userdetail", SocialRoutes::userDetail);
        server.get("im/get-followuser", SocialRoutes::followUsers);
        server.get("im/get-followshop", SocialRoutes::followShops);
    }

    // ---- groups

    /** GET im/get-mygroup?userId= : the groups the user owns and those the user joined. */
    static Object myGroups(Request request) throws Failure {
        int userId = request.requireInt("userId");
        List<Object> created = new ArrayList<>();
        List<Object> joined = new ArrayList<>();
        for (JsonElement element : request.state().section("groups")) {
            JsonObject group = element.getAsJsonObject();
            if (!contains(group.getAsJsonArray("members"), userId)) {
                continue;
            }
            (group.get("owner").getAsInt() == userId ? created : joined).add(groupRow(group, userId));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("createGroup", created);
        data.put("joinGroup", joined);
        return data;
    }

    /** GroupsBean's keys for one group, as the user sees it. */
    private static Map<String, Object> groupRow(JsonObject group, int userId) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("groupId", text(group, "groupId"));
        row.put("name", text(group, "name"));
        row.put("logo", text(group, "logo"));
        row.put("description", text(group, "description"));
        row.put("createdBy", group.get("owner").getAsString());
        row.put("shopCode", text(group, "shopCode"));
        row.put("bizCode", text(group, "bizCode"));
        row.put("memberNumber", group.getAsJsonArray("members").size());
        JsonObject unread = group.getAsJsonObject("unread");
        row.put("unReadMessageCount", unread != null && unread.has(userId + "") ? unread.get(userId + "").getAsInt() : 0);
        return row;
    }

    /** GET im/get-groupmemberlist?groupId=&name=&pageNo=&pageSize= : members whose name holds name. */
    static Object groupMembers(Request request) throws Failure {
        JsonObject group = memberGroup(request);
        String name = request.param("name");
        int pageNo = request.requireInt("pageNo");
        int pageSize = request.requireInt("pageSize");
        if (pageNo < 1 || pageSize < 1) {
            throw new Failure(Failure.BAD_REQUEST, "pageNo and pageSize start at 1");
        }
        List<Object> matches = new ArrayList<>();
        for (JsonElement id : group.getAsJsonArray("members")) {
            State.User user = request.state().user(id.getAsInt());
            if (user == null || (name != null && !name.isEmpty() && !nickName(user).contains(name))) {
                continue;
            }
            Map<String, Object> member = new LinkedHashMap<>();
            member.put("id", user.id);
            member.put("name", nickName(user));
            member.put("logo", orEmpty(user.logo));
            member.put("gag", contains(group.getAsJsonArray("gagged"), user.id));
            matches.add(member);
        }
        return page(matches, pageNo, pageSize);
    }

    /** GET im/get-groupmembernumber?userId=&groupId= : member and gag counts, and whether userId owns it. */
    static Object groupMemberNumber(Request request) throws Failure {
        JsonObject group = memberGroup(request);
        int userId = request.requireInt("userId");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("groupNumber", group.getAsJsonArray("members").size());
        data.put("groupGagNumber", group.getAsJsonArray("gagged").size());
        data.put("isGroupOwner", group.get("owner").getAsInt() == userId);
        return data;
    }

    /**
     * POST im/quit-group?groupId=&memberIds=... : the session user leaving (memberIds is just them),
     * or the owner removing others. The owner can neither leave nor remove themself.
     */
    static Object quitGroup(Request request) throws Failure {
        State.User me = request.requireUser();
        JsonObject group = memberGroup(request);
        List<Integer> ids = ids(request.params("memberIds"));
        if (ids.isEmpty()) {
            throw new Failure(Failure.BAD_REQUEST, "no member is given");
        }
        boolean owner = group.get("owner").getAsInt() == me.id;
        if (ids.contains(me.id) && owner) {
            throw new Failure(FORBIDDEN, "the owner cannot leave the group; hand it to another member first");
        }
        if (!owner && !(ids.size() == 1 && ids.get(0) == me.id)) {
            throw new Failure(FORBIDDEN, "only the owner may remove members");
        }
        for (int id : ids) {
            if (!contains(group.getAsJsonArray("members"), id)) {
                throw new Failure(Failure.NOT_FOUND, "user " + id + " is not in the group");
            }
        }
        for (int id : ids) {
            remove(group.getAsJsonArray("members"), id);
            remove(group.getAsJsonArray("gagged"), id);
        }
        return true;
    }

    /** POST im/update-groupname?userId=&groupId=&groupName= : the owner renames the group. */
    static Object updateGroupName(Request request) throws Failure {
        JsonObject group = ownedGroup(request);
        String name = request.requireString("groupName").trim();
        if (name.isEmpty()) {
            throw new Failure(Failure.BAD_REQUEST, "the group name is empty");
        }
        group.addProperty("name", name);
        return true;
    }

    /** GET im/change-groupowner?userId=&groupId=&customerId= : the owner (customerId) hands the group to userId. */
    static Object changeGroupOwner(Request request) throws Failure {
        JsonObject group = ownedGroup(request);
        int newOwner = request.requireInt("userId");
        if (request.requireInt("customerId") != group.get("owner").getAsInt()) {
            throw new Failure(FORBIDDEN, "customerId is not the owner");
        }
        if (newOwner == group.get("owner").getAsInt()) {
            throw new Failure(Failure.BAD_REQUEST, "the group is already theirs");
        }
        if (!contains(group.getAsJsonArray("members"), newOwner)) {
            throw new Failure(Failure.NOT_FOUND, "user " + newOwner + " is not in the group");
        }
        group.addProperty("owner", newOwner);
        remove(group.getAsJsonArray("gagged"), newOwner);
        return true;
    }

    /** POST im/set-groupmembergag?groupId=&memberIds=1,2&noGagIds=3&userId= : the owner gags and frees members. */
    static Object setGroupMemberGag(Request request) throws Failure {
        JsonObject group = ownedGroup(request);
        List<Integer> gag = ids(split(request.param("memberIds")));
        List<Integer> free = ids(split(request.param("noGagIds")));
        if (gag.isEmpty() && free.isEmpty()) {
            throw new Failure(Failure.BAD_REQUEST, "nobody is gagged or freed");
        }
        JsonArray members = group.getAsJsonArray("members");
        for (int id : concat(gag, free)) {
            if (!contains(members, id)) {
                throw new Failure(Failure.NOT_FOUND, "user " + id + " is not in the group");
            }
            if (id == group.get("owner").getAsInt()) {
                throw new Failure(Failure.BAD_REQUEST, "the owner cannot be gagged");
            }
        }
        JsonArray gagged = group.getAsJsonArray("gagged");
        for (int id : gag) {
            if (!contains(gagged, id)) {
                gagged.add(id);
            }
        }
        for (int id : free) {
            remove(gagged, id);
        }
        return true;
    }

    /** POST im/join-groupbyphone?userId=&groupId=&account= : a member brings in a user by phone or LL id (user id). */
    static Object joinGroupByPhone(Request request) throws Failure {
        JsonObject group = invitingGroup(request);
        String account = request.requireString("account").trim();
        State.User user = request.state().userByPhone(account);
        if (user == null && account.matches("\\d{1,9}")) {
            user = request.state().user(Integer.parseInt(account));
        }
        if (user == null) {
            throw new Failure(Failure.NOT_FOUND, "no user has the phone or LL id " + account);
        }
        if (contains(group.getAsJsonArray("members"), user.id)) {
            throw new Failure(Failure.BAD_REQUEST, nickName(user) + " is already in the group");
        }
        group.getAsJsonArray("members").add(user.id);
        return true;
    }

    /** POST im/batch-joingroup?userId=&groupId=&memberIds=... : a member brings in several users. */
    static Object batchJoinGroup(Request request) throws Failure {
        JsonObject group = invitingGroup(request);
        List<Integer> ids = ids(request.params("memberIds"));
        if (ids.isEmpty()) {
            throw new Failure(Failure.BAD_REQUEST, "no user is given");
        }
        for (int id : ids) {
            if (request.state().user(id) == null) {
                throw new Failure(Failure.NOT_FOUND, "no user " + id);
            }
        }
        for (int id : ids) {
            if (!contains(group.getAsJsonArray("members"), id)) {
                group.getAsJsonArray("members").add(id);
            }
        }
        return true;
    }

    /** GET im/check-isgag?groupId=&userId= : whether the user is gagged in the group. */
    static Object checkGag(Request request) throws Failure {
        JsonObject group = memberGroup(request);
        return contains(group.getAsJsonArray("gagged"), request.requireInt("userId"));
    }

    /** The group of groupId, which the session user must be in. */
    private static JsonObject memberGroup(Request request) throws Failure {
        State.User me = request.requireUser();
        String groupId = request.requireString("groupId");
        for (JsonElement element : request.state().section("groups")) {
            JsonObject group = element.getAsJsonObject();
            if (text(group, "groupId").equals(groupId)) {
                if (!contains(group.getAsJsonArray("members"), me.id)) {
                    throw new Failure(FORBIDDEN, "you are not in this group");
                }
                return group;
            }
        }
        throw new Failure(Failure.NOT_FOUND, "no group " + groupId);
    }

    /** The group of groupId, which the session user must own (and name as userId, when given). */
    private static JsonObject ownedGroup(Request request) throws Failure {
        JsonObject group = memberGroup(request);
        if (group.get("owner").getAsInt() != request.requireUser().id) {
            throw new Failure(FORBIDDEN, "only the owner may manage the group");
        }
        return group;
    }

    /** The group of groupId for an invite by its member userId, the session user. */
    private static JsonObject invitingGroup(Request request) throws Failure {
        JsonObject group = memberGroup(request);
        if (request.requireInt("userId") != request.requireUser().id) {
            throw new Failure(FORBIDDEN, "userId is not you");
        }
        return group;
    }

    // ---- people nearby, a person's page

    /**
     * POST im/get-nearbyuser (NearbyRequest) : other people with a place, nearest first, within the
     * filters: type, shopType (type 2), sex, last seen, age range.
     */
    static Object nearbyUsers(Request request) throws Failure {
        JsonObject body = request.body(JsonObject.class);
        int userId = intOf(body, "userId", 0);
        if (userId <= 0 || request.state().user(userId) == null) {
            throw new Failure(Failure.BAD_REQUEST, "a known userId is required");
        }
        if (!body.has("xpoint") || !body.has("ypoint")) {
            throw new Failure(Failure.BAD_REQUEST, "xpoint and ypoint are required");
        }
        final double x = body.get("xpoint").getAsDouble();
        final double y = body.get("ypoint").getAsDouble();
        int pageNo = intOf(body, "pageNo", 1);
        int pageSize = intOf(body, "pageSize", 10);
        int type = intOf(body, "type", 0);
        int sex = intOf(body, "sex", 0);
        int minute = intOf(body, "minute", SEEN_WITHIN.length - 1);
        if (pageNo < 1 || pageSize < 1 || type < 0 || type > 3 || sex < 0 || sex > 2 || minute < 0 || minute >= SEEN_WITHIN.length) {
            throw new Failure(Failure.BAD_REQUEST, "a filter is out of range");
        }
        Integer startAge = age(body, "startAge");
        Integer endAge = age(body, "endAge");
        if (endAge != null && endAge >= AGE_OPEN_END) {
            endAge = null;
        }

        List<State.User> found = new ArrayList<>();
        for (State.User user : request.state().users()) {
            JsonObject person = person(request, user.id);
            int age = age(user);
            if (user.id == userId || !placed(user)
                    || (type != 0 && type(user) != type)
                    || (type == 2 && intOf(person, "shopType", -1) != intOf(body, "shopType", 0))
                    || (sex != 0 && user.sex != (sex == 1 ? FEMALE : MALE))
                    || intOf(person, "lastSeenMinutes", 0) > SEEN_WITHIN[minute]
                    || (startAge != null && age < startAge)
                    || (endAge != null && age > endAge)) {
                continue;
            }
            found.add(user);
        }
        Collections.sort(found, new Comparator<State.User>() {
            @Override
            public int compare(State.User a, State.User b) {
                return Double.compare(distanceKm(x, y, a), distanceKm(x, y, b));
            }
        });

        List<Object> rows = new ArrayList<>();
        for (State.User user : found) {
            JsonObject person = person(request, user.id);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("customerId", user.id + "");
            row.put("nickName", nickName(user));
            row.put("distance", String.format("%.2f", distanceKm(x, y, user)));
            row.put("loginTime", seen(intOf(person, "lastSeenMinutes", 0)));
            row.put("age", age(user));
            row.put("introduction", orEmpty(user.introduction));
            row.put("job", orEmpty(user.job));
            row.put("shopName", text(person, "shopName"));
            row.put("logoUri", orEmpty(user.logo));
            row.put("isRealName", intOf(person, "isRealName", 0));
            row.put("isJobAuth", intOf(person, "isJobAuth", 0));
            row.put("isOpenShop", user.isVendor ? 1 : 0);
            row.put("isEmployee", user.isShopEmployee ? 1 : 0);
            row.put("isRebate", intOf(person, "isRebate", 0));
            rows.add(row);
        }
        return page(rows, pageNo, pageSize);
    }

    /** GET im/get-userdetail?customerId= : a person's page, with the distance from and the follow state of the session user. */
    static Object userDetail(Request request) throws Failure {
        State.User me = request.requireUser();
        State.User user = request.state().user(request.requireInt("customerId"));
        if (user == null) {
            throw new Failure(Failure.NOT_FOUND, "no such user");
        }
        JsonObject person = person(request, user.id);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("customerId", user.id + "");
        data.put("nickName", nickName(user));
        data.put("userLogo", orEmpty(user.logo));
        data.put("shopName", text(person, "shopName"));
        data.put("distance", placed(user) && placed(me) ? String.format("%.2f", distanceKm(me.xPoint, me.yPoint, user)) : "");
        data.put("loginTime", seen(intOf(person, "lastSeenMinutes", 0)));
        data.put("address", orEmpty(user.lastLoginAddress));
        data.put("introduction", orEmpty(user.introduction));
        data.put("school", orEmpty(user.school));
        data.put("industry", orEmpty(user.industryName));
        data.put("company", orEmpty(user.company));
        data.put("job", orEmpty(user.job));
        data.put("industryTag", text(person, "industryTag"));
        data.put("follow", follows(request, me.id, user.id));
        return data;
    }

    /** GET im/get-followuser?userId= : the users userId follows, by index letter. */
    static Object followUsers(Request request) throws Failure {
        request.requireUser();
        int userId = request.requireInt("userId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : request.state().section("follows")) {
            JsonObject pair = element.getAsJsonObject();
            State.User friend = request.state().user(pair.get("friendId").getAsInt());
            if (pair.get("userId").getAsInt() != userId || friend == null) {
                continue;
            }
            JsonObject person = person(request, friend.id);
            JsonObject row = new JsonObject();
            row.addProperty("id", friend.id);
            row.addProperty("name", nickName(friend));
            row.addProperty("logo", orEmpty(friend.logo));
            row.addProperty("shopType", 0);
            row.addProperty("initial", text(person, "initial"));
            rows.add(row);
        }
        return byLetter(rows);
    }

    /** GET im/get-followshop?userId= : the shops userId follows, by index letter. */
    static Object followShops(Request request) throws Failure {
        request.requireUser();
        int userId = request.requireInt("userId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : request.state().section("shopFollows")) {
            JsonObject shop = element.getAsJsonObject();
            if (shop.get("userId").getAsInt() == userId) {
                rows.add(shop);
            }
        }
        return byLetter(rows);
    }

    /** FollowBean's shape: [{title, users:[{id, name, logo, shopType}]}], letters A-Z then "#", names in order within each. */
    private static Object byLetter(List<JsonObject> rows) {
        Map<String, List<Map<String, Object>>> groups = new TreeMap<>(new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                return (a.equals("#") ? "{" : a).compareTo(b.equals("#") ? "{" : b);
            }
        });
        Collections.sort(rows, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return text(a, "name").compareTo(text(b, "name"));
            }
        });
        for (JsonObject row : rows) {
            String letter = letter(text(row, "name"), text(row, "initial"));
            List<Map<String, Object>> users = groups.get(letter);
            if (users == null) {
                users = new ArrayList<>();
                groups.put(letter, users);
            }
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("id", row.get("id").getAsInt());
            user.put("name", text(row, "name"));
            user.put("logo", text(row, "logo"));
            user.put("shopType", intOf(row, "shopType", 0));
            users.add(user);
        }
        List<Object> data = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> entry : groups.entrySet()) {
            Map<String, Object> group = new LinkedHashMap<>();
            group.put("title", entry.getKey());
            group.put("users", entry.getValue());
            data.add(group);
        }
        return data;
    }

    /** A name's index letter: its own first letter when A-Z, else the stored initial, else "#". */
    private static String letter(String name, String initial) {
        String first = name.isEmpty() ? "" : name.substring(0, 1).toUpperCase();
        if (first.matches("[A-Z]")) {
            return first;
        }
        return initial.matches("[A-Z]") ? initial : "#";
    }

    private static boolean follows(Request request, int userId, int friendId) {
        for (JsonElement element : request.state().section("follows")) {
            JsonObject pair = element.getAsJsonObject();
            if (pair.get("userId").getAsInt() == userId && pair.get("friendId").getAsInt() == friendId) {
                return true;
            }
        }
        return false;
    }

    /** The social profile of a user; an empty one when the seed has none. */
    private static JsonObject person(Request request, int id) {
        for (JsonElement element : request.state().section("people")) {
            if (element.getAsJsonObject().get("id").getAsInt() == id) {
                return element.getAsJsonObject();
            }
        }
        return new JsonObject();
    }

    /** Whether the user has a place: the point of a login (or of the seed). */
    private static boolean placed(State.User user) {
        return user.xPoint != 0 || user.yPoint != 0;
    }

    /** Great-circle distance in km from (x, y) (longitude, latitude) to a user's place. */
    private static double distanceKm(double x, double y, State.User user) {
        double lat1 = Math.toRadians(y);
        double lat2 = Math.toRadians(user.yPoint);
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(user.xPoint - x);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** How long ago someone was last seen, as the app shows it. */
    private static String seen(int minutes) {
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 24 * 60) {
            return minutes / 60 + "小时前";
        }
        return minutes / (24 * 60) + "天前";
    }

    // ---- small helpers

    private static String nickName(State.User user) {
        return orEmpty(user.nickName);
    }

    private static String orEmpty(String text) {
        return text == null ? "" : text;
    }

    /** Nearby's user types: 2 a shop owner, 3 a shop's employee, 1 anyone else. */
    private static int type(State.User user) {
        return user.isVendor ? 2 : user.isShopEmployee ? 3 : 1;
    }

    /** Whole years since the birthday (yyyy-MM-dd); 0 when none is given. */
    private static int age(State.User user) {
        if (user.dob == null || user.dob.isEmpty()) {
            return 0;
        }
        try {
            return Period.between(LocalDate.parse(user.dob), LocalDate.now()).getYears();
        } catch (DateTimeParseException e) {
            return 0;
        }
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static int intOf(JsonObject object, String key, int defValue) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? defValue : value.getAsInt();
    }

    private static Integer age(JsonObject body, String key) throws Failure {
        String value = text(body, key).trim();
        if (value.isEmpty()) {
            return null;
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new Failure(Failure.BAD_REQUEST, key + " is not an age: " + value);
        }
    }

    private static boolean contains(JsonArray ids, int id) {
        for (JsonElement element : ids) {
            if (element.getAsInt() == id) {
                return true;
            }
        }
        return false;
    }

    private static void remove(JsonArray ids, int id) {
        for (int i = ids.size() - 1; i >= 0; i--) {
            if (ids.get(i).getAsInt() == id) {
                ids.remove(i);
            }
        }
    }

    private static List<String> split(String csv) {
        List<String> parts = new ArrayList<>();
        if (csv != null) {
            for (String part : csv.split(",")) {
                if (!part.trim().isEmpty()) {
                    parts.add(part.trim());
                }
            }
        }
        return parts;
    }

    private static List<Integer> ids(List<String> values) throws Failure {
        List<Integer> ids = new ArrayList<>();
        for (String value : values) {
            try {
                ids.add(Integer.parseInt(value.trim()));
            } catch (NumberFormatException e) {
                throw new Failure(Failure.BAD_REQUEST, "not a user id: " + value);
            }
        }
        return ids;
    }

    private static List<Integer> concat(List<Integer> a, List<Integer> b) {
        List<Integer> all = new ArrayList<>(a);
        all.addAll(b);
        return all;
    }

    /** Page pageNo (from 1) of pageSize rows; pageSize may be as large as Integer.MAX_VALUE. */
    private static List<Object> page(List<Object> rows, int pageNo, int pageSize) {
        long from = (long) (pageNo - 1) * pageSize;
        if (from >= rows.size()) {
            return new ArrayList<>();
        }
        long to = Math.min(rows.size(), from + pageSize);
        return new ArrayList<>(rows.subList((int) from, (int) to));
    }
}
