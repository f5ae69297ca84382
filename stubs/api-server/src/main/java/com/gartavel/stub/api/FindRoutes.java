/*
 * "Find" side of the API server stand-in (the app's backend can't be had): advertisements and image upload,
 * red packets paid from the wallet and split among grabbers, the daily sign-in calendar, red beans and their
 * exchange shops. Answers carry status/message/data, which these screens re-parse from the body. As the backend
 * does, it tells the red-envelope hall's IM chat room of each packet paid ("create") and grabbed ("gain"),
 * through the IM stand-in's ChatRooms.
 */
package com.gartavel.stub.api;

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

import io.rong.imlib.ChatRooms;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

final class FindRoutes {

    static final int SIGN_IN_BEANS = 10;
    /** The IM chat room the red-envelope hall joins. */
    static final String HALL_ROOM = "1";

    private FindRoutes() {
    }

    static void register(ApiServer s) {
        Store st = s.store;
        s.route("GET", "advertising", r -> {
            int uid = r.uid();
            JsonArray out = new JsonArray();
            for (JsonObject ad : st.ads.values()) {
                if (i(ad, "user_id") == uid) {
                    out.add(adView(ad));
                }
            }
            return ok(out);
        });
        s.route("GET", "advertising/{id}", r -> {
            JsonObject ad = st.ads.get(r.intVar("id"));
            if (ad == null) {
                throw notFound();
            }
            return ok(adView(ad));
        });
        s.route("POST", "advertising", r -> {
            JsonObject ad = new JsonObject();
            ad.addProperty("id", st.seq.incrementAndGet());
            ad.addProperty("user_id", r.uid());
            ad.addProperty("title", r.need("title"));
            ad.addProperty("content", r.str("content"));
            JsonArray images = new JsonArray();
            for (String img : r.str("image").split(",")) {
                if (!img.isBlank()) {
                    images.add(img.trim());
                }
            }
            ad.add("image_list", images);
            ad.addProperty("updated_at", Store.now());
            st.ads.put(i(ad, "id"), ad);
            return okMsg("广告已保存", adView(ad));
        });
        s.route("POST", "upload/image", r -> {
            r.user();
            if (r.files.isEmpty()) {
                throw invalid("请选择图片");
            }
            Map.Entry<String, byte[]> f = r.files.entrySet().iterator().next();
            String name = "upload-" + st.seq.incrementAndGet() + "-" + f.getKey().replaceAll("[^\\w.]", "_");
            st.uploads.put(name, f.getValue());
            JsonObject data = new JsonObject();
            data.addProperty("image", st.root + "img/" + name);
            JsonObject o = okMsg("上传成功", data);
            o.addProperty("errno", 0);
            o.addProperty("msg", "上传成功");
            return o;
        });

        s.route("GET", "red-packet-info-bar", r -> {
            JsonObject u = r.user();
            int count = 0;
            double sum = 0;
            for (JsonObject rp : st.redPackets.values()) {
                for (JsonElement g : rp.getAsJsonArray("grabs")) {
                    if (i(g.getAsJsonObject(), "user_id") == i(u, "id")) {
                        count++;
                        sum += d(g.getAsJsonObject(), "amount");
                    }
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("my_bean", i(u, "red_bean"));
            data.addProperty("my_packet_count", count);
            data.addProperty("my_packet_sum", money(sum).toPlainString());
            return okMsg("ok", data);
        });
        s.route("GET", "red-packet-history", r -> {
            JsonObject u = r.optUser();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject rp : st.redPackets.values()) {
                out.add(0, packetView(st, rp, u));
            }
            return page(r, out);
        });
        s.route("GET", "red-packet-status", r -> {
            JsonObject data = new JsonObject();
            data.addProperty("red_packet_status", status(packet(st, r.str("red_packet_id")), r.user()));
            return okMsg("ok", data);
        });
        s.route("GET", "red-packet-record", r -> records(st, r));
        s.route("GET", "red-packet-gain", r -> grab(st, r));
        s.route("POST", "red-packet-create", r -> createPacket(st, r));
        s.route("POST", "red-packet-trans", r -> {
            JsonObject rp = packet(st, r.need("red_id"));
            rp.addProperty("shares", i(rp, "shares") + 1);
            return okMsg("分享成功", null);
        });
        s.route("GET", "redchain_dynamic", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject rp : st.redPackets.values()) {
                for (JsonElement e : rp.getAsJsonArray("grabs")) {
                    JsonObject g = e.getAsJsonObject();
                    JsonObject v = new JsonObject();
                    v.addProperty("phone", Store.mask(s(st.users.get(i(g, "user_id")), "phone")));
                    v.addProperty("amount", s(g, "amount"));
                    v.addProperty("type", "红包");
                    out.add(v);
                }
            }
            return ok(out);
        });

        s.route("GET", "sign/message", r -> {
            JsonObject u = r.user();
            JsonObject data = new JsonObject();
            data.addProperty("name", s(u, "name"));
            data.addProperty("avatar", s(u, "avatar"));
            data.addProperty("my_bean", i(u, "red_bean"));
            data.addProperty("is_check", st.days(i(u, "id")).contains(LocalDate.now()) ? 1 : 0);
            data.addProperty("sign_days", st.streak(i(u, "id")));
            return okMsg("ok", data);
        });
        s.route("GET", "sign/last_sign_form/{year}/{month}", r -> {
            int y = r.intVar("year");
            int m = r.intVar("month");
            JsonArray out = new JsonArray();
            for (LocalDate d : st.days(r.uid())) {
                if (d.getYear() == y && d.getMonthValue() == m) {
                    out.add(d.getDayOfMonth());
                }
            }
            JsonObject data = new JsonObject();
            data.add("day", out);
            return okMsg("ok", data);
        });
        s.route("POST", "sign/sign_in", r -> {
            JsonObject u = r.user();
            if (!st.days(i(u, "id")).add(LocalDate.now())) {
                JsonObject o = okMsg("今天已经签到过了", null);
                o.addProperty("status", false);
                return o;
            }
            u.addProperty("red_bean", i(u, "red_bean") + SIGN_IN_BEANS);
            JsonObject data = new JsonObject();
            data.addProperty("bean", SIGN_IN_BEANS);
            data.addProperty("my_bean", i(u, "red_bean"));
            data.addProperty("sign_days", st.streak(i(u, "id")));
            return okMsg("签到成功，获得" + SIGN_IN_BEANS + "红豆", data);
        });
        s.route("GET", "sign/sign_shops", r -> okMsg("ok", st.seed.get("sign_shops")));
        s.route("GET", "sign/sign_shop/{id}", r -> okMsg("ok", giftView(st.seedItem("sign_shops", r.intVar("id")))));
        s.route("POST", "sign/sign_shop/{id}", r -> exchange(st, r, "sign_shops"));
        s.route("POST", "sign/address/{id}", r -> prizeAddress(st, r, "sign_shops"));
        s.route("GET", "sign/cash_shops", r -> okMsg("ok", st.seed.get("cash_shops")));
        s.route("GET", "sign/cash_shop/{id}", r -> okMsg("ok", giftView(st.seedItem("cash_shops", r.intVar("id")))));
        s.route("POST", "sign/cash_shop/{id}", r -> exchange(st, r, "cash_shops"));
        s.route("POST", "sign/red_address/{id}", r -> prizeAddress(st, r, "cash_shops"));
        s.route("GET", "sign/conversion_list", r -> {
            int uid = r.uid();
            JsonArray out = new JsonArray();
            for (JsonObject c : st.conversions) {
                if (i(c, "user_id") == uid) {
                    out.add(c);
                }
            }
            return okMsg("ok", out);
        });
        s.route("GET", "sign/con_detail/{id}", r -> {
            for (JsonObject c : st.conversions) {
                if (i(c, "id") == r.intVar("id") && i(c, "user_id") == r.uid()) {
                    return okMsg("ok", c);
                }
            }
            throw notFound();
        });
    }

    static JsonObject adView(JsonObject ad) {
        JsonObject v = ad.deepCopy();
        v.addProperty("status", 1);
        if (!v.has("updated_at")) {
            v.addProperty("updated_at", "2024-01-01 00:00:00");
        }
        return v;
    }

    static JsonObject packet(Store st, String id) {
        try {
            JsonObject rp = st.redPackets.get(Integer.valueOf(id.trim()));
            if (rp != null) {
                return rp;
            }
        } catch (NumberFormatException e) {
            // falls through
        }
        throw notFound();
    }

    static double grabbed(JsonObject rp) {
        double sum = 0;
        for (JsonElement g : rp.getAsJsonArray("grabs")) {
            sum += d(g.getAsJsonObject(), "amount");
        }
        return round(sum);
    }

    static boolean grabbedBy(JsonObject rp, JsonObject u) {
        for (JsonElement g : rp.getAsJsonArray("grabs")) {
            if (u != null && i(g.getAsJsonObject(), "user_id") == i(u, "id")) {
                return true;
            }
        }
        return false;
    }

    static boolean expired(JsonObject rp) {
        return LocalDateTime.parse(s(rp, "created_at"), Store.TIME).plusHours(24).isBefore(LocalDateTime.now());
    }

    /** As the app reads it: 0 can grab, 1 none left, 2 already grabbed, 3 not to be grabbed by this user (their own: share it), 4 older than 24 hours. */
    static int status(JsonObject rp, JsonObject u) {
        if (grabbedBy(rp, u)) {
            return 2;
        }
        if (rp.getAsJsonArray("grabs").size() >= i(rp, "count")) {
            return 1;
        }
        if (expired(rp)) {
            return 4;
        }
        return i(rp, "user_id") == i(u, "id") ? 3 : 0;
    }

    static JsonObject packetView(Store st, JsonObject rp, JsonObject u) {
        JsonObject sender = st.users.get(i(rp, "user_id"));
        JsonObject v = new JsonObject();
        v.addProperty("red_id", s(rp, "id"));
        v.addProperty("user_id", s(rp, "user_id"));
        v.addProperty("user_name", s(sender, "name"));
        v.addProperty("user_type", "1");
        v.addProperty("avatar", s(sender, "avatar"));
        v.addProperty("advertisings_id", s(rp, "advertisings_id"));
        v.addProperty("leave_word", s(rp, "leave_word"));
        v.addProperty("created_at", s(rp, "created_at"));
        v.addProperty("red_remain", i(rp, "count") - rp.getAsJsonArray("grabs").size());
        v.addProperty("is_get", grabbedBy(rp, u));
        return v;
    }

    static JsonObject records(Store st, ApiServer.Req r) {
        JsonObject u = r.user();
        JsonObject rp = packet(st, r.need("red_id"));
        List<JsonObject> all = new ArrayList<>();
        String mine = "0.00";
        for (JsonElement e : rp.getAsJsonArray("grabs")) {
            JsonObject g = e.getAsJsonObject();
            JsonObject who = st.users.get(i(g, "user_id"));
            JsonObject v = new JsonObject();
            v.addProperty("name", s(who, "name"));
            v.addProperty("avatar", s(who, "avatar"));
            v.addProperty("amount", s(g, "amount"));
            v.addProperty("created_at", s(g, "created_at"));
            all.add(0, v);
            mine = i(g, "user_id") == i(u, "id") ? s(g, "amount") : mine;
        }
        JsonObject paged = page(r, all);
        JsonObject pagination = paged.getAsJsonObject("meta").getAsJsonObject("pagination");
        JsonObject recs = new JsonObject();
        recs.add("data", paged.get("data"));
        recs.addProperty("current_page", i(pagination, "current_page"));
        recs.addProperty("total", all.size());
        JsonElement next = pagination.getAsJsonObject("links").get("next");
        if (next != null) {
            recs.add("next_page_url", next);
        }
        JsonObject info = new JsonObject();
        info.addProperty("cost", money(d(rp, "cost")).toPlainString());
        info.addProperty("consumed", money(grabbed(rp)).toPlainString());
        info.addProperty("total_amount", i(rp, "count"));
        info.addProperty("consumed_amount", rp.getAsJsonArray("grabs").size());
        JsonObject data = new JsonObject();
        data.addProperty("my_amount", mine);
        data.add("red_packet_info", info);
        data.add("records", recs);
        return okMsg("ok", data);
    }

    /** Grabs a share: a random part of what is left (at least 0.01 for each one still to come); the last takes the rest. */
    static JsonObject grab(Store st, ApiServer.Req r) {
        JsonObject u = r.user();
        JsonObject rp = packet(st, r.need("red_packet_id"));
        int state = status(rp, u);
        if (state != 0) {
            String[] why = {"", "手慢了，红包派完了", "已经抢过这个红包了", "不能抢自己的红包", "该红包已超过24小时"};
            JsonObject o = okMsg(why[state], null);
            o.addProperty("status", false);
            return o;
        }
        int left = i(rp, "count") - rp.getAsJsonArray("grabs").size();
        int remainCents = (int) Math.round((d(rp, "cost") - grabbed(rp)) * 100);
        int cents = remainCents;
        if (left > 1) {
            int max = Math.max(1, Math.min(remainCents - (left - 1), 2 * remainCents / left));
            cents = 1 + new Random(st.random.nextLong()).nextInt(max);
        }
        double amount = cents / 100.0;
        JsonObject g = new JsonObject();
        g.addProperty("user_id", i(u, "id"));
        g.addProperty("amount", money(amount).toPlainString());
        g.addProperty("created_at", Store.now());
        rp.getAsJsonArray("grabs").add(g);
        st.book(u, amount, "红包", "抢红包");
        JsonObject gain = new JsonObject();
        gain.addProperty("red_packet_id", s(rp, "id"));
        ChatRooms.publish(HALL_ROOM, gain.toString(), "gain");
        JsonObject data = new JsonObject();
        data.addProperty("reward", money(amount).toPlainString());
        return okMsg("抢到" + money(amount) + "元", data);
    }

    /** Pays red_cost from the wallet (payment password required) and splits it into red_amount packets. */
    static JsonObject createPacket(Store st, ApiServer.Req r) {
        JsonObject u = r.user();
        double cost = r.money("red_cost");
        int count = r.num("red_amount", 0);
        if (count <= 0 || cost < 0.01 * count) {
            throw invalid("每个红包至少0.01元");
        }
        JsonObject ad = st.ads.get(r.num("advertisings_id", -1));
        if (ad == null || i(ad, "user_id") != i(u, "id")) {
            throw invalid("请选择广告");
        }
        st.checkPassword(u, r.need("password"));
        st.book(u, -cost, "红包", "发红包");
        JsonObject rp = new JsonObject();
        int id = st.seq.incrementAndGet();
        rp.addProperty("id", id);
        rp.addProperty("user_id", i(u, "id"));
        rp.addProperty("advertisings_id", i(ad, "id"));
        rp.addProperty("cost", money(cost));
        rp.addProperty("count", count);
        rp.addProperty("leave_word", r.str("leave_word"));
        rp.addProperty("type", r.str("type").isEmpty() ? "random" : r.str("type"));
        rp.addProperty("platform", r.str("platform"));
        rp.addProperty("created_at", Store.now());
        rp.add("grabs", new JsonArray());
        st.redPackets.put(id, rp);
        // ids and the share count as decimal strings, as the hall reads them
        JsonObject create = new JsonObject();
        create.addProperty("red_id", String.valueOf(id));
        create.addProperty("advertisings_id", s(ad, "id"));
        create.addProperty("red_amount", String.valueOf(count));
        create.addProperty("leave_word", s(rp, "leave_word"));
        create.addProperty("type", s(rp, "type"));
        create.addProperty("user_id", i(u, "id"));
        create.addProperty("user_name", s(u, "name"));
        create.addProperty("avatar", s(u, "avatar"));
        ChatRooms.publish(HALL_ROOM, create.toString(), "create");
        JsonObject data = new JsonObject();
        data.addProperty("red_id", String.valueOf(id));
        data.addProperty("user_id", s(u, "id"));
        return okMsg("红包已发出", data);
    }

    static JsonObject giftView(JsonObject gift) {
        JsonObject v = gift.deepCopy();
        if (!v.has("conversion")) {
            v.addProperty("conversion", 0);
        }
        return v;
    }

    /** Exchange at a sign-in shop (needs sign_nums days in a row) or a cash shop (costs conversion red beans). */
    static JsonObject exchange(Store st, ApiServer.Req r, String list) {
        JsonObject u = r.user();
        JsonObject gift = st.seedItem(list, r.intVar("id"));
        String fail = null;
        if ("sign_shops".equals(list)) {
            for (JsonObject c : st.conversions) {
                if (i(c, "user_id") == i(u, "id") && s(c, "list").equals(list) && i(c, "gift_id") == i(gift, "id")
                        && s(c, "created_at").startsWith(LocalDate.now().toString().substring(0, 7))) {
                    fail = "本月已兑换过";
                }
            }
            fail = fail == null && st.streak(i(u, "id")) < i(gift, "sign_nums") ? "连续签到天数不足" : fail;
        } else if (i(u, "red_bean") < i(gift, "conversion")) {
            fail = "红豆不足";
        }
        if (fail != null) {
            JsonObject o = okMsg(fail, null);
            o.addProperty("status", false);
            return o;
        }
        u.addProperty("red_bean", i(u, "red_bean") - i(gift, "conversion"));
        JsonObject c = new JsonObject();
        int id = st.seq.incrementAndGet();
        c.addProperty("id", id);
        c.addProperty("user_id", i(u, "id"));
        c.addProperty("list", list);
        c.addProperty("gift_id", i(gift, "id"));
        c.addProperty("shop_name", s(gift, "shop_name"));
        c.addProperty("shop_image", s(gift, "image"));
        c.addProperty("sign_nums", i(gift, "sign_nums"));
        c.addProperty("conversion", i(gift, "conversion"));
        c.addProperty("order", "HD" + id);
        c.addProperty("status", "兑换中");
        c.addProperty("created_at", Store.now());
        st.conversions.add(0, c);
        return okMsg("兑换成功，请填写收货地址", c);
    }

    /** The address for the user's latest exchange of that gift still waiting for one; the exchange then succeeds. */
    static JsonObject prizeAddress(Store st, ApiServer.Req r, String list) {
        int uid = r.uid();
        for (JsonObject c : st.conversions) {
            if (i(c, "user_id") == uid && s(c, "list").equals(list) && i(c, "gift_id") == r.intVar("id") && "兑换中".equals(s(c, "status"))) {
                c.addProperty("name", r.need("name"));
                c.addProperty("phone", r.need("phone"));
                c.addProperty("address", r.need("address"));
                c.addProperty("status", "兑换成功");
                return okMsg("地址已提交", c);
            }
        }
        throw notFound();
    }
}
