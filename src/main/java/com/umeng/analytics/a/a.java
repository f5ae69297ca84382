/*
 * Static entry points that each check the boolean a_2.i before forwarding to the object returned
 * by MobclickAgent.a(). When the flag is false, every method logs the same error, calls b_2.a_4.a
 * with its own k constant and the string "\\|", and returns early. The three methods that return a
 * value give null in that case. The flag therefore has to be true before any call for the work to
 * be forwarded.
 */
package com.umeng.analytics.a;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.a_2;
import com.umeng.analytics.pro.k;
import com.umeng.commonsdk.b_2;
import com.umeng.commonsdk.statistics.a.d;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class a {
    public static void a(Context context, String category) {
        if (!a_2.i) {
            d.e("UMADplus class is Dplus API, can't be use in no-Dplus scenario.");
            b_2.a_4.a(k.S, 0, "\\|");
            return;
        }
        // This form forwards a null map directly and skips the empty-map check made by the
        // three-argument form.
        MobclickAgent.a().a(context, category, (Map) null);
    }

    public static void a(Context context, String category, Map<String, Object> params) {
        if (!a_2.i) {
            d.e("UMADplus class is Dplus API, can't be use in no-Dplus scenario.");
            b_2.a_4.a(k.S, 0, "\\|");
            return;
        }
        // A null or empty map is only logged and reported; unlike the flag check this does not
        // return, so the call is still forwarded with the same params.
        if (params == null || params.size() <= 0) {
            d.e("the map is null!");
            b_2.a_4.a(k.ae, 0, "\\|");
        }
        MobclickAgent.a().a(context, category, params);
    }

    public static void a(Context context, String category, Object value) {
        if (!a_2.i) {
            d.e("UMADplus class is Dplus API, can't be use in no-Dplus scenario.");
            b_2.a_4.a(k.T, 0, "\\|");
            return;
        }
        MobclickAgent.a().a(context, category, value);
    }

    public static void b(Context context, String category) {
        if (!a_2.i) {
            d.e("UMADplus class is Dplus API, can't be use in no-Dplus scenario.");
            b_2.a_4.a(k.U, 0, "\\|");
            return;
        }
        MobclickAgent.a().d(context, category);
    }

    public static Object c(Context context, String category) {
        if (!a_2.i) {
            d.e("UMADplus class is Dplus API, can't be use in no-Dplus scenario.");
            b_2.a_4.a(k.V, 0, "\\|");
            // A null return here cannot be told apart from a null result of the forwarded call.
            return null;
        }
        return MobclickAgent.a().e(context, category);
    }

    public static String a(Context context) {
        if (!a_2.i) {
            d.e("UMADplus class is Dplus API, can't be use in no-Dplus scenario.");
            b_2.a_4.a(k.W, 0, "\\|");
            return null;
        }
        return MobclickAgent.a().e(context);
    }

    public static void b(Context context) {
        if (!a_2.i) {
            d.e("UMADplus class is Dplus API, can't be use in no-Dplus scenario.");
            b_2.a_4.a(k.X, 0, "\\|");
            return;
        }
        MobclickAgent.a().f(context);
    }

    public static void a(Context context, List<String> list) {
        if (!a_2.i) {
            d.e("UMADplus class is Dplus API, can't be use in no-Dplus scenario.");
            b_2.a_4.a(k.Y, 0, "\\|");
            return;
        }
        // The list is forwarded as given, with no null or empty check like the one made for maps.
        MobclickAgent.a().a(context, list);
    }

    public static void a(Context context, JSONObject json) {
        if (!a_2.i) {
            d.e("UMADplus class is Dplus API, can't be use in no-Dplus scenario.");
            b_2.a_4.a(k.Z, 0, "\\|");
            return;
        }
        MobclickAgent.a().a(context, json);
    }

    public static void d(Context context, String eventID) {
        if (!a_2.i) {
            d.e("UMADplus class is Dplus API, can't be use in no-Dplus scenario.");
            b_2.a_4.a(k.aa, 0, "\\|");
            return;
        }
        MobclickAgent.a().f(context, eventID);
    }

    public static void c(Context context) {
        if (!a_2.i) {
            d.e("UMADplus class is Dplus API, can't be use in no-Dplus scenario.");
            b_2.a_4.a(k.ab, 0, "\\|");
            return;
        }
        MobclickAgent.a().g(context);
    }

    public static JSONObject d(Context context) {
        if (!a_2.i) {
            d.e("UMADplus class is Dplus API, can't be use in no-Dplus scenario.");
            b_2.a_4.a(k.ac, 0, "\\|");
            // As with the other value-returning methods, callers get null rather than an exception
            // when the flag is off.
            return null;
        }
        return MobclickAgent.a().h(context);
    }
}
