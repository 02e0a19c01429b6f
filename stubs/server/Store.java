package server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;

/**
 * Stands in for the app's own server: the in-memory store of the stub server. Catalogue rows stay the JSON
 * objects of seed.json (their counters change in place); members, guests and what they write are kept here.
 */
final class Store {
    final JSONObject seed;
    final List<JSONObject> movies, categories, tags, actresses, columns, comments, levels, plans, gifts, channels, rooms;
    final JSONObject version;
    final Map<Integer, Member> members = new LinkedHashMap<>();
    final Map<String, Member> tokens = new HashMap<>();
    final Map<String, Member> guests = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();           // phone -> last verification code issued
    final Map<String, JSONObject> convertCodes = new HashMap<>(); // activation codes
    final Set<String> usedCardKeys = new HashSet<>();
    final List<JSONObject> rechargeRequests = new ArrayList<>();
    final List<JSONObject> contributions = new ArrayList<>();
    final Map<String, byte[]> uploads = new HashMap<>();         // "/upload/<name>" -> bytes
    final Random random = new Random();
    int nextId = 1000;

    Store(JSONObject seed) throws JSONException {
        this.seed = seed;
        movies = list("movies");
        categories = list("categories");
        tags = list("tags");
        actresses = list("actresses");
        columns = list("columns");
        comments = list("comments");
        levels = list("levels");
        plans = list("plans");
        gifts = list("gifts");
        channels = list("channels");
        rooms = list("rooms");
        version = seed.getJSONObject("version");
        for (JSONObject c : list("convertCodes")) convertCodes.put(c.getString("code"), c);
        for (JSONObject m : list("members")) {
            Member member = new Member(m.getInt("userid"), false);
            member.username = m.getString("username");
            member.phone = m.getString("phone");
            member.passwordHash = hash(m.getString("password"));
            member.uname = m.optString("uname", null);
            member.sex = m.optInt("sex");
            member.code = m.getString("code");
            member.registertime = m.getString("registertime");
            member.reward = (float) m.optDouble("reward", 0);
            member.inviter = members.get(m.optInt("inviter", -1));
            members.put(member.userid, member);
        }
    }

    List<JSONObject> list(String key) {
        List<JSONObject> out = new ArrayList<>();
        JSONArray a = seed.optJSONArray(key);
        for (int i = 0; a != null && i < a.length(); i++) out.add(a.optJSONObject(i));
        return out;
    }

    Member findPhone(String phone) {
        for (Member m : members.values()) if (phone.equals(m.phone)) return m;
        return null;
    }

    Member byPhone(String phone) {
        Member m = findPhone(phone);
        if (m == null) throw new IllegalArgumentException("no member with phone " + phone);
        return m;
    }

    /** The member or guest whose popularize code this is, or null. */
    Member byCode(String code) {
        for (Member m : members.values()) if (code.equals(m.code)) return m;
        for (Member m : guests.values()) if (code.equals(m.code)) return m;
        return null;
    }

    String newCode() {
        String code;
        do code = "TM" + Integer.toString(100000 + random.nextInt(900000), 36).toUpperCase(); while (byCode(code) != null);
        return code;
    }

    Member guest(String device) {
        return guests.computeIfAbsent(device == null ? "" : device, d -> new Member(nextId++, true));
    }

    void credit(Member m, int coins, String name) {
        m.money += coins;
        m.ledger.add(0, obj("created_at", now(), "name", name, "amount", (coins < 0 ? "" : "+") + coins));
    }

    JSONObject coupon(int days) {
        return obj("id", nextId++, "amount", "0", "numb_day", days, "created_at", now());
    }

    /** A JSON object from key/value pairs; a null value stays as JSON null. */
    static JSONObject obj(Object... keysAndValues) {
        JSONObject o = new JSONObject();
        for (int i = 0; i < keysAndValues.length; i += 2) set(o, (String) keysAndValues[i], keysAndValues[i + 1]);
        return o;
    }

    static void set(JSONObject o, String key, Object value) {
        try {
            o.put(key, value == null ? JSONObject.NULL : value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    static String hash(String password) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A member, or a guest known only by its device id (guest = true). */
    static final class Member {
        final int userid;
        final boolean guest;
        String username, phone, passwordHash, uname, avatar, registertime, code, lastCheck, usedDay;
        int sex, money, continuous, used, downloads;
        float reward;
        long vipStart, vipEnd;
        JSONObject address;
        Member inviter;
        final List<Integer> favorites = new ArrayList<>(), history = new ArrayList<>();
        final Set<Integer> bought = new HashSet<>(), downBought = new HashSet<>();
        final List<JSONObject> ledger = new ArrayList<>(), feedback = new ArrayList<>(), coupons = new ArrayList<>();
        final Map<String, TreeMap<Integer, byte[]>> slices = new HashMap<>();

        Member(int userid, boolean guest) {
            this.userid = userid;
            this.guest = guest;
        }

        boolean isVip() {
            return vipEnd > System.currentTimeMillis() / 1000;
        }

        void addVipDays(int days) {
            long now = System.currentTimeMillis() / 1000;
            if (!isVip()) vipStart = vipEnd = now;
            vipEnd += days * 86400L;
        }

        /** Plays used today; the count starts again each day. */
        int usedToday() {
            if (!Store.today().equals(usedDay)) {
                usedDay = Store.today();
                used = 0;
            }
            return used;
        }
    }
}
