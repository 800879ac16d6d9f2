// Stands in for the app's own backend (com.solnelia.lovenote.model.api.API), which can't be had: a small
// working HTTP server on loopback. It keeps what the app posts in memory (a store of JSON objects per
// collection), lists it back in pages of 20, counts, updates and deletes it, and checks what the app's own
// code checks (owner-only deletes, coin balance, the wish cost). Lists start empty or from the made-up data
// file beside this one (backend-data.json: a few videos, banners, system wallpapers, contest rounds and a
// weather table keyed by city; the plain h5 pages the app opens). Purchases stay unpaid: a new user is not
// VIP and no request grants VIP or bought coins; only a test's own call to setVip gives VIP. SMS can't be sent: a login code is printed here.
//
// Every reply is {"code": 0 | error, "message": text, "data": ...}. The data of a Result call is an object
// whose keys are Result.Data's fields; for a note module M (path note/M, e.g. note/shy, note/promise/break)
// the generic store answers GET ?page= with "<m>List", GET ?<x>id= with "<m>", POST and PUT with "<m>",
// and DELETE ?<x>id= (owner only), where <m> is the path after note/ in camel case (promiseBreak).
// The caller is the user whose userToken header the client sends (from the login reply).
package com.solnelia.host.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import fi.iki.elonen.NanoHTTPD;

public class BackendServer {

    private static final int PAGE_SIZE = 20;
    private static final String DATA_FILE = "stubs/com/solnelia/host/backend/backend-data.json";
    private static BackendServer running;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();
    private final Map<String, Map<Long, JsonObject>> tables = new HashMap<>();
    private final Map<String, String> passwords = new HashMap<>(); // phone -> password
    private final Map<String, String> smsCodes = new HashMap<>(); // phone -> code
    private final JsonObject seed;
    private final NanoHTTPD http = new NanoHTTPD("127.0.0.1", 0) {
        @Override
        public Response serve(IHTTPSession session) {
            return BackendServer.this.serve(session);
        }
    };
    private long nextId = 1;
    private long appVersionCode; // the versionCode header of the request being served (0 when not sent)
    private String replyMessage = ""; // the message a successful route answers ("" unless it sets one)

    private BackendServer(JsonObject seed) {
        this.seed = seed;
        for (String table : new String[]{"video", "banner", "systemWallPaper", "matchPeriod"}) {
            if (!seed.has(table)) continue;
            for (JsonElement item : seed.getAsJsonArray(table)) {
                add(table, item.getAsJsonObject().deepCopy(), null);
            }
        }
    }

    /**
     * Starts the server on a free loopback port (once per process) and returns its base URL, which
     * the app reads as its "api_base_url" setting.
     */
    public static synchronized String start() {
        if (running == null) {
            try {
                BackendServer server = new BackendServer(readSeed());
                server.http.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
                running = server;
                log("listening on " + baseUrl());
            } catch (IOException e) {
                throw new IllegalStateException("backend replacement did not start", e);
            }
        }
        return baseUrl();
    }

    public static synchronized String baseUrl() {
        return running == null ? null : "http://127.0.0.1:" + running.http.getListeningPort() + "/";
    }

    /**
     * For tests only: gives the user a VIP record of that many days from now.
     */
    public static synchronized void setVip(long userId, int days) {
        JsonObject user = running.get("user", userId);
        JsonObject vip = new JsonObject();
        vip.addProperty("fromType", 0);
        vip.addProperty("expireDays", days);
        vip.addProperty("expireAt", now() + days * 86400L);
        vip.addProperty("wallPaperCount", 9);
        running.add("vip", vip, user);
    }

    /**
     * For tests only: publishes a version of the app, which later logins of an older app offer.
     */
    public static synchronized void addVersion(int versionCode, String versionName, String updateLog, String updateUrl) {
        JsonObject version = new JsonObject();
        version.addProperty("versionCode", versionCode);
        version.addProperty("versionName", versionName);
        version.addProperty("updateLog", updateLog);
        version.addProperty("updateUrl", updateUrl);
        running.add("version", version, null);
    }

    /**
     * For tests only: withdraws every version added, so later logins offer none.
     */
    public static synchronized void clearVersions() {
        running.table("version").clear();
    }

    /**
     * For tests only: the SMS code last issued to that phone (what the log prints), or null.
     */
    public static synchronized String smsCode(String phone) {
        return running.smsCodes.get(phone);
    }

    private static JsonObject readSeed() throws IOException {
        File file = new File(DATA_FILE);
        if (!file.exists()) file = new File(System.getProperty("user.dir"), DATA_FILE);
        InputStream in = file.exists() ? Files.newInputStream(file.toPath())
                : BackendServer.class.getResourceAsStream("backend-data.json");
        if (in == null) return new JsonObject();
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new JsonParser().parse(reader).getAsJsonObject();
        }
    }

    private static void log(String text) {
        System.out.println("[backend] " + text);
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    // ---- the store ----

    private Map<Long, JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new LinkedHashMap<>());
    }

    private JsonObject get(String table, long id) {
        return table(table).get(id);
    }

    private JsonObject add(String table, JsonObject item, JsonObject owner) {
        long id = nextId++;
        item.addProperty("id", id);
        item.addProperty("status", item.has("status") ? item.get("status").getAsInt() : 0);
        item.addProperty("createAt", now());
        item.addProperty("updateAt", now());
        if (owner != null) {
            item.addProperty("userId", owner.get("id").getAsLong());
            item.addProperty("coupleId", coupleId(owner));
        }
        table(table).put(id, item);
        return item;
    }

    private List<JsonObject> list(String table, Predicate<JsonObject> filter) {
        return table(table).values().stream().filter(filter).collect(Collectors.toList());
    }

    /**
     * Newest first, the page's slice.
     */
    private JsonArray page(List<JsonObject> items, int page) {
        items = new ArrayList<>(items);
        items.sort(Comparator.comparingLong((JsonObject o) -> o.get("id").getAsLong()).reversed());
        JsonArray out = new JsonArray();
        for (int i = page * PAGE_SIZE; i < items.size() && i < (page + 1) * PAGE_SIZE; i++) {
            out.add(items.get(i));
        }
        return out;
    }

    private static long num(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    // ---- users and couples ----

    private JsonObject userByPhone(String phone) {
        return list("user", u -> str(u, "phone").equals(phone)).stream().findFirst().orElse(null);
    }

    /**
     * The couple the user is in (invited, together or breaking up), or null.
     */
    private JsonObject couple(JsonObject user) {
        if (user == null) return null;
        long id = num(user, "id");
        return list("couple", c -> (num(c, "creatorId") == id || num(c, "inviteeId") == id)
                && stateOf(c) != 120 && stateOf(c) != 220).stream().findFirst().orElse(null);
    }

    private long coupleId(JsonObject user) {
        JsonObject couple = couple(user);
        return couple != null && (stateOf(couple) == 520 || stateOf(couple) == 210) ? num(couple, "id") : 0;
    }

    private int stateOf(JsonObject couple) {
        JsonObject state = couple.getAsJsonObject("state");
        if (state == null) return 110; // being created
        long breakSec = seed.has("limit") ? num(seed.getAsJsonObject("limit"), "coupleBreakSec") : 0;
        if (state.get("state").getAsInt() == 210 && now() - num(state, "createAt") >= breakSec) {
            state.addProperty("state", 220);
        }
        return state.get("state").getAsInt();
    }

    private JsonObject partner(JsonObject me) {
        JsonObject couple = couple(me);
        if (couple == null || (stateOf(couple) != 520 && stateOf(couple) != 210)) return null;
        long other = num(couple, "creatorId") == num(me, "id") ? num(couple, "inviteeId") : num(couple, "creatorId");
        return get("user", other);
    }

    /**
     * The user as the app sees them: no password, their couple inside.
     */
    private JsonObject userOut(JsonObject user, boolean withToken) {
        if (user == null) return null;
        JsonObject out = user.deepCopy();
        if (!withToken) out.remove("userToken");
        JsonObject couple = couple(user);
        if (couple != null) out.add("couple", couple);
        return out;
    }

    private boolean isVip(JsonObject user) {
        JsonObject vip = latestVip(user);
        return vip != null && num(vip, "expireAt") > now();
    }

    private JsonObject latestVip(JsonObject user) {
        long uid = num(user, "id");
        return list("vip", v -> num(v, "userId") == uid).stream()
                .max(Comparator.comparingLong(v -> num(v, "expireAt"))).orElse(null);
    }

    /**
     * The user's VIP state as the app reads it: the latest record, or for a user who is not VIP a
     * record that has never run (expireAt 0) carrying the free allowance.
     */
    private JsonObject vipOut(JsonObject user) {
        if (isVip(user)) return latestVip(user);
        JsonObject vip = new JsonObject();
        JsonObject last = latestVip(user);
        vip.addProperty("expireAt", last == null ? 0 : num(last, "expireAt"));
        vip.addProperty("expireDays", 0);
        vip.addProperty("wallPaperCount", num(seed, "freeWallPaperCount"));
        vip.addProperty("userId", num(user, "id"));
        return vip;
    }

    private int coinBalance(JsonObject user) {
        long uid = num(user, "id");
        return list("coin", c -> num(c, "userId") == uid).stream().mapToInt(c -> (int) num(c, "change")).sum();
    }

    private JsonObject addCoin(JsonObject user, int kind, int change) {
        JsonObject coin = new JsonObject();
        coin.addProperty("kind", kind);
        coin.addProperty("change", change);
        add("coin", coin, user);
        coin.addProperty("count", coinBalance(user));
        return coin;
    }

    // ---- HTTP ----

    private static class Reply extends RuntimeException {
        final int code;

        Reply(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static Reply refuse(String message) {
        return new Reply(400, message);
    }

    private synchronized NanoHTTPD.Response serve(NanoHTTPD.IHTTPSession session) {
        String path = session.getUri().replaceAll("^/+|/+$", "");
        String method = session.getMethod().name();
        if (path.startsWith("files/") || path.startsWith("media/")) {
            // The data file names pictures and videos that no one has made: there are no bytes to serve.
            return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.NOT_FOUND, "text/plain", "");
        }
        JsonObject pages = seed.getAsJsonObject("h5Pages");
        if (method.equals("GET") && pages != null && pages.has(path)) {
            // The h5 pages the app opens (h5_url points here): plain pages from the data file.
            return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK, "text/html; charset=utf-8",
                    "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>" + str(pages, path) + "</body></html>");
        }
        JsonObject reply = new JsonObject();
        try {
            String versionCode = session.getHeaders().get("versioncode");
            appVersionCode = versionCode == null ? 0 : Long.parseLong(versionCode);
            Map<String, String> params = session.getParms();
            JsonObject body = readBody(session);
            JsonObject me = list("user", u -> str(u, "userToken").equals(session.getHeaders().get("usertoken"))
                    && session.getHeaders().get("usertoken") != null).stream().findFirst().orElse(null);
            replyMessage = "";
            JsonElement data = route(method, path, params, body, me);
            reply.addProperty("code", 0);
            reply.addProperty("message", replyMessage);
            reply.add("data", data == null ? JsonNull.INSTANCE : data);
        } catch (Reply r) {
            reply.addProperty("code", r.code);
            reply.addProperty("message", r.getMessage());
        } catch (RuntimeException | IOException e) {
            log(method + " " + path + " failed: " + e);
            reply.addProperty("code", 500);
            reply.addProperty("message", "服务器出错了");
        }
        return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK, "application/json; charset=utf-8", gson.toJson(reply));
    }

    private JsonObject readBody(NanoHTTPD.IHTTPSession session) throws IOException {
        String length = session.getHeaders().get("content-length");
        if (length == null || Integer.parseInt(length) == 0) return new JsonObject();
        byte[] bytes = new byte[Integer.parseInt(length)];
        int read = 0;
        while (read < bytes.length) {
            int n = session.getInputStream().read(bytes, read, bytes.length - read);
            if (n < 0) break;
            read += n;
        }
        JsonElement body = new JsonParser().parse(new String(bytes, 0, read, StandardCharsets.UTF_8));
        return body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
    }

    private JsonObject data(Object... pairs) {
        JsonObject data = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            data.add((String) pairs[i], pairs[i + 1] == null ? JsonNull.INSTANCE : gson.toJsonTree(pairs[i + 1]));
        }
        return data;
    }

    private static int intParam(Map<String, String> params, String name) {
        String value = params.get(name);
        return value == null || value.isEmpty() ? 0 : Integer.parseInt(value);
    }

    private JsonElement route(String method, String path, Map<String, String> params, JsonObject body, JsonObject me) {
        String key = method + " " + path;
        switch (key) {
            case "POST user/sms":
                return smsSend(params.get("phone"));
            case "POST user/register":
                return register(params.get("phone"), params.get("password"), params.get("code"));
            case "POST user/login":
                return login(params.get("phone"), intParam(params, "type") == 2 ? null : params.get("password"), params.get("code"));
            case "PUT user/password/forget": {
                String phone = params.getOrDefault("phone", "");
                JsonObject user = userByPhone(phone);
                if (user == null) throw refuse("该手机号未注册");
                checkCode(phone, params.get("code"));
                if (params.getOrDefault("password", "").isEmpty()) throw refuse("请输入新密码");
                passwords.put(phone, params.get("password"));
                return session(user);
            }
            default:
                break;
        }
        if (me == null) throw new Reply(401, "请先登录");
        int page = intParam(params, "page");
        switch (key) {
            // account and couple
            case "PUT user/password":
                if (!str(body, "oldPassword").equals(passwords.get(str(me, "phone")))) throw refuse("原密码错误");
                if (str(body, "newPassword").isEmpty()) throw refuse("请输入新密码");
                passwords.put(str(me, "phone"), str(body, "newPassword"));
                return data("user", userOut(me, true));
            case "PUT user/info":
                for (String field : new String[]{"name", "avatar", "sex", "birthday"}) {
                    if (body.has(field)) me.add(field, body.get(field));
                }
                for (JsonObject couple : list("couple", c -> true)) {
                    String side = num(couple, "creatorId") == num(me, "id") ? "creator" : num(couple, "inviteeId") == num(me, "id") ? "invitee" : null;
                    if (side == null) continue;
                    couple.addProperty(side + "Name", str(me, "name"));
                    couple.addProperty(side + "Avatar", str(me, "avatar"));
                }
                return data("user", userOut(me, true));
            case "GET couple/home":
                return coupleHome(me);
            case "POST couple":
                return coupleInvite(me, params.get("phone"));
            case "PUT couple/state":
                return coupleStateUpdate(me, intParam(params, "state"));
            case "GET couple/state": {
                JsonObject couple = couple(me);
                long cid = couple == null ? -1 : num(couple, "id");
                return data("coupleStateList", page(list("coupleState", c -> num(c, "coupleId") == cid), page));
            }
            case "POST couple/place":
                return data("place", add("place", body, me));
            case "GET couple/place": {
                long uid = params.containsKey("uid") ? Long.parseLong(params.get("uid")) : num(me, "id");
                if (uid != num(me, "id") && (partner(me) == null || num(partner(me), "id") != uid)) throw refuse("无权查看");
                return data("placeList", page(list("place", p -> num(p, "userId") == uid), page));
            }
            case "GET couple/weather": {
                JsonArray mine = weather(lastPlace(me));
                JsonArray ta = weather(lastPlace(partner(me)));
                return data("myWeather", mine.size() > 0 ? mine.get(0) : null, "taWeather", ta.size() > 0 ? ta.get(0) : null,
                        "myWeatherList", mine, "taWeatherList", ta);
            }
            case "GET couple/wallpaper":
                if ("system".equals(params.get("type"))) return data("systemWallPaper", withFileUrl(list("systemWallPaper", w -> true), "contentImage"));
                return data("wallPaper", wallPaper(me));
            case "POST couple/wallpaper": {
                JsonObject wallPaper = wallPaper(me);
                JsonArray images = body.has("contentImageList") && body.get("contentImageList").isJsonArray()
                        ? body.getAsJsonArray("contentImageList") : new JsonArray();
                int allowed = isVip(me) ? (int) num(latestVip(me), "wallPaperCount") : (int) num(seed, "freeWallPaperCount");
                if (images.size() > allowed && images.size() > wallPaper.getAsJsonArray("contentImageList").size()) {
                    throw refuse("壁纸数量已达上限");
                }
                wallPaper.add("contentImageList", images);
                wallPaper.addProperty("updateAt", now());
                return data("wallPaper", wallPaper);
            }
            case "PUT couple/wallpaper": {
                // setType 1 sets the system wallpaper of that id, 2 the couple's own images
                JsonObject wallPaper = wallPaper(me);
                int setType = body.has("setType") ? body.get("setType").getAsInt() : 0;
                if (setType == 1) {
                    long id = body.has("id") ? body.get("id").getAsLong() : 0;
                    JsonObject chosen = list("systemWallPaper", w -> num(w, "id") == id).stream().findFirst()
                            .orElseThrow(() -> refuse("壁纸不存在"));
                    wallPaper.addProperty("setImage", str(chosen, "contentImage"));
                }
                wallPaper.addProperty("setType", setType);
                replyMessage = "壁纸已设置";
                return data("wallPaper", shownWallPaper(me));
            }
            case "GET couple/timeline":
                return data("souvenirList", souvenirsOut(page(mine("note_souvenir", me), page)));
            // more
            case "GET more/me":
                return myPage(me);
            case "GET more/vip": {
                JsonObject ta = partner(me);
                long taId = ta == null ? -1 : num(ta, "id");
                return data("vipList", page(list("vip", v -> num(v, "userId") == num(me, "id") || num(v, "userId") == taId), page));
            }
            case "POST more/coin": {
                JsonObject kinds = seed.has("adCoinKinds") ? seed.getAsJsonObject("adCoinKinds") : new JsonObject();
                String kind = str(body, "kind");
                if (!kinds.has(kind)) throw refuse("未知的金币类型");
                // 220: the ad watched on the make-up screen gives a make-up card (no coins)
                if (kind.equals("220")) add("signCard", new JsonObject(), me);
                return data("coin", addCoin(me, Integer.parseInt(kind), kinds.get(kind).getAsInt()));
            }
            case "GET more/sign": {
                int year = intParam(params, "year");
                int month = intParam(params, "month");
                JsonObject ta = partner(me);
                long taId = ta == null ? -1 : num(ta, "id");
                return data("signList", list("sign", s -> (num(s, "userId") == num(me, "id") || num(s, "userId") == taId)
                        && num(s, "year") == year && num(s, "monthOfYear") == month));
            }
            case "POST more/sign":
                return signToday(me);
            case "GET more/sign/challenge":
                return signChallenge(me, intParam(params, "year"), intParam(params, "month"));
            case "GET more/wish":
                return wishData(me);
            case "POST more/wish":
                return makeWish(me, body);
            case "GET more/vip/goods":
                return data("vipGoodsList", seed.get("vipGoods"));
            case "POST more/bill": {
                // The bill stays unpaid: no pay platform can be reached, so nothing is granted.
                JsonObject bill = new JsonObject();
                bill.addProperty("goods", intParam(params, "goods"));
                bill.addProperty("platform", intParam(params, "platform"));
                bill.addProperty("paid", false);
                add("bill", bill, me);
                return data("orderInfo", "bill=" + num(bill, "id") + "&goods=" + intParam(params, "goods")
                        + "&platform=" + intParam(params, "platform"));
            }
            case "POST more/bill/check": {
                JsonObject coin = new JsonObject();
                coin.addProperty("count", coinBalance(me));
                return data("vip", vipOut(me), "coin", coin);
            }
            case "GET more/coin": {
                JsonObject coin = new JsonObject();
                coin.addProperty("count", coinBalance(me));
                return data("coinList", page(list("coin", c -> num(c, "userId") == num(me, "id")), page), "coin", coin);
            }
            case "GET more/money":
                return data("giftDetailsList", page(list("money", m -> num(m, "userId") == num(me, "id")), page),
                        "money", list("money", m -> num(m, "userId") == num(me, "id")).stream().mapToDouble(m -> m.get("money").getAsDouble()).sum());
            case "POST more/sign/reissue": {
                List<JsonObject> cards = list("signCard", c -> num(c, "userId") == num(me, "id"));
                if (cards.isEmpty()) throw refuse("没有补签卡");
                int year = (int) num(body, "fillCheckYear");
                int month = (int) num(body, "fillCheckMonth");
                int day = (int) num(body, "fillCheckDay");
                if (signed(me, year, month, day)) throw refuse("这天已经签到过了");
                table("signCard").remove(num(cards.get(0), "id"));
                JsonObject sign = new JsonObject();
                sign.addProperty("year", year);
                sign.addProperty("monthOfYear", month);
                sign.addProperty("dayOfMonth", day);
                return data("sign", add("sign", sign, me));
            }
            case "GET more/sign/challenge/goods":
                return data("signchanceGoodsList", seed.get("signchanceGoods"), "signTaskList", withFileUrl(
                        seed.has("signTask") ? gson.fromJson(seed.get("signTask"), new com.google.gson.reflect.TypeToken<List<JsonObject>>() {
                        }.getType()) : new ArrayList<>(), "image"));
            case "GET more/wish/list":
                return data("wishList", page(mine("wish", me), page));
            case "GET more/match/period":
                return data("matchPeriodList", page(list("matchPeriod", p -> num(p, "kind") == intParam(params, "kind")).stream()
                        .map(this::periodOut).collect(Collectors.toList()), page));
            case "GET more/match/work/our": {
                JsonArray works = page(list("matchWork", w -> num(w, "kind") == intParam(params, "kind")
                        && (num(w, "userId") == num(me, "id") || (coupleId(me) != 0 && num(w, "coupleId") == coupleId(me)))), page)
                        .deepCopy();
                // each work says whether this user has liked, tipped or reported it, as stored
                for (JsonElement w : works) {
                    for (String flag : new String[]{"point", "coin", "report"}) {
                        ((JsonObject) w).addProperty(flag, !list("match" + Character.toUpperCase(flag.charAt(0)) + flag.substring(1),
                                m -> num(m, "userId") == num(me, "id") && num(m, "matchWorkId") == num((JsonObject) w, "id")).isEmpty());
                    }
                }
                return data("matchWorkList", works);
            }
            case "POST more/match/work": {
                body.add("couple", couple(me));
                body.addProperty("matchPeriodId", num(currentPeriod((int) num(body, "kind")), "id"));
                return data("matchWork", add("matchWork", body, me));
            }
            case "DELETE more/match/work":
                deleteOwned("matchWork", Long.parseLong(params.get("mwid")), me);
                return data();
            case "POST more/match/report":
                return matchMark(me, body, "report", "reportCount", 0);
            case "POST more/match/point":
                return matchMark(me, body, "point", "pointCount", 0);
            case "POST more/match/coin":
                return matchMark(me, body, "coin", "coinCount", (int) num(body, "coinCount"));
            // settings
            case "GET set/suggest":
                return data("suggestList", page(list("suggest", s -> (intParam(params, "kind") == 0 || num(s, "kind") == intParam(params, "kind"))
                        && (intParam(params, "status") == 0 || num(s, "status") == intParam(params, "status"))), page));
            case "GET set/suggest/mine":
                return data("suggestList", page(list("suggest", s -> num(s, "userId") == num(me, "id")), page));
            case "GET set/suggest/follow": {
                List<Long> followed = list("suggestFollow", f -> num(f, "userId") == num(me, "id")).stream()
                        .map(f -> num(f, "suggestId")).collect(Collectors.toList());
                return data("suggestList", page(list("suggest", s -> followed.contains(num(s, "id"))), page));
            }
            case "POST set/suggest":
                body.addProperty("status", 0);
                return data("suggest", add("suggest", body, me));
            case "POST set/suggest/follow":
                return suggestFollow(me, Long.parseLong(params.get("sid")));
            case "GET set/suggest/comment":
                return data("suggestCommentList", page(list("suggestComment", c -> num(c, "suggestId") == Long.parseLong(params.get("sid"))), page));
            case "POST set/suggest/comment": {
                JsonObject suggest = get("suggest", num(body, "suggestId"));
                if (suggest == null) throw refuse("意见不存在");
                body.addProperty("official", false);
                suggest.addProperty("commentCount", num(suggest, "commentCount") + 1);
                return data("suggestComment", add("suggestComment", body, me));
            }
            case "DELETE set/suggest/comment": {
                JsonObject comment = deleteOwned("suggestComment", Long.parseLong(params.get("scid")), me);
                JsonObject suggest = get("suggest", num(comment, "suggestId"));
                if (suggest != null) suggest.addProperty("commentCount", Math.max(0, num(suggest, "commentCount") - 1));
                return data();
            }
            case "GET set/notice": {
                JsonArray notices = new JsonArray();
                for (JsonElement stored : page(list("notice", n -> true), page)) {
                    JsonObject notice = stored.getAsJsonObject().deepCopy();
                    long nid = num(notice, "id");
                    notice.addProperty("read", !list("noticeRead", r -> num(r, "userId") == num(me, "id")
                            && num(r, "noticeId") == nid).isEmpty());
                    notices.add(notice);
                }
                return data("noticeList", notices);
            }
            case "PUT set/notice/read": {
                JsonObject read = new JsonObject();
                read.addProperty("noticeId", Long.parseLong(params.get("nid")));
                add("noticeRead", read, me);
                return data();
            }
            // topic
            case "GET topic/home":
                return data("postKindInfoList", seed.get("postKindInfoList"));
            case "GET topic/post": {
                String search = params.getOrDefault("search", "");
                return data("postList", postsOut(page(list("post", p -> (intParam(params, "kind") == 0 || num(p, "kind") == intParam(params, "kind"))
                        && (intParam(params, "subKind") == 0 || num(p, "subKind") == intParam(params, "subKind"))
                        && (search.isEmpty() || str(p, "title").contains(search) || str(p, "contentText").contains(search))), page), me));
            }
            case "GET topic/post/detail": {
                JsonObject post = get("post", Long.parseLong(params.get("pid")));
                if (post == null) throw refuse("帖子不存在");
                JsonObject read = new JsonObject();
                read.addProperty("postId", num(post, "id"));
                if (list("postRead", r -> num(r, "userId") == num(me, "id") && num(r, "postId") == num(post, "id")).isEmpty()) {
                    add("postRead", read, me);
                }
                return data("post", postOut(post, me));
            }
            case "POST topic/post":
                if (str(body, "title").isEmpty() && str(body, "contentText").isEmpty()) throw refuse("内容不能为空");
                body.add("couple", couple(me));
                return data("post", postOut(add("post", body, me), me));
            case "GET topic/post/mine":
                return data("postList", postsOut(page(list("post", p -> num(p, "userId") == num(me, "id")), page), me));
            case "DELETE topic/post":
                deleteOwned("post", Long.parseLong(params.get("pid")), me);
                return data();
            case "GET topic/post/collect": {
                JsonObject ta = partner(me);
                long uid = Boolean.parseBoolean(params.getOrDefault("mine", "true")) ? num(me, "id") : ta == null ? -1 : num(ta, "id");
                List<Long> ids = list("postCollect", c -> num(c, "userId") == uid).stream()
                        .map(c -> num(c, "postId")).collect(Collectors.toList());
                return data("postList", postsOut(page(list("post", p -> ids.contains(num(p, "id"))), page), me));
            }
            case "POST topic/post/collect":
                return data("post", postOut(toggle(me, "postCollect", num(body, "postId"), "collectCount"), me));
            case "POST topic/post/point":
                return data("post", postOut(toggle(me, "postPoint", num(body, "postId"), "pointCount"), me));
            case "GET topic/post/comment":
                return data("postCommentList", page(list("postComment", c -> num(c, "postId") == Long.parseLong(params.get("pid"))
                        && num(c, "toCommentId") == Long.parseLong(params.getOrDefault("toCommentId", "0"))), page));
            case "GET topic/post/comment/detail": {
                JsonObject comment = get("postComment", Long.parseLong(params.get("pcid")));
                if (comment == null) throw refuse("评论不存在");
                return data("postComment", comment);
            }
            case "POST topic/post/comment": {
                JsonObject post = get("post", num(body, "postId"));
                if (post == null) throw refuse("帖子不存在");
                if (str(body, "contentText").isEmpty()) throw refuse("评论不能为空");
                body.add("couple", couple(me));
                body.addProperty("subCommentCount", 0);
                JsonObject comment = add("postComment", body, me);
                post.addProperty("commentCount", num(post, "commentCount") + 1);
                JsonObject parent = get("postComment", num(body, "toCommentId"));
                if (parent != null) parent.addProperty("subCommentCount", num(parent, "subCommentCount") + 1);
                return data("postComment", comment);
            }
            // watch together
            case "GET watch/banner":
                return withFileUrl(list("banner", b -> true), "banner_image");
            case "GET watch/recommend":
                return videos(page);
            case "GET watch/pick":
                return videos(page);
            case "GET watch/config":
                return data("hotRecommendedField", str(seed, "hotRecommendedField"), "hotSearchField", seed.get("hotSearchField"));
            case "GET watch/keymate": {
                JsonArray names = new JsonArray();
                String keyword = params.getOrDefault("keyword", "");
                list("video", v -> !keyword.isEmpty() && str(v, "name").contains(keyword)).forEach(v -> names.add(str(v, "name")));
                return names;
            }
            case "GET watch/search":
                return searchVod(params.getOrDefault("keyword", ""));
            case "POST room": {
                JsonObject room = add("room", new JsonObject(), me);
                JsonArray members = new JsonArray();
                members.add(num(me, "id"));
                room.add("members", members);
                return data("id", String.valueOf(num(room, "id")));
            }
            case "POST room/join": {
                JsonObject room = room(num(body, "roomId"));
                if (!room.getAsJsonArray("members").contains(new JsonPrimitive(num(me, "id")))) {
                    room.getAsJsonArray("members").add(num(me, "id"));
                }
                return new JsonPrimitive(true);
            }
            case "POST room/leave":
                room(num(body, "roomId")).getAsJsonArray("members").remove(new JsonPrimitive(num(me, "id")));
                return new JsonPrimitive(true);
            case "POST room/vod":
                return addVodToRoom(me, body);
            case "GET room/vod":
                return roomVods(intParam(params, "roomId"), intParam(params, "cursor"));
            case "GET room/vod/count":
                return data("count", list("roomVod", b -> num(b, "roomId") == intParam(params, "roomId")).size());
            case "DELETE room/vod": {
                JsonObject bind = get("roomVod", intParam(params, "id"));
                if (bind == null) return data("count", 0);
                if (num(room(num(bind, "roomId")), "userId") != num(me, "id")) throw refuse("只有房主可以删除视频");
                table("roomVod").remove(num(bind, "id"));
                return data("count", 1);
            }
            case "GET room/share": {
                JsonObject room = room(intParam(params, "roomId"));
                List<JsonObject> binds = list("roomVod", b -> num(b, "roomId") == num(room, "id"));
                String name = binds.isEmpty() ? "" : "《" + str(get("video", num(binds.get(0), "vodId")), "name") + "》";
                return data("content", str(me, "name") + "邀请你一起看" + name + "，房间号 " + num(room, "id"));
            }
            default:
                break;
        }
        if (path.startsWith("note/")) return note(method, path.substring(5), params, body, me);
        throw new Reply(404, "没有这个接口: " + key);
    }

    // ---- accounts ----

    private JsonElement smsSend(String phone) {
        if (phone == null || phone.isEmpty()) throw refuse("请输入手机号");
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        log("SMS code for " + phone + ": " + code);
        return data();
    }

    private void checkCode(String phone, String code) {
        if (code == null || !code.equals(smsCodes.get(phone))) throw refuse("验证码错误");
        smsCodes.remove(phone);
    }

    private JsonElement register(String phone, String password, String code) {
        if (phone == null || phone.isEmpty()) throw refuse("请输入手机号");
        if (password == null || password.isEmpty()) throw refuse("请输入密码");
        if (userByPhone(phone) != null) throw refuse("该手机号已注册");
        checkCode(phone, code);
        JsonObject user = new JsonObject();
        user.addProperty("phone", phone);
        user.addProperty("name", "");
        user.addProperty("sex", 0);
        user.addProperty("companyName", str(seed, "companyName"));
        user.addProperty("userToken", UUID.randomUUID().toString());
        add("user", user, null);
        passwords.put(phone, password);
        JsonObject wallPaper = new JsonObject();
        wallPaper.add("contentImageList", new JsonArray());
        add("wallPaper", wallPaper, user);
        return session(user);
    }

    /**
     * With a password, by password; else by the SMS code.
     */
    private JsonElement login(String phone, String password, String code) {
        JsonObject user = userByPhone(phone);
        if (user == null) throw refuse("该手机号未注册");
        if (password == null) {
            checkCode(phone, code);
        } else if (!password.equals(passwords.get(phone))) {
            throw refuse("密码错误");
        }
        return session(user);
    }

    private JsonObject session(JsonObject user) {
        return data("user", userOut(user, true), "couple", couple(user), "ta", userOut(partner(user), false),
                "vip", vipOut(user), "userSig", "sig-" + num(user, "id"), "rewardVip", null,
                "wallPaper", wallPaper(user), "modelShow", seed.get("modelShow"),
                "limit", seed.get("limit"), "commonCount", commonCount(user),
                "ossInfo", seed.get("ossInfo"), "version", newerVersion());
    }

    /**
     * The newest version held above the one the app reports (its versionCode header), or null.
     */
    private JsonObject newerVersion() {
        return list("version", v -> num(v, "versionCode") > appVersionCode).stream()
                .max(Comparator.comparingLong(v -> num(v, "versionCode"))).orElse(null);
    }

    private JsonObject commonCount(JsonObject user) {
        JsonObject count = new JsonObject();
        long read = list("noticeRead", r -> num(r, "userId") == num(user, "id")).size();
        count.addProperty("noticeNewCount", Math.max(0, table("notice").size() - read));
        count.addProperty("versionNewCount", 0);
        return count;
    }

    private JsonElement coupleInvite(JsonObject me, String phone) {
        JsonObject ta = userByPhone(phone);
        if (ta == null) throw refuse("对方还没有注册");
        if (num(ta, "id") == num(me, "id")) throw refuse("不能和自己配对");
        if (couple(me) != null || couple(ta) != null) throw refuse("已有配对");
        JsonObject couple = new JsonObject();
        couple.addProperty("creatorId", num(me, "id"));
        couple.addProperty("creatorName", str(me, "name"));
        couple.addProperty("creatorAvatar", str(me, "avatar"));
        couple.addProperty("inviteeId", num(ta, "id"));
        couple.addProperty("inviteeName", str(ta, "name"));
        couple.addProperty("inviteeAvatar", str(ta, "avatar"));
        add("couple", couple, null);
        setState(couple, me, 110);
        return data("couple", couple);
    }

    private void setState(JsonObject couple, JsonObject user, int state) {
        JsonObject coupleState = new JsonObject();
        coupleState.addProperty("state", state);
        add("coupleState", coupleState, user);
        coupleState.addProperty("coupleId", num(couple, "id"));
        couple.add("state", coupleState);
        couple.addProperty("updateAt", now());
    }

    /**
     * 110 → 520 (the invitee accepts) or 120 (the invitee refuses, the creator cancels);
     * 520 → 210 (a break, which becomes 220 after the limit's coupleBreakSec); 210 → 520.
     */
    private JsonElement coupleStateUpdate(JsonObject me, int state) {
        JsonObject couple = couple(me);
        if (couple == null) throw refuse("还没有配对");
        int from = stateOf(couple);
        boolean invitee = num(couple, "inviteeId") == num(me, "id");
        boolean allowed = (from == 110 && state == 520 && invitee) || (from == 110 && state == 120)
                || (from == 520 && state == 210) || (from == 210 && state == 520);
        if (!allowed) throw refuse("不能这样改变配对状态");
        setState(couple, me, state);
        if (from == 110 && state == 520) couple.addProperty("togetherAt", now());
        return data("couple", couple);
    }

    private JsonElement coupleHome(JsonObject me) {
        JsonObject ta = partner(me);
        JsonArray mine = weather(lastPlace(me));
        JsonArray taWeather = weather(lastPlace(ta));
        return data("couple", couple(me), "ta", userOut(ta, false), "myPlace", lastPlace(me), "taPlace", lastPlace(ta),
                "myWeather", mine.size() > 0 ? mine.get(0) : null, "taWeather", taWeather.size() > 0 ? taWeather.get(0) : null,
                "wallPaper", shownWallPaper(me), "constellation", constellation(me),
                "souvenirList", first(souvenirsOut(page(mine("note_souvenir", me), 0)), 5));
    }

    private static JsonArray first(JsonArray items, int count) {
        JsonArray out = new JsonArray();
        for (int i = 0; i < count && i < items.size(); i++) out.add(items.get(i));
        return out;
    }

    private JsonObject lastPlace(JsonObject user) {
        if (user == null) return null;
        return list("place", p -> num(p, "userId") == num(user, "id")).stream()
                .max(Comparator.comparingLong(p -> num(p, "id"))).orElse(null);
    }

    /**
     * The weather table's days for the place's city (today first), or none.
     */
    private JsonArray weather(JsonObject place) {
        JsonElement days = place == null || !seed.has("weather") ? null : seed.getAsJsonObject("weather").get(str(place, "cityId"));
        JsonArray out = new JsonArray();
        if (days == null) return out;
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        for (JsonElement e : days.getAsJsonArray()) {
            JsonObject day = e.getAsJsonObject().deepCopy();
            Calendar date = (Calendar) today.clone();
            date.add(Calendar.DAY_OF_MONTH, (int) num(day, "day"));
            day.remove("day");
            day.addProperty("date", String.format(Locale.ROOT, "%02d-%02d", date.get(Calendar.MONTH) + 1, date.get(Calendar.DAY_OF_MONTH)));
            day.addProperty("updateAt", today.getTimeInMillis() / 1000);
            out.add(day);
        }
        return out;
    }

    /**
     * The user's sign by birthday, with the data file's reading for it today.
     */
    private JsonObject constellation(JsonObject user) {
        if (!seed.has("constellation") || num(user, "birthday") == 0) return null;
        Calendar birth = Calendar.getInstance();
        birth.setTimeInMillis(num(user, "birthday") * 1000);
        int md = (birth.get(Calendar.MONTH) + 1) * 100 + birth.get(Calendar.DAY_OF_MONTH);
        JsonArray signs = seed.getAsJsonArray("constellation");
        JsonObject sign = signs.get(signs.size() - 1).getAsJsonObject();
        for (JsonElement e : signs) {
            if (md >= num(e.getAsJsonObject(), "from")) sign = e.getAsJsonObject();
        }
        int day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR) + (int) num(sign, "from");
        JsonArray colors = seed.getAsJsonArray("luckyColor");
        JsonObject out = new JsonObject();
        out.add("name", sign.get("name"));
        out.add("date", sign.get("date"));
        out.addProperty("health", "★★★★★".substring(0, 1 + day % 5));
        out.addProperty("money", "★★★★★".substring(0, 1 + (day / 5) % 5));
        out.add("color", colors.get(day % colors.size()));
        out.addProperty("number", 1 + day % 9);
        out.add("summary", sign.get("summary"));
        return out;
    }

    private JsonObject wallPaper(JsonObject user) {
        long cid = coupleId(user);
        List<JsonObject> found = list("wallPaper", w -> cid != 0 ? num(w, "coupleId") == cid : num(w, "userId") == num(user, "id"));
        if (!found.isEmpty()) return found.get(0);
        JsonObject wallPaper = new JsonObject();
        wallPaper.add("contentImageList", new JsonArray());
        return add("wallPaper", wallPaper, user);
    }

    /**
     * What the couple tab shows: the system wallpaper set (setType 1), else the couple's own images.
     */
    private JsonObject shownWallPaper(JsonObject user) {
        JsonObject wallPaper = wallPaper(user);
        if (num(wallPaper, "setType") != 1) return wallPaper;
        JsonObject shown = wallPaper.deepCopy();
        JsonArray images = new JsonArray();
        images.add(fileUrl(str(wallPaper, "setImage")));
        shown.add("contentImageList", images);
        return shown;
    }

    // ---- note modules ----

    /**
     * What the user's couple holds (or, unpaired, what the user holds).
     */
    private List<JsonObject> mine(String table, JsonObject me) {
        long cid = coupleId(me);
        return list(table, o -> cid != 0 ? num(o, "coupleId") == cid : num(o, "userId") == num(me, "id") && num(o, "coupleId") == 0);
    }

    private JsonObject deleteOwned(String table, long id, JsonObject me) {
        JsonObject item = get(table, id);
        if (item == null) throw refuse("内容不存在");
        if (num(item, "userId") != num(me, "id")) throw new Reply(403, "只能删除自己的内容");
        table(table).remove(id);
        return item;
    }

    private JsonElement note(String method, String module, Map<String, String> params, JsonObject body, JsonObject me) {
        String table = "note_" + module.replace('/', '_');
        String name = camel(module);
        String idParam = params.keySet().stream().filter(k -> k.endsWith("id")).findFirst().orElse(null);
        boolean souvenir = module.equals("souvenir");
        if (module.equals("total") && method.equals("GET")) return data("noteTotal", noteTotal(me));
        // A new lock password over a set one needs the SMS code sent to the user's phone.
        if (module.equals("lock") && method.equals("PUT") && params.containsKey("code")) checkCode(str(me, "phone"), params.get("code"));
        switch (method) {
            case "GET":
                if (idParam != null && !params.containsKey("page")) {
                    JsonObject item = get(table, Long.parseLong(params.get(idParam)));
                    if (item == null || !mine(table, me).contains(item)) throw refuse("内容不存在");
                    return data(name, souvenir ? souvenirOut(item) : item);
                }
                // Other parameters filter the list by the field of that name (0 or empty: all).
                List<JsonObject> items = mine(table, me).stream().filter(o -> params.entrySet().stream()
                        .allMatch(p -> p.getKey().equals("page") || p.getValue().isEmpty() || p.getValue().equals("0")
                                || str(o, p.getKey()).equals(p.getValue()))).collect(Collectors.toList());
                JsonArray page = page(items, intParam(params, "page"));
                return data(name + "List", souvenir ? souvenirsOut(page) : page);
            case "POST":
                if (souvenir) souvenirIn(body);
                JsonObject added = add(table, body, me);
                trend(me, module, 1, added);
                if (module.equals("promise/break")) {
                    JsonObject promise = get("note_promise", num(added, "promiseId"));
                    if (promise != null) promise.addProperty("breakCount", num(promise, "breakCount") + 1);
                }
                return data(name, souvenir ? souvenirOut(added) : added);
            case "PUT": {
                JsonObject item = get(table, num(body, "id"));
                if (item == null) throw refuse("内容不存在");
                if (num(item, "userId") != num(me, "id")) throw new Reply(403, "只能修改自己的内容");
                if (souvenir) souvenirIn(body);
                for (String field : body.keySet()) {
                    if (!field.equals("id") && !field.equals("userId") && !field.equals("coupleId")) item.add(field, body.get(field));
                }
                item.addProperty("updateAt", now());
                trend(me, module, 3, item);
                return data(name, souvenir ? souvenirOut(item) : item);
            }
            case "DELETE":
                if (idParam == null) throw refuse("缺少id");
                JsonObject deleted = deleteOwned(table, Long.parseLong(params.get(idParam)), me);
                trend(me, module, 2, deleted);
                if (module.equals("promise/break")) {
                    JsonObject promise = get("note_promise", num(deleted, "promiseId"));
                    if (promise != null) promise.addProperty("breakCount", Math.max(0, num(promise, "breakCount") - 1));
                }
                return data();
            default:
                throw new Reply(404, "没有这个接口");
        }
    }

    /**
     * How many entries the couple keeps in each note module (note/total): <module>Count.
     */
    private JsonObject noteTotal(JsonObject me) {
        JsonObject total = new JsonObject();
        for (String module : new String[]{"souvenir", "word", "diary", "picture", "audio", "video", "food", "travel",
                "gift", "promise", "angry", "dream", "award", "movie"}) {
            total.addProperty(module + "Count", mine("note_" + module, me).size());
        }
        return total;
    }

    /**
     * Each change to a note module is kept as a trend for the couple to browse (note/trends):
     * actionType 1 add, 2 delete, 3 update; contentType the module's code.
     */
    private void trend(JsonObject me, String module, int actionType, JsonObject item) {
        JsonObject codes = seed.has("trendContentType") ? seed.getAsJsonObject("trendContentType") : new JsonObject();
        String key = module.equals("souvenir") && item.has("done") && !item.get("done").getAsBoolean() ? "wish" : module;
        if (!codes.has(key)) return;
        JsonObject trend = new JsonObject();
        trend.addProperty("actionType", actionType);
        trend.addProperty("contentType", codes.get(key).getAsInt());
        // A picture's trend opens its album (0: all pictures).
        trend.addProperty("contentId", actionType == 2 ? 0 : num(item, module.equals("picture") ? "albumId" : "id"));
        add("note_trends", trend, me);
    }

    private static String camel(String module) {
        StringBuilder out = new StringBuilder();
        boolean up = false;
        for (char c : module.toCharArray()) {
            if (c == '/' || c == '_') {
                up = true;
            } else {
                out.append(up ? Character.toUpperCase(c) : c);
                up = false;
            }
        }
        return out.toString();
    }

    /**
     * The request form (Souvenirs: albumList of image paths, videoObj) becomes the stored links.
     */
    private void souvenirIn(JsonObject body) {
        if (body.has("albumList")) {
            JsonArray albums = new JsonArray();
            for (JsonElement path : body.getAsJsonArray("albumList")) {
                JsonObject album = new JsonObject();
                album.add("cover", path);
                albums.add(album);
            }
            body.add("souvenirAlbumList", albums);
            body.remove("albumList");
        }
        if (body.has("videoObj")) {
            JsonArray videos = new JsonArray();
            JsonObject video = body.getAsJsonObject("videoObj");
            if (video != null && !str(video, "contentVideo").isEmpty()) videos.add(video);
            body.add("souvenirVideoList", videos);
            body.remove("videoObj");
        }
        body.addProperty("status", body.has("done") && body.get("done").getAsBoolean() ? 0 : 1);
    }

    private JsonArray souvenirsOut(JsonArray items) {
        JsonArray out = new JsonArray();
        for (JsonElement item : items) out.add(souvenirOut(item.getAsJsonObject()));
        return out;
    }

    /**
     * countDown in seconds: a one-off anniversary counts up from its day, a repeating one (weekly,
     * monthly, yearly) down to its next day, a wish down to its day.
     */
    private JsonObject souvenirOut(JsonObject item) {
        JsonObject out = item.deepCopy();
        if (!out.has("souvenirAlbumList")) out.add("souvenirAlbumList", new JsonArray());
        if (!out.has("souvenirVideoList")) out.add("souvenirVideoList", new JsonArray());
        long happenAt = num(item, "happenAt");
        boolean done = item.has("done") && item.get("done").getAsBoolean();
        int interval = (int) num(item, "intervalNotice");
        long countDown;
        if (!done) {
            countDown = happenAt - now();
        } else if (interval == 0) {
            countDown = now() - happenAt;
        } else {
            Calendar next = Calendar.getInstance();
            next.setTimeInMillis(happenAt * 1000);
            int field = interval == 1 ? Calendar.WEEK_OF_YEAR : interval == 2 ? Calendar.MONTH : Calendar.YEAR;
            while (next.getTimeInMillis() / 1000 < now()) next.add(field, 1);
            countDown = next.getTimeInMillis() / 1000 - now();
        }
        out.addProperty("countDown", countDown);
        return out;
    }

    // ---- more ----

    private JsonElement myPage(JsonObject me) {
        JsonObject coin = new JsonObject();
        coin.addProperty("count", coinBalance(me));
        JsonObject lastSign = list("sign", s -> num(s, "userId") == num(me, "id")).stream()
                .max(Comparator.comparingLong(s -> num(s, "id"))).orElse(null);
        return data("vip", vipOut(me), "coin", coin, "sign", lastSign, "money", 0,
                "wifePeriod", currentPeriod(100), "letterPeriod", currentPeriod(200), "commonCount", commonCount(me),
                "broadcastList", withFileUrl(seed.has("broadcast") ? gson.fromJson(seed.get("broadcast"),
                        new com.google.gson.reflect.TypeToken<List<JsonObject>>() {
                        }.getType()) : new ArrayList<>(), "cover"));
    }

    private JsonObject currentPeriod(int kind) {
        return list("matchPeriod", p -> num(p, "kind") == kind && num(p, "startAt") <= now() && num(p, "endAt") >= now())
                .stream().findFirst().map(this::periodOut).orElse(null);
    }

    /**
     * A period as answered: its works, and the coins and likes they hold, counted from what is stored.
     */
    private JsonObject periodOut(JsonObject period) {
        JsonObject out = period.deepCopy();
        List<JsonObject> works = list("matchWork", w -> num(w, "matchPeriodId") == num(period, "id"));
        out.addProperty("worksCount", works.size());
        out.addProperty("coinCount", works.stream().mapToLong(w -> num(w, "coinCount")).sum());
        out.addProperty("pointCount", works.stream().mapToLong(w -> num(w, "pointCount")).sum());
        return out;
    }

    private JsonElement signToday(JsonObject me) {
        Calendar today = Calendar.getInstance();
        int year = today.get(Calendar.YEAR);
        int month = today.get(Calendar.MONTH) + 1;
        int day = today.get(Calendar.DAY_OF_MONTH);
        if (signed(me, year, month, day)) throw refuse("今天已经签到过了");
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        int continueDay = 1 + (int) list("sign", s -> num(s, "userId") == num(me, "id") && num(s, "year") == yesterday.get(Calendar.YEAR)
                && num(s, "monthOfYear") == yesterday.get(Calendar.MONTH) + 1 && num(s, "dayOfMonth") == yesterday.get(Calendar.DAY_OF_MONTH))
                .stream().mapToLong(s -> num(s, "continueDay")).max().orElse(0);
        JsonObject sign = new JsonObject();
        sign.addProperty("year", year);
        sign.addProperty("monthOfYear", month);
        sign.addProperty("dayOfMonth", day);
        sign.addProperty("continueDay", continueDay);
        add("sign", sign, me);
        JsonObject limit = seed.has("limit") ? seed.getAsJsonObject("limit") : new JsonObject();
        int coins = (int) Math.min(num(limit, "coinSignMaxCount"),
                num(limit, "coinSignMinCount") + (continueDay - 1) * num(limit, "coinSignIncreaseCount"));
        JsonObject coin = addCoin(me, 100, coins);
        return data("sign", sign, "coin", coin);
    }

    private boolean signed(JsonObject user, int year, int month, int day) {
        return user != null && !list("sign", s -> num(s, "userId") == num(user, "id") && num(s, "year") == year
                && num(s, "monthOfYear") == month && num(s, "dayOfMonth") == day).isEmpty();
    }

    private JsonElement signChallenge(JsonObject me, int year, int month) {
        JsonObject ta = partner(me);
        Calendar day = Calendar.getInstance();
        int ty = day.get(Calendar.YEAR);
        int tm = day.get(Calendar.MONTH) + 1;
        int td = day.get(Calendar.DAY_OF_MONTH);
        JsonArray signLogs = new JsonArray();
        JsonArray needFill = new JsonArray();
        Calendar cursor = Calendar.getInstance();
        cursor.clear();
        cursor.set(year, month - 1, 1);
        Calendar joined = Calendar.getInstance();
        joined.setTimeInMillis(num(me, "createAt") * 1000);
        while (cursor.get(Calendar.MONTH) == month - 1 && cursor.before(day)) {
            int y = cursor.get(Calendar.YEAR);
            int m = cursor.get(Calendar.MONTH) + 1;
            int d = cursor.get(Calendar.DAY_OF_MONTH);
            JsonObject log = new JsonObject();
            log.addProperty("year", y);
            log.addProperty("month", m);
            log.addProperty("day", d);
            if (signed(me, y, m, d)) {
                signLogs.add(log);
            } else if (!cursor.before(joined) && !(y == ty && m == tm && d == td)) {
                needFill.add(log);
            }
            cursor.add(Calendar.DAY_OF_MONTH, 1);
        }
        int latest = 0;
        int max = 0;
        int run = 0;
        int last30 = 0;
        Calendar walk = Calendar.getInstance();
        walk.setTimeInMillis(num(me, "createAt") * 1000);
        int daysSince = 0;
        while (!walk.after(day)) {
            boolean s = signed(me, walk.get(Calendar.YEAR), walk.get(Calendar.MONTH) + 1, walk.get(Calendar.DAY_OF_MONTH));
            run = s ? run + 1 : 0;
            max = Math.max(max, run);
            walk.add(Calendar.DAY_OF_MONTH, 1);
            daysSince++;
        }
        latest = run;
        for (int i = 0; i < 30; i++) {
            Calendar back = Calendar.getInstance();
            back.add(Calendar.DAY_OF_MONTH, -i);
            if (signed(me, back.get(Calendar.YEAR), back.get(Calendar.MONTH) + 1, back.get(Calendar.DAY_OF_MONTH))) last30++;
        }
        long startOfDay = now() - (day.get(Calendar.HOUR_OF_DAY) * 3600L + day.get(Calendar.MINUTE) * 60L + day.get(Calendar.SECOND));
        long taId = ta == null ? -1 : num(ta, "id");
        return data("buyChance", false, "signLogList", signLogs, "needFillCheckSignLogList", needFill,
                "fillCheckOrHandleEmptyMsg", "", "needFillCheckMsg", needFill.size() == 0 ? "" : "本月还有" + needFill.size() + "天未签到",
                "userMoney", 0, "remainingDays", Math.max(0, 365 - daysSince), "theLatestContinuousCount", latest,
                "maxContinuousSignCount", max, "nearlyThirtyDaysSignCount", last30,
                "nearlyThirtyDaysNoSignCount", Math.min(30, daysSince) - last30,
                "selfNoteWordTaskWhetherOk", !list("note_word", w -> num(w, "userId") == num(me, "id") && num(w, "createAt") >= startOfDay).isEmpty(),
                "taNoteWordTaskWhetherOk", !list("note_word", w -> num(w, "userId") == taId && num(w, "createAt") >= startOfDay).isEmpty(),
                "selfTopicPostTaskWhetherOk", signed(me, ty, tm, td),
                "taTopicPostTaskWhetherOk", signed(ta, ty, tm, td));
    }

    private JsonObject wishData(JsonObject me) {
        int cost = (int) num(seed, "wishCoinCost");
        int vipChances = (int) num(seed, "vipWishPerMonth");
        Calendar month = Calendar.getInstance();
        month.set(Calendar.DAY_OF_MONTH, 1);
        long monthStart = month.getTimeInMillis() / 1000 - 86400;
        long usedFree = list("wish", w -> num(w, "userId") == num(me, "id") && num(w, "createAt") >= monthStart && num(w, "coinCost") == 0).size();
        int opportunity = isVip(me) ? (int) Math.max(0, vipChances - usedFree) : 0;
        return data("howManyCoinToMakeWish", cost, "remainingCoin", coinBalance(me),
                "remainingOpportunity", opportunity, "vipHowManyOpportunity", vipChances);
    }

    private JsonElement makeWish(JsonObject me, JsonObject body) {
        JsonObject state = wishData(me);
        int cost = state.get("howManyCoinToMakeWish").getAsInt();
        if (str(body, "content").isEmpty()) throw refuse("愿望不能为空");
        if (state.get("remainingOpportunity").getAsInt() > 0) {
            body.addProperty("coinCost", 0);
        } else if (state.get("remainingCoin").getAsInt() >= cost) {
            addCoin(me, 300, -cost);
            body.addProperty("coinCost", cost);
        } else {
            throw refuse("金币不足");
        }
        return data("wish", add("wish", body, me));
    }

    private JsonElement matchMark(JsonObject me, JsonObject body, String flag, String counter, int coins) {
        JsonObject work = get("matchWork", num(body, "matchWorkId"));
        if (work == null) throw refuse("作品不存在");
        long uid = num(me, "id");
        String table = "match" + Character.toUpperCase(flag.charAt(0)) + flag.substring(1);
        boolean done = !list(table, m -> num(m, "userId") == uid && num(m, "matchWorkId") == num(work, "id")).isEmpty();
        if (!flag.equals("coin") && done) throw refuse(flag.equals("report") ? "已经举报过了" : "已经点过赞了");
        if (flag.equals("coin")) {
            if (coins <= 0) throw refuse("金币数量不对");
            if (coinBalance(me) < coins) throw refuse("金币不足");
            addCoin(me, 400, -coins);
        }
        add(table, body, me);
        work.addProperty(counter, num(work, counter) + (flag.equals("coin") ? coins : 1));
        JsonObject out = work.deepCopy();
        out.addProperty(flag, true);
        return data("matchWork", out);
    }

    // ---- settings and topic ----

    private JsonElement suggestFollow(JsonObject me, long suggestId) {
        JsonObject suggest = get("suggest", suggestId);
        if (suggest == null) throw refuse("意见不存在");
        List<JsonObject> follows = list("suggestFollow", f -> num(f, "userId") == num(me, "id") && num(f, "suggestId") == suggestId);
        if (follows.isEmpty()) {
            JsonObject follow = new JsonObject();
            follow.addProperty("suggestId", suggestId);
            add("suggestFollow", follow, me);
        } else {
            table("suggestFollow").remove(num(follows.get(0), "id"));
        }
        suggest.addProperty("followCount", num(suggest, "followCount") + (follows.isEmpty() ? 1 : -1));
        JsonObject out = suggest.deepCopy();
        out.addProperty("follow", follows.isEmpty());
        return data("suggest", out);
    }

    /**
     * Adds or removes the user's mark (collect, point) on a post and keeps the post's count.
     */
    private JsonObject toggle(JsonObject me, String table, long postId, String counter) {
        JsonObject post = get("post", postId);
        if (post == null) throw refuse("帖子不存在");
        List<JsonObject> marks = list(table, c -> num(c, "userId") == num(me, "id") && num(c, "postId") == postId);
        if (marks.isEmpty()) {
            JsonObject mark = new JsonObject();
            mark.addProperty("postId", postId);
            add(table, mark, me);
        } else {
            table(table).remove(num(marks.get(0), "id"));
        }
        post.addProperty(counter, num(post, counter) + (marks.isEmpty() ? 1 : -1));
        return post;
    }

    /**
     * The post with the user's marks: point, collect, read, and our (written by the couple).
     */
    private JsonObject postOut(JsonObject post, JsonObject me) {
        JsonObject out = post.deepCopy();
        long pid = num(post, "id");
        long uid = num(me, "id");
        out.addProperty("point", !list("postPoint", m -> num(m, "userId") == uid && num(m, "postId") == pid).isEmpty());
        out.addProperty("collect", !list("postCollect", m -> num(m, "userId") == uid && num(m, "postId") == pid).isEmpty());
        out.addProperty("read", !list("postRead", m -> num(m, "userId") == uid && num(m, "postId") == pid).isEmpty());
        out.addProperty("our", num(post, "userId") == uid || (coupleId(me) != 0 && num(post, "coupleId") == coupleId(me)));
        return out;
    }

    private JsonArray postsOut(JsonArray posts, JsonObject me) {
        JsonArray out = new JsonArray();
        for (JsonElement post : posts) out.add(postOut(post.getAsJsonObject(), me));
        return out;
    }

    // ---- watch together ----

    /**
     * Files of the data file are named by path; the app gets them as URLs of this server.
     */
    private static String fileUrl(String path) {
        return path.isEmpty() || path.contains("://") ? path : baseUrl() + path;
    }

    private JsonArray withFileUrl(List<JsonObject> items, String field) {
        JsonArray out = new JsonArray();
        for (JsonObject item : items) {
            JsonObject copy = item.deepCopy();
            copy.addProperty(field, fileUrl(str(item, field)));
            out.add(copy);
        }
        return out;
    }

    /**
     * Videos of the data file as list rows (HotRecommend / HotHandPick).
     */
    private JsonArray videos(int page) {
        JsonArray out = new JsonArray();
        List<JsonObject> all = list("video", v -> true);
        for (int i = page * PAGE_SIZE; i < all.size() && i < (page + 1) * PAGE_SIZE; i++) {
            JsonObject v = all.get(i);
            JsonObject row = new JsonObject();
            row.addProperty("id", num(v, "id"));
            row.addProperty("resources_id", num(v, "id"));
            row.addProperty("resources_name", str(v, "name"));
            row.addProperty("resources_pic", fileUrl(str(v, "pic")));
            row.addProperty("resources_type", num(v, "type"));
            row.addProperty("resources_duration", num(v, "duration"));
            row.addProperty("resources_label", str(v, "label"));
            row.addProperty("resources_serial_count", v.getAsJsonArray("serials").size());
            out.add(row);
        }
        return out;
    }

    private JsonArray searchVod(String keyword) {
        JsonArray out = new JsonArray();
        for (JsonObject v : list("video", v -> !keyword.isEmpty() && (str(v, "name").contains(keyword) || str(v, "label").contains(keyword)))) {
            JsonObject vod = new JsonObject();
            vod.addProperty("vod_id", num(v, "id"));
            vod.addProperty("vod_name", str(v, "name"));
            vod.addProperty("vod_season", str(v, "season"));
            vod.addProperty("vod_serial_count", v.getAsJsonArray("serials").size());
            vod.addProperty("vod_is_end", v.has("end") && v.get("end").getAsBoolean());
            vod.addProperty("vod_source_video_url", str(v, "source"));
            vod.addProperty("vod_type", num(v, "type"));
            JsonArray serials = new JsonArray();
            for (JsonElement s : v.getAsJsonArray("serials")) {
                JsonObject serial = new JsonObject();
                serial.add("id", s.getAsJsonObject().get("id"));
                serial.add("number", s.getAsJsonObject().get("number"));
                serials.add(serial);
            }
            vod.add("vod_serial", serials);
            out.add(vod);
        }
        return out;
    }

    private JsonObject room(long roomId) {
        JsonObject room = get("room", roomId);
        if (room == null) throw refuse("房间不存在");
        return room;
    }

    private JsonElement addVodToRoom(JsonObject me, JsonObject body) {
        JsonObject room = room(num(body, "roomId"));
        JsonObject video = get("video", num(body, "vodId"));
        if (video == null) throw refuse("视频不存在");
        List<Long> wanted = new ArrayList<>();
        if (body.has("addSerialDataArr")) body.getAsJsonArray("addSerialDataArr").forEach(e -> wanted.add(e.getAsLong()));
        for (JsonElement s : video.getAsJsonArray("serials")) {
            long serialId = s.getAsJsonObject().get("id").getAsLong();
            if (!wanted.isEmpty() && !wanted.contains(serialId)) continue;
            JsonObject bind = new JsonObject();
            bind.addProperty("roomId", num(room, "id"));
            bind.addProperty("vodId", num(video, "id"));
            bind.addProperty("serialId", serialId);
            add("roomVod", bind, me);
        }
        return new JsonPrimitive(true);
    }

    private JsonArray roomVods(long roomId, long cursor) {
        JsonArray out = new JsonArray();
        List<JsonObject> binds = list("roomVod", b -> num(b, "roomId") == roomId && num(b, "id") > cursor);
        for (int i = 0; i < binds.size() && i < PAGE_SIZE; i++) {
            JsonObject bind = binds.get(i);
            JsonObject video = get("video", num(bind, "vodId"));
            JsonObject serial = null;
            for (JsonElement s : video.getAsJsonArray("serials")) {
                if (s.getAsJsonObject().get("id").getAsLong() == num(bind, "serialId")) serial = s.getAsJsonObject();
            }
            JsonObject row = new JsonObject();
            row.addProperty("vod_room_bind_vod_id", num(bind, "id"));
            row.addProperty("vod_room_bind_vod_create_at", num(bind, "createAt"));
            row.addProperty("vod_name", str(video, "name"));
            row.addProperty("vod_id", num(video, "id"));
            row.addProperty("vod_pic", fileUrl(str(video, "pic")));
            row.addProperty("vod_season", str(video, "season"));
            row.addProperty("vod_source_video_url", str(video, "source"));
            JsonObject number = new JsonObject();
            number.addProperty("id", num(serial, "id"));
            number.addProperty("number", str(serial, "number"));
            JsonObject play = new JsonObject();
            play.addProperty("playURL", baseUrl() + "media/" + num(video, "id") + "/" + num(serial, "id") + ".mp4");
            play.addProperty("duration", num(serial, "duration"));
            play.addProperty("size", num(serial, "size"));
            play.addProperty("format", "mp4");
            play.addProperty("definition", "HD");
            play.addProperty("status", "Normal");
            JsonArray plays = new JsonArray();
            plays.add(play);
            number.add("playInfo", plays);
            row.add("vod_serial_number", number);
            out.add(row);
        }
        return out;
    }
}
