/*
 * Account side of the API server stand-in (the app's backend can't be had): SMS codes, sign-in tokens, the user,
 * referrer, membership (billing), wallet with payment password, transactions and withdrawals, addresses, coupons,
 * location, the order hall's tasks and the team, plus the reverse geocoder the app asks for an address.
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
import static com.gartavel.stub.api.Store.s;
import static com.gartavel.stub.api.Store.wallet;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class AccountRoutes {

    private AccountRoutes() {
    }

    static void register(ApiServer s) {
        Store st = s.store;
        s.route("POST", "verification-codes", r -> {
            String phone = r.need("phone");
            if (!phone.matches("1\\d{10}")) {
                throw invalid("手机号格式不正确");
            }
            st.issueCode(phone);
            JsonObject data = new JsonObject();
            data.addProperty("phone", Store.mask(phone));
            data.addProperty("expired_in", 600);
            return okMsg("验证码已发送", data);
        });
        s.route("POST", "authorizations", r -> {
            String phone = r.need("username");
            st.checkCode(phone, r.need("verification_code"));
            JsonObject u = st.userByPhone(phone);
            return signedIn(st, u == null ? st.newUser(phone) : u);
        });
        s.route("PUT", "authorizations/current", r -> {
            Store.Token t = r.token == null ? null : st.tokens.remove(r.token);
            if (t == null) {
                throw new ApiServer.ApiError(401, "01", "请先登录");
            }
            return signedIn(st, st.users.get(t.userId));
        });
        s.route("DELETE", "authorizations/current", r -> {
            r.user();
            st.tokens.remove(r.token);
            return okMsg("已退出登录", null);
        });
        s.route("GET", "user", r -> ok(st.userView(r.user())));
        s.route("PATCH", "user", r -> {
            JsonObject u = r.user();
            String phone = r.need("phone");
            st.checkCode(phone, r.need("verification_code"));
            JsonObject other = st.userByPhone(phone);
            if (other != null && other != u) {
                throw invalid("该手机号已被绑定");
            }
            u.addProperty("phone", phone);
            return ok(st.userView(u));
        });
        s.route("GET", "getRongYunToken", r -> {
            JsonObject u = r.user();
            JsonObject data = new JsonObject();
            data.addProperty("code", 200);
            data.addProperty("userId", s(u, "id"));
            data.addProperty("token", Store.md5("im:" + s(u, "id")));
            return okMsg("ok", data);
        });
        s.route("GET", "getParentId", r -> {
            JsonObject u = r.user();
            JsonObject parent = st.users.get(i(u, "parent_id"));
            JsonObject data = new JsonObject();
            data.addProperty("parent_id", i(u, "parent_id"));
            data.addProperty("parent_phone", parent == null ? "" : s(parent, "phone"));
            JsonObject o = okMsg(parent == null ? "未绑定推荐人" : "已绑定推荐人", data);
            o.addProperty("flag", parent != null);
            return o;
        });
        s.route("GET", "randomParentPhone", r -> {
            JsonObject u = r.user();
            List<JsonObject> members = new ArrayList<>();
            for (JsonObject x : st.users.values()) {
                if (x != u && b(x, "is_membership")) {
                    members.add(x);
                }
            }
            if (members.isEmpty()) {
                throw notFound();
            }
            JsonObject data = new JsonObject();
            data.addProperty("phone", s(members.get(st.random.nextInt(members.size())), "phone"));
            return ok(data);
        });
        s.route("POST", "setParentId", r -> {
            JsonObject u = r.user();
            JsonObject parent = st.userByPhone(r.need("parent_phone"));
            if (parent == null || parent == u) {
                throw invalid("推荐人不存在");
            }
            if (i(u, "parent_id") != 0) {
                throw invalid("已绑定推荐人");
            }
            u.addProperty("parent_id", i(parent, "id"));
            return ok(st.userView(u));
        });
        s.route("GET", "user/upgrade", r -> {
            JsonObject u = r.user();
            JsonObject data = new JsonObject();
            data.addProperty("is_membership", b(u, "is_membership"));
            data.addProperty("status", b(u, "is_membership") ? 1 : 0);
            data.addProperty("price", "99.00");
            data.addProperty("description", "升级会员，购物享会员价");
            return ok(data);
        });
        // Billing stand-in: a prepay request; the membership stays unpaid.
        s.route("POST", "user/upgrade", r -> wechatPrepay(st, r.user(), 99));
        s.route("GET", "appVersion", r -> ok(st.seed.get("appVersion")));
        s.route("GET", "user_stamps", r -> {
            JsonObject u = r.user();
            JsonArray out = new JsonArray();
            for (JsonObject c : st.coupons) {
                if (i(c, "user_id") == i(u, "id") && !b(c, "used")) {
                    out.add(c);
                }
            }
            return ok(out);
        });

        s.route("GET", "wallet", r -> ok(walletView(st, r.user())));
        s.route("PATCH", "wallet", r -> {
            JsonObject u = r.user();
            String password = r.need("password");
            st.checkCode(s(u, "phone"), r.need("verification_code"));
            wallet(u).addProperty("password", password);
            return ok(walletView(st, u));
        });
        s.route("POST", "wallet/wechat/top-up", r -> {
            double amount = r.money("amount");
            if (amount <= 0) {
                throw invalid("金额不正确");
            }
            return wechatPrepay(st, r.user(), amount);
        });
        s.route("POST", "wallet/wechat/withdraw", r -> withdraw(st, r, "wechat"));
        s.route("POST", "new-apply", r -> withdraw(st, r, "weixin".equals(r.str("apply_type")) ? "wechat" : "alipay"));
        s.route("POST", "wallet_change", r -> {
            JsonObject u = r.user();
            st.checkCode(s(u, "phone"), r.need("verification_code"));
            wallet(u).addProperty("zfbname", r.need("name"));
            wallet(u).addProperty("zfbaccount", r.need("zfbaccount"));
            JsonObject o = okMsg("修改成功", null); // StausBean reads status 1 from the body itself
            o.addProperty("status", 1);
            return o;
        });
        s.route("POST", "zfbtk/account-set", r -> {
            JsonObject u = r.user();
            wallet(u).addProperty("zfbname", r.need("name"));
            wallet(u).addProperty("zfbaccount", r.need("zfbaccount"));
            return okMsg("设置成功", null); // IsSuccessBean reads status from the body itself
        });
        ApiServer.Handler transactions = r -> {
            int uid = r.uid();
            String tab = r.vars.getOrDefault("walletId", "");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : st.transactions) {
                double a = d(t, "amount");
                if (i(t, "user_id") == uid && ("1".equals(tab) ? a > 0 : !"2".equals(tab) || a < 0)) {
                    out.add(t);
                }
            }
            return page(r, out);
        };
        s.route("GET", "transactions/{walletId}", transactions);
        s.route("GET", "transactions/", transactions); // the history screen sends an empty walletId on load
        s.route("GET", "zfbtk/records/{userId}", r -> {
            int uid = r.uid();
            JsonArray out = new JsonArray();
            for (JsonObject w : st.withdrawals) {
                if (i(w, "user_id") == uid) {
                    out.add(w);
                }
            }
            JsonObject o = okMsg("ok", null);
            o.add("zfbtks", out);
            return o;
        });

        s.route("GET", "user-addresses", r -> {
            int uid = r.uid();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : st.addresses) {
                if (i(a, "user_id") == uid) {
                    out.add(Store.addressView(a));
                }
            }
            return page(r, out);
        });
        s.route("POST", "user-addresses", r -> {
            JsonObject a = new JsonObject();
            a.addProperty("id", st.seq.incrementAndGet());
            a.addProperty("user_id", r.uid());
            st.addresses.add(a);
            return ok(Store.addressView(fillAddress(st, r, a)));
        });
        s.route("PATCH", "user-addresses/{id}", r -> ok(Store.addressView(fillAddress(st, r, st.addressOf(r.uid(), r.var("id"))))));
        s.route("DELETE", "user-addresses/{id}", r -> {
            st.addresses.remove(st.addressOf(r.uid(), r.var("id")));
            return okMsg("已删除", null);
        });

        s.route("GET", "is_position", r -> {
            boolean known = st.positions.containsKey(r.uid());
            JsonObject o = okMsg(known ? "已上报位置" : "未上报位置", st.positions.get(r.uid()));
            o.addProperty("status", known);
            return o;
        });
        s.route("POST", "user_position", r -> {
            JsonObject p = new JsonObject();
            for (String k : new String[]{"province", "city", "district", "address"}) {
                p.addProperty(k, r.str(k));
            }
            p.addProperty("updated_at", Store.now());
            st.positions.put(r.uid(), p);
            return okMsg("位置已保存", p);
        });
        s.route("GET", "geocoder", r -> geocode(st, r.str("location")));

        registerOrderHall(s, st);
    }

    static JsonObject signedIn(Store st, JsonObject u) {
        String token = st.newToken(i(u, "id"));
        JsonObject data = st.userView(u);
        data.addProperty("access_token", token);
        JsonObject o = ok(data);
        o.addProperty("access_token", token);
        o.addProperty("token_type", "Bearer");
        o.addProperty("expires_in", Store.TOKEN_LIFE_MS / 1000);
        return o;
    }

    static JsonObject walletView(Store st, JsonObject u) {
        JsonObject w = wallet(u);
        JsonObject v = new JsonObject();
        v.addProperty("id", i(u, "id"));
        v.addProperty("user_id", i(u, "id"));
        v.addProperty("amount", money(d(w, "amount")).toPlainString());
        v.addProperty("dj_amount", money(d(w, "dj_amount")).toPlainString());
        v.addProperty("has_set_password", !s(w, "password").isEmpty());
        v.addProperty("zfbaccount", s(w, "zfbaccount"));
        v.addProperty("name", s(w, "zfbname"));
        return v;
    }

    /** A WeChat prepay request (TenpayInfo fields at the top and in data); nothing is paid by it. */
    static JsonObject wechatPrepay(Store st, JsonObject u, double amount) {
        JsonObject p = new JsonObject();
        // Unlike WeChat Pay, where the prepay comes from WeChat's servers, the appid and partnerid
        // here are fixed text. The sign below is an MD5 of the JSON text, not WeChat Pay's
        // signature over the sorted parameters with the merchant key.
        p.addProperty("appid", "stand-in");
        p.addProperty("partnerid", "stand-in");
        p.addProperty("prepayid", "wx" + st.seq.incrementAndGet());
        p.addProperty("pkg", "Sign=WXPay");
        p.addProperty("noncestr", Long.toHexString(st.random.nextLong()));
        p.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        p.addProperty("outtradeno", "U" + i(u, "id") + "-" + money(amount));
        st.prepays.add(s(p, "outtradeno"));
        p.addProperty("sign", Store.md5(p.toString()));
        JsonObject o = okMsg("待支付", p.deepCopy());
        for (String k : p.keySet()) {
            o.add(k, p.get(k));
        }
        return o;
    }

    /** Withdrawal to WeChat or Alipay: checks the password and balance, freezes the amount until audited. */
    static JsonObject withdraw(Store st, ApiServer.Req r, String channel) {
        JsonObject u = r.user();
        double amount = r.money("amount");
        if (amount <= 0) {
            throw invalid("金额不正确");
        }
        st.checkPassword(u, r.need("password"));
        if ("alipay".equals(channel) && s(wallet(u), "zfbaccount").isEmpty()) {
            throw invalid("请先设置支付宝账号");
        }
        st.book(u, -amount * 1.02, "提现", "alipay".equals(channel) ? "支付宝" : "微信"); // 2% fee, as the app shows
        wallet(u).addProperty("dj_amount", money(d(wallet(u), "dj_amount") + amount));
        JsonObject w = new JsonObject();
        w.addProperty("id", st.seq.incrementAndGet());
        w.addProperty("user_id", i(u, "id"));
        w.addProperty("amount", money(amount).toPlainString());
        w.addProperty("channel", channel);
        w.addProperty("status", "waiting_audit");
        w.addProperty("created_at", Store.now());
        st.withdrawals.add(0, w);
        return okMsg("提现申请已提交", w);
    }

    static JsonObject fillAddress(Store st, ApiServer.Req r, JsonObject a) {
        for (String k : new String[]{"province", "city", "district", "address", "contact_name", "contact_phone"}) {
            a.addProperty(k, r.need(k));
        }
        a.addProperty("zip", r.str("zip"));
        boolean def = "1".equals(r.str("default")) || "true".equals(r.str("default"));
        if (def) {
            for (JsonObject other : st.addresses) {
                if (i(other, "user_id") == i(a, "user_id")) {
                    other.addProperty("default", false);
                }
            }
        }
        a.addProperty("default", def);
        return a;
    }

    /** Reverse geocoding (Baidu's answer shape): the seed place nearest to location=lat,lng. */
    static JsonObject geocode(Store st, String location) {
        String[] ll = location.split(",");
        double lat;
        double lng;
        try {
            lat = Double.parseDouble(ll[0]);
            lng = Double.parseDouble(ll[1]);
        } catch (RuntimeException e) {
            JsonObject o = new JsonObject();
            o.addProperty("status", 2);
            o.addProperty("message", "location 格式不正确");
            return o;
        }
        // Unlike Baidu's reverse geocoder, which describes the given point itself, this picks the
        // nearest seed place by flat latitude and longitude distance and leaves street_number
        // empty.
        JsonObject best = null;
        for (JsonElement e : st.seed.getAsJsonArray("places")) {
            JsonObject p = e.getAsJsonObject();
            if (best == null || Math.hypot(d(p, "lat") - lat, d(p, "lng") - lng) < Math.hypot(d(best, "lat") - lat, d(best, "lng") - lng)) {
                best = p;
            }
        }
        JsonObject comp = new JsonObject();
        comp.addProperty("country", "中国");
        for (String k : new String[]{"province", "city", "district", "street"}) {
            comp.add(k, best.get(k));
        }
        comp.addProperty("street_number", "");
        JsonObject result = new JsonObject();
        JsonObject loc = new JsonObject();
        loc.addProperty("lat", lat);
        loc.addProperty("lng", lng);
        result.add("location", loc);
        result.addProperty("formatted_address", s(best, "province") + s(best, "city") + s(best, "district") + s(best, "street"));
        result.add("addressComponent", comp);
        JsonObject o = new JsonObject();
        o.addProperty("status", 0);
        o.add("result", result);
        return o;
    }

    /** The order hall: share tasks (flowOrder) and product promotions (productOrder); forwarding one counts it. */
    static void registerOrderHall(ApiServer s, Store st) {
        s.route("GET", "flowOrder/industry", r -> ok(st.seed.get("industries")));
        s.route("GET", "flowOrder/index", r -> ok(tasks(st, "flow_orders", 0, r.str("price_id"))));
        s.route("GET", "flowOrder/myFlowOrder/{userId}", r -> ok(tasks(st, "flow_orders", r.uid(), "")));
        s.route("GET", "flowOrder/forward/{orderId}/{userId}", r -> forward(st, r, "flow_orders"));
        s.route("GET", "productOrder/index", r -> ok(tasks(st, "product_orders", 0, "")));
        s.route("GET", "productOrder/myProductOrder/{userId}", r -> ok(tasks(st, "product_orders", r.uid(), "")));
        s.route("GET", "productOrder/forward/{orderId}/{userId}", r -> forward(st, r, "product_orders"));
        s.route("GET", "productOrder/find/{orderId}", r -> ok(st.seedItem("product_orders", r.intVar("orderId"))));
        s.route("GET", "user/team/{userId}/{level}", r -> {
            int uid = r.uid();
            JsonArray team = new JsonArray();
            for (JsonObject x : st.users.values()) {
                JsonObject parent = st.users.get(i(x, "parent_id"));
                boolean direct = i(x, "parent_id") == uid;
                boolean second = parent != null && i(parent, "parent_id") == uid;
                if ("a".equals(r.var("level")) ? direct : second) {
                    JsonObject m = new JsonObject();
                    m.addProperty("name", s(x, "name"));
                    m.addProperty("phone", Store.mask(s(x, "phone")));
                    m.addProperty("state", b(x, "is_membership") ? 1 : 0); // TeamBean: 1 = paid member
                    team.add(m);
                }
            }
            return okMsg("ok", team);
        });
        s.route("GET", "user/rechargeProfit/{userId}", r -> {
            JsonObject u = r.user();
            JsonObject data = new JsonObject();
            data.addProperty("is_membership", b(u, "is_membership"));
            data.addProperty("parent_id", i(u, "parent_id"));
            return okMsg(b(u, "is_membership") ? "会员已开通" : "会员未开通", data);
        });
    }

    /** Tasks of the hall; with uid, only those the user forwarded. forward_count/review_count are counted. */
    static JsonArray tasks(Store st, String list, int uid, String industry) {
        JsonArray out = new JsonArray();
        for (JsonElement e : st.seed.getAsJsonArray(list)) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            int count = 0;
            int mine = 0;
            for (JsonObject f : st.forwards) {
                if (s(f, "list").equals(list) && i(f, "task_id") == i(t, "id")) {
                    count += i(f, "quantity");
                    mine += i(f, "user_id") == uid ? 1 : 0;
                }
            }
            if ((uid != 0 && mine == 0) || (!industry.isEmpty() && !industry.equals(s(t, "industry_id")))) {
                continue;
            }
            t.addProperty("forward_count", count);
            t.addProperty("review_count", count);
            t.addProperty("flag", mine > 0 ? 1 : 0);
            JsonObject gp = new JsonObject();
            gp.addProperty("price", t.has("price") ? s(t, "price") : s(t, "share_amount"));
            t.add("get_price", gp);
            out.add(t);
        }
        return out;
    }

    static JsonObject forward(Store st, ApiServer.Req r, String list) {
        JsonObject u = r.user();
        JsonObject task = st.seedItem(list, r.intVar("orderId"));
        if ("flow_orders".equals(list) && !b(u, "is_membership")) {
            JsonObject o = okMsg("升级会员后才能接单", null);
            o.addProperty("status", 401); // the flow adapter's "become a member" answer
            return o;
        }
        JsonObject f = new JsonObject();
        f.addProperty("list", list);
        f.addProperty("task_id", i(task, "id"));
        f.addProperty("user_id", i(u, "id"));
        f.addProperty("quantity", 1); // the path ends in the caller's user id
        st.forwards.add(f);
        JsonObject o = okMsg("转发成功", null);
        o.addProperty("status", 1);
        o.addProperty("share_url", s(task, "share_url"));
        return o;
    }
}
