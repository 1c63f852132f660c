package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in of the gym backend the app talks to, under http://127.0.0.1:PORT/mapi/. All state lives in
 * memory and is seeded from backend/seed.json. Classes are computed from the weekly timetable and the
 * server clock: two days back to six days ahead.
 */
public class BackendServer {
    private static final String JSON = "application/json; charset=utf-8";
    private static final long MINUTE = 60000L, HOUR = 60 * MINUTE;

    private final HttpServer http;
    private final JsonObject seed;
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, List<String>> devices = new HashMap<>();
    private final List<Booking> bookings = new ArrayList<>();
    private final List<JsonObject> messages = new ArrayList<>();
    private final Set<String> read = new HashSet<>(), deleted = new HashSet<>();
    private final List<JsonObject> favorites = new ArrayList<>();
    private int nextId = 1000;

    private static class Booking {
        final String id, user, cls;
        boolean cancelled;

        Booking(String id, String user, String cls) {
            this.id = id;
            this.user = user;
            this.cls = cls;
        }
    }

    /** One class: a timetable slot on a given date. */
    private static class Cls {
        final String id;
        final JsonObject slot;
        final long start, end;

        Cls(String id, JsonObject slot, long start) {
            this.id = id;
            this.slot = slot;
            this.start = start;
            this.end = start + slot.get("minutes").getAsLong() * MINUTE;
        }
    }

    private static class Raw {
        final String type;
        final byte[] data;

        Raw(String type, byte[] data) {
            this.type = type;
            this.data = data;
        }
    }

    private static class Fail extends RuntimeException {
        final int status;
        final String code;

        Fail(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    private BackendServer(int port) throws IOException {
        try (Reader r = new InputStreamReader(BackendServer.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            seed = new JsonParser().parse(r).getAsJsonObject();
        }
        long now = now();
        for (JsonElement e : seed.getAsJsonArray("users")) {
            users.put(str(e, "id"), e.getAsJsonObject());
        }
        // A slot given "in_minutes" runs daily at the time of day that lies that far after the start.
        for (JsonElement e : seed.getAsJsonArray("timetable")) {
            JsonObject s = e.getAsJsonObject();
            long anchor = now;
            if (s.has("in_minutes")) {
                anchor = now / MINUTE * MINUTE + s.get("in_minutes").getAsLong() * MINUTE;
                s.addProperty("time", new SimpleDateFormat("HH:mm").format(new Date(anchor)));
            }
            s.addProperty("base", anchor);
        }
        for (JsonElement e : seed.getAsJsonArray("bookings")) {
            JsonObject s = byId("timetable", str(e, "slot"));
            String day = ymd(midnight(s.get("base").getAsLong(), e.getAsJsonObject().get("day").getAsInt()));
            bookings.add(new Booking(String.valueOf(nextId++), str(e, "user"), str(s, "id") + "-" + day));
        }
        for (JsonElement e : seed.getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject();
            m.addProperty("sent", now - m.get("age_hours").getAsLong() * HOUR);
            for (JsonElement u : m.getAsJsonArray("read_by")) {
                read.add(u.getAsString() + "/" + str(m, "id"));
            }
            messages.add(m);
        }
        for (JsonElement e : seed.getAsJsonArray("favorite_searches")) {
            favorites.add(e.getAsJsonObject());
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on the loopback address; port 0 picks a free port. */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/mapi/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The push tokens registered for a user id. */
    public synchronized List<String> devices(String userId) {
        return new ArrayList<>(devices.getOrDefault(userId, new ArrayList<>()));
    }

    /** The app configuration handed out, which a test may change as the chain's administrator would. */
    public JsonObject appConfiguration() {
        return seed.getAsJsonObject("configuration");
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in at " + server.baseUrl());
    }

    // ---------------------------------------------------------------- HTTP

    private synchronized void handle(HttpExchange ex) throws IOException {
        int status = 200;
        String type = JSON;
        byte[] out;
        try {
            String path = ex.getRequestURI().getPath();
            if (!path.startsWith("/mapi/")) {
                throw notFound("path");
            }
            Object r = route(ex.getRequestMethod(), path.substring(6), query(ex.getRequestURI().getRawQuery()),
                    body(ex.getRequestBody()), ex.getRequestHeaders().getFirst("Authorization"));
            if (r instanceof Raw) {
                type = ((Raw) r).type;
                out = ((Raw) r).data;
            } else {
                out = r.toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (Fail f) {
            status = f.status;
            out = error(f).getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            status = 400;
            out = error(new Fail(400, "BAD_REQUEST", "Malformed request: " + e)).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static String error(Fail f) {
        JsonObject o = new JsonObject();
        o.addProperty("message", f.getMessage());
        o.addProperty("error_code", f.code);
        o.addProperty("error_code_description", f.code.replace('_', ' ').toLowerCase());
        return o.toString();
    }

    private static Map<String, List<String>> query(String raw) throws UnsupportedEncodingException {
        Map<String, List<String>> q = new HashMap<>();
        if (raw == null) {
            return q;
        }
        for (String p : raw.split("&")) {
            if (p.isEmpty()) {
                continue;
            }
            int i = p.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? p : p.substring(0, i), "UTF-8");
            q.computeIfAbsent(k, x -> new ArrayList<>()).add(i < 0 ? "" : URLDecoder.decode(p.substring(i + 1), "UTF-8"));
        }
        return q;
    }

    private static JsonElement body(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            b.write(buf, 0, n);
        }
        String s = new String(b.toByteArray(), StandardCharsets.UTF_8);
        return s.trim().isEmpty() ? JsonNull.INSTANCE : new JsonParser().parse(s);
    }

    private Object route(String m, String path, Map<String, List<String>> q, JsonElement body, String auth) {
        String r = m + " " + path;
        String[] s = path.split("/");
        if (r.equals("GET system/date")) {
            return new Raw("text/plain; charset=utf-8", date(now()).getBytes(StandardCharsets.UTF_8));
        }
        if (r.equals("POST v1/login")) {
            return login(body.getAsJsonObject());
        }
        if (r.equals("POST v1/login/recover_password")) {
            return recoverPassword(str(body, "username"));
        }
        if (r.equals("GET v1/app-configuration")) {
            return configuration(auth);
        }
        if (r.equals("GET v1/centers")) {
            return centers(null);
        }
        if (r.matches("GET v1/centers/byCountry/[^/]+")) {
            return centers(str(country(s[3]), "code"));
        }
        if (r.matches("GET v1/countries/[^/]+/colors")) {
            JsonArray out = new JsonArray();
            for (JsonElement id : country(s[2]).getAsJsonArray("color_ids")) {
                out.add(byId("colors", id.getAsString()));
            }
            return out;
        }
        if (r.equals("GET v1/activities") || r.equals("GET v1/activities/possible")) {
            return activities(q.get("center_id"));
        }
        if (!path.startsWith("v1/my/") && !path.startsWith("v1/staff/")) {
            throw notFound("path");
        }
        JsonObject u = user(auth);
        String me = str(u, "id");
        if (r.equals("GET v1/my/user")) {
            return userJson(u);
        }
        if (r.equals("PUT v1/my/user")) {
            return updateUser(u, body.getAsJsonArray());
        }
        if (r.matches("(POST|PUT|DELETE) v1/my/preferred-centers/[^/]+")) {
            return preferredCenter(u, m.equals("DELETE"), s[3]);
        }
        if (r.equals("GET v1/my/class-search")) {
            return classSearch(q);
        }
        if (r.equals("GET v1/my/bookings")) {
            return myBookings(me);
        }
        if (r.matches("POST v1/my/bookings/[^/]+")) {
            return book(me, findClass(s[3]));
        }
        if (r.matches("DELETE v1/my/bookings/[^/]+")) {
            return cancel(me, s[3]);
        }
        if (r.equals("GET v1/my/messages")) {
            return messages(me);
        }
        if (r.matches("(PUT|DELETE) v1/my/messages/[^/]+")) {
            return updateMessage(me, s[3], m.equals("DELETE"), body);
        }
        if (r.equals("GET v1/my/favorite-searches")) {
            JsonArray out = new JsonArray();
            for (JsonObject f : favorites) {
                if (str(f, "user").equals(me)) {
                    out.add(favoriteJson(f));
                }
            }
            return out;
        }
        if (r.equals("POST v1/my/favorite-searches")) {
            JsonObject f = body.getAsJsonObject().deepCopy();
            f.addProperty("id", nextId++);
            f.addProperty("user", me);
            JsonObject out = favoriteJson(f); // fails on unknown ids before anything is stored
            favorites.add(f);
            return out;
        }
        if (r.matches("DELETE v1/my/favorite-searches/[^/]+")) {
            for (JsonObject f : favorites) {
                if (str(f, "id").equals(s[3]) && str(f, "user").equals(me)) {
                    favorites.remove(f);
                    return new JsonObject();
                }
            }
            throw notFound("favorite search");
        }
        if (r.matches("GET v1/my/picture/[^/]+")) {
            for (JsonObject p : users.values()) {
                if ((s[3].equals(str(p, "id")) || s[3].equalsIgnoreCase(str(p, "username"))) && p.has("picture")) {
                    return new Raw("image/png", Base64.getDecoder().decode(str(p, "picture")));
                }
            }
            throw notFound("picture");
        }
        if (r.matches("POST v1/my/devices/(register|deregister)")) {
            return device(me, s[3].equals("register"), str(body, "device_token"));
        }
        if (r.matches("GET v1/my/texts/[^/]+")) {
            return text(u, s[3]);
        }
        if (r.matches("GET v1/staff/bookings/[^/]+/participants")) {
            return participants(u, findClass(s[3]));
        }
        if (path.startsWith("v1/staff/") && !u.get("is_staff").getAsBoolean()) {
            throw new Fail(403, "FORBIDDEN", "Only staff may do this");
        }
        if (r.equals("GET v1/staff/bookings")) {
            return staffBookings(me);
        }
        if (r.equals("GET v1/staff/bookings/available-for-trade")) {
            JsonArray out = new JsonArray();
            for (Cls k : timetable()) {
                if (k.end > now() && has(k.slot, "for_trade") && !instructs(k, me)) {
                    out.add(classJson(k));
                }
            }
            return out;
        }
        if (r.equals("GET v1/staff/members/recent")) {
            JsonArray out = new JsonArray();
            for (JsonElement id : u.getAsJsonArray("recent_member_ids")) {
                out.add(userJson(users.get(id.getAsString())));
            }
            return out;
        }
        if (r.equals("GET v1/staff/members/search")) {
            return memberSearch(u, q.containsKey("query") ? q.get("query").get(0) : "");
        }
        throw notFound("path");
    }

    // ---------------------------------------------------------------- users

    private JsonObject login(JsonObject b) {
        String name = str(b, "username");
        for (JsonObject u : users.values()) {
            if (name != null && (name.equalsIgnoreCase(str(u, "username")) || name.equalsIgnoreCase(str(u, "email")))
                    && str(u, "password").equals(str(b, "password"))) {
                String token = UUID.randomUUID().toString();
                sessions.put(token, str(u, "id"));
                JsonObject o = new JsonObject();
                o.addProperty("username", str(u, "username"));
                o.addProperty("access_token", token);
                o.add("user", userJson(u));
                return o;
            }
        }
        throw new Fail(401, "INVALID_CREDENTIALS", "Wrong username or password");
    }

    private JsonObject recoverPassword(String name) {
        for (JsonObject u : users.values()) {
            if (name != null && (name.equalsIgnoreCase(str(u, "username")) || name.equalsIgnoreCase(str(u, "email")))) {
                JsonObject m = new JsonObject();
                m.addProperty("id", "m" + nextId++);
                m.addProperty("type", "personal");
                m.addProperty("to", str(u, "id"));
                m.addProperty("title", "Password reset");
                m.addProperty("text", "A link to choose a new password was sent to " + str(u, "email") + ".");
                m.addProperty("sent", now());
                messages.add(m);
                JsonObject o = new JsonObject();
                o.addProperty("message", m.get("text").getAsString());
                return o;
            }
        }
        throw new Fail(404, "USER_NOT_FOUND", "No member with that username or e-mail");
    }

    /** The user of a valid "Basic base64(username:token)" header. */
    private JsonObject user(String auth) {
        try {
            String[] up = new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8).split(":", 2);
            JsonObject u = users.get(sessions.get(up[1]));
            if (auth.startsWith("Basic ") && u != null && str(u, "username").equals(up[0])) {
                return u;
            }
        } catch (RuntimeException ignored) {
            // falls through to 401
        }
        throw new Fail(401, "UNAUTHORIZED", "Missing or invalid credentials");
    }

    /** The app's pages for whoever asks: features flagged staff_only in the seed go only to a staff user. */
    private JsonObject configuration(String auth) {
        boolean staff;
        try {
            staff = user(auth).get("is_staff").getAsBoolean();
        } catch (Fail guest) {
            staff = false;
        }
        JsonObject c = seed.getAsJsonObject("configuration").deepCopy();
        JsonArray features = new JsonArray();
        for (JsonElement f : c.getAsJsonArray("features")) {
            JsonElement staffOnly = f.getAsJsonObject().get("staff_only");
            if (staff || staffOnly == null || !staffOnly.getAsBoolean()) {
                features.add(f);
            }
        }
        c.add("features", features);
        return c;
    }

    private JsonObject userJson(JsonObject u) {
        JsonObject o = u.deepCopy();
        for (String k : new String[]{"username", "password", "picture", "home_center_id", "recent_member_ids"}) {
            o.remove(k);
        }
        o.add("home_center", center(str(u, "home_center_id")));
        JsonArray countries = new JsonArray();
        for (JsonElement code : u.getAsJsonArray("available_countries")) {
            JsonObject c = new JsonObject();
            c.add("name", country(code.getAsString()).get("name"));
            c.add("code", code);
            countries.add(c);
        }
        o.add("available_countries", countries);
        JsonArray fields = new JsonArray();
        for (JsonElement e : u.getAsJsonArray("editable_user_fields")) {
            JsonObject f = e.getAsJsonObject().deepCopy();
            f.add("value", u.get(str(f, "key")));
            f.addProperty("editable", true);
            fields.add(f);
        }
        o.add("editable_user_fields", fields);
        o.addProperty("phone_number_mobile_formatted", formatPhone(str(u, "phone_number_mobile")));
        return o;
    }

    private static String formatPhone(String p) {
        String d = p.replace(" ", "");
        StringBuilder b = new StringBuilder(d.startsWith("+") && d.length() > 3 ? d.substring(0, 3) : "");
        for (int i = b.length(); i < d.length(); i += 2) {
            b.append(b.length() > 0 ? " " : "").append(d, i, Math.min(i + 2, d.length()));
        }
        return b.toString();
    }

    private JsonObject updateUser(JsonObject u, JsonArray changes) {
        for (JsonElement e : changes) {
            String key = str(e, "field"), value = str(e, "value");
            JsonObject field = null;
            for (JsonElement f : u.getAsJsonArray("editable_user_fields")) {
                if (str(f, "key").equals(key)) {
                    field = f.getAsJsonObject();
                }
            }
            if (field == null) {
                throw new Fail(400, "FIELD_NOT_EDITABLE", "The field " + key + " cannot be changed");
            }
            if ((value == null || value.trim().isEmpty()) && field.get("mandatory").getAsBoolean()) {
                throw new Fail(400, "FIELD_MANDATORY", "The field " + key + " is mandatory");
            }
        }
        for (JsonElement e : changes) {
            String value = str(e, "value");
            u.addProperty(str(e, "field"), value == null ? "" : value.trim());
        }
        return userJson(u);
    }

    private JsonObject preferredCenter(JsonObject u, boolean remove, String centerId) {
        JsonPrimitive id = center(centerId).getAsJsonPrimitive("id");
        JsonArray ids = u.getAsJsonArray("preferred_center_ids");
        ids.remove(id);
        if (!remove) {
            ids.add(id);
        }
        return userJson(u);
    }

    private JsonArray memberSearch(JsonObject staff, String query) {
        String needle = query.trim().toLowerCase();
        JsonArray out = new JsonArray();
        String hit = null;
        for (JsonObject u : users.values()) {
            String hay = String.join("\n", str(u, "id"), str(u, "username"), str(u, "first_name") + " " + str(u, "last_name"),
                    str(u, "email"), str(u, "phone_number_mobile")).toLowerCase();
            if (!needle.isEmpty() && !u.get("is_staff").getAsBoolean() && hay.contains(needle)) {
                out.add(userJson(u));
                hit = str(u, "id");
            }
        }
        if (out.size() == 1) { // a member found this way goes to the front of the staff user's recents
            JsonArray recent = new JsonArray();
            recent.add(hit);
            for (JsonElement id : staff.getAsJsonArray("recent_member_ids")) {
                if (!id.getAsString().equals(hit) && recent.size() < 10) {
                    recent.add(id);
                }
            }
            staff.add("recent_member_ids", recent);
        }
        return out;
    }

    private JsonObject device(String me, boolean register, String token) {
        if (token == null || token.isEmpty()) {
            throw new Fail(400, "DEVICE_TOKEN_MISSING", "device_token is required");
        }
        for (List<String> tokens : devices.values()) {
            tokens.remove(token);
        }
        if (register) {
            devices.computeIfAbsent(me, k -> new ArrayList<>()).add(token);
        }
        return new JsonObject();
    }

    private Raw text(JsonObject u, String key) {
        if (!seed.getAsJsonObject("texts").has(key)) {
            throw notFound("text");
        }
        String t = str(seed.get("texts"), key).replace("{first_name}", str(u, "first_name")).replace("{referral_code}", str(u, "id"));
        return new Raw(t.startsWith("<") ? "text/html; charset=utf-8" : "text/plain; charset=utf-8", t.getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- centres and activities

    private JsonObject country(String code) {
        for (JsonElement c : seed.getAsJsonArray("countries")) {
            if (str(c, "code").equalsIgnoreCase(code)) {
                return c.getAsJsonObject();
            }
        }
        throw notFound("country");
    }

    private JsonArray centers(String countryCode) {
        JsonArray out = new JsonArray();
        for (JsonElement c : seed.getAsJsonArray("centers")) {
            if (countryCode == null || countryCode.equals(str(c, "country_code"))) {
                out.add(center(str(c, "id")));
            }
        }
        return out;
    }

    private JsonObject center(String id) {
        JsonObject c = byId("centers", id);
        if (c == null) {
            throw notFound("center");
        }
        c = c.deepCopy();
        c.add("group", byId("center_groups", c.remove("group_id").getAsString()));
        return c;
    }

    private JsonObject activity(String id) {
        JsonObject a = byId("activities", id);
        if (a == null) {
            throw notFound("activity");
        }
        a = a.deepCopy();
        a.add("color", byId("colors", a.remove("color_id").getAsString()));
        a.add("group", byId("activity_groups", a.remove("group_id").getAsString()));
        return a;
    }

    /** All activities, or those on the timetable of one of the given centres. */
    private JsonArray activities(List<String> centerIds) {
        JsonArray out = new JsonArray();
        for (JsonElement a : seed.getAsJsonArray("activities")) {
            boolean offered = centerIds == null;
            for (JsonElement s : seed.getAsJsonArray("timetable")) {
                if (!offered && str(s, "activity_id").equals(str(a, "id")) && centerIds.contains(str(s, "center_id"))) {
                    offered = true;
                }
            }
            if (offered) {
                out.add(activity(str(a, "id")));
            }
        }
        return out;
    }

    private JsonObject favoriteJson(JsonObject f) {
        JsonObject o = new JsonObject();
        o.add("id", f.get("id"));
        JsonArray centers = new JsonArray(), activities = new JsonArray(), groups = new JsonArray();
        for (JsonElement id : list(f, "center_ids")) {
            centers.add(center(id.getAsString()));
        }
        for (JsonElement id : list(f, "activity_ids")) {
            activities.add(activity(id.getAsString()));
        }
        for (JsonElement id : list(f, "activity_group_ids")) {
            JsonObject g = byId("activity_groups", id.getAsString());
            if (g == null) {
                throw notFound("activity group");
            }
            groups.add(g);
        }
        o.add("centers", centers);
        o.add("activities", activities);
        o.add("activity_group_ids", list(f, "activity_group_ids"));
        o.add("activity_groups", groups);
        o.add("days", list(f, "days"));
        if (f.has("time_interval")) {
            o.add("time_interval", f.get("time_interval"));
        }
        if (f.has("instructor_name")) {
            o.add("instructor_name", f.get("instructor_name"));
        }
        o.add("colors", new JsonArray());
        return o;
    }

    // ---------------------------------------------------------------- classes and bookings

    /** The classes from two days ago to six days ahead, by start. */
    private List<Cls> timetable() {
        List<Cls> out = new ArrayList<>();
        for (int d = -2; d <= 6; d++) {
            Calendar day = midnight(now(), d);
            for (JsonElement s : seed.getAsJsonArray("timetable")) {
                Cls k = cls(s.getAsJsonObject(), day);
                if (k != null) {
                    out.add(k);
                }
            }
        }
        out.sort(Comparator.comparingLong(k -> k.start));
        return out;
    }

    private static Cls cls(JsonObject s, Calendar day) {
        boolean runs = false;
        for (JsonElement d : s.getAsJsonArray("days")) {
            runs |= d.getAsInt() == day.get(Calendar.DAY_OF_WEEK) - 1;
        }
        if (!runs) {
            return null;
        }
        Calendar c = (Calendar) day.clone();
        int t = minutes(str(s, "time"));
        c.set(Calendar.HOUR_OF_DAY, t / 60);
        c.set(Calendar.MINUTE, t % 60);
        return new Cls(str(s, "id") + "-" + ymd(day), s, c.getTimeInMillis());
    }

    /** Class ids are "slotId-yyyyMMdd". */
    private Cls findClass(String id) {
        int dash = id.lastIndexOf('-');
        JsonObject s = dash < 0 ? null : byId("timetable", id.substring(0, dash));
        if (s != null) {
            try {
                SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd");
                f.setLenient(false);
                Calendar day = Calendar.getInstance();
                day.setTime(f.parse(id.substring(dash + 1)));
                Cls k = cls(s, day);
                if (k != null && k.id.equals(id)) {
                    return k;
                }
            } catch (ParseException ignored) {
                // unknown class
            }
        }
        throw notFound("class");
    }

    /** Bookings not cancelled, in booking order: the first `capacity` are seated, the rest wait. */
    private List<Booking> active(Cls k) {
        List<Booking> out = new ArrayList<>();
        for (Booking b : bookings) {
            if (b.cls.equals(k.id) && !b.cancelled) {
                out.add(b);
            }
        }
        return out;
    }

    private static int capacity(Cls k) {
        return k.slot.get("capacity").getAsInt();
    }

    private int waitingPosition(Booking b, Cls k) {
        int i = active(k).indexOf(b);
        return i < capacity(k) ? 0 : i - capacity(k) + 1;
    }

    private static long deadline(Cls k) {
        return k.start - k.slot.get("cancel_minutes").getAsLong() * MINUTE;
    }

    private static boolean instructs(Cls k, String userId) {
        for (JsonElement i : k.slot.getAsJsonArray("instructors")) {
            if (i.getAsString().equals(userId)) {
                return true;
            }
        }
        return false;
    }

    private JsonObject classJson(Cls k) {
        JsonObject s = k.slot, o = new JsonObject();
        int cap = capacity(k), count = active(k).size(), seated = Math.min(cap, count);
        JsonObject a = activity(str(s, "activity_id"));
        o.addProperty("id", k.id);
        o.add("name", s.get("name"));
        o.add("activity", a);
        o.add("center", center(str(s, "center_id")));
        o.addProperty("start", date(k.start));
        o.addProperty("end", date(k.end));
        o.add("color", s.has("color_id") ? byId("colors", str(s, "color_id")) : a.get("color"));
        o.addProperty("availability_status", count > cap ? "OVER_BOOKED" : count == 0 ? "NONE_BOOKED" : count < cap ? "PARTLY_BOOKED" : "FULLY_BOOKED");
        o.addProperty("latest_cancellation_date", date(deadline(k)));
        o.addProperty("bookable_from", date(k.start - s.get("book_hours").getAsLong() * HOUR));
        o.addProperty("bookable_to", date(k.start - s.get("close_minutes").getAsLong() * MINUTE));
        o.addProperty("on_waiting_list", count - seated);
        o.addProperty("class_bookings", seated);
        o.addProperty("class_capacity", cap);
        o.addProperty("class_openings", cap - seated);
        JsonArray names = new JsonArray();
        for (JsonElement i : s.getAsJsonArray("instructors")) {
            JsonObject u = users.get(i.getAsString());
            names.add(str(u, "first_name") + " " + str(u, "last_name"));
        }
        o.add("instructor_names", names.size() > 0 ? names : null); // a class without instructors has no list
        return o;
    }

    private JsonObject bookingJson(Booking b) {
        Cls k = findClass(b.cls);
        int position = waitingPosition(b, k);
        JsonObject o = new JsonObject();
        o.addProperty("id", b.id);
        o.addProperty("type", "CLASS");
        o.addProperty("status", b.cancelled ? "CANCELLED" : k.end <= now() && position == 0 ? "PARTICIPATION" : "BOOKED");
        o.addProperty("waiting_list_position", b.cancelled ? 0 : position);
        o.add("class", classJson(k));
        return o;
    }

    private JsonArray classSearch(Map<String, List<String>> q) {
        List<String> centers = q.get("center_id"), groups = q.get("activity_group_id"), acts = q.get("activity_id"),
                colors = q.get("color"), days = q.get("day");
        String country = first(q, "country_code"), instructor = first(q, "instructor"), from = first(q, "time_from"), to = first(q, "time_to");
        JsonArray out = new JsonArray();
        for (Cls k : timetable()) {
            JsonObject c = classJson(k), a = c.getAsJsonObject("activity");
            Calendar start = Calendar.getInstance();
            start.setTimeInMillis(k.start);
            int weekday = start.get(Calendar.DAY_OF_WEEK) - 1, time = start.get(Calendar.HOUR_OF_DAY) * 60 + start.get(Calendar.MINUTE);
            boolean match = k.end > now()
                    && (centers != null ? centers.contains(str(k.slot, "center_id")) : country == null || country.equalsIgnoreCase(str(c.get("center"), "country_code")))
                    && (groups == null && acts == null || acts != null && acts.contains(str(a, "id")) || groups != null && groups.contains(str(a.get("group"), "id")))
                    && (colors == null || colors.contains(str(c.get("color"), "id")))
                    && (days == null || days.contains(String.valueOf(weekday)) || weekday == 0 && days.contains("7"))
                    && (instructor == null || c.get("instructor_names").toString().toLowerCase().contains(instructor.trim().toLowerCase()))
                    && (from == null || time >= minutes(from)) && (to == null || time <= minutes(to));
            if (match) {
                out.add(c);
            }
        }
        return out;
    }

    private JsonArray myBookings(String me) {
        List<Booking> mine = new ArrayList<>();
        for (Booking b : bookings) {
            if (b.user.equals(me) && !b.cancelled && findClass(b.cls).end > now()) {
                mine.add(b);
            }
        }
        mine.sort(Comparator.comparingLong(b -> findClass(b.cls).start));
        JsonArray out = new JsonArray();
        for (Booking b : mine) {
            out.add(bookingJson(b));
        }
        return out;
    }

    private JsonObject book(String me, Cls k) {
        for (Booking b : active(k)) {
            if (b.user.equals(me)) {
                throw new Fail(409, "ALREADY_BOOKED", "You have already booked this class");
            }
        }
        long now = now();
        if (now <= k.start - k.slot.get("book_hours").getAsLong() * HOUR || now >= k.start - k.slot.get("close_minutes").getAsLong() * MINUTE) {
            throw new Fail(409, "OUTSIDE_BOOKING_WINDOW", "The class cannot be booked at this time");
        }
        if (active(k).size() >= capacity(k) && !has(k.slot, "waiting_list")) {
            throw new Fail(409, "CLASS_FULL", "The class is fully booked");
        }
        Booking b = new Booking(String.valueOf(nextId++), me, k.id);
        bookings.add(b);
        return bookingJson(b);
    }

    /** Cancels a booking; the first on the waiting list then takes the free seat. */
    private JsonObject cancel(String me, String id) {
        for (Booking b : bookings) {
            if (b.id.equals(id) && b.user.equals(me) && !b.cancelled) {
                Cls k = findClass(b.cls);
                if (now() > deadline(k) && waitingPosition(b, k) == 0) {
                    throw new Fail(409, "CANCELLATION_DEADLINE_PASSED", "The cancellation deadline has passed");
                }
                b.cancelled = true;
                return bookingJson(b);
            }
        }
        throw notFound("booking");
    }

    private JsonArray participants(JsonObject u, Cls k) {
        List<Booking> act = active(k);
        boolean allowed = u.get("is_staff").getAsBoolean();
        for (Booking b : act) {
            allowed |= b.user.equals(str(u, "id"));
        }
        if (!allowed) {
            throw new Fail(403, "FORBIDDEN", "Only staff and participants may see the participants");
        }
        JsonArray out = new JsonArray();
        for (Booking b : act.subList(0, Math.min(capacity(k), act.size()))) {
            JsonObject p = new JsonObject(), who = new JsonObject();
            JsonObject member = users.get(b.user);
            for (String key : new String[]{"id", "first_name", "last_name"}) {
                who.add(key, member.get(key));
            }
            p.addProperty("id", b.id);
            p.add("status", bookingJson(b).get("status"));
            p.add("participant", who);
            out.add(p);
        }
        return out;
    }

    private JsonArray staffBookings(String me) {
        JsonArray out = new JsonArray();
        for (Cls k : timetable()) {
            if (k.end > now() && instructs(k, me)) {
                JsonObject o = new JsonObject();
                o.addProperty("id", "S" + k.id);
                o.addProperty("type", "STAFF_BOOKING");
                o.addProperty("status", "BOOKED");
                o.addProperty("waiting_list_position", 0);
                o.add("staff_booking", classJson(k));
                out.add(o);
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- messages

    private JsonObject visibleMessage(String me, JsonObject m) {
        if (deleted.contains(me + "/" + str(m, "id")) || !(str(m, "type").equals("public") || me.equals(str(m, "to")))) {
            return null;
        }
        JsonObject o = new JsonObject();
        for (String key : new String[]{"id", "title", "text", "type"}) {
            o.add(key, m.get(key));
        }
        o.addProperty("is_read", read.contains(me + "/" + str(m, "id")));
        o.addProperty("sent_time", date(m.get("sent").getAsLong()));
        return o;
    }

    private JsonArray messages(String me) {
        List<JsonObject> list = new ArrayList<>(messages);
        list.sort(Comparator.comparingLong(m -> -m.get("sent").getAsLong()));
        JsonArray out = new JsonArray();
        for (JsonObject m : list) {
            JsonObject o = visibleMessage(me, m);
            if (o != null) {
                out.add(o);
            }
        }
        return out;
    }

    private JsonObject updateMessage(String me, String id, boolean delete, JsonElement body) {
        for (JsonObject m : messages) {
            if (str(m, "id").equals(id) && visibleMessage(me, m) != null) {
                if (delete) {
                    deleted.add(me + "/" + id);
                    return new JsonObject();
                }
                if (body.isJsonObject() && body.getAsJsonObject().has("is_read") && !body.getAsJsonObject().get("is_read").getAsBoolean()) {
                    read.remove(me + "/" + id);
                } else {
                    read.add(me + "/" + id);
                }
                return visibleMessage(me, m);
            }
        }
        throw notFound("message");
    }

    // ---------------------------------------------------------------- helpers

    private static long now() {
        return System.currentTimeMillis();
    }

    private static String date(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").format(new Date(ms));
    }

    private static String ymd(Calendar day) {
        return new SimpleDateFormat("yyyyMMdd").format(day.getTime());
    }

    private static Calendar midnight(long ms, int addDays) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ms);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, addDays);
        return c;
    }

    /** "HH:mm" as minutes since midnight. */
    private static int minutes(String hhmm) {
        String[] p = hhmm.trim().split(":");
        return Integer.parseInt(p[0]) * 60 + Integer.parseInt(p[1]);
    }

    private static String str(JsonElement o, String key) {
        JsonElement e = o.getAsJsonObject().get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static boolean has(JsonObject o, String flag) {
        return o.has(flag) && o.get(flag).getAsBoolean();
    }

    private static JsonArray list(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    private static String first(Map<String, List<String>> q, String key) {
        return q.containsKey(key) && !q.get(key).get(0).isEmpty() ? q.get(key).get(0) : null;
    }

    private JsonObject byId(String list, String id) {
        for (JsonElement e : seed.getAsJsonArray(list)) {
            if (str(e, "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static Fail notFound(String what) {
        return new Fail(404, "NOT_FOUND", "Unknown " + what);
    }
}
