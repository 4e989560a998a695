/*
 * A stand-in for the app's backend, NOT the real one: a small in-memory HTTP server on loopback
 * (com.sun.net.httpserver + Moshi) that serves the endpoints the Retrofit interfaces in
 * com.telvomex.garage.touch.remote.apis declare, with the JSON shapes of remote/json, for tests
 * and local runs. Nothing is kept on disk; no SMS or push is sent: a test reads the verification
 * code with verificationCode(phone). Subscriptions are always unpaid.
 *
 * By hand: java -cp <app class path> backend.BackendStandIn 8080
 * (then run the app with -Dbackend.base_url=http://127.0.0.1:8080/api/v2/).
 */
package backend;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.zip.CRC32;

import javax.imageio.ImageIO;

public final class BackendStandIn implements Closeable {
    public static final String API = "/api/v2/";
    static final int PAGE_SIZE = 25;
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS").withZone(ZoneOffset.UTC);
    static final JsonAdapter<Object> JSON = new Moshi.Builder().build().adapter(Object.class);

    /** Revision dates of the terms and the privacy policy (GET settings); tests may change them. */
    public volatile Instant eulaRevision = Instant.parse("2020-01-01T00:00:00Z");
    public volatile Instant ppRevision = Instant.parse("2020-01-01T00:00:00Z");

    private final HttpServer server;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, User> usersByPhone = new HashMap<>();
    private final Map<String, Pending> pending = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, Session> refreshes = new HashMap<>();
    private final Map<Integer, Conv> convs = new LinkedHashMap<>();
    private final Map<String, byte[]> media = new HashMap<>();
    private final List<Map<String, Object>> reports = new ArrayList<>();
    private byte[] thumbnail;

    static final class User {
        String id, phone, screenName = "", password;
        boolean registered;
        byte[] avatar;
        Instant created = Instant.now(), ppAccepted, eulaAccepted;
        final Map<String, Map<String, Object>> devices = new LinkedHashMap<>();
    }

    static final class Pending { String password; int serverPin, smsCode; boolean reset; }

    static final class Session { String userId, token, refresh; }

    static final class Member {
        String status = "ACTIVE";
        boolean owner, joined, blocked;
        Instant reactionsSeen;
    }

    static final class Conv {
        int id;
        String type, title = "";
        Instant created = Instant.now(), updated = created;
        final Map<String, Member> members = new LinkedHashMap<>();
        final List<Msg> messages = new ArrayList<>();
    }

    static final class Msg {
        String id, seqId, type, mediaType, authorId;
        int convId;
        Integer originalConvId, counter;
        Instant time = Instant.now();
        double[] location;
        boolean deleted;
        final List<Map<String, Object>> events = new ArrayList<>();
        final Set<String> viewedBy = new HashSet<>();
    }

    /** An HTTP error answer. */
    static final class Status extends RuntimeException {
        final int code;
        Status(int code, String message) { super(message); this.code = code; }
    }

    private BackendStandIn(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(API, this::exchange);
        server.start();
    }

    /** Starts a server on loopback; port 0 takes any free port. */
    public static BackendStandIn start(int port) throws IOException {
        return new BackendStandIn(port);
    }

    public static void main(String[] args) throws IOException {
        BackendStandIn s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in at " + s.baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + API;
    }

    /** The code "sent by SMS" for the last registration or reset request of this phone. */
    public synchronized Integer verificationCode(String phone) {
        Pending p = pending.get(normalize(phone));
        return p == null ? null : p.smsCode;
    }

    /** Ends every session token (refresh tokens stay valid), so the next call must refresh. */
    public synchronized void expireSessionTokens() {
        sessions.clear();
    }

    @Override
    public void close() {
        server.stop(0);
    }

    // ---------------------------------------------------------------------------------------
    // Dispatch

    private void exchange(HttpExchange ex) throws IOException {
        int code = 200;
        byte[] out;
        String type = "application/json";
        try {
            byte[] in = ex.getRequestBody().readAllBytes();
            Object result;
            synchronized (this) {
                result = route(ex, in);
            }
            if (result instanceof byte[]) {
                out = (byte[]) result;
                type = ex.getRequestURI().getPath().endsWith(".jpg") || ex.getRequestURI().getPath().endsWith("/avatar")
                        ? "image/jpeg" : "video/mp4";
            } else {
                out = JSON.toJson(result == null ? Collections.emptyMap() : result).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Status s) {
            code = s.code;
            out = JSON.toJson(Collections.singletonMap("error", s.getMessage())).getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            code = 400;
            out = JSON.toJson(Collections.singletonMap("error", String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Object route(HttpExchange ex, byte[] in) {
        String m = ex.getRequestMethod();
        String[] p = ex.getRequestURI().getPath().substring(API.length()).split("/");
        Map<String, List<String>> q = query(ex.getRequestURI().getRawQuery());
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String key = first(q, "key");
        String r = m + " " + p[0] + (p.length > 1 ? "/" + p[1] : "") + (p.length > 2 ? "/" + p[2] : "");
        // Calls marked auth_type:api_key in the app send the daily key instead of a token.
        if (r.equals("GET settings") || r.equals("POST user") || r.equals("POST user/pin") || r.equals("PUT user/reset")
                || r.equals("POST user/reset")) {
            if (key == null || key.isEmpty()) throw new Status(401, "API key missing");
            return keyCall(r, body(in));
        }
        if (r.equals("POST user/refreshtoken")) return refresh(auth);
        if (m.equals("GET") && p[0].equals("medianew") && p.length == 2 && p[1].endsWith(".jpg")) return thumbnail(p[1]);
        if (m.equals("GET") && r.startsWith("GET medianew/granted/") && p.length == 3) return download(p[2]);
        User me = user(auth);
        if (p[0].equals("user")) return userCall(me, m, p, q, in, ex.getRequestHeaders().getFirst("Content-Type"));
        if (p[0].equals("contacts") || p[0].equals("contact")) return contactCall(me, r, body(in));
        if (p[0].equals("conversations")) return conversationCall(me, m, p, q);
        if (p[0].equals("groups")) return groupCall(me, m, p, body(in));
        if (p[0].equals("medianew")) return mediaCall(me, m, p, q, in, ex.getRequestHeaders().getFirst("X-Checksum"));
        if (p[0].equals("ping")) return pingCall(me, m, p, body(in));
        if (r.equals("GET subscription/status")) return subscription();
        if (r.equals("POST subscription/create/android")) throw new Status(403, "Purchase not verified: subscriptions stay unpaid");
        throw new Status(404, "No such endpoint: " + r);
    }

    // ---------------------------------------------------------------------------------------
    // Accounts

    private Object keyCall(String r, Map<String, Object> b) {
        switch (r) {
            case "GET settings":
                return map("eula_revision", date(eulaRevision), "pp_revision", date(ppRevision));
            case "POST user":
            case "PUT user/reset": {
                String phone = normalize(str(b, "phone"));
                User u = usersByPhone.get(phone);
                boolean reset = r.startsWith("PUT");
                if (!reset && u != null && u.registered) throw new Status(409, "Account exists");
                if (reset && (u == null || !u.registered)) throw new Status(404, "No account");
                Pending pd = new Pending();
                pd.reset = reset;
                pd.password = (String) b.get("password");
                pd.serverPin = random.nextInt(100000);
                pd.smsCode = 1000 + random.nextInt(9000);
                pending.put(phone, pd);
                // The app adds the SMS code to this pin and sends back the sum.
                return map("pin", String.valueOf(pd.serverPin));
            }
            default: { // POST user/pin, POST user/reset
                String phone = normalize(str(b, "phone"));
                Pending pd = pending.get(phone);
                if (pd == null || pd.reset != r.equals("POST user/reset")) throw new Status(404, "Nothing requested");
                if (!String.valueOf(pd.serverPin + pd.smsCode).equals(str(b, "pin"))) throw new Status(403, "Wrong code");
                pending.remove(phone);
                User u = usersByPhone.get(phone);
                if (u == null) u = newUser(phone);
                if (!u.registered) {
                    u.registered = true;
                    u.created = Instant.now();
                    u.ppAccepted = u.eulaAccepted = u.created;
                    for (Conv c : convs.values()) {
                        Member mb = c.members.get(u.id);
                        if (mb != null && mb.status.equals("INVITED")) mb.status = "ACTIVE";
                    }
                }
                // Registration sent the password with the request, a reset sends it with the code.
                u.password = b.get("password") != null ? str(b, "password") : pd.password;
                Session s = newSession(u.id);
                return map("token", s.token, "refresh_token", s.refresh, "client_id", u.id, "screen_name", u.screenName,
                        "count", u.devices.size());
            }
        }
    }

    private Object refresh(String auth) {
        Session old = auth == null ? null : refreshes.get(auth.replaceFirst("^Bearer ", ""));
        if (old == null) old = auth == null ? null : sessions.get(auth.replaceFirst("^Bearer ", ""));
        if (old == null || !users.containsKey(old.userId)) throw new Status(401, "Unknown refresh token");
        sessions.remove(old.token);
        refreshes.remove(old.refresh);
        Session s = newSession(old.userId);
        return map("token", s.token, "refresh_token", s.refresh);
    }

    private Object userCall(User me, String m, String[] p, Map<String, List<String>> q, byte[] in, String contentType) {
        String r = m + " " + String.join("/", p);
        if (p.length == 3 && p[2].equals("avatar") && m.equals("GET")) {
            User u = users.get(p[1]);
            if (u == null || u.avatar == null) throw new Status(404, "No avatar");
            return u.avatar;
        }
        Map<String, Object> b = r.equals("POST user/avatar") ? null : body(in);
        switch (r) {
            case "GET user/devices": {
                List<Object> list = new ArrayList<>(me.devices.values());
                return map("devices", list);
            }
            case "POST user/gcmtoken": {
                String token = str(b, "token");
                me.devices.put(token, map("token", token, "platform", "android", "name", str(b, "device_name"),
                        "created", date(Instant.now())));
                return null;
            }
            case "DELETE user/gcmtoken":
            case "POST user/logout/remote":
                if (me.devices.remove(str(b, "token")) == null) throw new Status(404, "No such device");
                return null;
            case "GET user/settings":
                return settings(me);
            case "PUT user/settings": {
                Instant pp = instant(first(q, "pp_acceptance_date")), eula = instant(first(q, "eula_acceptance_date"));
                if (pp != null) me.ppAccepted = pp;
                if (eula != null) me.eulaAccepted = eula;
                return settings(me);
            }
            case "DELETE user/delete":
                me.registered = false;
                users.remove(me.id);
                usersByPhone.remove(me.phone);
                sessions.values().removeIf(s -> s.userId.equals(me.id));
                refreshes.values().removeIf(s -> s.userId.equals(me.id));
                for (Conv c : convs.values()) {
                    Member mb = c.members.get(me.id);
                    if (mb != null) mb.status = "DELETED";
                }
                return null;
            case "PUT user/screen_name":
                me.screenName = str(b, "screen_name");
                return null;
            case "DELETE user/avatar":
                me.avatar = null;
                return null;
            case "POST user/avatar":
                me.avatar = multipartPart(in, contentType, "avatar");
                return null;
            case "POST user/support/create_reference": {
                String ref = id().substring(0, 12);
                Map<String, Object> report = new LinkedHashMap<>(b);
                report.put("reference", ref);
                report.put("user", me.id);
                reports.add(report);
                return map("reference", ref);
            }
            default:
                throw new Status(404, "No such endpoint: " + r);
        }
    }

    private Map<String, Object> settings(User u) {
        return map("pp_acceptance_date", date(u.ppAccepted), "eula_acceptance_date", date(u.eulaAccepted));
    }

    // ---------------------------------------------------------------------------------------
    // Contacts, conversations, groups

    private Object contactCall(User me, String r, Map<String, Object> b) {
        switch (r) {
            case "POST contacts": {
                List<Object> out = new ArrayList<>();
                for (Object phone : list(b, "phones")) {
                    User u = usersByPhone.get(normalize(String.valueOf(phone)));
                    boolean existed = u != null && u.registered;
                    if (u == null) u = newUser(normalize(String.valueOf(phone)));
                    if (u == me) continue;
                    Conv c = privateConv(me, u);
                    Member mine = c.members.get(me.id);
                    // A request from the contact stays pending: only the user's Add (POST contact) accepts it.
                    if (mine.joined || !c.members.get(u.id).joined) {
                        mine.status = "ACTIVE";
                        mine.joined = true;
                    }
                    out.add(map("id", u.id, "phone", u.phone, "conversation_id", c.id, "existed", existed));
                }
                return map("status", "success", "contacts", out);
            }
            case "POST contact": {
                User u = usersByPhone.get(normalize(str(b, "phone")));
                if (u == null || u == me) throw new Status(404, "No such contact");
                Member mb = privateConv(me, u).members.get(me.id);
                mb.status = "ACTIVE";
                mb.joined = Boolean.TRUE.equals(b.get("active"));
                return null;
            }
            case "POST contacts/delete":
                for (Object id : list(b, "ids")) {
                    for (Conv c : convs.values()) {
                        if (c.type.equals("one2one") && c.members.containsKey(me.id) && c.members.containsKey(String.valueOf(id))) {
                            c.members.get(me.id).status = "LEFT";
                        }
                    }
                }
                return null;
            default:
                throw new Status(404, "No such endpoint: " + r);
        }
    }

    private Object conversationCall(User me, String m, String[] p, Map<String, List<String>> q) {
        if (p.length == 1 && m.equals("GET")) {
            List<Object> list = new ArrayList<>();
            for (Conv c : convs.values()) {
                Member mb = c.members.get(me.id);
                if (mb != null && (mb.status.equals("ACTIVE") || mb.status.equals("INVITED"))) list.add(convJson(c, me));
            }
            return map("count", list.size(), "conversations", list);
        }
        Conv c = member(me, p[1]);
        if (p.length == 2 && m.equals("GET")) return convJson(c, me);
        if (p.length == 2 && m.equals("PUT")) {
            c.members.get(me.id).reactionsSeen = Instant.now();
            return null;
        }
        if (p.length == 3 && p[2].equals("messages") && m.equals("GET")) {
            String kind = first(q, "message_type");
            Instant from = instant(first(q, "from_date"));
            boolean desc = "true".equals(first(q, "ordered_descending"));
            int page = Math.max(1, Integer.parseInt(first(q, "page") == null ? "1" : first(q, "page")));
            List<Msg> all = new ArrayList<>();
            for (Msg msg : c.messages) {
                if (kind != null && !msg.type.equals(kind + "_message")) continue;
                if (from != null && msg.time.isBefore(from)) continue;
                all.add(msg);
            }
            if (desc) Collections.reverse(all);
            List<Object> items = new ArrayList<>();
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) items.add(msgJson(all.get(i)));
            String base = baseUrl() + "conversations/" + c.id + "/messages?page=";
            Map<String, Object> out = convJson(c, me);
            out.remove("updated");
            out.remove("unwatched_media_count");
            out.put("next", page * PAGE_SIZE < all.size() ? base + (page + 1) : null);
            out.put("prev", page > 1 ? base + (page - 1) : null);
            out.put("count", all.size());
            out.put("messages", items);
            return out;
        }
        throw new Status(404, "No such endpoint");
    }

    private Object groupCall(User me, String m, String[] p, Map<String, Object> b) {
        if (p.length == 1 && m.equals("POST")) {
            Conv c = newConv("group");
            c.title = b.get("title") == null ? "" : str(b, "title");
            Member owner = join(c, me, "ACTIVE");
            owner.owner = true;
            // The creator is in the group from the start; the others join later (op_type join).
            owner.joined = true;
            addPhones(c, list(b, "phones"));
            Map<String, Object> out = convJson(c, me);
            return map("conversation_id", c.id, "timestamp", out.get("timestamp"), "updated", out.get("updated"),
                    "title", c.title, "participants", out.get("participants"));
        }
        Conv c = member(me, p[1]);
        if (p.length == 2 && m.equals("PATCH")) {
            Member mb = c.members.get(me.id);
            switch (str(b, "op_type")) {
                case "block":
                    mb.blocked = Boolean.TRUE.equals(b.get("value"));
                    break;
                case "rename":
                    if (!c.type.equals("group")) throw new Status(400, "Not a group");
                    c.title = str(b, "value");
                    break;
                case "join":
                    mb.joined = Boolean.TRUE.equals(b.get("value"));
                    break;
                default:
                    throw new Status(400, "Unknown op_type");
            }
            c.updated = Instant.now();
            return convJson(c, me);
        }
        if (p.length == 2 && m.equals("DELETE")) {
            c.members.get(me.id).status = "LEFT";
            c.updated = Instant.now();
            return null;
        }
        if (p.length == 3 && p[2].equals("participants") && m.equals("POST")) {
            if (!c.type.equals("group")) throw new Status(400, "Not a group");
            addPhones(c, list(b, "phones"));
            return null;
        }
        throw new Status(404, "No such endpoint");
    }

    private Object pingCall(User me, String m, String[] p, Map<String, Object> b) {
        Conv c = member(me, p[1]);
        if (p.length == 2 && m.equals("POST")) {
            sendable(c);
            Msg msg = newMsg(c, me, "ping_message", id());
            msg.counter = ((Number) b.getOrDefault("counter", 1)).intValue();
            return null;
        }
        if (p.length == 3 && p[2].equals("viewed") && m.equals("POST")) {
            for (Msg msg : c.messages) if (msg.type.equals("ping_message")) msg.viewedBy.add(me.id);
            return null;
        }
        throw new Status(404, "No such endpoint");
    }

    // ---------------------------------------------------------------------------------------
    // Media

    private Object mediaCall(User me, String m, String[] p, Map<String, List<String>> q, byte[] in, String checksum) {
        if (p.length == 1 && m.equals("POST")) {
            CRC32 crc = new CRC32();
            crc.update(in);
            if (checksum == null || crc.getValue() != Long.parseLong(checksum)) throw new Status(400, "Checksum mismatch");
            Conv c = member(me, first(q, "conversation_id"));
            sendable(c);
            String type = first(q, "type");
            if (!"video".equals(type) && !"audio".equals(type)) throw new Status(400, "Unknown media type");
            List<String> invitees = q.getOrDefault("new_invitee_phones", Collections.emptyList());
            if (!invitees.isEmpty() && c.type.equals("group")) addPhones(c, new ArrayList<>(invitees));
            String mediaId = id();
            media.put(mediaId, in);
            Msg msg = newMsg(c, me, "video_message", mediaId);
            msg.mediaType = type;
            String lat = first(q, "latitude"), lon = first(q, "longitude");
            if (lat != null && lon != null) msg.location = new double[]{Double.parseDouble(lat), Double.parseDouble(lon)};
            return map("status", "success", "media_id", mediaId,
                    "tasks", map("normal_task_id", mediaId + "-normal", "mobile_task_id", mediaId + "-mobile"));
        }
        String mediaId = p.length > 2 && p[1].equals("granted") ? p[2] : p[1];
        if (p.length == 3 && p[1].equals("granted") && m.equals("POST")) { // forward
            Msg original = anyMessage(me, mediaId);
            Map<String, Object> b = body(in);
            for (Object convId : list(b, "conversation_ids")) {
                Conv c = member(me, String.valueOf(convId));
                sendable(c);
                Msg msg = newMsg(c, me, "video_message", mediaId);
                msg.mediaType = original.mediaType;
                msg.originalConvId = original.convId;
            }
            return null;
        }
        if (p.length == 2 && m.equals("DELETE")) {
            boolean found = false;
            for (Conv c : convs.values()) {
                for (Msg msg : c.messages) {
                    if (msg.id.equals(mediaId)) {
                        if (!msg.authorId.equals(me.id)) throw new Status(403, "Not the author");
                        msg.deleted = found = true;
                    }
                }
            }
            if (!found) throw new Status(404, "No such media");
            media.remove(mediaId);
            return null;
        }
        if (p.length == 3 && p[2].equals("events") && m.equals("POST")) {
            Map<String, Object> b = body(in);
            Conv c = member(me, str(b, "conversation_id"));
            Msg msg = message(c, mediaId);
            String event = str(b, "event_type");
            if (event.equals("viewed")) msg.viewedBy.add(me.id);
            msg.events.add(map("body", b.get("body"), "event", event, "author", me.id, "video_id", mediaId,
                    "conversation_id", c.id));
            return null;
        }
        if (p.length == 3 && p[2].equals("info") && m.equals("GET")) {
            return msgJson(message(member(me, first(q, "conversation_id")), mediaId));
        }
        throw new Status(404, "No such endpoint");
    }

    private Object download(String name) {
        byte[] bytes = media.get(name.endsWith(".mobile") ? name.substring(0, name.length() - 7) : name);
        if (bytes == null) throw new Status(404, "No such media");
        return bytes;
    }

    /** The same small grey JPEG for every video: the stand-in does not decode videos. */
    private Object thumbnail(String name) {
        if (!media.containsKey(name.substring(0, name.length() - 4))) throw new Status(404, "No such media");
        if (thumbnail == null) {
            BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 96; x++) for (int y = 0; y < 96; y++) image.setRGB(x, y, 0x808080);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(image, "jpg", out);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            thumbnail = out.toByteArray();
        }
        return thumbnail;
    }

    private Object subscription() {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("account_type", "free");
        return out;
    }

    // ---------------------------------------------------------------------------------------
    // Model helpers

    private User user(String auth) {
        Session s = auth == null ? null : sessions.get(auth.replaceFirst("^Bearer ", ""));
        if (s == null || !users.containsKey(s.userId)) throw new Status(401, "Access token invalid or expired");
        return users.get(s.userId);
    }

    private User newUser(String phone) {
        User u = new User();
        u.id = id();
        u.phone = phone;
        users.put(u.id, u);
        usersByPhone.put(phone, u);
        return u;
    }

    private Session newSession(String userId) {
        Session s = new Session();
        s.userId = userId;
        s.token = id() + id();
        s.refresh = id() + id();
        sessions.put(s.token, s);
        refreshes.put(s.refresh, s);
        return s;
    }

    private Conv newConv(String type) {
        Conv c = new Conv();
        c.id = convs.size() + 1;
        c.type = type;
        convs.put(c.id, c);
        return c;
    }

    private Member join(Conv c, User u, String status) {
        Member mb = c.members.computeIfAbsent(u.id, k -> new Member());
        mb.status = u.registered ? status : "INVITED";
        return mb;
    }

    private void addPhones(Conv c, List<Object> phones) {
        for (Object phone : phones) {
            User u = usersByPhone.get(normalize(String.valueOf(phone)));
            if (u == null) u = newUser(normalize(String.valueOf(phone)));
            join(c, u, "ACTIVE");
        }
        c.updated = Instant.now();
    }

    private Conv privateConv(User a, User b) {
        for (Conv c : convs.values()) {
            if (c.type.equals("one2one") && c.members.containsKey(a.id) && c.members.containsKey(b.id)) return c;
        }
        Conv c = newConv("one2one");
        join(c, a, "ACTIVE");
        join(c, b, "ACTIVE");
        return c;
    }

    private Conv member(User me, String convId) {
        Conv c = convId == null ? null : convs.get(Integer.valueOf(convId));
        Member mb = c == null ? null : c.members.get(me.id);
        if (mb == null || mb.status.equals("DELETED")) throw new Status(404, "No such conversation");
        if (mb.status.equals("LEFT")) throw new Status(403, "Left the conversation");
        return c;
    }

    /** Nothing can be sent into a conversation that one of its members blocked. */
    private static void sendable(Conv c) {
        for (Member mb : c.members.values()) if (mb.blocked) throw new Status(403, "Conversation blocked");
    }

    private Msg newMsg(Conv c, User author, String type, String id) {
        Msg msg = new Msg();
        msg.id = id;
        msg.seqId = c.id + "-" + (c.messages.size() + 1);
        msg.type = type;
        msg.authorId = author.id;
        msg.convId = c.id;
        // The conversation the media was first sent to; a forward names the one it came from.
        msg.originalConvId = c.id;
        msg.viewedBy.add(author.id);
        c.messages.add(msg);
        c.updated = msg.time;
        return msg;
    }

    private static Msg message(Conv c, String mediaId) {
        for (Msg msg : c.messages) if (msg.id.equals(mediaId)) return msg;
        throw new Status(404, "No such message");
    }

    private Msg anyMessage(User me, String mediaId) {
        for (Conv c : convs.values()) {
            Member mb = c.members.get(me.id);
            if (mb == null) continue;
            for (Msg msg : c.messages) if (msg.id.equals(mediaId) && !msg.deleted) return msg;
        }
        throw new Status(404, "No such message");
    }

    private Map<String, Object> convJson(Conv c, User me) {
        List<Object> participants = new ArrayList<>();
        boolean blocked = false;
        for (Map.Entry<String, Member> e : c.members.entrySet()) {
            User u = users.get(e.getKey());
            Member mb = e.getValue();
            blocked |= mb.blocked && e.getKey().equals(me.id);
            participants.add(map("id", e.getKey(), "phone", u == null ? null : u.phone,
                    "screen_name", u == null ? "" : u.screenName, "is_owner", mb.owner, "is_joined", mb.joined,
                    "subscription_status", "NO_PURCHASE", "status", mb.status));
        }
        int unwatched = 0;
        for (Msg msg : c.messages) if (msg.type.equals("video_message") && !msg.deleted && !msg.viewedBy.contains(me.id)) unwatched++;
        return map("conversation_id", c.id, "title", c.title, "timestamp", date(c.created), "updated", date(c.updated),
                "type", c.type, "status", "ACTIVE", "unwatched_media_count", unwatched, "participants", participants,
                "is_blocked", blocked);
    }

    private Map<String, Object> msgJson(Msg msg) {
        List<Double> location = msg.location == null ? null : Arrays.asList(msg.location[0], msg.location[1]);
        return map("id", msg.id, "author_id", msg.authorId, "conversation_id", msg.convId,
                "original_conversation_id", msg.originalConvId, "conversation_message_id", msg.seqId,
                "to_be_removed", date(msg.time.plus(30, ChronoUnit.DAYS)), "timestamp", date(msg.time),
                "media_type", msg.mediaType, "counter", msg.counter, "type", msg.type, "location", location,
                "events", msg.events, "deleted", msg.deleted);
    }

    // ---------------------------------------------------------------------------------------
    // Plumbing

    private String id() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    static String normalize(String phone) {
        return phone == null ? null : phone.replaceAll("[^+0-9]", "");
    }

    static String date(Instant instant) {
        return instant == null ? null : DATE.format(instant);
    }

    /** Reads the ISO text the app's Retrofit query parameters carry (DateTime.toString()). */
    static Instant instant(String text) {
        return text == null || text.isEmpty() ? null : OffsetDateTime.parse(text).toInstant();
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) out.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return out;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> body(byte[] in) {
        if (in.length == 0) return new LinkedHashMap<>();
        try {
            return (Map<String, Object>) JSON.fromJson(new String(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new Status(400, "Malformed JSON");
        }
    }

    static String str(Map<String, Object> b, String name) {
        Object v = b.get(name);
        if (v == null) throw new Status(400, "Missing " + name);
        // Moshi reads every JSON number as a Double.
        return v instanceof Double && (Double) v == Math.rint((Double) v) ? String.valueOf(((Double) v).longValue()) : v.toString();
    }

    @SuppressWarnings("unchecked")
    static List<Object> list(Map<String, Object> b, String name) {
        Object v = b.get(name);
        if (!(v instanceof List)) throw new Status(400, "Missing " + name);
        return (List<Object>) v;
    }

    static Map<String, List<String>> query(String raw) {
        Map<String, List<String>> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            q.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
        return q;
    }

    static String first(Map<String, List<String>> q, String name) {
        List<String> v = q.get(name);
        return v == null ? null : v.get(0);
    }

    /** The bytes of the named part of a multipart/form-data body. */
    static byte[] multipartPart(byte[] in, String contentType, String name) {
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at < 0) throw new Status(400, "Not multipart");
        byte[] boundary = ("--" + contentType.substring(at + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        byte[] crlf2 = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        for (int start = indexOf(in, boundary, 0); start >= 0; ) {
            int headersEnd = indexOf(in, crlf2, start);
            int next = indexOf(in, boundary, start + boundary.length);
            if (headersEnd < 0 || next < 0) break;
            String headers = new String(in, start, headersEnd - start, StandardCharsets.ISO_8859_1);
            if (headers.contains("name=\"" + name + "\"")) return Arrays.copyOfRange(in, headersEnd + 4, next - 2);
            start = next;
        }
        throw new Status(400, "Missing part " + name);
    }

    static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }
}
