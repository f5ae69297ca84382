/*
 * Shop side of the API server stand-in (the app's backend can't be had): catalogue, shops, favourites, browsing
 * history, cart, order calculation and orders, payments, reviews, logistics. Answers are computed from the state.
 */
package com.gartavel.stub.api;

import static com.gartavel.stub.api.Store.b;
import static com.gartavel.stub.api.Store.d;
import static com.gartavel.stub.api.Store.i;
import static com.gartavel.stub.api.Store.invalid;
import static com.gartavel.stub.api.Store.money;
import static com.gartavel.stub.api.Store.notFound;
import static com.gartavel.stub.api.Store.ok;
import static com.gartavel.stub.api.Store.okMsg;
import static com.gartavel.stub.api.Store.page;
import static com.gartavel.stub.api.Store.round;
import static com.gartavel.stub.api.Store.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

final class ShopRoutes {

    private ShopRoutes() {
    }

    static void register(ApiServer s) {
        Store st = s.store;
        s.route("GET", "banners", r -> ok(banners(st, "home")));
        s.route("GET", "banners/order", r -> ok(banners(st, "order")));
        s.route("GET", "specialAreas", r -> ok(specialAreas(st)));
        s.route("GET", "resourceOfAreas/{areaId}/{category}", r -> page(r, areaProducts(st, r.intVar("areaId"), r.optUser())));
        s.route("GET", "area-product-count/{areaId}", r -> ok(areaCount(st, r.intVar("areaId"))));
        s.route("GET", "categories/tree", r -> ok(st.seed.get("categories")));
        s.route("GET", "products", r -> page(r, products(st, r)));
        s.route("GET", "products/{id}", r -> ok(productDetail(st, r)));
        s.route("GET", "products/{id}/reviews", r -> page(r, reviews(st, r.intVar("id"))));
        s.route("GET", "shops", r -> page(r, shops(st, r)));
        s.route("GET", "shops/{id}", r -> ok(st.shopView(shop(st, r.intVar("id")), r.optUser())));

        s.route("POST", "products/{id}/favorite", r -> favor(st.favProducts, r, product(st, r.intVar("id"))));
        s.route("DELETE", "products/favorites", r -> unfavor(st.favProducts, r, "product_id"));
        s.route("GET", "products/favorites", r -> page(r, favoriteProducts(st, r)));
        s.route("POST", "shops/{id}/favorite", r -> favor(st.favShops, r, shop(st, r.intVar("id"))));
        s.route("DELETE", "shops/favorites", r -> unfavor(st.favShops, r, "shop_id"));
        s.route("DELETE", "shops/empty-favorites", r -> {
            st.favShops.remove(r.uid());
            return okMsg("已清空", null);
        });
        s.route("GET", "shops/favorites", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (int id : reversed(st.favShops.getOrDefault(r.uid(), new LinkedHashSet<>()))) {
                out.add(st.shopView(st.shops.get(id), r.user()));
            }
            return page(r, out);
        });
        s.route("GET", "products/history", r -> page(r, history(st, r)));
        s.route("DELETE", "products/history", r -> {
            Map<Integer, String> h = st.history.getOrDefault(r.uid(), new LinkedHashMap<>());
            for (String id : r.need("product_id").split(",")) {
                h.remove(Integer.valueOf(id.trim()));
            }
            return okMsg("已删除", null);
        });
        s.route("DELETE", "products/empty-history", r -> {
            st.history.remove(r.uid());
            return okMsg("已清空", null);
        });

        s.route("GET", "cart", r -> ok(cart(st, r.user())));
        s.route("POST", "cart", r -> ok(addToCart(st, r)));
        s.route("DELETE", "cart", r -> {
            Map<Integer, int[]> cart = st.carts.getOrDefault(r.uid(), new LinkedHashMap<>());
            for (String id : r.need("sku_id").split(",")) {
                cart.remove(i(st.sku(id), "id"));
            }
            return okMsg("已删除", null);
        });
        s.route("GET", "cart-related", r -> {
            JsonObject u = r.user();
            Map<Integer, int[]> cart = st.carts.getOrDefault(i(u, "id"), new LinkedHashMap<>());
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : st.products.values()) {
                boolean inCart = false;
                for (JsonElement e : p.getAsJsonArray("skus")) {
                    inCart |= cart.containsKey(i(e.getAsJsonObject(), "id"));
                }
                if (!inCart) {
                    out.add(st.productView(p, u, "skus"));
                }
            }
            return page(r, out);
        });

        s.route("GET", "payMethod/index", r -> {
            JsonObject data = new JsonObject();
            data.addProperty("status", 1);
            JsonArray methods = new JsonArray();
            for (String m : new String[]{"wechat", "wallet", "alipay"}) {
                methods.add(m);
            }
            data.add("methods", methods);
            return ok(data);
        });
        s.route("POST", "orders/calculation", r -> ok(checkout(st, r, false)));
        s.route("POST", "orders", r -> ok(checkout(st, r, true)));
        s.route("GET", "orders", r -> {
            String status = r.str("status");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : st.orders.values()) {
                if (i(o, "user_id") == r.uid() && (status.isEmpty() || status.equals(Store.state(o))
                        || status.equals("refund_" + s(o, "refund_status")))) {
                    out.add(0, st.orderView(o));
                }
            }
            return page(r, out);
        });
        s.route("GET", "orders-status/count", r -> {
            JsonObject c = new JsonObject();
            for (String k : new String[]{"pending_payment", "pending_delivered", "pending_received", "pending_review", "refund_applied", "refund_pending"}) {
                c.addProperty(k, 0);
            }
            for (JsonObject o : st.orders.values()) {
                if (i(o, "user_id") == r.uid()) {
                    String k = Store.state(o);
                    k = "completed".equals(k) && !b(o, "reviewed") ? "pending_review" : k;
                    k = "pending".equals(s(o, "refund_status")) ? k : "applied".equals(s(o, "refund_status")) ? "refund_applied" : "refund_pending";
                    if (c.has(k)) {
                        c.addProperty(k, i(c, k) + 1);
                    }
                }
            }
            return ok(c);
        });
        s.route("DELETE", "orders/{id}", r -> {
            JsonObject o = order(st, r);
            String state = Store.state(o);
            if (!"closed".equals(state) && !"completed".equals(state) && !"pending_payment".equals(state)) {
                throw invalid("订单进行中，不能删除");
            }
            st.orders.remove(i(o, "id"));
            return okMsg("已删除", null);
        });
        s.route("POST", "orders/{id}/received", r -> {
            JsonObject o = order(st, r);
            if (!"pending_received".equals(Store.state(o))) {
                throw invalid("订单未发货");
            }
            o.addProperty("ship_status", "received");
            o.addProperty("received_at", Store.now());
            return okMsg("已确认收货", st.orderView(o));
        });
        s.route("POST", "orders/{id}/apply-refund", r -> {
            JsonObject o = order(st, r);
            if (s(o, "paid_at").isEmpty() || !"pending".equals(s(o, "refund_status"))) {
                throw invalid("该订单不能申请退款");
            }
            o.addProperty("refund_status", "applied");
            o.addProperty("refund_reason", r.need("reason"));
            return okMsg("已提交退款申请", st.orderView(o));
        });
        s.route("POST", "orders/{id}/review", r -> review(st, r));
        s.route("GET", "logistics-info/{id}", r -> ok(logistics(st, order(st, r))));

        s.route("POST", "payment/deposit", r -> {
            JsonObject u = r.user();
            List<JsonObject> os = payable(st, r);
            st.checkPassword(u, r.need("password"));
            double sum = 0;
            for (JsonObject o : os) {
                sum += d(o, "pay_amount");
            }
            st.book(u, -round(sum), "消费", "余额支付");
            for (JsonObject o : os) {
                markPaid(st, o, "deposit");
            }
            JsonObject data = new JsonObject();
            data.addProperty("code", 0);
            data.addProperty("count", 0);
            data.addProperty("label", "支付成功");
            data.addProperty("amount", money(sum));
            return okMsg("支付成功", data);
        });
        // Billing stand-ins: they answer with a prepay request and leave the orders unpaid.
        s.route("POST", "payment/wechat", r -> AccountRoutes.wechatPrepay(st, r.user(), total(payable(st, r))));
        s.route("POST", "payment/alipay", r -> {
            List<JsonObject> os = payable(st, r);
            String order = "app_id=stand-in&biz_content=" + money(total(os)) + "&out_trade_no=" + s(os.get(0), "no") + "&state=unpaid";
            JsonObject o = okMsg("待支付", new com.google.gson.JsonPrimitive(order));
            o.addProperty("pay", order);
            return o;
        });
    }

    static List<Integer> reversed(Iterable<Integer> ids) {
        List<Integer> out = new ArrayList<>();
        ids.forEach(id -> out.add(0, id));
        return out;
    }

    static JsonArray banners(Store st, String display) {
        JsonArray out = new JsonArray();
        for (JsonElement e : st.seed.getAsJsonArray("banners")) {
            if (display.equals(s(e.getAsJsonObject(), "display"))) {
                out.add(e);
            }
        }
        return out;
    }

    static JsonObject specialAreas(Store st) {
        JsonArray tiles = new JsonArray();
        for (JsonElement e : st.seed.getAsJsonArray("areas")) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            JsonArray children = new JsonArray();
            for (JsonElement c : a.getAsJsonArray("children")) {
                JsonObject ch = c.getAsJsonObject().deepCopy();
                ch.addProperty("url", "resourceOfAreas/" + i(ch, "id") + "/" + s(ch, "resource_category"));
                ch.addProperty("parent_id", i(a, "id"));
                ch.addProperty("area_category", s(a, "area_category"));
                ch.addProperty("show_category", s(a, "show_category"));
                ch.addProperty("background_color_in_blockArea", s(a, "background_color_in_blockArea"));
                ch.addProperty("sort", children.size() + 1);
                ch.addProperty("created_at", "2024-01-01 00:00:00");
                ch.addProperty("updated_at", "2024-01-01 00:00:00");
                children.add(ch);
            }
            a.add("children", children);
            a.addProperty("url", children.size() == 0 ? "" : s(children.get(0).getAsJsonObject(), "url"));
            tiles.add(a);
        }
        JsonObject o = new JsonObject();
        o.add("logoArea", tiles);
        return o;
    }

    static List<JsonObject> areaProducts(Store st, int areaId, JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : st.products.values()) {
            for (JsonElement a : p.getAsJsonArray("areas")) {
                if (a.getAsInt() == areaId) {
                    out.add(st.productView(p, u, ""));
                }
            }
        }
        return out;
    }

    static JsonObject areaCount(Store st, int areaId) {
        int remain = 0;
        int total = 0;
        for (JsonObject p : st.products.values()) {
            for (JsonElement a : p.getAsJsonArray("areas")) {
                if (a.getAsInt() == areaId) {
                    for (JsonElement k : p.getAsJsonArray("skus")) {
                        remain += i(k.getAsJsonObject(), "stock");
                        total += i(k.getAsJsonObject(), "stock") + i(k.getAsJsonObject(), "sold");
                    }
                }
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("remain_stock", remain);
        o.addProperty("total_stock", total);
        return o;
    }

    static JsonObject product(Store st, int id) {
        JsonObject p = st.products.get(id);
        if (p == null) {
            throw notFound();
        }
        return p;
    }

    static JsonObject shop(Store st, int id) {
        JsonObject p = st.shops.get(id);
        if (p == null) {
            throw notFound();
        }
        return p;
    }

    static boolean inCategory(Store st, int catId, int want) {
        JsonObject c = st.categories.get(want);
        if (c == null) {
            return false;
        }
        if (catId == want) {
            return true;
        }
        for (JsonElement e : c.getAsJsonArray("children")) {
            if (inCategory(st, catId, i(e.getAsJsonObject(), "id"))) {
                return true;
            }
        }
        return false;
    }

    /** GET products: category_id (with sub-categories), shop_id, search, state, order (field, "-" = descending). */
    static List<JsonObject> products(Store st, ApiServer.Req r) {
        JsonObject u = r.optUser();
        String include = r.params.containsKey("include") ? r.str("include") : "skus,platforms";
        String search = r.str("search");
        String state = r.str("state");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : st.products.values()) {
            if (!r.str("category_id").isEmpty() && !inCategory(st, i(p, "category_id"), r.num("category_id", -1))) {
                continue;
            }
            if (!r.str("shop_id").isEmpty() && i(p, "shop_id") != r.num("shop_id", -1)) {
                continue;
            }
            if (!search.isEmpty() && !(s(p, "title") + s(p, "long_title")).contains(search)) {
                continue;
            }
            if (!state.isEmpty() && !p.getAsJsonArray("states").toString().contains("\"" + state + "\"")) {
                continue;
            }
            out.add(st.productView(p, u, include));
        }
        String order = r.str("order");
        if (!order.isEmpty()) {
            String field = order.replace("-", "");
            Comparator<JsonObject> cmp = Comparator.comparingDouble(v -> d(v, field));
            out.sort(order.startsWith("-") || "rating".equals(order) ? cmp.reversed() : cmp);
        }
        return out;
    }

    static JsonObject productDetail(Store st, ApiServer.Req r) {
        JsonObject p = product(st, r.intVar("id"));
        JsonObject u = r.optUser();
        if (u != null) {
            Map<Integer, String> h = st.history.computeIfAbsent(i(u, "id"), k -> new LinkedHashMap<>());
            h.remove(i(p, "id"));
            h.put(i(p, "id"), Store.now());
        }
        return st.productView(p, u, r.str("include").isEmpty() ? "skus,properties,platforms,shop" : r.str("include"));
    }

    static List<JsonObject> reviews(Store st, int productId) {
        product(st, productId);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rv : st.reviewsOf(productId)) {
            JsonObject u = st.users.get(i(rv, "user_id"));
            JsonObject v = new JsonObject();
            v.addProperty("product_id", String.valueOf(productId));
            v.addProperty("rating", s(rv, "rating"));
            v.addProperty("review", s(rv, "review"));
            v.addProperty("username", Store.mask(s(u, "name")));
            v.addProperty("avatars_url", s(u, "avatar"));
            v.addProperty("price", s(st.skus.get(i(rv, "sku_id")), "price"));
            v.addProperty("amount", i(rv, "amount"));
            v.addProperty("reviewed_at", s(rv, "reviewed_at"));
            v.add("review_image", rv.has("review_image") ? rv.get("review_image").deepCopy() : new JsonArray());
            out.add(0, v);
        }
        return out;
    }

    static List<JsonObject> shops(Store st, ApiServer.Req r) {
        JsonObject u = r.optUser();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject sh : st.shops.values()) {
            if (s(sh, "name").contains(r.str("search"))) {
                out.add(st.shopView(sh, u));
            }
        }
        // sort: fields by which the list is ordered, each a tie-break for the one before; "-" orders it high to low
        Comparator<JsonObject> cmp = null;
        for (String f : r.str("sort").split(",")) {
            if (!f.isEmpty()) {
                Comparator<JsonObject> by = Comparator.comparingDouble(v -> d(v, f.replace("-", "")));
                by = f.startsWith("-") ? by.reversed() : by;
                cmp = cmp == null ? by : cmp.thenComparing(by);
            }
        }
        if (cmp != null) {
            out.sort(cmp);
        }
        return out;
    }

    static JsonObject favor(Map<Integer, LinkedHashSet<Integer>> favs, ApiServer.Req r, JsonObject target) {
        favs.computeIfAbsent(r.uid(), k -> new LinkedHashSet<>()).add(i(target, "id"));
        return okMsg("关注成功", null);
    }

    static JsonObject unfavor(Map<Integer, LinkedHashSet<Integer>> favs, ApiServer.Req r, String param) {
        LinkedHashSet<Integer> mine = favs.getOrDefault(r.uid(), new LinkedHashSet<>());
        for (String id : r.need(param).split(",")) {
            mine.remove(Integer.valueOf(id.trim()));
        }
        return okMsg("已取消关注", null);
    }

    static List<JsonObject> favoriteProducts(Store st, ApiServer.Req r) {
        JsonObject u = r.user();
        List<JsonObject> out = new ArrayList<>();
        for (int id : reversed(st.favProducts.getOrDefault(i(u, "id"), new LinkedHashSet<>()))) {
            out.add(st.productView(st.products.get(id), u, r.params.containsKey("include") ? r.str("include") : "skus,platforms"));
        }
        return out;
    }

    static List<JsonObject> history(Store st, ApiServer.Req r) {
        JsonObject u = r.user();
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<Integer, String> e : st.history.getOrDefault(i(u, "id"), new LinkedHashMap<>()).entrySet()) {
            JsonObject h = new JsonObject();
            h.addProperty("id", e.getKey());
            h.addProperty("product_id", e.getKey());
            h.addProperty("updated_at", e.getValue());
            h.add("product", Store.wrap(st.productView(st.products.get(e.getKey()), u, "skus")));
            out.add(0, h);
        }
        return out;
    }

    static JsonObject cartLine(Store st, JsonObject sku, int[] line, JsonObject u) {
        JsonObject p = st.products.get(i(sku, "product_id"));
        JsonObject v = new JsonObject();
        v.addProperty("id", String.valueOf(line[0]));
        v.addProperty("amount", line[1]);
        v.addProperty("mallId", s(p, "shop_id"));
        v.addProperty("product_sku_id", s(sku, "id"));
        v.add("product", st.productView(p, u, ""));
        v.add("product_sku", st.skuView(sku));
        return v;
    }

    /** [{shop, data:[line, ...]}, ...] for the SKU -> {line id, amount} map, one group per shop in first-added order. */
    static JsonArray groups(Store st, Map<Integer, int[]> lines, JsonObject u) {
        Map<Integer, JsonArray> byShop = new LinkedHashMap<>();
        for (Map.Entry<Integer, int[]> e : lines.entrySet()) {
            JsonObject sku = st.skus.get(e.getKey());
            int shopId = i(st.products.get(i(sku, "product_id")), "shop_id");
            byShop.computeIfAbsent(shopId, k -> new JsonArray()).add(cartLine(st, sku, e.getValue(), u));
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<Integer, JsonArray> e : byShop.entrySet()) {
            JsonObject g = new JsonObject();
            g.add("shop", st.shopView(st.shops.get(e.getKey()), u));
            g.add("data", e.getValue());
            out.add(g);
        }
        return out;
    }

    static JsonArray cart(Store st, JsonObject u) {
        return groups(st, st.carts.getOrDefault(i(u, "id"), new LinkedHashMap<>()), u);
    }

    /** POST cart: amount is a delta (+1/-1 from the quantity buttons); a line at 0 or less goes away. */
    static JsonObject addToCart(Store st, ApiServer.Req r) {
        JsonObject u = r.user();
        JsonObject sku = st.sku(r.need("sku_id"));
        int delta = r.num("amount", 1);
        LinkedHashMap<Integer, int[]> cart = st.carts.computeIfAbsent(i(u, "id"), k -> new LinkedHashMap<>());
        int[] line = cart.computeIfAbsent(i(sku, "id"), k -> new int[]{st.seq.incrementAndGet(), 0});
        if (line[1] + delta > i(sku, "stock")) {
            throw invalid("库存不足");
        }
        line[1] += delta;
        if (line[1] <= 0) {
            cart.remove(i(sku, "id"));
            line[1] = 0;
        }
        return cartLine(st, sku, line, u);
    }

    /** orders/calculation (preview) and orders (create, one order per shop): totals from SKU prices, amounts, post fees and the coupon. */
    static JsonElement checkout(Store st, ApiServer.Req r, boolean create) {
        JsonObject u = r.user();
        LinkedHashMap<Integer, int[]> lines = new LinkedHashMap<>();
        for (Map<String, String> it : r.indexed("items")) {
            JsonObject sku = st.sku(it.getOrDefault("sku_id", ""));
            int amount;
            try {
                amount = Integer.parseInt(it.getOrDefault("amount", "").trim());
            } catch (NumberFormatException e) {
                throw invalid("购买数量不正确");
            }
            if (amount <= 0) {
                throw invalid("购买数量不正确");
            }
            if (amount > i(sku, "stock")) {
                throw invalid(s(st.products.get(i(sku, "product_id")), "title") + " 库存不足");
            }
            lines.computeIfAbsent(i(sku, "id"), k -> new int[]{0, 0})[1] += amount;
        }
        if (lines.isEmpty()) {
            throw invalid("请选择商品");
        }
        JsonObject address = r.str("address_id").isEmpty() ? null : st.addressOf(i(u, "id"), r.str("address_id"));
        if (address == null && !create) {
            for (JsonObject a : st.addresses) {
                if (i(a, "user_id") == i(u, "id") && (address == null || b(a, "default"))) {
                    address = a;
                }
            }
        }
        if (create && address == null) {
            throw invalid("请选择收货地址");
        }
        // per shop: [list price sum, member price sum, what this user pays, post fee]
        Map<Integer, double[]> sums = new LinkedHashMap<>();
        for (Map.Entry<Integer, int[]> e : lines.entrySet()) {
            JsonObject sku = st.skus.get(e.getKey());
            int shopId = i(st.products.get(i(sku, "product_id")), "shop_id");
            double[] sm = sums.computeIfAbsent(shopId, k -> new double[]{0, 0, 0, d(st.shops.get(k), "post_fee")});
            int n = e.getValue()[1];
            sm[0] += Double.parseDouble(s(sku, "price")) * n;
            sm[1] += Double.parseDouble(s(sku, "discount_price")) * n;
            sm[2] += st.unitPrice(sku, u) * n;
        }
        double productAmount = 0;
        double memberAmount = 0;
        double pays = 0;
        double post = 0;
        for (double[] sm : sums.values()) {
            productAmount += sm[0];
            memberAmount += sm[1];
            pays += sm[2];
            post += sm[3];
        }
        JsonObject coupon = null;
        String code = r.str("code");
        if (!code.isEmpty()) {
            for (JsonObject c : st.coupons) {
                if (s(c, "id").equals(code) && i(c, "user_id") == i(u, "id") && !b(c, "used")) {
                    coupon = c;
                }
            }
            if (coupon == null || pays < d(coupon, "min_amount")) {
                throw invalid("优惠券不可用");
            }
        }
        double discount = coupon == null ? 0 : Math.min(d(coupon, "value"), pays);
        if (!create) {
            JsonObject v = new JsonObject();
            v.addProperty("no", "");
            if (address != null) {
                v.add("address", Store.addressView(address));
            }
            v.addProperty("product_amount", money(productAmount));
            v.addProperty("discount_product_amount", money(memberAmount));
            v.addProperty("post_fee", money(post));
            // what a member pays (the screen shows it to members in place of total_amount)
            v.addProperty("discount_amount", money(memberAmount + post - discount));
            v.addProperty("total_amount", money(pays + post - discount));
            v.addProperty("remark", r.str("remark"));
            v.add("orders", groups(st, lines, u));
            return v;
        }
        JsonArray created = new JsonArray();
        for (Map.Entry<Integer, double[]> e : sums.entrySet()) {
            double[] sm = e.getValue();
            double off = Math.min(discount, sm[2]);
            discount -= off;
            JsonObject o = new JsonObject();
            int id = st.seq.incrementAndGet();
            o.addProperty("id", id);
            o.addProperty("no", String.format("%tY%<tm%<td%06d", new java.util.Date(), id));
            o.addProperty("user_id", i(u, "id"));
            o.addProperty("shop_id", e.getKey());
            o.add("address", Store.addressView(address));
            o.addProperty("product_amount", money(sm[0]));
            o.addProperty("post_fee", money(sm[3]));
            // the totals are before the coupon (the app takes coupon_value off); pay_amount is what is charged;
            // discount_total_amount is what this user pays (member prices for members only), as the wallet sheet shows it
            o.addProperty("discount_total_amount", money(sm[2] + sm[3]));
            o.addProperty("coupon_value", off > 0 ? money(off).toPlainString() : "");
            o.addProperty("coupon_min_amount", off > 0 ? s(coupon, "min_amount") : "");
            o.addProperty("total_amount", money(sm[2] + sm[3]));
            o.addProperty("pay_amount", money(sm[2] + sm[3] - off));
            o.addProperty("remark", r.str("remark"));
            o.addProperty("paid_at", "");
            o.addProperty("closed", false);
            o.addProperty("ship_status", "pending");
            o.addProperty("refund_status", "pending");
            o.addProperty("reviewed", false);
            o.addProperty("created_at", Store.now());
            JsonArray items = new JsonArray();
            for (Map.Entry<Integer, int[]> l : lines.entrySet()) {
                JsonObject sku = st.skus.get(l.getKey());
                if (i(st.products.get(i(sku, "product_id")), "shop_id") == e.getKey()) {
                    JsonObject it = new JsonObject();
                    it.addProperty("id", st.seq.incrementAndGet());
                    it.addProperty("sku_id", l.getKey());
                    it.addProperty("product_id", i(sku, "product_id"));
                    it.addProperty("amount", l.getValue()[1]);
                    it.addProperty("price", money(st.unitPrice(sku, u)));
                    items.add(it);
                    sku.addProperty("stock", i(sku, "stock") - l.getValue()[1]);
                    st.carts.getOrDefault(i(u, "id"), new LinkedHashMap<>()).remove(l.getKey());
                }
            }
            o.add("items", items);
            st.orders.put(id, o);
            created.add(st.orderView(o));
        }
        if (coupon != null) {
            coupon.addProperty("used", true);
        }
        return created;
    }

    static JsonObject order(Store st, ApiServer.Req r) {
        JsonObject o = st.orders.get(r.intVar("id"));
        if (o == null || i(o, "user_id") != r.uid()) {
            throw notFound();
        }
        return o;
    }

    /** The orders named by orders[i][order_id]: the caller's, unpaid and open. */
    static List<JsonObject> payable(Store st, ApiServer.Req r) {
        JsonObject u = r.user();
        List<JsonObject> out = new ArrayList<>();
        for (Map<String, String> row : r.indexed("orders")) {
            JsonObject o = st.orders.get(Integer.valueOf(row.getOrDefault("order_id", "0").trim()));
            if (o == null || i(o, "user_id") != i(u, "id")) {
                throw notFound();
            }
            if (!"pending_payment".equals(Store.state(o))) {
                throw invalid("订单 " + s(o, "no") + " 不是待付款状态");
            }
            out.add(o);
        }
        if (out.isEmpty()) {
            throw invalid("请选择订单");
        }
        return out;
    }

    static double total(List<JsonObject> os) {
        double sum = 0;
        for (JsonObject o : os) {
            sum += d(o, "pay_amount");
        }
        return round(sum);
    }

    static void markPaid(Store st, JsonObject o, String method) {
        o.addProperty("paid_at", Store.now());
        o.addProperty("payment_method", method);
        for (JsonElement e : o.getAsJsonArray("items")) {
            JsonObject it = e.getAsJsonObject();
            JsonObject sku = st.skus.get(i(it, "sku_id"));
            sku.addProperty("sold", i(sku, "sold") + i(it, "amount"));
            JsonObject p = st.products.get(i(sku, "product_id"));
            p.addProperty("sold_count", i(p, "sold_count") + i(it, "amount"));
        }
    }

    /** reviews[i][id] = order item id or its product id, [rating], [review]; the order counts as reviewed once its review
     * arrives (the app sends its first line only). */
    static JsonObject review(Store st, ApiServer.Req r) {
        JsonObject o = order(st, r);
        if (!"completed".equals(Store.state(o))) {
            throw invalid("确认收货后才能评价");
        }
        List<Map<String, String>> rows = r.indexed("reviews");
        if (rows.isEmpty()) {
            throw invalid("请填写评价");
        }
        for (Map<String, String> row : rows) {
            JsonObject item = null;
            for (JsonElement e : o.getAsJsonArray("items")) {
                String id = row.getOrDefault("id", "").trim(); // WriteReviewActivity sends the line's product_id
                if (s(e.getAsJsonObject(), "id").equals(id) || s(e.getAsJsonObject(), "product_id").equals(id)) {
                    item = e.getAsJsonObject();
                }
            }
            if (item == null) {
                throw notFound();
            }
            if (item.has("reviewed_at")) {
                throw invalid("已经评价过了");
            }
            int rating = Math.max(1, Math.min(5, Integer.parseInt(row.getOrDefault("rating", "5").trim())));
            item.addProperty("rating", rating);
            item.addProperty("review", row.getOrDefault("review", ""));
            item.addProperty("reviewed_at", Store.now());
            JsonObject rv = new JsonObject();
            rv.addProperty("product_id", i(item, "product_id"));
            rv.addProperty("user_id", i(o, "user_id"));
            rv.addProperty("sku_id", i(item, "sku_id"));
            rv.addProperty("rating", rating);
            rv.addProperty("review", s(item, "review"));
            rv.addProperty("amount", i(item, "amount"));
            rv.addProperty("reviewed_at", s(item, "reviewed_at"));
            st.reviews.add(rv);
        }
        o.addProperty("reviewed", true);
        return okMsg("评价成功", st.orderView(o));
    }

    static JsonObject logistics(Store st, JsonObject o) {
        JsonObject data = new JsonObject();
        data.add("address", Store.addressView(o.getAsJsonObject("address")));
        JsonArray products = new JsonArray(); // [{long_title, image: [path under imageBaseUrl]}], as TrackBean reads it
        for (JsonElement e : o.getAsJsonArray("items")) {
            JsonObject p = st.products.get(i(e.getAsJsonObject(), "product_id"));
            JsonObject v = new JsonObject();
            v.add("long_title", p.get("long_title"));
            JsonArray image = new JsonArray();
            image.add(s(p, "image_url").substring(st.root.length()));
            v.add("image", image);
            products.add(v);
        }
        data.add("product", products);
        JsonObject ship = new JsonObject();
        ship.addProperty("express_company", s(o, "ship_no").isEmpty() ? "" : "顺丰速运");
        ship.addProperty("express_no", s(o, "ship_no"));
        ship.addProperty("ship_status", s(o, "ship_status"));
        data.add("ship_data", ship);
        JsonArray line = new JsonArray();
        String[][] steps = {{"received_at", "已收货"}, {"delivered_at", "已发货"}, {"paid_at", "买家已付款"}, {"created_at", "订单已提交"}};
        for (String[] step : steps) {
            if (!s(o, step[0]).isEmpty()) {
                JsonObject t = new JsonObject();
                t.addProperty("time", s(o, step[0]));
                t.addProperty("context", step[1]);
                t.addProperty("location", "delivered_at".equals(step[0]) ? s(o, "ship_no") : "");
                line.add(t);
            }
        }
        data.add("ship_time_line", line);
        return data; // TrackInfoCallback reads the whole body as TrackBean: {"data": {...}}
    }
}
