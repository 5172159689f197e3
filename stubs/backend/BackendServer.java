/*
 * A stand-in for the app's backend in this project. The real service cannot be reached here, so
 * this small server answers every call declared in retrofit/API.kt, and the time-zone call made by
 * utils/UtilsKt.getUTC, with the JSON the app's models read. Users, tokens, places, placements,
 * remedies, purchases, push tokens and campaign data live in memory; texts, the item palette,
 * directions and limits come from stubs/backend/content.json (or the file named by the system
 * property vastufy.backend.content); the images and video it names are plain placeholders under
 * stubs/backend/assets/ (or vastufy.backend.assets), served below /assets/.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.zone.ZoneRules;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class BackendServer {
    static final String PUBLIC = "/v1/public/";
    static final String TIMEZONE_PATH = "/v1/dashboard/getexternaltimezone";
    private static final List<String> DIRS = Scoring.DIRS;
    /** Values under these keys are paths below /assets/ (or full URLs) and are sent as full URLs. */
    private static final Set<String> IMAGE_KEYS = Set.of("ImagePath", "ImagePath_WB", "Image", "BannerPath",
            "IconsPath", "Iconspath", "CategoryImage", "LimitImagePath", "LimitIcon", "VideoPath");
    /** Values under these keys are page names below /pages/ (or full URLs). */
    private static final Set<String> LINK_KEYS = Set.of("AdsUrl", "AndroidDownloadLink", "IOSDownloadLink",
            "PrivacyPolicy", "TermsService", "LearnMoreLink", "Instagram", "Facebook");
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.US);

    private final HttpServer http;
    private final ExecutorService executor = Executors.newFixedThreadPool(4);
    private final JsonObject c;
    private final Scoring scoring;
    private final Store store = new Store();
    private final Path assets;
    private final Map<String, Function<Req, JsonObject>> routes = new HashMap<>();

    // ------------------------------------------------------------------ lifecycle

    private BackendServer(JsonObject content, int port) throws IOException {
        c = content;
        scoring = new Scoring(content);
        assets = Paths.get(System.getProperty("vastufy.backend.assets", "stubs/backend/assets")).toAbsolutePath().normalize();
        routes();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(executor);
        http.start();
    }

    /** Starts on 127.0.0.1, on the port in vastufy.backend.port or else on a free one. */
    public static BackendServer start() throws IOException {
        return new BackendServer(loadContent(), Integer.getInteger("vastufy.backend.port", 0));
    }

    public int port() { return http.getAddress().getPort(); }

    /** For example "http://127.0.0.1:PORT/v1/public/"; API paths such as "user/userlogin" go after it. */
    public String baseUrl() { return "http://127.0.0.1:" + port() + PUBLIC; }

    /** For example "http://127.0.0.1:PORT"; getUTC appends "/v1/dashboard/getexternaltimezone?...". */
    public String timezoneUrl() { return "http://127.0.0.1:" + port(); }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("Vastufy stand-in backend is running");
        System.out.println("API base URL:       " + server.baseUrl());
        System.out.println("Time-zone base URL: " + server.timezoneUrl());
    }

    static JsonObject loadContent() throws IOException {
        Path file = Paths.get(System.getProperty("vastufy.backend.content", "stubs/backend/content.json"));
        if (Files.isRegularFile(file)) {
            try (Reader in = Files.newBufferedReader(file, UTF_8)) { return JsonParser.parseReader(in).getAsJsonObject(); }
        }
        try (InputStream in = BackendServer.class.getResourceAsStream("content.json")) {
            if (in == null) throw new IOException("content file not found: " + file.toAbsolutePath());
            return JsonParser.parseReader(new InputStreamReader(in, UTF_8)).getAsJsonObject();
        }
    }

    private void routes() {
        routes.put("dashboard/getsignificancedirectionlist", this::significanceDirections);
        routes.put("dashboard/getsignificancelist", this::significance);
        routes.put("app/addpushtoken", this::addPushToken);
        routes.put("user/getonboardusertoken", this::onboard);
        routes.put("user/userregister", this::register);
        routes.put("user/userlogin", this::login);
        routes.put("user/forgotpassword", this::forgotPassword);
        routes.put("user/getdeleteaccount", this::deleteAccount);
        routes.put("user/changepassword", this::changePassword);
        routes.put("user/editusername", this::editUserName);
        routes.put("user/editprofile", this::editPlace);
        routes.put("user/insertprofile", this::insertPlace);
        routes.put("user/deleteprofiles", this::deletePlace);
        routes.put("dashboard/compasscalibration", r -> ok("Items", c.get("Calibration")));
        routes.put("user/listprofiles", this::listPlaces);
        routes.put("dashboard/getzoneguidlist", r -> ok("Items", c.get("ZoneGuide")));
        routes.put("dashboard/ourappslist", r -> ok("Items", c.get("OurApps")));
        routes.put("app/getscorelist", this::scoreList);
        routes.put("app/getstoredirectionlist", this::storeDirections);
        routes.put("app/getremoveremediescomplete", r -> completeRemedy(r, false));
        routes.put("app/getstoreremediescomplete", r -> completeRemedy(r, true));
        routes.put("app/getremediesdetails", this::remedyDetails);
        routes.put("app/purchasedata", this::purchase);
        routes.put("dashboard/getsettingscreen", this::settings);
        routes.put("app/placeitems", this::palette);
        routes.put("app/getcategoryremedieslist", this::categoryRemedies);
        routes.put("app/getremedieslist", this::remediesList);
        routes.put("dashboard/howtouse", this::userTips);
        routes.put("user/getabout", this::about);
        routes.put("advertiser/addcampaigndata", this::campaign);
    }

    // ------------------------------------------------------------------ HTTP

    /** One call: its query (and form) parameters, the first value of a name winning, and its body. */
    final class Req {
        final Map<String, String> params = new HashMap<>();
        final String body, host;
        final ZoneOffset offset;

        Req(HttpExchange ex) throws IOException {
            body = new String(ex.getRequestBody().readAllBytes(), UTF_8);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) parse(body);
            parse(ex.getRequestURI().getRawQuery());
            String h = ex.getRequestHeaders().getFirst("Host");
            host = h == null || h.isEmpty() ? "127.0.0.1:" + port() : h;
            ZoneOffset o;
            try { o = ZoneOffset.ofTotalSeconds(Integer.parseInt(t("DeviceOffset"))); } catch (RuntimeException e) { o = ZoneOffset.UTC; }
            offset = o;
        }

        private void parse(String query) {
            if (query == null || query.isEmpty()) return;
            for (String pair : query.split("&")) {
                int i = pair.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), UTF_8);
                params.putIfAbsent(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), UTF_8));
            }
        }

        String p(String k) { return params.getOrDefault(k, ""); }
        String t(String k) { return p(k).trim(); }
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        try {
            Req r = new Req(ex);
            String path = ex.getRequestURI().getPath();
            if (path.startsWith(TIMEZONE_PATH)) {
                if ("GET".equals(ex.getRequestMethod())) out = json(timezone(r));
                else { status = 405; out = json(o("status", "INVALID_REQUEST")); }
            } else if (path.startsWith("/assets/")) {
                Path f = assets.resolve(path.substring(8)).normalize();
                if (f.startsWith(assets) && Files.isRegularFile(f)) {
                    out = Files.readAllBytes(f);
                    String guess = URLConnection.guessContentTypeFromName(f.toString());
                    type = guess == null ? "application/octet-stream" : guess;
                } else { status = 404; out = json(o("SuccessFlag", "N", "Message", "No such asset")); }
            } else if (path.startsWith("/pages/") && s(c.getAsJsonObject("Pages"), path.substring(7)).length() > 0) {
                type = "text/html; charset=utf-8";
                out = ("<!DOCTYPE html><html><body><p>" + s(c.getAsJsonObject("Pages"), path.substring(7))
                        .replace("&", "&amp;").replace("<", "&lt;") + "</p></body></html>").getBytes(UTF_8);
            } else if (path.startsWith(PUBLIC) && routes.containsKey(path.substring(PUBLIC.length()).toLowerCase(Locale.ROOT))) {
                Function<Req, JsonObject> route = routes.get(path.substring(PUBLIC.length()).toLowerCase(Locale.ROOT));
                synchronized (store) {
                    String refused = blocked(r);
                    if (refused != null) { status = 403; out = json(o("SuccessFlag", "N", "Message", refused)); }
                    else out = json(envelope(r, route.apply(r)));
                }
            } else {
                status = 404;
                out = json(o("SuccessFlag", "N", "Message", "Unknown endpoint " + path));
            }
        } catch (RuntimeException e) {
            status = 500;
            out = json(o("SuccessFlag", "N", "Message", "Server error: " + e));
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    private static byte[] json(JsonElement e) { return new Gson().toJson(e).getBytes(UTF_8); }

    /** The outer shape every model shares; the outer SuccessFlag repeats the one in Details. */
    private JsonObject envelope(Req r, JsonObject details) {
        return o("Details", resolve(r, null, details),
                "ServerCurrentTime", ZonedDateTime.now(ZoneOffset.UTC).format(DATE_TIME),
                "SuccessFlag", s(details, "SuccessFlag"), "Timezone", "UTC", "Tz", "+00:00");
    }

    /** Copies a reply, turning asset paths and page names into full URLs on the host the app called. */
    private JsonElement resolve(Req r, String key, JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) out.add(en.getKey(), resolve(r, en.getKey(), en.getValue()));
            return out;
        }
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) out.add(resolve(r, key, x));
            return out;
        }
        if (key != null && e.isJsonPrimitive()) {
            String v = e.getAsString();
            if (IMAGE_KEYS.contains(key)) return new JsonPrimitive(url(r, "/assets/", v));
            if (LINK_KEYS.contains(key)) return new JsonPrimitive(url(r, "/pages/", v));
        }
        return e;
    }

    private static String url(Req r, String dir, String v) {
        return v.isEmpty() || v.contains("://") ? v : "http://" + r.host + dir + v;
    }

    // ------------------------------------------------------------------ JSON and text helpers

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A JSON object from key/value pairs. Every scalar becomes a string, as the models expect. */
    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) j.add((String) kv[i], tree(kv[i + 1]));
        return j;
    }

    private static JsonElement tree(Object v) {
        if (v == null) return new JsonPrimitive("");
        if (v instanceof JsonElement e) return e;
        if (v instanceof Collection<?> list) {
            JsonArray a = new JsonArray();
            for (Object x : list) a.add(tree(x));
            return a;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    private static JsonObject ok(Object... kv) {
        JsonObject j = o(kv);
        j.addProperty("SuccessFlag", "Y");
        return j;
    }

    private JsonObject fail(String key, String... replace) { return o("SuccessFlag", "N", "Message", msg(key, replace)); }

    private String msg(String key, String... replace) {
        String m = s(c.getAsJsonObject("Messages"), key);
        for (int i = 0; i + 1 < replace.length; i += 2) m = m.replace(replace[i], replace[i + 1]);
        return m;
    }

    private static String yn(boolean b) { return b ? "Y" : "N"; }

    private int rule(String k) { return c.getAsJsonObject("Rules").get(k).getAsInt(); }

    private JsonObject updated(Req r, long millis) {
        ZonedDateTime t = Instant.ofEpochMilli(millis).atZone(r.offset);
        return o("Date", t.format(DATE_TIME), "DateDisplayText",
                t.format(DateTimeFormatter.ofPattern(s(c.getAsJsonObject("Score"), "DateFormat"), Locale.ENGLISH)));
    }

    private String dirName(String key) { return s(scoring.dirs.get(key), "Name"); }

    // ------------------------------------------------------------------ accounts and places

    /** UserToken first, then BoardUserToken; an unknown UserToken identifies nobody. */
    private Store.Account account(Req r) {
        String user = r.t("UserToken");
        return store.byToken(user.isEmpty() ? r.t("BoardUserToken") : user);
    }

    private String blocked(Req r) {
        JsonObject b = c.getAsJsonObject("Blocked");
        Store.Account a = account(r);
        for (JsonElement e : b.getAsJsonArray("Emails")) {
            String mail = e.getAsString();
            if ((a != null && mail.equalsIgnoreCase(a.email)) || mail.equalsIgnoreCase(r.t("Email"))) return s(b, "Message");
        }
        for (JsonElement e : b.getAsJsonArray("DeviceIds"))
            if (e.getAsString().equals(r.t("DeviceId"))) return s(b, "Message");
        return null;
    }

    /** The caller's place with this id; an empty id means BoardProfileId, then the master place. */
    private Store.Place place(Store.Account a, Req r, String id) {
        if (a == null) return null;
        if (id.isEmpty()) id = r.t("BoardProfileId");
        if (id.isEmpty()) return a.master();
        for (Store.Place p : a.places) if (p.id.equals(id)) return p;
        return null;
    }

    private JsonObject placeMissing(Store.Account a) { return a == null ? fail("SignIn") : fail("PlaceNotFound"); }

    private int placeLimit(Store.Account a) {
        int n = rule("PlaceLimit");
        if (a != null) for (JsonObject bought : a.purchases.values()) {
            JsonElement pack = c.getAsJsonObject("Packs").get(s(bought, "PurchaseId"));
            n += pack != null ? pack.getAsInt() : rule("DefaultPackPlaces");
        }
        return n;
    }

    private static String primaryPlaces(Store.Account a) {
        return yn(a != null && a.master() != null && !a.master().placements.isEmpty());
    }

    private JsonObject editInfo(Store.Account a, Store.Place p) {
        JsonObject t = c.getAsJsonObject("Edit");
        int limit = rule("EditLimit"), left = Math.max(0, limit - p.edits);
        if (a.premium()) return o("EditEnableFlag", "Y", "EditLimit", "", "LimitText", s(t, "Premium"));
        if (left > 0 || p.placements.isEmpty()) return o("EditEnableFlag", "Y", "EditLimit", left, "LimitText", s(t, "Free"));
        return o("EditEnableFlag", "N", "EditLimit", limit, "LimitText", s(t, "Locked"));
    }

    private void ads(Store.Account a, JsonArray into) {
        if (a != null && a.premium()) return;
        for (JsonElement e : c.getAsJsonArray("Ads")) {
            JsonObject ad = e.getAsJsonObject();
            String section = s(ad, "Section");
            into.add(o("Section", section, "Title", "", "AdBannerFlag", yn(section.equals("ADS_IMAGE")),
                    "AdButtonFlag", yn(section.equals("ADS_BUTTON")), "AdTextFlag", yn(section.equals("ADS_TEXT")),
                    "Items", o("AdsType", s(ad, "AdsType"), "AdsTitle", s(ad, "AdsTitle"), "AdsSubTitle", s(ad, "AdsSubTitle"),
                            "AdsUrl", s(ad, "AdsUrl"), "ImagePath", s(ad, "ImagePath")),
                    "InnerItems", new JsonArray()));
        }
    }

    // ------------------------------------------------------------------ user endpoints

    private JsonObject onboard(Req r) {
        String name = r.t("Name");
        if (name.isEmpty()) return fail("NameRequired");
        Store.Account g = store.guestForDevice(r.t("DeviceId"));
        if (g == null) {
            g = store.newAccount(true);
            g.deviceId = r.t("DeviceId");
            g.name = name;
        }
        if (g.places.isEmpty()) {
            Store.Place p = store.newPlace(g, name, System.currentTimeMillis());
            p.latitude = r.t("Latitude");
            p.longitude = r.t("Longitude");
            p.locationOffset = r.t("LocationOffset");
        }
        return ok("BoardUserToken", store.issueToken(g), "BoardProfileId", g.master().id,
                "PrimaryProfileFlag", "Y", "PrimaryPlacesFlag", primaryPlaces(g));
    }

    private JsonObject register(Req r) {
        String email = r.t("Email").toLowerCase(Locale.ROOT), password = r.t("Password"), name = r.t("ProfileName");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return fail("InvalidEmail");
        if (password.length() < rule("MinPasswordLength")) return fail("ShortPassword", "#MIN#", String.valueOf(rule("MinPasswordLength")));
        if (name.isEmpty()) return fail("NameRequired");
        if (store.byEmail(email) != null) return fail("EmailTaken");
        Store.Account a = store.newAccount(false);
        a.email = email;
        a.name = name;
        store.setPassword(a, password);
        a.gender = r.t("Gender");
        a.dateOfBirth = r.t("DateOfBirth");
        a.birthPlace = r.t("Place");
        a.latitude = r.t("Latitude");
        a.longitude = r.t("Longitude");
        a.locationOffset = r.t("LocationOffset");
        a.timezoneId = r.t("TimezoneId");
        if (a.timezoneId.isEmpty()) {
            try { a.timezoneId = zoneFor(Double.parseDouble(a.latitude), Double.parseDouble(a.longitude)).getId(); }
            catch (RuntimeException ignored) { /* no usable coordinates */ }
        }
        a.deviceId = r.t("DeviceId");
        Store.Account guest = store.byToken(r.t("BoardUserToken"));
        if (guest != null && guest.guest) {            // the guest's places and purchases move to the new account
            a.places.addAll(guest.places);
            a.purchases.putAll(guest.purchases);
            a.pushTokens.addAll(guest.pushTokens);
            store.remove(guest);
            for (String key : a.purchases.keySet()) store.purchaseOwners.put(key, a.id);
        }
        return ok("Email", a.email, "UserName", a.name, "UserToken", store.issueToken(a),
                "MasterProfileId", a.master() == null ? "" : a.master().id,
                "PrimaryProfileFlag", yn(!a.places.isEmpty()), "PrimaryPlacesFlag", primaryPlaces(a), "Message", msg("Registered"));
    }

    private JsonObject login(Req r) {
        Store.Account a = store.byEmail(r.t("Email"));
        if (a == null) return fail("UnknownEmail");
        if (!store.checkPassword(a, r.t("Password"))) return fail("WrongPassword");
        return ok("Email", a.email, "UserName", a.name, "ProfileName", a.name, "UserToken", store.issueToken(a),
                "MasterProfileId", a.master() == null ? "" : a.master().id,
                "ProfileCount", a.places.size(), "MaximumCount", placeLimit(a),
                "SubscriptionFlag", yn(a.premium()), "Message", msg("LoggedIn"));
    }

    private JsonObject forgotPassword(Req r) {
        Store.Account a = store.byEmail(r.t("Email"));
        return a == null ? fail("UnknownEmail") : ok("Message", msg("ResetSent", "#EMAIL#", a.email));
    }

    /** The final step of deleting an account; the app sends the user token as "Direction". */
    private JsonObject deleteAccount(Req r) {
        Store.Account a = account(r);
        if (a == null) a = store.byToken(r.t("Direction"));
        if (a == null) return fail("SignIn");
        store.remove(a);
        return ok("Message", msg("AccountDeleted"));
    }

    private JsonObject changePassword(Req r) {
        Store.Account a = account(r);
        if (a == null || a.guest) return fail("SignIn");
        if (!store.checkPassword(a, r.t("OldPassword"))) return fail("OldPasswordWrong");
        if (r.t("NewPassword").length() < rule("MinPasswordLength")) return fail("ShortPassword", "#MIN#", String.valueOf(rule("MinPasswordLength")));
        store.setPassword(a, r.t("NewPassword"));
        return ok("Message", msg("PasswordChanged"));
    }

    private JsonObject editUserName(Req r) {
        Store.Account a = account(r);
        if (a == null) return fail("SignIn");
        if (r.t("Name").isEmpty()) return fail("NameRequired");
        a.name = r.t("Name");
        return ok("Message", msg("NameUpdated"));
    }

    private JsonObject addPushToken(Req r) {
        String token = r.t("PushToken").isEmpty() ? r.t("FCMToken") : r.t("PushToken");
        if (token.isEmpty()) return fail("PushMissing");
        Store.Account a = account(r);
        if (a != null) a.pushTokens.add(token);
        else store.devicePushTokens.put(r.t("DeviceId"), token);
        return ok("Message", msg("PushSaved"));
    }

    private JsonObject purchase(Req r) {
        Store.Account a = account(r);
        if (a == null) return fail("SignIn");
        JsonElement in;
        try { in = JsonParser.parseString(r.p("PurchaseJson")); } catch (RuntimeException e) { return fail("BadPurchase"); }
        if (in.isJsonObject()) { JsonArray one = new JsonArray(); one.add(in); in = one; }
        if (!in.isJsonArray()) return fail("BadPurchase");
        int accepted = 0, taken = 0;
        for (JsonElement e : in.getAsJsonArray()) {
            if (!e.isJsonObject()) continue;
            JsonObject p = e.getAsJsonObject();
            String key = s(p, "PurchaseToken").isEmpty() ? s(p, "OrderId") : s(p, "PurchaseToken");
            String owner = store.purchaseOwners.get(key);
            if (key.isEmpty()) continue;
            if (owner != null && !owner.equals(a.id)) { taken++; continue; }   // a purchase counts for one account only
            a.purchases.put(key, o("OrderId", s(p, "OrderId"), "PurchaseId", s(p, "PurchaseId"), "PurchaseToken", s(p, "PurchaseToken")));
            store.purchaseOwners.put(key, a.id);
            accepted++;
        }
        if (accepted == 0) return fail(taken > 0 ? "PurchaseTaken" : "BadPurchase");
        return ok("PurchaseItems", new ArrayList<>(a.purchases.values()), "SubscriptionFlag", yn(a.premium()), "Message", msg("PurchaseSaved"));
    }

    private JsonObject campaign(Req r) {
        JsonObject data;
        try { data = JsonParser.parseString(r.body).getAsJsonObject(); }
        catch (RuntimeException e) { data = new Gson().toJsonTree(r.params).getAsJsonObject(); }
        data.addProperty("ReceivedAt", Instant.now().toString());
        store.campaigns.add(data);
        return ok("Message", "");
    }

    // ------------------------------------------------------------------ places

    private JsonObject listPlaces(Req r) {
        Store.Account a = account(r);
        JsonArray places = new JsonArray();
        if (a != null) for (Store.Place p : a.places) places.add(placeJson(r, a, p));
        JsonArray sections = new JsonArray();
        sections.add(o("Section", "MY_PLACES", "Title", "", "InnerItems", places));
        ads(a, sections);
        int count = a == null ? 0 : a.places.size();
        return ok("Items", places, "FinalList", sections, "ProfileCount", count, "MaximumCount", placeLimit(a),
                "AddprofileFlag", yn(a != null && count < placeLimit(a)), "BoardUserFlag", yn(a != null && a.guest));
    }

    private JsonObject placeJson(Req r, Store.Account a, Store.Place p) {
        int score = scoring.score(p, null, true);
        JsonObject j = o("ProfileId", p.id, "ProfileName", p.name, "Place", "", "Gender", a.gender,
                "Latitude", p.latitude, "LocationOffset", p.locationOffset, "UserToken", "",
                "Score", score, "ScoreLevel", scoring.level(score), "lastUpdated", updated(r, p.updated),
                "DirectionPlaceFlag", yn(!p.placements.isEmpty()), "PinnedFlag", yn(p == a.master()));
        editInfo(a, p).entrySet().forEach(e -> j.add(e.getKey(), e.getValue()));
        return j;
    }

    private JsonObject insertPlace(Req r) {
        Store.Account a = account(r);
        if (a == null) return fail("SignIn");
        String name = r.t("ProfileName");
        if (name.isEmpty()) return fail("NameRequired");
        if (a.places.size() >= placeLimit(a)) return fail("PlaceLimit", "#MAX#", String.valueOf(placeLimit(a)));
        Store.Place p = store.newPlace(a, name, System.currentTimeMillis());
        p.latitude = r.t("Latitude");
        p.longitude = r.t("Longitude");
        p.locationOffset = r.t("LocationOffset");
        return ok("ProfileId", p.id, "MasterFlag", yn(p == a.master()), "PrimaryProfileFlag", "Y",
                "PrimaryPlacesFlag", primaryPlaces(a), "Message", msg("PlaceAdded"));
    }

    private JsonObject editPlace(Req r) {
        Store.Account a = account(r);
        Store.Place p = place(a, r, r.t("ProfileId"));
        if (p == null) return placeMissing(a);
        if (r.t("Name").isEmpty()) return fail("NameRequired");
        p.name = r.t("Name");
        return ok("Message", msg("PlaceRenamed"));
    }

    private JsonObject deletePlace(Req r) {
        Store.Account a = account(r);
        Store.Place p = r.t("ProfileId").isEmpty() ? null : place(a, r, r.t("ProfileId"));
        if (p == null) return placeMissing(a);
        a.places.remove(p);                              // the next place, if any, becomes the master
        return ok("Message", msg("PlaceDeleted"));
    }

    private JsonObject palette(Req r) {
        JsonArray items = new JsonArray();
        for (JsonObject it : scoring.items.values())
            items.add(o("Key", s(it, "Key"), "Item", s(it, "Item"), "Item_Full_Name", s(it, "FullName"),
                    "ImagePath", s(it, "Image"), "ImagePath_WB", s(it, "ImageWB")));
        return ok("Items", items);
    }

    /** Reads the placements back for an empty JsonInput, stores [{"Item":KEY,"Position":DIR},...] otherwise. */
    private JsonObject storeDirections(Req r) {
        Store.Account a = account(r);
        Store.Place p = place(a, r, r.t("ProfileId"));
        if (p == null) return placeMissing(a);
        String input = r.t("JsonInput");
        if (input.isEmpty()) return placements(r, a, p, "Y", "");
        List<String[]> next = new ArrayList<>();
        JsonElement in;
        try { in = JsonParser.parseString(input); } catch (RuntimeException e) { return fail("BadPlacements"); }
        if (!in.isJsonArray()) return fail("BadPlacements");
        Map<String, Integer> perZone = new HashMap<>();
        for (JsonElement e : in.getAsJsonArray()) {
            if (!e.isJsonObject()) return fail("BadPlacements");
            String item = s(e.getAsJsonObject(), "Item").trim(), dir = s(e.getAsJsonObject(), "Position").trim().toUpperCase(Locale.ROOT);
            if (item.isEmpty() || dir.isEmpty() || item.equalsIgnoreCase("null") || dir.equals("NULL")) continue;
            if (!scoring.items.containsKey(item)) item = item.toUpperCase(Locale.ROOT);
            if (!scoring.items.containsKey(item)) return fail("UnknownItem", "#ITEM#", item);
            if (!DIRS.contains(dir)) return fail("UnknownDirection");
            if (perZone.merge(dir, 1, Integer::sum) > rule("MaxPerDirection"))
                return fail("TooManyInZone", "#MAX#", String.valueOf(rule("MaxPerDirection")));
            next.add(new String[]{item, dir});
        }
        if (next.size() < rule("MinPlacements")) return fail("TooFewItems", "#MIN#", String.valueOf(rule("MinPlacements")));
        boolean changed = !p.placements.isEmpty() && !sorted(p.placements).equals(sorted(next));
        if (changed) {
            if (s(editInfo(a, p), "EditEnableFlag").equals("N"))
                return placements(r, a, p, "N", s(editInfo(a, p), "LimitText").replace("#CHARTLIMIT#", String.valueOf(rule("EditLimit"))));
            p.edits++;
        }
        p.placements = next;
        List<String> ids = new ArrayList<>();
        for (Scoring.Remedy m : scoring.remedies(p)) ids.add(m.id());
        p.done.retainAll(ids);                           // remedies of moved items no longer count
        p.updated = System.currentTimeMillis();
        return placements(r, a, p, "Y", msg("Saved"));
    }

    private static List<String> sorted(List<String[]> placements) {
        List<String> out = new ArrayList<>();
        for (String[] pl : placements) out.add(pl[0] + "|" + pl[1]);
        out.sort(null);
        return out;
    }

    private JsonObject placements(Req r, Store.Account a, Store.Place p, String flag, String message) {
        JsonArray zones = new JsonArray(), flat = new JsonArray();
        int n = 0;
        for (String d : DIRS) {
            JsonArray inner = new JsonArray();
            for (String[] pl : p.placements) {
                if (!pl[1].equals(d)) continue;
                JsonObject it = scoring.items.get(pl[0]);
                int points = scoring.favourable(pl[0], d) ? scoring.perItem : scoring.recovered(p, pl[0], d);
                inner.add(o("Id", p.id + "-" + ++n, "Elements", s(it, "Item"), "ElementsKey", pl[0], "Item_Full_Name", s(it, "FullName"),
                        "ImagePath", s(it, "Image"), "ImagePath_WB", s(it, "ImageWB"), "Score", points));
                flat.add(o("Direction", dirName(d), "DirectionKey", d, "Elements", s(it, "Item"), "ElementsKey", pl[0],
                        "ImagePath", s(it, "Image"), "ImagePath_WB", s(it, "ImageWB"), "Score", points));
            }
            zones.add(o("Direction", dirName(d), "DirectionKey", d, "CategoryScore", scoring.score(p, d, true), "InnerItems", inner));
        }
        int total = scoring.score(p, null, true), base = scoring.score(p, null, false);
        JsonObject j = o("SuccessFlag", flag, "Message", message, "ProfileName", p.name, "CategoryValue", zones, "Items", flat,
                "OverAllScore", total, "OverallCategoryScore", base, "CompletedRemediesScore", total - base);
        editInfo(a, p).entrySet().forEach(e -> j.add(e.getKey(), e.getValue()));
        return j;
    }

    // ------------------------------------------------------------------ score and remedies

    private String scoreText() { return s(c.getAsJsonObject("Score"), "ScoreText").replace("#MAX#", String.valueOf(scoring.maxScore)); }

    private JsonObject scoreList(Req r) {
        Store.Account a = account(r);
        Store.Place p = place(a, r, r.t("ProfileId"));
        if (p == null) return placeMissing(a);
        JsonObject st = c.getAsJsonObject("Score");
        int score = scoring.score(p, null, true);
        String level = scoring.level(score);
        JsonArray insights = new JsonArray();
        for (String d : DIRS) {
            List<String> names = new ArrayList<>();
            int good = 0;
            for (String[] pl : p.placements) {
                if (!pl[1].equals(d)) continue;
                names.add(s(scoring.items.get(pl[0]), "FullName"));
                if (scoring.favourable(pl[0], d)) good++;
            }
            if (names.isEmpty()) continue;
            JsonObject dir = scoring.dirs.get(d);
            String[] fill = {"#GOOD#", String.valueOf(good), "#TOTAL#", String.valueOf(names.size())};
            insights.add(o("Section", d, "Score", scoring.score(p, d, true), "ScoreDisplayDirection", s(dir, "ScoreDisplay"),
                    "ImagePath", s(dir, "Image"), "Details", s(dir, "Short"), "DirectionElements", String.join(", ", names),
                    "DescriptionItems", o("Text", fill(s(st, "InsightText"), fill), "HighlightText", fill(s(st, "InsightHighlight"), fill),
                            "Color", s(st, "InsightColor"))));
        }
        JsonArray items = new JsonArray();
        items.add(o("Section", "SCORESECTION", "Title", s(st, "Title"), "InnerItems", List.of(o("Score", score, "ScoreLevel", level,
                "ScoreText", scoreText(), "TitleText", s(st, "Title"), "Description", "", "InsightsList", new JsonArray(),
                "lastUpdated", List.of(updated(r, p.updated))))));
        items.add(o("Section", "INSIGHTSECTION", "Title", s(st, "InsightsTitle"), "InnerItems", List.of(o("Score", score, "ScoreLevel", level,
                "ScoreText", scoreText(), "TitleText", s(st, "InsightsTitle"), "Description", s(st, "InsightsDescription").replace("#PLACE#", p.name),
                "InsightsList", insights, "lastUpdated", List.of(updated(r, p.updated))))));
        ads(a, items);
        List<String> levels = new ArrayList<>();
        for (JsonElement e : c.getAsJsonArray("Levels")) levels.add(0, s(e.getAsJsonObject(), "Level"));
        return ok("Items", items, "ScoreCategory", levels, "ProfileName", p.name,
                "PrimaryProfileFlag", yn(!a.places.isEmpty()), "PrimaryPlacesFlag", primaryPlaces(a));
    }

    private static String fill(String text, String... pairs) {
        for (int i = 0; i + 1 < pairs.length; i += 2) text = text.replace(pairs[i], pairs[i + 1]);
        return text;
    }

    /** One remedy with the fields of all three remedy models (list rows, category rows, details). */
    private JsonObject remedyJson(Store.Place p, Scoring.Remedy m) {
        JsonObject t = m.template(), rt = scoring.remediesText;
        JsonObject cat = scoring.categories.getOrDefault(m.category(), new JsonObject());
        boolean done = p.done.contains(m.id());
        String note = scoring.text(s(t, "Note"), m.item(), m.dir()), icon = s(cat, "Image");
        return o("Id", m.id(), "Direction", m.dir(), "DirectionName", dirName(m.dir()), "Priority", m.section(),
                "Category", m.category(), "CategoryText", s(cat, "Title"), "CategoryImage", icon,
                "Title", s(scoring.items.get(m.item()), "FullName"), "Text", scoring.text(s(t, "Text"), m.item(), m.dir()),
                "Description", scoring.text(s(t, "Description"), m.item(), m.dir()), "Details", scoring.text(s(t, "Details"), m.item(), m.dir()),
                "Score", m.points(), "Scoretext", "+" + m.points(), "PointsColor", s(rt.getAsJsonObject("Colors"), m.section()),
                "CompleteFlag", yn(done), "CompletedFlag", yn(done),
                "Iconspath", icon, "IconsPath", icon, "ImagePath", icon, "BannerPath", s(rt, "Banner"),
                "NoteDisplayFlag", yn(!note.isEmpty()), "NoteDescription", note,
                "DirectionPopupFlag", "N", "DirectionCompletedPopupFlag", yn(scoring.capped(p, m)),
                "LimitMessage", scoring.text(s(rt, "LimitMessage"), m.item(), m.dir()), "LimitMessageHighLight", s(rt, "LimitHighlight"),
                "LimitImagePath", s(rt, "LimitImage"), "LimitIcon", s(rt, "LimitIcon"));
    }

    /** TOP_REMEDIES, MEDIUM_REMEDIES and REMEDIES sections, optionally for one category only. */
    private JsonArray remedySections(Store.Place p, String category) {
        JsonArray out = new JsonArray();
        JsonObject titles = scoring.remediesText.getAsJsonObject("Sections");
        for (String section : titles.keySet()) {
            if (section.equals("CATEGORIES")) continue;
            JsonArray inner = new JsonArray();
            for (Scoring.Remedy m : scoring.remedies(p))
                if (m.section().equals(section) && (category == null || m.category().equalsIgnoreCase(category))) inner.add(remedyJson(p, m));
            if (!inner.isEmpty()) out.add(o("Section", section, "Title", s(titles, section), "InnerItems", inner));
        }
        return out;
    }

    private JsonObject remediesList(Req r) {
        Store.Account a = account(r);
        Store.Place p = place(a, r, r.t("ProfileId"));
        if (p == null) return placeMissing(a);
        List<Scoring.Remedy> all = scoring.remedies(p);
        JsonArray categories = new JsonArray();
        for (JsonObject cat : scoring.categories.values()) {
            if (all.stream().noneMatch(m -> m.category().equals(s(cat, "Category")))) continue;
            categories.add(o("Category", s(cat, "Category"), "Title", s(cat, "Title"), "CategoryText", s(cat, "Title"),
                    "ImagePath", s(cat, "Image"), "CategoryImage", s(cat, "Image")));
        }
        JsonArray items = new JsonArray();
        if (!categories.isEmpty())
            items.add(o("Section", "CATEGORIES", "Title", s(scoring.remediesText.getAsJsonObject("Sections"), "CATEGORIES"), "InnerItems", categories));
        items.addAll(remedySections(p, null));
        ads(a, items);
        int score = scoring.score(p, null, true);
        return ok("Items", items, "ProfileName", p.name, "Score", score, "ScoreLevel", scoring.level(score),
                "lastUpdated", List.of(updated(r, p.updated)));
    }

    private JsonObject categoryRemedies(Req r) {
        Store.Account a = account(r);
        Store.Place p = place(a, r, r.t("ProfileId"));
        if (p == null) return placeMissing(a);
        String key = r.t("CategoryKey");
        JsonObject cat = null;
        for (JsonObject x : scoring.categories.values()) if (s(x, "Category").equalsIgnoreCase(key)) cat = x;
        JsonArray sections = remedySections(p, key);
        int score = scoring.score(p, null, true);
        return ok("Items", sections, "Title", cat == null ? key : s(cat, "Title"), "ProfileName", p.name,
                "Score", score, "ScoreLevel", scoring.level(score), "ScoreText", scoreText(), "TitleText", s(c.getAsJsonObject("Score"), "Title"),
                "EmptyMessage", sections.isEmpty() ? s(scoring.remediesText, "EmptyMessage") : "",
                "lastUpdated", List.of(updated(r, p.updated)));
    }

    private Scoring.Remedy remedy(Store.Place p, Req r) {
        Scoring.Remedy m = scoring.remedy(p, r.t("RemediesId"));
        return m == null || (!r.t("Direction").isEmpty() && !r.t("Direction").equalsIgnoreCase(m.dir())) ? null : m;
    }

    private JsonObject remedyDetails(Req r) {
        Store.Account a = account(r);
        Store.Place p = place(a, r, r.t("ProfileId"));
        if (p == null) return placeMissing(a);
        Scoring.Remedy m = remedy(p, r);
        return m == null ? fail("RemedyNotFound") : ok("Items", remedyJson(p, m));
    }

    private JsonObject completeRemedy(Req r, boolean complete) {
        Store.Account a = account(r);
        Store.Place p = place(a, r, r.t("ProfileId"));
        if (p == null) return placeMissing(a);
        Scoring.Remedy m = remedy(p, r);
        if (m == null) return fail("RemedyNotFound");
        if (complete ? !p.done.add(m.id()) : !p.done.remove(m.id())) return fail(complete ? "RemedyDone" : "RemedyNotDone");
        p.updated = System.currentTimeMillis();
        int score = scoring.score(p, null, true);
        JsonObject rt = scoring.remediesText;
        String title = s(rt, complete ? "SuccessTitle" : "UndoneTitle");
        String text = scoring.text(s(rt, complete ? "SuccessText" : "UndoneText"), m.item(), m.dir()).replace("#SCORE#", String.valueOf(score));
        JsonObject scoreItems = o("Score", score, "ScoreLevel", scoring.level(score), "ScoreText", scoreText(),
                "Title", "", "SubText", "", "lastUpdated", List.of(updated(r, p.updated)));
        return ok("Message", "", "ProfileName", p.name, "UndoTitle", s(rt, "UndoTitle"),
                "UndoDescription", scoring.text(s(rt, "UndoDescription"), m.item(), m.dir()),
                "Items", List.of(o("Section", "SCORESECTION", "InnerItems", scoreItems),
                        o("Section", "SUCCESSCONTENT", "InnerItems", o("Title", title, "SubText", text, "Score", score,
                                "ScoreLevel", scoring.level(score), "ScoreText", scoreText(), "lastUpdated", new JsonArray()))));
    }

    // ------------------------------------------------------------------ content screens

    private JsonObject settings(Req r) {
        Store.Account a = account(r);
        JsonObject st = c.getAsJsonObject("Settings");
        boolean premium = a != null && a.premium();
        int count = a == null ? 0 : a.places.size();
        ZonedDateTime now = ZonedDateTime.now(r.offset);
        String greeting = s(st.getAsJsonObject("Greetings"), now.getHour() < 12 ? "Morning" : now.getHour() < 17 ? "Afternoon" : "Evening");
        JsonArray items = new JsonArray();
        items.add(o("Section", "DAYWISHES", "Title", a == null || a.name.isEmpty() ? greeting : greeting + ", " + a.name,
                "SubText", now.format(DateTimeFormatter.ofPattern(s(st, "DateFormat"), Locale.ENGLISH)), "InnerItems", new JsonArray()));
        items.add(o("Section", "ITEMSECTIONS", "Title", s(st, "TilesTitle"), "SubText", "", "InnerItems", st.get("Tiles")));
        ads(a, items);
        JsonObject d = ok("Items", items, "ProfileCount", count, "MaximumCount", placeLimit(a),
                "AddprofileFlag", yn(a != null && count < placeLimit(a)), "SubscriptionFlag", yn(premium),
                "MasterProfileId", a == null || a.master() == null ? "" : a.master().id,
                "PrimaryProfileFlag", yn(count > 0), "PrimaryPlacesFlag", primaryPlaces(a),
                "LogoutFlag", yn(a == null && !r.t("UserToken").isEmpty()),    // the token belongs to nobody (any more)
                "DeleteAccountSet", c.get("DeleteAccount"));
        for (String k : List.of("PrivacyPolicy", "TermsService", "LearnMoreLink", "Instagram", "Facebook", "ReportEmail",
                "ShareSubject", "ShareText", "About", "NoCompassSupport")) d.add(k, st.get(k));
        st.getAsJsonObject(premium ? "Premium" : "Free").entrySet().forEach(e -> d.add(e.getKey(), e.getValue()));
        return d;
    }

    private JsonObject significanceDirections(Req r) {
        JsonObject sig = c.getAsJsonObject("Significance");
        JsonArray items = new JsonArray();
        for (JsonObject d : scoring.dirs.values()) items.add(o("Key", s(d, "Key"), "FullName", s(d, "Name"), "Image", s(d, "Image")));
        items.add(o("Key", "ABOUT", "FullName", s(sig, "AboutTitle"), "Image", s(sig, "AboutImage")));
        return ok("Title", s(sig, "Title"), "Description", s(sig, "Description"), "Items", items);
    }

    private JsonObject significance(Req r) {
        JsonObject d = scoring.dirs.get(r.t("Direction").toUpperCase(Locale.ROOT));
        if (d == null) return fail("UnknownDirection");
        JsonObject sig = c.getAsJsonObject("Significance");
        String planet = s(d, "Planet"), element = s(d, "Element");
        List<JsonObject> belong = new ArrayList<>();
        for (JsonObject it : scoring.items.values())
            if (scoring.favourable(s(it, "Key"), s(d, "Key"))) belong.add(o("Name", s(it, "FullName"), "ImagePath", s(it, "Image")));
        JsonArray items = new JsonArray();
        items.add(o("Section", "DIRECTIONTEXT", "Title", s(d, "Name"), "DirectionPlace", s(d, "Place")));
        items.add(o("Section", "DIRECTIONELEMENTS", "Title", s(d, "Name"),
                "PlanetFlag", yn(!planet.isEmpty()), "PlanetItems", o("PlanetName", planet, "ImagePath", picture("planets", planet)),
                "ElementFlag", yn(!element.isEmpty()), "ElementItems", o("ElementName", element, "ImagePath", picture("elements", element))));
        items.add(o("Section", "ELEMENTS", "Title", s(sig, "ElementsTitle"), "Elements_InnerItems", belong));
        items.add(o("Section", "SIGNIFICANCE_DESC", "Title", s(d, "Name"), "ShortDescription", s(d, "Short"), "Description", s(d, "Description")));
        items.add(o("Section", "POSITIVEEFFECTS", "Title", s(sig, "PositiveTitle"), "ZoneText", s(d, "Name"), "EffectsItems", d.get("Positive")));
        items.add(o("Section", "NEGATIVEEFFECTS", "Title", s(sig, "NegativeTitle"), "ZoneText", s(d, "Name"), "EffectsItems", d.get("Negative")));
        ads(account(r), items);
        return ok("Items", items);
    }

    /** planets/jupiter.png for ("planets", "Jupiter"); nothing for an empty name. */
    private static String picture(String folder, String name) {
        return name.isEmpty() ? "" : folder + "/" + name.toLowerCase(Locale.ROOT) + ".png";
    }

    private JsonObject userTips(Req r) {
        JsonObject ut = c.getAsJsonObject("UserTips");
        return ok("Items", List.of(
                o("Section", "DETAILS", "Title", s(ut, "Title"), "VideoPath", "", "InnerItems", new JsonArray()),
                o("Section", "VIDEOPATH", "Title", url(r, "/assets/", s(ut, "Image")), "VideoPath", s(ut, "VideoPath"), "InnerItems", new JsonArray()),
                o("Section", "LIST", "Title", "", "VideoPath", "", "InnerItems", ut.get("List"))));
    }

    private JsonObject about(Req r) {
        JsonObject ab = c.getAsJsonObject("About");
        return ok("ContentList", ab.get("Content"), "Items", o("Title", s(ab, "Title"), "Description", s(ab, "Description")));
    }

    // ------------------------------------------------------------------ time zone

    /** The reply getUTC parses: status "OK" with rawOffset and dstOffset in seconds. */
    private JsonObject timezone(Req r) {
        JsonObject out = new JsonObject();
        double lat, lon;
        try { lat = Double.parseDouble(r.t("Latitude")); lon = Double.parseDouble(r.t("Longitude")); }
        catch (RuntimeException e) { out.addProperty("status", "INVALID_REQUEST"); return out; }
        if (Math.abs(lat) > 90 || Math.abs(lon) > 180) { out.addProperty("status", "INVALID_REQUEST"); return out; }
        Instant at;
        try { at = Instant.ofEpochSecond(Long.parseLong(r.t("TimeStamp"))); } catch (RuntimeException e) { at = Instant.now(); }
        ZoneId zone = zoneFor(lat, lon);
        ZoneRules rules = zone.getRules();
        int raw = rules.getStandardOffset(at).getTotalSeconds(), total = rules.getOffset(at).getTotalSeconds();
        out.addProperty("status", "OK");
        out.addProperty("rawOffset", raw);
        out.addProperty("dstOffset", total - raw);
        out.addProperty("timeZoneId", zone.getId());
        return out;
    }

    /** A zone from the TimeZones boxes of the data file, else the sea zone of the longitude. */
    private ZoneId zoneFor(double lat, double lon) {
        for (JsonElement e : c.getAsJsonArray("TimeZones")) {
            JsonObject z = e.getAsJsonObject();
            JsonArray la = z.getAsJsonArray("Lat"), lo = z.getAsJsonArray("Lon");
            if (lat >= la.get(0).getAsDouble() && lat <= la.get(1).getAsDouble() && lon >= lo.get(0).getAsDouble() && lon <= lo.get(1).getAsDouble())
                return ZoneId.of(s(z, "Zone"));
        }
        return ZoneId.ofOffset("UTC", ZoneOffset.ofHours((int) Math.max(-12, Math.min(14, Math.round(lon / 15)))));
    }
}
