/*
 * State of the API server stand-in (the app's backend can't be had): the catalogue seeded from seed.json and
 * everything the app's calls change (sessions, SMS codes, carts, orders, wallets, favourites, history, addresses,
 * reviews, red packets, sign-in days), all in memory; plus the JSON views and envelopes the app's parsers read.
 */
package com.gartavel.stub.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;

final class Store {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final long TOKEN_LIFE_MS = Long.parseLong(ApiServer.setting("apiserver.tokenTtlSeconds", "APISERVER_TOKEN_TTL", "604800")) * 1000;
    /** Salt of the app's Md5Utils.sign, as its source writes it; the password checks accept raw or signed text. */
    static final String SIGN_SALT = ApiServer.setting("apiserver.signSalt", "APISERVER_SIGN_SALT", "<MD5_SIGN_SALT>");

    static final class Token {
        final int userId;
        long expiresAt;

        Token(int userId, long expiresAt) {
            this.userId = userId;
            this.expiresAt = expiresAt;
        }
    }

    static final class Code {
        final String code;
        final long at;

        Code(String code, long at) {
            this.code = code;
            this.at = at;
        }
    }

    final String root;
    final AtomicInteger seq = new AtomicInteger(1000);
    final SecureRandom random = new SecureRandom();
    final JsonObject seed;

    final Map<Integer, JsonObject> users = new LinkedHashMap<>();
    final Map<Integer, JsonObject> shops = new LinkedHashMap<>();
    final Map<Integer, JsonObject> products = new LinkedHashMap<>();
    final Map<Integer, JsonObject> skus = new LinkedHashMap<>();
    final Map<Integer, JsonObject> categories = new LinkedHashMap<>();
    final Map<Integer, JsonObject> ads = new LinkedHashMap<>();
    final Map<Integer, JsonObject> redPackets = new LinkedHashMap<>();
    final Map<Integer, JsonObject> orders = new LinkedHashMap<>();
    final Map<String, Token> tokens = new HashMap<>();
    final Map<String, Code> codes = new HashMap<>();
    /** user -> sku -> {cart line id, amount}, in the order added. */
    final Map<Integer, LinkedHashMap<Integer, int[]>> carts = new HashMap<>();
    final Map<Integer, LinkedHashSet<Integer>> favProducts = new HashMap<>();
    final Map<Integer, LinkedHashSet<Integer>> favShops = new HashMap<>();
    /** user -> product -> time last viewed, oldest first. */
    final Map<Integer, LinkedHashMap<Integer, String>> history = new HashMap<>();
    final Map<Integer, TreeSet<LocalDate>> signDays = new HashMap<>();
    final Map<Integer, JsonObject> positions = new HashMap<>();
    final List<JsonObject> addresses = new ArrayList<>();
    final List<JsonObject> coupons = new ArrayList<>();
    final List<JsonObject> reviews = new ArrayList<>();
    final List<JsonObject> transactions = new ArrayList<>();
    final List<JsonObject> withdrawals = new ArrayList<>();
    final List<JsonObject> conversions = new ArrayList<>();
    final List<JsonObject> forwards = new ArrayList<>();
    final List<String> prepays = new ArrayList<>();
    /** Images sent to upload/image, served at /img/NAME. */
    final Map<String, byte[]> uploads = new HashMap<>();

    Store(String root) {
        this.root = root;
        try (InputStream in = Store.class.getResourceAsStream("seed.json")) {
            seed = new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("${root}", root)).getAsJsonObject();
        } catch (IOException | NullPointerException e) {
            throw new IllegalStateException("seed.json of the api server stand-in is missing", e);
        }
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            users.put(i(u, "id"), u);
            u.addProperty("created_at", now());
            for (JsonElement a : u.getAsJsonArray("addresses")) {
                JsonObject ad = a.getAsJsonObject();
                ad.addProperty("id", seq.incrementAndGet());
                ad.addProperty("user_id", i(u, "id"));
                addresses.add(ad);
            }
            for (JsonElement c : u.getAsJsonArray("coupons")) {
                JsonObject cp = c.getAsJsonObject();
                cp.addProperty("id", seq.incrementAndGet());
                cp.addProperty("user_id", i(u, "id"));
                cp.addProperty("used", false);
                coupons.add(cp);
            }
            u.remove("addresses");
            u.remove("coupons");
        }
        index("shops", shops);
        index("ads", ads);
        flatten(seed.getAsJsonArray("categories"));
        for (JsonElement e : seed.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            products.put(i(p, "id"), p);
            p.addProperty("image_url", root + "img/p" + i(p, "id") + ".png");
            for (JsonElement s : p.getAsJsonArray("skus")) {
                JsonObject sku = s.getAsJsonObject();
                sku.addProperty("product_id", i(p, "id"));
                skus.put(i(sku, "id"), sku);
            }
        }
        for (JsonElement e : seed.getAsJsonArray("reviews")) {
            reviews.add(e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("red_packets")) {
            JsonObject rp = e.getAsJsonObject();
            rp.addProperty("created_at", now());
            rp.add("grabs", new JsonArray());
            redPackets.put(i(rp, "id"), rp);
        }
    }

    private void index(String key, Map<Integer, JsonObject> into) {
        for (JsonElement e : seed.getAsJsonArray(key)) {
            into.put(i(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        }
    }

    private void flatten(JsonArray tree) {
        for (JsonElement e : tree) {
            categories.put(i(e.getAsJsonObject(), "id"), e.getAsJsonObject());
            flatten(e.getAsJsonObject().getAsJsonArray("children"));
        }
    }

    JsonObject seedItem(String list, int id) {
        for (JsonElement e : seed.getAsJsonArray(list)) {
            if (i(e.getAsJsonObject(), "id") == id) {
                return e.getAsJsonObject();
            }
        }
        throw notFound();
    }

    // ---- small helpers ----

    static int i(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsInt() : 0;
    }

    static double d(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsDouble() : 0;
    }

    static String s(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    static boolean b(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() && o.get(k).getAsBoolean();
    }

    static BigDecimal money(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP);
    }

    static double round(double v) {
        return money(v).doubleValue();
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    static ApiServer.ApiError notFound() {
        return new ApiServer.ApiError(404, "01", "记录不存在");
    }

    static ApiServer.ApiError invalid(String message) {
        return new ApiServer.ApiError(422, "01", message);
    }

    static String mask(String phone) {
        return phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
    }

    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", x & 0xff));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- envelopes ----

    static JsonObject ok(JsonElement data) {
        return okMsg("ok", data);
    }

    /** {"code":"00","status":true,"message":..,"data":..}; callers that re-parse the body read status/message/data. */
    static JsonObject okMsg(String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", "00");
        o.addProperty("status", true);
        o.addProperty("message", message);
        if (data != null) {
            o.add("data", data);
        }
        return o;
    }

    /** A page of the list: data + meta.pagination{total,count,per_page,current_page,total_pages,links.next}. */
    static JsonObject page(ApiServer.Req r, List<? extends JsonElement> all) {
        int per = r.num("per_page", r.num("pageSize", r.num("size", 10)));
        per = per <= 0 ? 10 : per;
        int page = Math.max(1, r.num("page", 1));
        int pages = Math.max(1, (all.size() + per - 1) / per);
        JsonArray data = new JsonArray();
        for (int k = (page - 1) * per; k < Math.min(all.size(), page * per); k++) {
            data.add(all.get(k));
        }
        JsonObject o = ok(data);
        JsonObject p = new JsonObject();
        p.addProperty("total", all.size());
        p.addProperty("count", data.size());
        p.addProperty("per_page", per);
        p.addProperty("current_page", page);
        p.addProperty("total_pages", pages);
        JsonObject links = new JsonObject();
        if (page < pages) {
            links.addProperty("next", r.store.root + ApiServer.PREFIX.substring(1) + r.path + "?page=" + (page + 1) + "&per_page=" + per);
        }
        p.add("links", links);
        JsonObject meta = new JsonObject();
        meta.add("pagination", p);
        o.add("meta", meta);
        return o;
    }

    static JsonObject wrap(JsonElement data) {
        JsonObject o = new JsonObject();
        o.add("data", data);
        return o;
    }

    static JsonArray array(Collection<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    // ---- sessions and SMS codes ----

    String issueCode(String phone) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(phone, new Code(code, System.currentTimeMillis()));
        // In this stub the code is only written to the server log and no SMS goes out, so testers
        // read it from the log; a real SMS sign-in delivers it to the phone.
        ApiServer.log("SMS code for " + phone + ": " + code);
        return code;
    }

    /** Checks and uses up the code last sent to the phone (valid 10 minutes). */
    void checkCode(String phone, String code) {
        Code c = codes.get(phone);
        if (c == null || !c.code.equals(code) || System.currentTimeMillis() - c.at > 600_000) {
            throw invalid("验证码错误");
        }
        codes.remove(phone);
    }

    String newToken(int userId) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        tokens.put(sb.toString(), new Token(userId, System.currentTimeMillis() + TOKEN_LIFE_MS));
        return sb.toString();
    }

    JsonObject userByPhone(String phone) {
        for (JsonObject u : users.values()) {
            if (phone.equals(s(u, "phone"))) {
                return u;
            }
        }
        return null;
    }

    JsonObject newUser(String phone) {
        JsonObject u = new JsonObject();
        int id = seq.incrementAndGet();
        u.addProperty("id", id);
        u.addProperty("name", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
        u.addProperty("phone", phone);
        u.addProperty("avatar", root + "img/u" + id + ".png");
        u.addProperty("is_membership", false);
        u.addProperty("invitation", Integer.toString(id * 7919, 36).toUpperCase());
        u.addProperty("parent_id", 0);
        JsonObject w = new JsonObject();
        w.addProperty("amount", 0);
        w.addProperty("password", "");
        w.addProperty("zfbaccount", "");
        w.addProperty("zfbname", "");
        u.add("wallet", w);
        u.addProperty("red_bean", 0);
        u.addProperty("created_at", now());
        users.put(id, u);
        return u;
    }

    JsonObject userView(JsonObject u) {
        JsonObject v = new JsonObject();
        for (String k : new String[]{"id", "name", "phone", "avatar", "is_membership", "invitation", "parent_id", "created_at"}) {
            v.add(k, u.get(k));
        }
        v.addProperty("bound_phone", !s(u, "phone").isEmpty());
        JsonObject parent = users.get(i(u, "parent_id"));
        v.addProperty("parent_phone", parent == null ? "" : s(parent, "phone"));
        v.addProperty("red_bean", i(u, "red_bean"));
        return v;
    }

    // ---- wallet ----

    static JsonObject wallet(JsonObject u) {
        return u.getAsJsonObject("wallet");
    }

    /** The stored password is what PATCH wallet sent (the app signs it); raw 6 digits are signed here to compare. */
    void checkPassword(JsonObject u, String sent) {
        String stored = s(wallet(u), "password");
        if (stored.isEmpty()) {
            throw invalid("请先设置支付密码");
        }
        if (!stored.equals(sent) && !stored.equals(md5(SIGN_SALT + md5(sent)))) {
            throw invalid("支付密码错误");
        }
    }

    /** Moves money in (+) or out (-) of the wallet and books a transaction; refuses to go below zero. */
    void book(JsonObject u, double delta, String type, String method) {
        JsonObject w = wallet(u);
        double after = round(d(w, "amount") + delta);
        if (after < 0) {
            throw invalid("余额不足");
        }
        w.addProperty("amount", money(after));
        JsonObject t = new JsonObject();
        t.addProperty("id", seq.incrementAndGet());
        t.addProperty("user_id", i(u, "id"));
        t.addProperty("amount", money(delta));
        t.addProperty("balance", money(after));
        t.addProperty("type", type);
        t.addProperty("type_method", "提现".equals(type) ? 2 : 1); // the history shows 2 as a withdrawal
        t.addProperty("method", method);
        t.addProperty("created_at", now());
        transactions.add(0, t);
    }

    // ---- catalogue views ----

    boolean member(JsonObject u) {
        return u != null && b(u, "is_membership");
    }

    /** What one unit of the SKU costs this user: members pay discount_price. */
    double unitPrice(JsonObject sku, JsonObject u) {
        return Double.parseDouble(s(sku, member(u) ? "discount_price" : "price"));
    }

    JsonObject skuView(JsonObject sku) {
        JsonObject v = new JsonObject();
        for (String k : new String[]{"id", "product_id", "title", "price", "discount_price", "stock"}) {
            v.add(k, sku.get(k));
        }
        v.addProperty("image_url", s(products.get(i(sku, "product_id")), "image_url"));
        v.addProperty("description", s(sku, "title"));
        return v;
    }

    int favoriteCount(Map<Integer, LinkedHashSet<Integer>> favs, int id) {
        int n = 0;
        for (Set<Integer> s : favs.values()) {
            n += s.contains(id) ? 1 : 0;
        }
        return n;
    }

    JsonObject shopView(JsonObject shop, JsonObject u) {
        JsonObject v = new JsonObject();
        int id = i(shop, "id");
        for (String k : new String[]{"id", "name", "logo_url", "rating", "description", "post_fee"}) {
            v.add(k, shop.get(k));
        }
        int sold = 0;
        int reviewCount = 0;
        for (JsonObject p : products.values()) {
            if (i(p, "shop_id") == id) {
                sold += i(p, "sold_count");
                reviewCount += reviewsOf(i(p, "id")).size();
            }
        }
        int fans = favoriteCount(favShops, id);
        v.addProperty("sold_count", sold);
        v.addProperty("review_count", reviewCount);
        v.addProperty("favorite_count", fans);
        v.addProperty("attention", fans + "人关注");
        v.addProperty("favored", u != null && favShops.getOrDefault(i(u, "id"), new LinkedHashSet<>()).contains(id));
        return v;
    }

    List<JsonObject> reviewsOf(int productId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : reviews) {
            if (i(r, "product_id") == productId) {
                out.add(r);
            }
        }
        return out;
    }

    /** A product as the lists and the detail read it; include names the nested {data:..} parts (skus, properties, platforms, shop). */
    JsonObject productView(JsonObject p, JsonObject u, String include) {
        JsonObject v = new JsonObject();
        int id = i(p, "id");
        for (String k : new String[]{"id", "shop_id", "category_id", "title", "long_title", "description", "image_url", "sold_count"}) {
            v.add(k, p.get(k));
        }
        double price = Double.MAX_VALUE;
        double discount = Double.MAX_VALUE;
        int stock = 0;
        JsonArray skuList = new JsonArray();
        for (JsonElement e : p.getAsJsonArray("skus")) {
            JsonObject sku = e.getAsJsonObject();
            price = Math.min(price, Double.parseDouble(s(sku, "price")));
            discount = Math.min(discount, Double.parseDouble(s(sku, "discount_price")));
            stock += i(sku, "stock");
            skuList.add(skuView(sku));
        }
        List<JsonObject> rs = reviewsOf(id);
        double rating = 0;
        for (JsonObject r : rs) {
            rating += d(r, "rating");
        }
        v.addProperty("price", money(price).toPlainString());
        v.addProperty("discount_price", money(discount).toPlainString());
        v.addProperty("stock", stock);
        v.addProperty("on_sale", stock > 0);
        v.addProperty("rating", rs.isEmpty() ? 5.0 : round(rating / rs.size()));
        v.addProperty("review_count", rs.size());
        v.addProperty("favorite_count", favoriteCount(favProducts, id));
        v.addProperty("favored", u != null && favProducts.getOrDefault(i(u, "id"), new LinkedHashSet<>()).contains(id));
        v.addProperty("image_width", "640");
        v.addProperty("image_height", "640");
        v.addProperty("url", root + "img/p" + id + "-detail.png");
        JsonArray images = new JsonArray();
        images.add(s(p, "image_url"));
        images.add(root + "img/p" + id + "-2.png");
        v.add("image_list", images);
        String inc = include == null ? "" : include;
        if (inc.contains("skus")) {
            v.add("skus", wrap(skuList));
        }
        if (inc.contains("properties")) {
            v.add("properties", wrap(p.get("properties")));
        }
        if (inc.contains("platforms")) {
            v.add("platforms", wrap(p.get("platforms")));
        }
        if (inc.contains("shop")) {
            v.add("shop", wrap(shopView(shops.get(i(p, "shop_id")), u)));
        }
        return v;
    }

    JsonObject sku(String skuId) {
        try {
            JsonObject sku = skus.get(Integer.parseInt(skuId.trim()));
            if (sku != null) {
                return sku;
            }
        } catch (NumberFormatException e) {
            // falls through to the error below
        }
        throw invalid("商品规格不存在: " + skuId);
    }

    JsonObject addressOf(int uid, String addressId) {
        for (JsonObject a : addresses) {
            if (s(a, "id").equals(addressId) && i(a, "user_id") == uid) {
                return a;
            }
        }
        throw notFound();
    }

    static JsonObject addressView(JsonObject a) {
        JsonObject v = a.deepCopy();
        v.addProperty("full_address", s(a, "province") + s(a, "city") + s(a, "district") + s(a, "address"));
        v.addProperty("is_default", b(a, "default"));
        return v;
    }

    // ---- orders (states: pending_payment, pending_delivered, pending_received, completed, closed; refund_status) ----

    static String state(JsonObject o) {
        if (b(o, "closed")) {
            return "closed";
        }
        if (s(o, "paid_at").isEmpty()) {
            return "pending_payment";
        }
        switch (s(o, "ship_status")) {
            case "pending":
                return "pending_delivered";
            case "delivered":
                return "pending_received";
            default:
                return "completed";
        }
    }

    static String label(JsonObject o) {
        if (!"pending".equals(s(o, "refund_status"))) {
            return "applied".equals(s(o, "refund_status")) ? "退款申请中" : "已退款";
        }
        switch (state(o)) {
            case "closed":
                return "已关闭";
            case "pending_payment":
                return "待付款";
            case "pending_delivered":
                return "待发货";
            case "pending_received":
                return "待收货";
            default:
                return b(o, "reviewed") ? "已完成" : "待评价";
        }
    }

    JsonObject orderView(JsonObject o) {
        JsonObject v = o.deepCopy();
        v.remove("user_id");
        v.addProperty("state", state(o));
        v.addProperty("status", label(o));
        JsonArray items = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("items")) {
            JsonObject it = e.getAsJsonObject().deepCopy();
            JsonObject sku = skus.get(i(it, "sku_id"));
            it.add("product_sku_id", it.get("sku_id")); // the names OrderProductBean reads
            it.add("discount_price", sku.get("discount_price"));
            it.add("product", wrap(productView(products.get(i(sku, "product_id")), null, "")));
            it.add("product_sku", wrap(skuView(sku)));
            items.add(it);
        }
        v.add("items", wrap(items));
        v.add("shop", wrap(shopView(shops.get(i(o, "shop_id")), null)));
        v.add("user", userView(users.get(i(o, "user_id"))));
        return v;
    }

    boolean ship(int orderId) {
        JsonObject o = orders.get(orderId);
        if (o == null || !"pending_delivered".equals(state(o))) {
            return false;
        }
        o.addProperty("ship_status", "delivered");
        o.addProperty("delivered_at", now());
        o.addProperty("ship_no", "SF" + (1_000_000_000L + orderId));
        return true;
    }

    // ---- sign-in and red beans ----

    TreeSet<LocalDate> days(int uid) {
        return signDays.computeIfAbsent(uid, k -> new TreeSet<>());
    }

    /** Days signed in a row up to today (or yesterday when today is not signed yet). */
    int streak(int uid) {
        TreeSet<LocalDate> days = days(uid);
        LocalDate d = days.contains(LocalDate.now()) ? LocalDate.now() : LocalDate.now().minusDays(1);
        int n = 0;
        while (days.contains(d)) {
            n++;
            d = d.minusDays(1);
        }
        return n;
    }
}
