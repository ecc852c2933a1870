// Stand-in for the app's API server: answers every path from api.json, keeps users and their state in memory.
package server;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.*;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

public class StubServer {
    // "{table}" rows, "{table/cond}" matching rows, "{table.cond}" one row, "{u:key}" or "{u:k1,k2}" from the user
    private static final Pattern TPL = Pattern.compile("\\{(\\w+)(?:([./:])(.*))?\\}");
    // cond: field=value, field!=value ($name = posted field, no filter when absent), field@list (in the user's list)
    private static final Pattern COND = Pattern.compile("(\\w+)(!=|=|@)(\\$?)(\\w*)");
    // 3x5 pixel digits for the captcha picture
    private static final String[] DIGITS = {"111101101101111", "010110010010111", "111001111100111", "111001111001111",
            "101101111001001", "111100111001111", "111100111101111", "111001001001001", "111101111101111", "111101111001111"};

    private final JsonObject api;
    private final HttpServer http;
    private final ExecutorService pool;
    private final List<String> log = Collections.synchronizedList(new ArrayList<>());
    private final Set<String> codes = new HashSet<>();
    private final Map<String, String> captchas = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private final Random rnd = new Random();
    /**
     * A test hook with no counterpart in a real server. While a test holds this monitor, apk()
     * stops halfway through each body, and because handle() is synchronized, every other request
     * waits until the monitor is released.
     */
    public final Object half = new Object();
    private volatile String lastCode;
    private int seq = 100;

    public static StubServer start() {
        try {
            return new StubServer();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private StubServer() throws IOException {
        InputStream in = StubServer.class.getResourceAsStream("api.json");
        if (in == null) in = Files.newInputStream(Paths.get("stubs/server/server/api.json"));
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            api = new JsonParser().parse(r).getAsJsonObject();
        }
        for (JsonElement u : api.getAsJsonArray("users")) fill(u.getAsJsonObject());
        // Binds loopback only, on a port the system picks. baseUrl() reads that port back, and
        // json() writes it wherever a reply holds {BASE}.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        // the dispatcher thread takes the daemon flag of the thread that starts it
        Thread t = new Thread(http::start);
        t.setDaemon(true);
        t.start();
        try {
            t.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public List<String> log() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    public String lastCode() {
        return lastCode;
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath(), query = ex.getRequestURI().getRawQuery();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            copy(ex.getRequestBody(), body);
            Map<String, String> p = form(query), f = form(body.toString("UTF-8"));
            p.putAll(f);
            StringBuilder line = new StringBuilder(path + (query == null ? "" : "?" + query));
            for (Map.Entry<String, String> e : f.entrySet()) {
                String v = "token".equals(e.getKey()) ? "***" : e.getValue();
                line.append(' ').append(e.getKey()).append('=').append(v.length() > 40 ? v.substring(0, 40) + "..." : v);
            }
            log.add(line.toString());
            if (path.startsWith("/img/")) send(ex, 200, "image/png", image(path.substring(5)));
            else if (path.startsWith("/apk/")) apk(ex);
            else if (path.endsWith(".html")) send(ex, 200, "text/html; charset=utf-8", page(path));
            else api(ex, path, p);
        } catch (RuntimeException e) {
            e.printStackTrace();
            json(ex, 500, 500, "服务器错误: " + e, null);
        }
    }

    private void api(HttpExchange ex, String path, Map<String, String> p) throws IOException {
        String dir = path.replaceAll("^/+|/+$", ""), ct = p.get("ct"), ac = p.get("ac");
        String key = ((dir.isEmpty() ? "" : dir + "/") + (ct == null ? "" : ct) + (ac == null ? "" : "/" + ac)).replaceAll("/$", "");
        JsonObject r = api.getAsJsonObject("replies").getAsJsonObject(key);
        if (r == null) {
            json(ex, 404, 404, "接口不存在: " + key, null);
            return;
        }
        // uid + token name the user; a replaced token means another login, any other one a lost session
        JsonObject u = find("uid", p.get("uid"));
        String tok = p.get("token");
        boolean stale = false;
        if (u != null && (tok == null || !tok.equals(s(u.get("token"))))) {
            stale = tok != null && u.getAsJsonArray("old").contains(new JsonPrimitive(tok));
            u = null;
        }
        if (u == null) for (JsonElement m : api.getAsJsonArray("member")) {
            if (key.startsWith(m.getAsString())) {
                if (stale) json(ex, 200, 203, "您的账号已在其他设备登录，请重新登录", null);
                else json(ex, 200, 201, "登录已失效，请重新登录", null);
                return;
            }
        }
        for (JsonElement d : arr(r, "deny")) {
            JsonObject o = d.getAsJsonObject();
            if (test(o.getAsJsonObject("if"), p, u)) {
                json(ex, 200, o.has("status") ? o.get("status").getAsInt() : 400, s(o.get("msg")), o.get("data"));
                return;
            }
        }
        for (JsonElement v : arr(r, "verify")) {
            if (!codes.contains(p.get(v.getAsString()))) {
                json(ex, 200, 400, "验证码错误", null);
                return;
            }
        }
        JsonElement data = r.get("data");
        String msg = r.has("msg") ? r.get("msg").getAsString() : "获取成功";
        int status = 200;
        String op = r.has("do") ? r.get("do").getAsString() : "", id = p.getOrDefault(r.has("key") ? r.get("key").getAsString() : "id", "");
        // "row": the reply changes the row with the posted id, in the user's list or a table of that name; else the user
        JsonObject x = u;
        if (r.has("row")) {
            String t = r.get("row").getAsString();
            x = null;
            for (JsonElement e : u != null && u.has(t) ? u.getAsJsonArray(t) : api.getAsJsonArray(t)) if (id.equals(s(e.getAsJsonObject().get("id")))) x = e.getAsJsonObject();
            if (x == null) {
                json(ex, 200, 400, "记录不存在", null);
                return;
            }
        }
        // "inc": a number, or "field*factor" of that row rounded as the app shows it; no balance goes below zero ("short")
        Map<String, BigDecimal> inc = new HashMap<>();
        if (r.has("inc")) for (Map.Entry<String, JsonElement> e : r.getAsJsonObject("inc").entrySet()) {
            String[] v = s(e.getValue()).split("\\*");
            BigDecimal n = new BigDecimal(s(u.get(e.getKey()))).add(v.length == 1 ? new BigDecimal(v[0])
                    : new BigDecimal(s(x.get(v[0]))).multiply(new BigDecimal(v[1])).setScale(0, RoundingMode.HALF_EVEN));
            if (n.signum() < 0) {
                json(ex, 200, 400, s(r.get("short")), null);
                return;
            }
            inc.put(e.getKey(), n);
        }
        switch (op) {
            case "login":
                u = find("account", p.get("account"));
                if (u == null) u = find("mobile", p.get("account"));
                if (u == null || !s(u.get("password")).equals(p.get("password"))) {
                    json(ex, 200, 400, u == null ? "账号不存在" : "密码错误", null);
                    return;
                }
                if (u.has("ban")) {
                    status = 301;
                    msg = s(u.get("ban"));
                }
                login(u);
                break;
            case "reg":
                if (find("account", p.get("account")) != null || find("mobile", p.get("account")) != null) {
                    json(ex, 200, 400, "该手机号已注册，请直接登录", null);
                    return;
                }
                login(u = newUser(p.get("account"), p.get("password")));
                break;
            case "plat":
                u = find("account", p.get("account"));
                login(u != null ? u : (u = newUser(p.get("account"), p.get("password"))));
                break;
            case "one":
                login(u = api.getAsJsonArray("users").get(0).getAsJsonObject());
                break;
            case "captcha":
                String k = "K" + seq++, c = String.valueOf(1000 + rnd.nextInt(9000));
                captchas.put(k, c);
                log.add("captcha " + k + ": " + c);
                data = new JsonObject();
                data.getAsJsonObject().addProperty("imgkey", k);
                data.getAsJsonObject().addProperty("base64img", "data:image/jpg;base64," + Base64.getEncoder().encodeToString(captcha(c)));
                break;
            case "checkcode":
                if (!p.getOrDefault("code", "").equals(captchas.get(p.get("imgKey")))) {
                    json(ex, 200, 400, "图形验证码错误", null);
                    return;
                }
                break;
            case "send":
                String field = r.get("to").getAsString(), to = p.getOrDefault(field, "");
                if (to.isEmpty() && u != null) to = s(u.get(field));
                // No message is sent: the six-digit code only goes to the log and to lastCode(),
                // with 42 padded to 000042. Every code stays in codes, so any code ever sent
                // passes every later "verify" check.
                lastCode = String.format("%06d", rnd.nextInt(1000000));
                codes.add(lastCode);
                log.add((to.contains("@") ? "email to " : "sms to ") + to + ": " + lastCode);
                break;
            case "pwd":
                JsonObject w = find("mobile", p.get("mobile"));
                if (w == null || !p.getOrDefault("new_pass", "").equals(p.get("again_pass"))) {
                    json(ex, 200, 400, w == null ? "该手机号未注册" : "两次输入的密码不一致", null);
                    return;
                }
                w.addProperty("password", p.get("new_pass"));
                break;
            case "focus":
            case "isfocus":
                JsonArray list = u.getAsJsonArray(r.get("on").getAsString());
                boolean has = in(list, id);
                if (op.equals("focus") && (has = !has)) list.add(id);
                else if (op.equals("focus")) list.remove(new JsonPrimitive(id));
                data = new JsonPrimitive(has ? "1" : "0");
                break;
            case "read":
            case "readall":
            case "unread":
                int unread = 0;
                for (JsonElement e : u.getAsJsonArray("mails")) {
                    JsonObject m = e.getAsJsonObject();
                    if (op.equals("readall") || id.equals(s(m.get("id")))) m.addProperty("status", 2);
                    if (id.equals(s(m.get("id")))) data = m.deepCopy();
                    if (m.get("status").getAsInt() == 1) unread++;
                }
                if (op.equals("unread")) data = new JsonPrimitive(String.valueOf(unread));
                else if (data != null) data.getAsJsonObject().addProperty("num", String.valueOf(unread));
                break;
            case "addr":
                JsonObject a = null;
                for (JsonElement e : u.getAsJsonArray("addr")) if (id.equals(s(e.getAsJsonObject().get("id")))) a = e.getAsJsonObject();
                if (a == null) {
                    u.getAsJsonArray("addr").add(a = new JsonObject());
                    a.addProperty("id", String.valueOf(seq++));
                }
                for (String n : new String[]{"consignee", "mobile", "province", "city", "area", "address"}) a.addProperty(n, p.getOrDefault(n, ""));
                break;
        }
        for (Map.Entry<String, BigDecimal> e : inc.entrySet()) u.addProperty(e.getKey(), e.getValue().toPlainString());
        if (r.has("set")) for (Map.Entry<String, JsonElement> e : r.getAsJsonObject("set").entrySet()) {
            String v = s(e.getValue());
            x.add(e.getKey(), v.startsWith("$") ? new JsonPrimitive(p.getOrDefault(v.substring(1), "")) : e.getValue());
        }
        if (r.has("by") && data != null && data.isJsonObject()) {
            JsonObject m = data.getAsJsonObject();
            data = m.get(p.getOrDefault(r.get("by").getAsString(), ""));
            if (data == null) data = m.get("*");
        }
        json(ex, 200, status, msg, data == null ? null : expand(data, p, u));
    }

    private JsonElement expand(JsonElement e, Map<String, String> p, JsonObject u) {
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(expand(x, p, u));
            return a;
        }
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) o.add(x.getKey(), expand(x.getValue(), p, u));
            return o;
        }
        Matcher m = TPL.matcher(s(e));
        if (!e.isJsonPrimitive() || !m.matches() || !api.has(m.group(1)) && !"u".equals(m.group(1))) return e;
        if ("u".equals(m.group(1))) {
            if (u == null) return JsonNull.INSTANCE;
            if (!m.group(3).contains(",")) return u.has(m.group(3)) ? u.get(m.group(3)).deepCopy() : JsonNull.INSTANCE;
            JsonObject o = new JsonObject();
            for (String k : m.group(3).split(",")) if (u.has(k)) o.add(k, u.get(k).deepCopy());
            return o;
        }
        // "flags": table -> user list; a row's status tells whether the user follows it
        JsonArray table = api.getAsJsonArray(m.group(1)), rows = new JsonArray();
        JsonElement flag = api.getAsJsonObject("flags").get(m.group(1));
        for (JsonElement x : table) {
            if (!match(x.getAsJsonObject(), m.group(3), p, u)) continue;
            JsonObject row = x.getAsJsonObject().deepCopy();
            if (flag != null && u != null) row.addProperty("status", in(u.getAsJsonArray(flag.getAsString()), s(row.get("id"))) ? 1 : 0);
            rows.add(row);
        }
        if (!".".equals(m.group(2))) return rows;
        return rows.size() > 0 ? rows.get(0) : table.get(0).deepCopy();
    }

    private boolean match(JsonObject row, String conds, Map<String, String> p, JsonObject u) {
        if (conds != null) for (String c : conds.split("&")) {
            Matcher m = COND.matcher(c);
            if (!m.matches()) continue;
            String w = m.group(4);
            if (m.group(2).equals("@")) {
                if (u == null || !in(u.getAsJsonArray(w), s(row.get(m.group(1))))) return false;
                continue;
            }
            if (!m.group(3).isEmpty() && (w = p.get(w)) == null) continue;
            if (s(row.get(m.group(1))).equals(w) == m.group(2).equals("!=")) return false;
        }
        return true;
    }

    // every "if" entry must hold: "$name" a posted field, any other key a field of the user
    private boolean test(JsonObject cond, Map<String, String> p, JsonObject u) {
        for (Map.Entry<String, JsonElement> e : cond.entrySet()) {
            String k = e.getKey();
            String v = k.startsWith("$") ? p.getOrDefault(k.substring(1), "") : u == null ? "" : s(u.get(k));
            if (!v.equals(s(e.getValue()))) return false;
        }
        return true;
    }

    private JsonObject find(String k, String v) {
        if (v != null && !v.isEmpty()) for (JsonElement x : api.getAsJsonArray("users")) {
            if (v.equals(s(x.getAsJsonObject().get(k)))) return x.getAsJsonObject();
        }
        return null;
    }

    private JsonObject newUser(String account, String password) {
        JsonObject u = new JsonObject();
        u.addProperty("uid", String.valueOf(200000 + seq++));
        u.addProperty("account", account);
        u.addProperty("userName", account);
        u.addProperty("password", password);
        if (account.matches("1\\d{10}")) {
            u.addProperty("mobile", account);
            u.addProperty("bindPhone", 1);
        }
        u.addProperty("nickName", "玩家" + u.get("uid").getAsString());
        fill(u);
        api.getAsJsonArray("users").add(u);
        return u;
    }

    private void fill(JsonObject u) {
        for (Map.Entry<String, JsonElement> e : api.getAsJsonObject("defaults").entrySet()) {
            if (!u.has(e.getKey())) u.add(e.getKey(), e.getValue().deepCopy());
        }
    }

    private void login(JsonObject u) {
        if (u.has("token")) u.getAsJsonArray("old").add(u.get("token"));
        u.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
    }

    private void json(HttpExchange ex, int code, int status, String msg, JsonElement data) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg);
        if (data != null) o.add("data", data);
        send(ex, code, "application/json; charset=utf-8", o.toString().replace("{BASE}", baseUrl()).getBytes(StandardCharsets.UTF_8));
    }

    private byte[] page(String path) {
        JsonElement t = api.getAsJsonObject("pages").get(path);
        String[] text = (t == null ? "452wan游戏中心：" + path : t.getAsString()).split("：", 2);
        return ("<html><head><meta charset=\"utf-8\"><title>" + text[0] + "</title></head><body><h3>" + text[0]
                + "</h3><p>" + text[1] + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
    }

    // a solid picture with a light band; launch and banner pictures get their own sizes
    private byte[] image(String name) throws IOException {
        if (!images.containsKey(name)) {
            boolean launch = name.startsWith("launch"), banner = name.startsWith("banner");
            BufferedImage img = new BufferedImage(launch ? 360 : banner ? 720 : 160, launch ? 640 : banner ? 300 : 160, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.55f, 0.9f));
            g.fillRect(0, 0, img.getWidth(), img.getHeight());
            g.setColor(new Color(255, 255, 255, 90));
            g.fillRect(0, img.getHeight() / 3, img.getWidth(), img.getHeight() / 3);
            images.put(name, png(img));
        }
        return images.get(name);
    }

    private byte[] captcha(String code) throws IOException {
        BufferedImage img = new BufferedImage(120, 44, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xEEF3FA));
        g.fillRect(0, 0, 120, 44);
        g.setColor(new Color(0x2D5AA0));
        for (int i = 0; i < code.length(); i++) {
            String d = DIGITS[code.charAt(i) - '0'];
            for (int b = 0; b < 15; b++) if (d.charAt(b) == '1') g.fillRect(12 + i * 26 + b % 3 * 5, 8 + b / 3 * 5 + (i % 2) * 3, 5, 5);
        }
        return png(img);
    }

    private static byte[] png(BufferedImage img) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // a game package: 256 KB, with byte ranges for resumed or split downloads; a test holding `half` stalls it halfway
    private void apk(HttpExchange ex) throws IOException {
        // The package is 256 KB of zero bytes, not an installable APK, so only the download path
        // can be exercised.
        byte[] b = new byte[256 * 1024];
        String range = ex.getRequestHeaders().getFirst("Range");
        Matcher m = Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(range == null ? "" : range);
        boolean part = m.find();
        int from = part ? Integer.parseInt(m.group(1)) : 0, to = part && !m.group(2).isEmpty() ? Math.min(b.length - 1, Integer.parseInt(m.group(2))) : b.length - 1;
        if (part) ex.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + to + "/" + b.length);
        ex.getResponseHeaders().add("Accept-Ranges", "bytes");
        ex.getResponseHeaders().add("Content-Type", "application/vnd.android.package-archive");
        ex.sendResponseHeaders(part ? 206 : 200, to + 1 - from);
        try (OutputStream out = ex.getResponseBody()) {
            int mid = (from + to + 1) / 2;
            out.write(b, from, mid - from);
            out.flush();
            synchronized (mid > from ? half : this) { // a one-byte probe is never held
                out.write(b, mid, to + 1 - mid);
            }
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] b) throws IOException {
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.getResponseHeaders().add("Content-Type", type);
        if (head) ex.getResponseHeaders().add("Content-Length", String.valueOf(b.length));
        ex.sendResponseHeaders(code, head || b.length == 0 ? -1 : b.length);
        try (OutputStream out = ex.getResponseBody()) {
            if (!head) out.write(b);
        }
    }

    private static Map<String, String> form(String s) throws IOException {
        Map<String, String> m = new LinkedHashMap<>();
        if (s != null && !s.isEmpty()) for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) m.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
        return m;
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
    }

    private static boolean in(JsonArray a, String v) {
        for (JsonElement e : a) if (s(e).equals(v)) return true;
        return false;
    }

    private static JsonArray arr(JsonObject o, String k) {
        return o.has(k) ? o.getAsJsonArray(k) : new JsonArray();
    }

    private static String s(JsonElement e) {
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
}
