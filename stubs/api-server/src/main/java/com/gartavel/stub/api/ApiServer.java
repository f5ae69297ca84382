/*
 * Stand-in for the app's backend (its REST API server), which can't be had: serves every METHOD+path the app
 * calls under http://127.0.0.1:PORT/api/, with state in memory seeded from seed.json. Plain JDK HttpServer + Gson.
 * Alone: java -cp <test-classes>:<classes>:<gson.jar> com.gartavel.stub.api.ApiServer (port from -Dapiserver.port
 * or APISERVER_PORT, default 8080; <classes> for the IM stand-in's ChatRooms). In tests: ApiServer.start(0).
 */
package com.gartavel.stub.api;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

public final class ApiServer {

    /** Path prefix of every API call; the app's ApiPaths.apiBaseUrl is root + "api/". */
    public static final String PREFIX = "/api/";

    /** The update ApkDownloader fetches (static/oWebsite/download/examplemall.apk under the API base): a few bytes, no real build. */
    public static final byte[] APK = "api server stand-in: update package\n".getBytes(StandardCharsets.UTF_8);

    interface Handler {
        JsonObject handle(Req r) throws Exception;
    }

    /** An answer with a non-2xx status: {"code": code, "message": message}. */
    static final class ApiError extends RuntimeException {
        final int status;
        final String code;

        ApiError(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.handler = handler;
            Matcher m = Pattern.compile("\\{(\\w+)\\}").matcher(path);
            StringBuffer re = new StringBuffer();
            while (m.find()) {
                names.add(m.group(1));
                m.appendReplacement(re, "([^/]+)");
            }
            m.appendTail(re);
            pattern = Pattern.compile(re.toString());
        }
    }

    private final HttpServer http;
    private final List<Route> routes = new ArrayList<>();
    private final List<String> failing = new ArrayList<>();
    final Store store;

    private ApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        store = new Store("http://127.0.0.1:" + http.getAddress().getPort() + "/");
        ShopRoutes.register(this);
        AccountRoutes.register(this);
        FindRoutes.register(this);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
    }

    /** Starts the stand-in on 127.0.0.1:port (0 = a free port). */
    public static ApiServer start(int port) {
        try {
            return new ApiServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("api server stand-in could not start on port " + port, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** http://127.0.0.1:PORT/ : base of images (ApiPaths.imageBaseUrl). */
    public String rootUrl() {
        return store.root;
    }

    /** http://127.0.0.1:PORT/api/ : ApiPaths.apiBaseUrl. */
    public String baseUrl() {
        return store.root + PREFIX.substring(1);
    }

    public void stop() {
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    // ---- test hooks ----

    /** The last SMS code issued for the phone (the stand-in shows it nowhere else but its log). */
    public String lastCode(String phone) {
        synchronized (store) {
            Store.Code c = store.codes.get(phone);
            return c == null ? null : c.code;
        }
    }

    /** Makes a token expired, so the next call with it answers code "05". */
    public void expireToken(String token) {
        synchronized (store) {
            Store.Token t = store.tokens.get(token);
            if (t != null) {
                t.expiresAt = 0;
            }
        }
    }

    /** The shop ships a paid order: ship_status becomes "delivered" (the seller's side, no app call). */
    public boolean shipOrder(int orderId) {
        synchronized (store) {
            return store.ship(orderId);
        }
    }

    /** The wallet balance of a user. */
    public double balance(int userId) {
        synchronized (store) {
            return Store.d(store.users.get(userId).getAsJsonObject("wallet"), "amount");
        }
    }

    /** The states of a user's orders, oldest first (e.g. [pending_payment, pending_delivered]). */
    public java.util.List<String> orderStates(int userId) {
        synchronized (store) {
            java.util.List<String> out = new java.util.ArrayList<>();
            for (com.google.gson.JsonObject o : store.orders.values()) {
                if (Store.i(o, "user_id") == userId) {
                    out.add(Store.state(o));
                }
            }
            return out;
        }
    }

    /** The WeChat prepay orders answered so far ("U" user id "-" amount), none of them paid. */
    public java.util.List<String> prepays() {
        synchronized (store) {
            return new java.util.ArrayList<>(store.prepays);
        }
    }

    /** The shop closes an unpaid order whose time to pay ran out (the seller's side, no app call). */
    public boolean closeOrder(int orderId) {
        synchronized (store) {
            com.google.gson.JsonObject o = store.orders.get(orderId);
            if (o == null || !"pending_payment".equals(Store.state(o))) {
                return false;
            }
            o.addProperty("closed", true);
            return true;
        }
    }

    /** Credits a user's wallet (a top-up paid outside the app; the WeChat top-up stand-in pays nothing). */
    public void topUp(int userId, double amount) {
        synchronized (store) {
            store.book(store.users.get(userId), amount, "充值", "测试");
        }
    }

    /** Makes a user a member (membership bought outside the app; the WeChat pay stand-in pays nothing). */
    public void makeMember(int userId) {
        synchronized (store) {
            store.users.get(userId).addProperty("is_membership", true);
        }
    }

    /** Gives a user an unused coupon worth value on orders from minAmount on (handed out outside the app). */
    public void giveCoupon(int userId, double value, double minAmount) {
        synchronized (store) {
            JsonObject c = new JsonObject();
            c.addProperty("id", store.seq.incrementAndGet());
            c.addProperty("user_id", userId);
            c.addProperty("stamp_name", "满" + (int) minAmount + "减" + (int) value);
            c.addProperty("value", Store.money(value).toPlainString());
            c.addProperty("min_amount", Store.money(minAmount).toPlainString());
            c.addProperty("used", false);
            store.coupons.add(c);
        }
    }

    /** Marks a user signed in on each of the given number of days before today (a streak kept up earlier). */
    public void signedInBefore(int userId, int days) {
        synchronized (store) {
            for (int k = 1; k <= days; k++) {
                store.days(userId).add(java.time.LocalDate.now().minusDays(k));
            }
        }
    }

    /** Makes the next request to this API path (e.g. "categories/tree") answer a server error. */
    public void failNext(String path) {
        synchronized (store) {
            failing.add(path);
        }
    }

    /** Whether a failure set by failNext still waits for its request. */
    public boolean failPending(String path) {
        synchronized (store) {
            return failing.contains(path);
        }
    }

    /** Fixed paths go first, so "products/history" wins over "products/{id}". */
    void route(String method, String path, Handler handler) {
        routes.add(path.contains("{") ? routes.size() : 0, new Route(method, path, handler));
    }

    private void serve(HttpExchange ex) throws IOException {
        String raw = ex.getRequestURI().getRawPath();
        int status = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            if (raw.startsWith("/img/") && "GET".equals(ex.getRequestMethod())) {
                synchronized (store) {
                    out = store.uploads.get(raw.substring(5));
                }
                out = out != null ? out : image(raw);
                type = "image/png";
            } else if (raw.equals(PREFIX + "static/oWebsite/download/examplemall.apk") && "GET".equals(ex.getRequestMethod())) {
                out = APK;
                type = "application/vnd.android.package-archive";
            } else if (!raw.startsWith(PREFIX)) {
                throw new ApiError(404, "01", "Not found");
            } else {
                out = Store.GSON.toJson(dispatch(ex, raw.substring(PREFIX.length()))).getBytes(StandardCharsets.UTF_8);
            }
        } catch (ApiError e) {
            status = e.status;
            JsonObject o = new JsonObject();
            o.addProperty("code", e.code);
            o.addProperty("status", false);
            o.addProperty("message", e.getMessage());
            if (e.status == 401) {
                o.addProperty("returnCode", 20001); // the callers' "not logged in"
            }
            out = o.toString().getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = ("{\"code\":\"01\",\"message\":\"Server error: " + e.getClass().getSimpleName() + "\"}").getBytes(StandardCharsets.UTF_8);
        }
        log(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + status);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private JsonObject dispatch(HttpExchange ex, String path) throws Exception {
        while (path.startsWith("/")) {
            path = path.substring(1); // "base/" + File.separator + path gives a double slash
        }
        String method = ex.getRequestMethod();
        byte[] body = ex.getRequestBody().readAllBytes();
        Map<String, String> params = new LinkedHashMap<>();
        String bareQuery = parseQuery(ex.getRequestURI().getRawQuery(), params);
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        Map<String, byte[]> files = new LinkedHashMap<>();
        if (ct != null && ct.startsWith("application/x-www-form-urlencoded")) {
            parseQuery(new String(body, StandardCharsets.UTF_8), params);
        } else if (ct != null && ct.startsWith("multipart/form-data")) {
            Multipart.parse(body, ct, params, files);
        }
        synchronized (store) {
            if (failing.remove(path)) {
                throw new ApiError(500, "01", "Server error");
            }
        }
        for (Route rt : routes) {
            Matcher m = rt.pattern.matcher(path);
            if (rt.method.equals(method) && m.matches()) {
                Map<String, String> vars = new LinkedHashMap<>();
                for (int i = 0; i < rt.names.size(); i++) {
                    vars.put(rt.names.get(i), URLDecoder.decode(m.group(i + 1), StandardCharsets.UTF_8));
                }
                String auth = ex.getRequestHeaders().getFirst("Authorization");
                Req r = new Req(store, method, path, params, vars, files, tokenOf(auth, params, bareQuery));
                synchronized (store) {
                    return rt.handler.handle(r);
                }
            }
        }
        throw new ApiError(404, "01", "No such API: " + method + " " + path);
    }

    private static String tokenOf(String auth, Map<String, String> params, String bareQuery) {
        if (auth != null && !auth.isBlank()) {
            return auth.replaceFirst("(?i)^bearer\\s+", "").trim();
        }
        if (params.get("token") != null && !params.get("token").isEmpty()) {
            return params.get("token");
        }
        return bareQuery; // user/team/{uid}/a?{token}: the query is the token itself
    }

    /** Adds key=value pairs; returns the last key that came without "=" (or null). */
    static String parseQuery(String q, Map<String, String> into) {
        String bare = null;
        if (q == null || q.isEmpty()) {
            return null;
        }
        for (String pair : q.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            if (eq < 0) {
                bare = URLDecoder.decode(pair, StandardCharsets.UTF_8);
                into.put(bare, "");
            } else {
                into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return bare;
    }

    /** A small solid PNG for any /img/NAME (the seed's images), its colour taken from the name. */
    private static byte[] image(String name) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(new Color(Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.45f, 0.95f)));
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ImageIO.write(img, "png", bos);
        return bos.toByteArray();
    }

    static void log(String line) {
        if (!Boolean.getBoolean("apiserver.quiet")) {
            System.err.println("[api-server] " + line);
        }
    }

    static String setting(String prop, String env, String def) {
        String v = System.getProperty(prop);
        if (v == null || v.isEmpty()) {
            v = System.getenv(env);
        }
        return v == null || v.isEmpty() ? def : v;
    }

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(setting("apiserver.port", "APISERVER_PORT", "8080"));
        ApiServer s = start(port);
        System.out.println("API server stand-in: " + s.baseUrl() + "  (images: " + s.rootUrl() + ")");
        Thread.currentThread().join();
    }

    /** One request: parameters from the query and the form body, path variables, the caller's token. */
    static final class Req {
        final Store store;
        final String method;
        final String path;
        final Map<String, String> params;
        final Map<String, String> vars;
        final Map<String, byte[]> files;
        final String token;

        Req(Store store, String method, String path, Map<String, String> params, Map<String, String> vars,
            Map<String, byte[]> files, String token) {
            this.store = store;
            this.method = method;
            this.path = path;
            this.params = params;
            this.vars = vars;
            this.files = files;
            this.token = token;
        }

        String var(String name) {
            return vars.get(name);
        }

        int intVar(String name) {
            try {
                return Integer.parseInt(vars.get(name));
            } catch (NumberFormatException e) {
                throw new ApiError(404, "01", "Not found: " + vars.get(name));
            }
        }

        String str(String name) {
            String v = params.get(name);
            return v == null ? "" : v.trim();
        }

        String need(String name) {
            String v = str(name);
            if (v.isEmpty()) {
                throw new ApiError(422, "01", name + " 不能为空");
            }
            return v;
        }

        int num(String name, int def) {
            try {
                return Integer.parseInt(str(name));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        double money(String name) {
            try {
                return Double.parseDouble(need(name));
            } catch (NumberFormatException e) {
                throw new ApiError(422, "01", name + " 格式不正确");
            }
        }

        /** items[0][sku_id]=..&items[0][amount]=.. -> [{sku_id, amount}, ...] in index order. */
        List<Map<String, String>> indexed(String list) {
            Map<Integer, Map<String, String>> rows = new java.util.TreeMap<>();
            Pattern p = Pattern.compile(Pattern.quote(list) + "\\[(\\d+)\\]\\[(\\w+)\\]");
            for (Map.Entry<String, String> e : params.entrySet()) {
                Matcher m = p.matcher(e.getKey());
                if (m.matches()) {
                    rows.computeIfAbsent(Integer.parseInt(m.group(1)), k -> new LinkedHashMap<>()).put(m.group(2), e.getValue());
                }
            }
            return new ArrayList<>(rows.values());
        }

        /** The signed-in user, or 401 (code "05" when the token has expired). */
        JsonObject user() {
            Store.Token t = token == null ? null : store.tokens.get(token);
            if (t == null) {
                throw new ApiError(401, "01", "请先登录");
            }
            if (t.expiresAt < System.currentTimeMillis()) {
                throw new ApiError(401, "05", "登录已过期");
            }
            return store.users.get(t.userId);
        }

        int uid() {
            return Store.i(user(), "id");
        }

        /** The signed-in user or null, for calls that also answer visitors. */
        JsonObject optUser() {
            Store.Token t = token == null ? null : store.tokens.get(token);
            return t == null || t.expiresAt < System.currentTimeMillis() ? null : store.users.get(t.userId);
        }
    }

    /** Just enough multipart/form-data reading for the image upload. */
    static final class Multipart {
        static void parse(byte[] body, String ct, Map<String, String> params, Map<String, byte[]> files) {
            String boundary = "--" + ct.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1");
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split(Pattern.quote(boundary))) {
                int sep = part.indexOf("\r\n\r\n");
                if (sep < 0) {
                    continue;
                }
                String head = part.substring(0, sep);
                String content = part.substring(sep + 4);
                if (content.endsWith("\r\n")) {
                    content = content.substring(0, content.length() - 2);
                }
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                if (!name.find()) {
                    continue;
                }
                Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                if (file.find()) {
                    files.put(file.group(1).isEmpty() ? name.group(1) : file.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
                } else {
                    params.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        }
    }
}
