package com.gartavel.http.api;

import android.content.Context;
import android.text.TextUtils;

import com.gartavel.constants.ApiPaths;
import com.gartavel.constants.UserSession;
import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.core.HttpClientTask;
import com.gartavel.http.core.HttpMethods;
import com.gartavel.http.core.HttpRequestBuilder;
import com.gartavel.http.parser.ListResponseParser;
import com.gartavel.http.parser.ResponseParser;
import com.gartavel.shop.module.account.bean.HistoryBean;
import com.gartavel.shop.module.account.bean.OrdersContentNum;
import com.gartavel.shop.module.account.bean.UpgradeBean;
import com.gartavel.shop.module.account.bean.UserBean;
import com.gartavel.shop.module.address.bean.AddressBean;
import com.gartavel.shop.module.detail.bean.ProductHuoDongBean;
import com.gartavel.shop.module.detail.bean.ProductInfoBean;
import com.gartavel.shop.module.find.bean.AdvertisingBean;
import com.gartavel.shop.module.find.bean.IsSuccessBean;
import com.gartavel.shop.module.find.bean.MyCouponbean;
import com.gartavel.shop.module.find.bean.RedPacketCountBean;
import com.gartavel.shop.module.home.bean.AppVersionBean;
import com.gartavel.shop.module.home.bean.HomeBannerBean;
import com.gartavel.shop.module.home.bean.HomeListBean;
import com.gartavel.shop.module.home.bean.RollRecordBean;
import com.gartavel.shop.module.mall.bean.MallBean;
import com.gartavel.shop.module.order.bean.OrderBean;
import com.gartavel.shop.module.order.bean.TrackBean;
import com.gartavel.shop.module.orderhall.bean.FlowIndustryBean;
import com.gartavel.shop.module.orderhall.bean.LiuLiangStareBean;
import com.gartavel.shop.module.orderhall.bean.OrderLiuLiangBean;
import com.gartavel.shop.module.orderhall.bean.OrderhallProductBean;
import com.gartavel.shop.module.review.bean.ReviewBean;
import com.gartavel.shop.module.shop.bean.CategoryBean;
import com.gartavel.shop.module.shop.bean.LogoAreBean;
import com.gartavel.shop.module.shop.bean.ProductCountBean;
import com.gartavel.shop.module.shopcart.bean.AddShopcartResult;
import com.gartavel.shop.module.shopcart.bean.CartGuessLikeBean;
import com.gartavel.shop.module.shopcart.bean.OrderResultBean;
import com.gartavel.shop.module.shopcart.bean.PlaceOrderBean;
import com.gartavel.shop.module.shopcart.bean.ShopcartItemBean;
import com.gartavel.shop.module.wallet.bean.StausBean;
import com.gartavel.shop.module.wallet.bean.WalletBean;
import com.gartavel.shop.module.wallet.bean.ZFBAccountBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ApiRequests {

    /**
     * Sends the same phone and verification_code pair as updateUser. This call POSTs to "users",
     * while updateUser PATCHes "user" and parses a UserBean.
     */
    public static void registerUser(Context context, String phone, String verificationCode, ResponseCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("verification_code", verificationCode);

        new HttpClientTask<>(context, ApiPaths.apiBaseUrl, "users", params)
                .setParser(new ResponseParser()).setMethod(HttpMethods.POST)
                .recordCode(callback).execute();
    }

    public static void updateUser(Context context, String phone, String verificationCode, ResponseCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("verification_code", verificationCode);

        new HttpClientTask<>(context, ApiPaths.apiBaseUrl, "user", params)
                .setParser(new ResponseParser(UserBean.class)).setMethod(HttpMethods.PATCH)
                .recordCode(callback).execute();
    }

    /**
     * Shares the "user/upgrade" path with upgradeUser. GET reads UpgradeBean details, while
     * upgradeUser POSTs to the same path.
     */
    public static void getUpgradeInfo(Context context, ResponseCallback callback) {
        HashMap<String, String> params = new HashMap<>();

        new HttpClientTask<>(context, ApiPaths.apiBaseUrl, "user/upgrade", params)
                .setParser(new ResponseParser(UpgradeBean.class)).setMethod(HttpMethods.GET)
                .recordCode(callback).execute();
    }

    /**
     * Sends a POST with an empty map to the same path that getUpgradeInfo reads with GET.
     */
    public static void upgradeUser(Context context, ResponseCallback callback) {
        HashMap<String, String> params = new HashMap<>();

        new HttpClientTask<>(context, ApiPaths.apiBaseUrl, "user/upgrade", params)
                .setParser(new ResponseParser()).setMethod(HttpMethods.POST)
                .recordCode(callback).execute();
    }

    public static void getParentId(Context context, ResponseCallback callback) {
        HashMap<String, String> params = new HashMap<>();

        new HttpClientTask<>(context, ApiPaths.apiBaseUrl, "getParentId", params)
                .setParser(new ResponseParser()).setMethod(HttpMethods.GET)
                .recordCode(callback).execute();
    }

    public static void getRandomParentPhone(Context context, ResponseCallback callback) {
        HashMap<String, String> params = new HashMap<>();

        new HttpClientTask<>(context, ApiPaths.apiBaseUrl, "randomParentPhone", params)
                .setParser(new ResponseParser()).setMethod(HttpMethods.GET)
                .recordCode(callback).execute();
    }

    public static void setParentId(Context context, String parentPhone, ResponseCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("parent_phone", parentPhone);

        new HttpClientTask<>(context, ApiPaths.apiBaseUrl, "setParentId", params)
                .setParser(new ResponseParser(UserBean.class)).setMethod(HttpMethods.POST)
                .recordCode(callback).execute();
    }

    public static void sendVerificationCode(Context context, String phone, ResponseCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phone);

        new HttpClientTask<>(context, ApiPaths.apiBaseUrl, "verification-codes", params)
                .setParser(new ResponseParser()).setMethod(HttpMethods.POST)
                .recordCode(callback).execute();
    }

    /**
     * Shares the "authorizations/current" path with logout. PUT here returns a UserBean, while
     * logout's DELETE uses an untyped parser.
     */
    public static void refreshAuthorization(Context context, ResponseCallback callback) {
        HashMap<String, String> params = new HashMap<>();

        new HttpClientTask<>(context, ApiPaths.apiBaseUrl, "authorizations/current", params)
                .setParser(new ResponseParser(UserBean.class)).setMethod(HttpMethods.PUT)
                .recordCode(callback).execute();
    }

    /**
     * The DELETE on the current authorization has no typed result and no parameters.
     */
    public static void logout(Context context, ResponseCallback callback) {
        HashMap<String, String> params = new HashMap<>();

        new HttpClientTask<>(context, ApiPaths.apiBaseUrl, "authorizations/current", params)
                .setParser(new ResponseParser()).setMethod(HttpMethods.DELETE)
                .recordCode(callback).execute();
    }

    /**
     * The username and verification code are the only parameters sent. The response is parsed as a
     * UserBean.
     */
    public static void login(Context context, String username, String verificationCode, ResponseCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("verification_code", verificationCode);

        new HttpClientTask<>(context, ApiPaths.apiBaseUrl, "authorizations", params)
                .setParser(new ResponseParser(UserBean.class)).setMethod(HttpMethods.POST)
                .recordCode(callback).execute();
    }

    /**
     * platform is always "app", and only the code comes from the caller.
     */
    public static void loginWithWeixin(Context context, String code, ResponseCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("code", code);
        params.put("platform", "app");

        new HttpClientTask<>(context, ApiPaths.apiBaseUrl, "socials/weixin/authorizations", params)
                .setParser(new ResponseParser(UserBean.class)).setMethod(HttpMethods.POST)
                .recordCode(callback).execute();
    }

    public static void getRongYunToken(Context context, ResponseCallback callback) {
        HashMap<String, String> params = new HashMap<>();

        new HttpClientTask<>(context, ApiPaths.apiBaseUrl, "getRongYunToken", params)
                .setParser(new ResponseParser(UserBean.class)).setMethod(HttpMethods.GET)
                .recordCode(callback).execute();
    }

    public static void getUser(Context context, ResponseCallback callback) {
        HashMap<String, String> params = new HashMap<>();

        new HttpClientTask<>(context, ApiPaths.apiBaseUrl, "user", params)
                .setParser(new ResponseParser(UserBean.class)).setMethod(HttpMethods.GET)
                .recordCode(callback).execute();
    }

    public static void getOrdersStatusCount(Context context, ResponseCallback callback) {
        HashMap<String, String> params = new HashMap<>();

        new HttpClientTask<>(context, ApiPaths.apiBaseUrl, "orders-status/count", params)
                .setParser(new ResponseParser(OrdersContentNum.class)).setMethod(HttpMethods.GET)
                .recordCode(callback).execute();
    }

    /**
     * The access token is read from UserSession at the moment of the call and added as the "token"
     * parameter. The invitation string is appended to the path exactly as it stands.
     */
    public static void getPropagandaCode(Context context, String invitation, ResponseCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", UserSession.getInstance().getAccessToken());

        String url = ApiPaths.apiBaseUrl;
        String path = "user/getPropagandaCode/" + invitation;
        new HttpClientTask<>(context, url, path, params)
                .setParser(new ResponseParser()).setMethod(HttpMethods.GET)
                .recordCode(callback).execute();
    }

    public static void getCategoryTree(Context context, ResponseCallback callback) {
        HashMap<String, String> params = new HashMap<>();

        new HttpClientTask<>(context, ApiPaths.apiBaseUrl, "categories/tree", params)
                .setParser(new ResponseParser(CategoryBean.class)).setMethod(HttpMethods.GET)
                .recordCode(callback).execute();
    }

    /**
     * Does not call execute. The task is built and returned inside an HttpRequestBuilder, and the
     * caller's params map is the same object passed to both the task and the builder. Any sending
     * goes through that builder together with the caller's interceptor.
     */
    public static HttpRequestBuilder getProductList(Context context,
                                                    HashMap<String, String> params,
                                                    ResponseCallback callback,
                                                    HttpRequestBuilder.ParamsInterceptor listener) {
        HttpClientTask clientTask = new HttpClientTask<>(context, ApiPaths.apiBaseUrl, "products", params)
                .setParser(new ListResponseParser(HomeListBean.class)).setMethod(HttpMethods.GET)
                .recordCode(callback);

        return new HttpRequestBuilder(params, clientTask, listener);
    }

    public static void getBanners(Context context, ResponseCallback callback) {
        HashMap<String, String> params = new HashMap<>();

        new HttpClientTask<>(context, ApiPaths.apiBaseUrl, "banners", params)
                .setParser(new ResponseParser(HomeBannerBean.class)).setMethod(HttpMethods.GET)
                .recordCode(callback).execute();
    }

    public static void getSpecialAreas(Context context, ResponseCallback callback) {
        HashMap<String, String> params = new HashMap<>();

        new HttpClientTask<>(context, ApiPaths.apiBaseUrl, "specialAreas", params)
                .setParser(new ResponseParser(LogoAreBean.class)).setMethod(HttpMethods.GET)
                .recordCode(callback).execute();
    }

    /**
     * The caller chooses the relative path. Page size is fixed at 10, and the int page is sent as
     * decimal text, so 3 becomes "3".
     */
    public static void getPagedBanners(Context context, String url, int page, ResponseCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("per_page", "10");
        params.put("page", String.valueOf(page));

        new HttpClientTask<>(context, ApiPaths.apiBaseUrl, url, params)
                .setParser(new ResponseParser(HomeBannerBean.class)).setMethod(HttpMethods.GET)
                .recordCode(callback).execute();
    }

    public static void getAreaProductCount(Context context, String areaId, ResponseCallback callback) {
        HashMap<String, String> params = new HashMap<>();

        new HttpClientTask<>(context, ApiPaths.apiBaseUrl, "area-product-count/" + areaId, params)
                .setParser(new ResponseParser(ProductCountBean.class)).setMethod(HttpMethods.GET)
                .recordCode(callback).execute();
    }

    /**
     * Asks for one item per page, and the areaId string itself is sent as the "page" value.
     */
    public static void getSinglePageBanners(Context context, String url, String areaId, ResponseCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("per_page", "1");
        params.put("page", areaId);

        new HttpClientTask<>(context, ApiPaths.apiBaseUrl, url, params)
                .setParser(new ResponseParser(HomeBannerBean.class)).setMethod(HttpMethods.GET)
                .recordCode(callback).execute();
    }

    public static void getOrderBanners(Context context, ResponseCallback callback) {
        HashMap<String, String> params = new HashMap<>();

        new HttpClientTask<>(context, ApiPaths.apiBaseUrl, "banners/order", params)
                .setParser(new ResponseParser(HomeBannerBean.class)).setMethod(HttpMethods.GET)
                .recordCode(callback).execute();
    }

    /**
     * The page number is written into the path as a query string instead of going into the params
     * map, which stays empty.
     */
    public static void getFirstShopsPage(Context context, ResponseCallback callback) {
        HashMap<String, String> params = new HashMap<>();

        new HttpClientTask<>(context, ApiPaths.apiBaseUrl, "shops?page=1", params)
                .setParser(new ResponseParser(MallBean.class)).setMethod(HttpMethods.GET)
                .recordCode(callback).execute();
    }

    public static void getBestSellingProducts(Context context, ResponseCallback callback) {
        HashMap<String, String> params = new HashMap<>();

        // The order value "-sold_count", the comma-joined include list and the state are all
        // fixed. include is a single parameter, not one parameter per related item.
        params.put("order", "-sold_count");
        params.put("include", "platforms,skus");
        params.put("state", "blast_top");

        new HttpClientTask<>(context, ApiPaths.apiBaseUrl, "products", params)
                .setParser(new ResponseParser(HomeListBean.class))
                .setMethod(HttpMethods.GET).recordCode(callback).execute();
    }

    /**
     * The int page becomes decimal text through concatenation, so 2 becomes "2". Sorting and state
     * are fixed for this listing.
     */
    public static void getHotProducts(Context context, int page, ResponseCallback callback) {
        HashMap<String, String> params = new HashMap<>();

        params.put("order", "rating");
        params.put("page", page + "");
        params.put("include", "platforms,skus");
        params.put("state", "hot_top");

        new HttpClientTask<>(context, ApiPaths.apiBaseUrl, "products", params)
                .setParser(new ResponseParser(CartGuessLikeBean.class))
                .setMethod(HttpMethods.GET).recordCode(callback).execute();
    }

    /**
     * Builds the same kind of task as getProductList: the products path, a list parser for
     * HomeListBean, and GET. Nothing is sent here; the builder holds the task, the shared params
     * map and the interceptor.
     */
    public static HttpRequestBuilder getAllProducts(Context context,
                                                    HashMap<String, String> params,
                                                    ResponseCallback callback,
                                                    HttpRequestBuilder.ParamsInterceptor listener) {
        HttpClientTask task = new HttpClientTask<>(context, ApiPaths.apiBaseUrl, "products", params)
                .setParser(new ListResponseParser(HomeListBean.class)).setMethod(HttpMethods.GET)
                .recordCode(callback);

        return new HttpRequestBuilder(params, task, listener);
    }

    public static void getProductDetail(Context context, String productId, ResponseCallback callback) {
        HashMap<String, String> params = new HashMap<>();

        // The related data to embed is one comma-separated include value. The product id goes only
        // in the path.
        params.put("include", "skus,properties,platforms,shop");

        String path = "products/" + productId;
        new HttpClientTask<>(context, ApiPaths.apiBaseUrl, path, params)
                .setParser(new ResponseParser(ProductInfoBean.class)).setMethod(HttpMethods.GET)
                .recordCode(callback).execute();
    }

    /**
     * The product id is placed in the path, and paging or filters come from the caller's map. Like
     * the other builder-returning methods, this one does not execute the task.
     */
    public static HttpRequestBuilder getProductReviews(Context context,
                                                       String productId,
                                                       HashMap<String, String> params,
                                                       ResponseCallback callback,
                                                       HttpRequestBuilder.ParamsInterceptor listener) {
        String path = "products/" + productId + "/reviews";
        HttpClientTask task = new HttpClientTask<>(context, ApiPaths.apiBaseUrl, path, params)
                .setParser(new ListResponseParser(ReviewBean.class)).setMethod(HttpMethods.GET)
                .recordCode(callback);

        return new HttpRequestBuilder(params, task, listener);
    }

    /**
     * Not executed here. This list call uses ResponseParser for AddressBean rather than a
     * ListResponseParser.
     */
    public static HttpRequestBuilder getAddressList(Context context,
                                                    HashMap<String, String> params,
                                                    ResponseCallback callback,
                                                    HttpRequestBuilder.ParamsInterceptor listener) {
        HttpClientTask task = new HttpClientTask<>(context, ApiPaths.apiBaseUrl, "user-addresses", params)
                .setParser(new ResponseParser(AddressBean.class)).setMethod(HttpMethods.GET)
                .recordCode(callback);

        return new HttpRequestBuilder(params, task, listener);
    }

    public static void updateAddress(Context context,
                                     String addressId,
                                     String province,
                                     String city,
                                     String district,
                                     String address,
                                     String zip,
                                     String contact_name,
                                     String contact_phone,
                                     boolean isDefault,
                                     ResponseCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("province", province);
        params.put("city", city);
        // A null or empty district is replaced by the city before sending, so a district is always
        // present whenever a city is. A district made only of spaces is not replaced. If city is
        // also null, district is sent as null.
        if (district == null || district.equals("")) {
            district = city;
        }
        params.put("district", district);
        params.put("address", address);
        params.put("zip", zip);
        params.put("contact_name", contact_name);
        params.put("contact_phone", contact_phone);
        // Boolean.toString gives exactly "true" or "false".
        params.put("default", Boolean.toString(isDefault));

        // The address id is only in the path. The other fields travel in a PATCH to that single
        // address.
        String path = "user-addresses/" + addressId;
        new HttpClientTask<>(context, ApiPaths.apiBaseUrl, path, params)
                .setParser(new ResponseParser(AddressBean.class)).setMethod(HttpMethods.PATCH)
                .recordCode(callback).execute();
    }

    public static void createAddress(Context context,
                                     String province,
                                     String city,
                                     String district,
                                     String address,
                                     String zip,
                                     String contact_name,
                                     String contact_phone,
                                     boolean isDefault,
                                     ResponseCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("province", province);
        params.put("city", city);
        // Applies the same district fallback as updateAddress. Here the fields are POSTed to the
        // address collection, with no id in the path.
        if (district == null || district.equals("")) {
            district = city;
        }
        params.put("district", district);
        params.put("address", address);
        params.put("zip", zip);
        params.put("contact_name", contact_name);
        params.put("contact_phone", contact_phone);
        params.put("default", Boolean.toString(isDefault));

        new HttpClientTask<>(context, ApiPaths.apiBaseUrl, "user-addresses", params)
                .setParser(new ResponseParser(AddressBean.class)).setMethod(HttpMethods.POST)
                .recordCode(callback).execute();
    }

    public static void deleteAddress(Context context, String addressId, ResponseCallback callback) {
        HashMap<String, String> params = new HashMap<>();

        String path = "user-addresses/" + addressId;
        new HttpClientTask<>(context, ApiPaths.apiBaseUrl, path, params)
                .setParser(new ResponseParser()).setMethod(HttpMethods.DELETE)
                .recordCode(callback).execute();
    }

    public static void getCart(Context context, ResponseCallback callback) {
        HashMap<String, String> params = new HashMap<>();

        new HttpClientTask<>(context, ApiPaths.apiBaseUrl, "cart", params)
                .setParser(new ResponseParser(ShopcartItemBean.class))
                .setMethod(HttpMethods.GET).recordCode(callback).execute();
    }

    /**
     * amount is sent as decimal text, so 2 becomes "2". There is no range check, so 0 or negative
     * values go out unchanged.
     */
    public static void addToCart(Context context, String skuId, int amount, ResponseCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("sku_id", skuId);
        params.put("amount", amount + "");

        new HttpClientTask<>(context, ApiPaths.apiBaseUrl, "cart", params)
                .setParser(new ResponseParser(AddShopcartResult.class))
                .setMethod(HttpMethods.POST).recordCode(callback).execute();
    }

    /**
     * Uses the same "cart" path as getCart and addToCart. Only the HTTP method picks the action,
     * and the SKU to remove travels as a parameter.
     */
    public static void removeFromCart(Context context, String skuId, ResponseCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("sku_id", skuId);

        new HttpClientTask<>(context, ApiPaths.apiBaseUrl, "cart", params)
                .setParser(new ResponseParser())
                .setMethod(HttpMethods.DELETE).recordCode(callback).execute();
    }

    /**
     * Not executed here. The history list is read on the same path that deleteHistoryItem later
     * uses with DELETE.
     */
    public static HttpRequestBuilder getBrowsingHistory(Context context,
                                                        HashMap<String, String> params,
                                                        ResponseCallback callback,
                                                        HttpRequestBuilder.ParamsInterceptor listener) {
        HttpClientTask task = new HttpClientTask<>(context, ApiPaths.apiBaseUrl, "products/history", params)
                .setParser(new ListResponseParser(HistoryBean.class)).setMethod(HttpMethods.GET)
                .recordCode(callback);

        return new HttpRequestBuilder(params, task, listener);
    }

    /**
     * Removes one entry by passing product_id as a parameter on the history path.
     * clearBrowsingHistory uses its own empty-history path instead.
     */
    public static void deleteHistoryItem(Context context, String productId, ResponseCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("product_id", productId);

        new HttpClientTask<>(context, ApiPaths.apiBaseUrl, "products/history", params)
                .setParser(new ResponseParser()).setMethod(HttpMethods.DELETE)
                .recordCode(callback).execute();
    }

    public static void clearBrowsingHistory(Context context, ResponseCallback callback) {
        HashMap<String, String> params = new HashMap<>();

        new HttpClientTask<>(context, ApiPaths.apiBaseUrl, "products/empty-history", params)
                .setParser(new ResponseParser()).setMethod(HttpMethods.DELETE)
                .recordCode(callback).execute();
    }

    /**
     * Not executed here. Favorite products use ResponseParser for HomeListBean rather than a
     * ListResponseParser.
     */
    public static HttpRequestBuilder getFavoriteProducts(Context context,
                                                         HashMap<String, String> params,
                                                         ResponseCallback callback,
                                                         HttpRequestBuilder.ParamsInterceptor listener) {
        HttpClientTask task = new HttpClientTask<>(context, ApiPaths.apiBaseUrl, "products/favorites", params)
                .setParser(new ResponseParser(HomeListBean.class)).setMethod(HttpMethods.GET)
                .recordCode(callback);

        return new HttpRequestBuilder(params, task, listener);
    }

    /**
     * Favoriting POSTs to the product's own favorite path. Unfavoriting instead DELETEs on the
     * shared favorites path and passes product_id as a parameter, so the two calls are not mirror
     * paths.
     */
    public static void favoriteProduct(Context context, String productId, ResponseCallback callback) {
        HashMap<String, String> params = new HashMap<>();

        String path = "products/" + productId + "/favorite";
        new HttpClientTask<>(context, ApiPaths.apiBaseUrl, path, params)
                .setParser(new ResponseParser()).setMethod(HttpMethods.POST)
                .recordCode(callback).execute();
    }

    /**
     * The product id travels as a parameter on a DELETE to the shared favorites path, not in the
     * path itself.
     */
    public static void unfavoriteProduct(Context context, String productId, ResponseCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("product_id", productId);

        new HttpClientTask<>(context, ApiPaths.apiBaseUrl, "products/favorites", params)
                .setParser(new ResponseParser()).setMethod(HttpMethods.DELETE)
                .recordCode(callback).execute();
    }

    /**
     * Clears everything on a separate path, with no parameters.
     */
    public static void clearFavoriteProducts(Context context, ResponseCallback callback) {
        HashMap<String, String> params = new HashMap<>();

        new HttpClientTask<>(context, ApiPaths.apiBaseUrl, "products/empty-favorites", params)
                .setParser(new ResponseParser()).setMethod(HttpMethods.DELETE)
                .recordCode(callback).execute();
    }

    /**
     * Not executed here. Shops are parsed as a list of MallBean, and the paging values come from
     * the caller's map.
     */
    public static HttpRequestBuilder getShopList(Context context,
                                                 HashMap<String, String> params,
                                                 ResponseCallback callback,
                                                 HttpRequestBuilder.ParamsInterceptor listener) {
        HttpClientTask task = new HttpClientTask<>(context, ApiPaths.apiBaseUrl, "shops", params)
                .setParser(new ListResponseParser(MallBean.class)).setMethod(HttpMethods.GET)
                .recordCode(callback);

        return new HttpRequestBuilder(params, task, listener);
    }

    /**
     * The sort text is part of the path string itself, so the params map only adds further values
     * to it. The task is not executed here.
     */
    public static HttpRequestBuilder getSortedShopList(Context context,
                                                       HashMap<String, String> params,
                                                       ResponseCallback callback,
                                                       HttpRequestBuilder.ParamsInterceptor listener) {
        HttpClientTask task = new HttpClientTask<>(context, ApiPaths.apiBaseUrl, "shops?sort=-sold_count,-rating", params)
                .setParser(new ListResponseParser(MallBean.class)).setMethod(HttpMethods.GET)
                .recordCode(callback);

        return new HttpRequestBuilder(params, task, listener);
    }

    /**
     * Builds the same products task as getProductList and getAllProducts. Sending is left to the
     * returned builder.
     */
    public static HttpRequestBuilder getProductsPage(Context context,
                                             HashMap<String, String> params,
                                             ResponseCallback callback,
                                             HttpRequestBuilder.ParamsInterceptor listener) {
        HttpClientTask task = new HttpClientTask<>(context, ApiPaths.apiBaseUrl, "products", params)
                .setParser(new ListResponseParser(HomeListBean.class)).setMethod(HttpMethods.GET)
                .recordCode(callback);

        return new HttpRequestBuilder(params, task, listener);
    }

    public static void getShopDetail(Context context, String shopId, ResponseCallback callback) {
        HashMap<String, String> params = new HashMap<>();

        String path = "shops/" + shopId;
        new HttpClientTask<>(context, ApiPaths.apiBaseUrl, path, params)
                .setParser(new ResponseParser(MallBean.class)).setMethod(HttpMethods.GET)
                .recordCode(callback).execute();
    }

    /**
     * Not executed here. The favorite shops list shares its path with the DELETE sent by
     * unfavoriteShop.
     */
    public static HttpRequestBuilder getFavoriteShops(Context context,
                                                      HashMap<String, String> params,
                                                      ResponseCallback callback,
                                                      HttpRequestBuilder.ParamsInterceptor listener) {
        HttpClientTask task = new HttpClientTask<>(context, ApiPaths.apiBaseUrl, "shops/favorites", params)
                .setParser(new ListResponseParser(MallBean.class)).setMethod(HttpMethods.GET)
                .recordCode(callback);

        return new HttpRequestBuilder(params, task, listener);
    }

    /**
     * Mirrors favoriteProduct: the shop id goes in the path on POST, and removal goes through
     * unfavoriteShop on the shared path.
     */
    public static void favoriteShop(Context context, String shopId, ResponseCallback callback) {
        HashMap<String, String> params = new HashMap<>();

        String path = "shops/" + shopId + "/favorite";
        new HttpClientTask<>(context, ApiPaths.apiBaseUrl, path, params)
                .setParser(new ResponseParser()).setMethod(HttpMethods.POST)
                .recordCode(callback).execute();
    }

    /**
     * The shop id travels as the "shop_id" parameter on a DELETE to the shared favorites path.
     */
    public static void unfavoriteShop(Context context, String shopId, ResponseCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("shop_id", shopId);

        new HttpClientTask<>(context, ApiPaths.apiBaseUrl, "shops/favorites", params)
                .setParser(new ResponseParser()).setMethod(HttpMethods.DELETE)
                .recordCode(callback).execute();
    }

    /**
     * Clears all favorite shops on a separate path, with no parameters.
     */
    public static void clearFavoriteShops(Context context, ResponseCallback callback) {
        HashMap<String, String> params = new HashMap<>();

        new HttpClientTask<>(context, ApiPaths.apiBaseUrl, "shops/empty-favorites", params)
                .setParser(new ResponseParser()).setMethod(HttpMethods.DELETE)
                .recordCode(callback).execute();
    }

    /**
     * Not executed here. Orders use ResponseParser for OrderBean, and the filters come from the
     * caller's map.
     */
    public static HttpRequestBuilder getOrderList(Context context,
                                                  HashMap<String, String> params,
                                                  ResponseCallback callback,
                                                  HttpRequestBuilder.ParamsInterceptor listener) {
        HttpClientTask task = new HttpClientTask<>(context, ApiPaths.apiBaseUrl, "orders", params)
                .setParser(new ResponseParser(OrderBean.class)).setMethod(HttpMethods.GET)
                .recordCode(callback);

        return new HttpRequestBuilder(params, task, listener);
    }

    /**
     * skuIds and amounts are parallel lists read at the same index, so amounts must have at least
     * as many entries as skuIds. If amounts is shorter, IndexOutOfBoundsException is thrown while
     * the map is being filled and nothing is sent. Extra amounts are ignored. A null list throws
     * before any request is built.
     */
    public static void calculateOrder(Context context,
                                      String addressId,
                                      ArrayList<String> skuIds,
                                      ArrayList<String> amounts,
                                      String remark,
                                      ResponseCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        // A null or empty address id is left out of the map rather than sent blank, so this
        // calculation can go out before any address is chosen. TextUtils.isEmpty treats null and
        // "" the same way.
        if (!TextUtils.isEmpty(addressId)) {
            params.put("address_id", addressId);
        }
        // Each item becomes two bracketed keys. Two SKUs give items[0][sku_id], items[0][amount],
        // items[1][sku_id] and items[1][amount]. A SKU is paired with its amount only by the index
        // inside the key, because a HashMap does not keep insertion order. An empty skuIds list
        // sends no item keys at all.
        for (int i = 0; i < skuIds.size(); i++) {
            params.put("items[" + i + "][sku_id]", skuIds.get(i));
            params.put("items[" + i + "][amount]", amounts.get(i));
        }
        params.put("remark", remark);

        new HttpClientTask<>(context, ApiPaths.apiBaseUrl, "orders/calculation", params)
                .setParser(new ResponseParser(PlaceOrderBean.class))
                .setMethod(HttpMethods.POST).recordCode(callback).execute();
    }

    /**
     * Uses the same parallel-list rule and bracketed item keys as calculateOrder. The difference
     * is that address_id is always put here, even when it is null or empty. The caller's code is
     * sent as its own parameter next to remark.
     */
    public static void createOrder(Context context,
                                    String addressId,
                                    ArrayList<String> skuIds,
                                    ArrayList<String> amounts,
                                    String remark,
                                    String code,
                                    ResponseCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("address_id", addressId);
        for (int i = 0; i < skuIds.size(); i++) {
            params.put("items[" + i + "][sku_id]", skuIds.get(i));
            params.put("items[" + i + "][amount]", amounts.get(i));
        }
        params.put("remark", remark);
        params.put("code", code);

        new HttpClientTask<>(context, ApiPaths.apiBaseUrl, "orders", params)
                .setParser(new ResponseParser(OrderResultBean.class))
                .setMethod(HttpMethods.POST).recordCode(callback).execute();
    }

    public static void getPayMethods(Context context, ResponseCallback callback) {
        HashMap<String, String> params = new HashMap<>();

        new HttpClientTask<>(context, ApiPaths.apiBaseUrl, "payMethod/index", params)
                .setParser(new ResponseParser()).setMethod(HttpMethods.GET)
                .recordCode(callback).execute();
    }

    /**
     * Each order id becomes its own indexed key, so two ids give orders[0][order_id] and
     * orders[1][order_id]. An empty list sends only platform=app. A null list throws
     * NullPointerException before anything is sent.
     */
    public static void payWithWechat(Context context, List<String> orderIds, ResponseCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        for (int i = 0; i < orderIds.size(); i++) {
            params.put("orders[" + i + "][order_id]", orderIds.get(i));
        }
        params.put("platform", "app");

        new HttpClientTask<>(context, ApiPaths.apiBaseUrl, "payment/wechat", params)
                .setParser(new ResponseParser()).setMethod(HttpMethods.POST)
                .recordCode(callback).execute();
    }

    /**
     * Uses the same order-key layout and fixed platform value as payWithWechat. Only the payment
     * path differs.
     */
    public static void payWithAlipay(Context context, List<String> orderIds, ResponseCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        for (int i = 0; i < orderIds.size(); i++) {
            params.put("orders[" + i + "][order_id]", orderIds.get(i));
        }
        params.put("platform", "app");

        new HttpClientTask<>(context, ApiPaths.apiBaseUrl, "payment/alipay", params)
                .setParser(new ResponseParser()).setMethod(HttpMethods.POST)
                .recordCode(callback).execute();
    }

    /**
     * Uses the same order-key layout as the other payment calls, plus the caller's password, which
     * is put without any check.
     */
    public static void payWithDeposit(Context context, String password, List<String> orderIds, ResponseCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("password", password);
        for (int i = 0; i < orderIds.size(); i++) {
            params.put("orders[" + i + "][order_id]", orderIds.get(i));
        }
        params.put("platform", "app");

        new HttpClientTask<>(context, ApiPaths.apiBaseUrl, "payment/deposit", params)
                .setParser(new ResponseParser()).setMethod(HttpMethods.POST)
                .recordCode(callback).execute();
    }

    public static void getWallet(Context context, ResponseCallback callback) {
        HashMap<String, String> params = new HashMap<>();

        new HttpClientTask<>(context, ApiPaths.apiBaseUrl, "wallet", params)
                .setParser(new ResponseParser(WalletBean.class)).setMethod(HttpMethods.GET)
                .recordCode(callback).execute();
    }

    /**
     * The user id is sent as a parameter on the same "wallet" path that getWallet reads with no
     * parameters. The response is parsed as ZFBAccountBean here.
     */
    public static void getZfbAccount(Context context, String userId, ResponseCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", userId);

        new HttpClientTask<>(context, ApiPaths.apiBaseUrl, "wallet", params)
                .setParser(new ResponseParser(ZFBAccountBean.class)).setMethod(HttpMethods.GET)
                .recordCode(callback).execute();
    }

    /**
     * amount is turned into text by string concatenation, which uses Double.toString. So 12.5
     * gives "12.5", 10 gives "10.0" and 10000000 gives "1.0E7". No rounding to two decimals
     * happens here, so a sum like 0.1 + 0.2 arrives as "0.30000000000000004".
     */
    public static void withdrawWechat(Context context, double amount, String password, ResponseCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("amount", amount + "");
        params.put("password", password);

        new HttpClientTask<>(context, ApiPaths.apiBaseUrl, "wallet/wechat/withdraw", params)
                .setParser(new ResponseParser()).setMethod(HttpMethods.POST)
                .recordCode(callback).execute();
    }

    /**
     * Here the amount is passed on exactly as the caller's string, with no conversion or check.
     * withdrawWechat, by contrast, takes a double and formats it itself.
     */
    public static void topUpWechat(Context context, String amount, ResponseCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("amount", amount);

        new HttpClientTask<>(context, ApiPaths.apiBaseUrl, "wallet/wechat/top-up", params)
                .setParser(new ResponseParser()).setMethod(HttpMethods.POST)
                .recordCode(callback).execute();
    }

    /**
     * The caller's map is sent exactly as given, with nothing added. The wallet id is placed only
     * in the path.
     */
    public static void getTransactions(Context context,
                                       String walletId,
                                       HashMap<String, String> params,
                                       ResponseCallback callback) {
        new HttpClientTask<>(context, ApiPaths.apiBaseUrl, "transactions/" + walletId, params)
                .setParser(new ResponseParser()).setMethod(HttpMethods.GET)
                .recordCode(callback).execute();
    }

    /**
     * The password and verification code are PATCHed to the same "wallet" path that getWallet
     * reads.
     */
    public static void updateWallet(Context context, String password, String verificationCode, ResponseCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("password", password);
        params.put("verification_code", verificationCode);

        new HttpClientTask<>(context, ApiPaths.apiBaseUrl, "wallet", params)
                .setParser(new ResponseParser(WalletBean.class)).setMethod(HttpMethods.PATCH)
                .recordCode(callback).execute();
    }

    /**
     * The caller owns the whole parameter map. This method adds nothing and only fixes the path,
     * the POST method and the IsSuccessBean parser.
     */
    public static void setZfbAccount(Context context, HashMap<String, String> params, ResponseCallback callback) {

        new HttpClientTask<>(context, ApiPaths.apiBaseUrl, "zfbtk/account-set", params)
                .setParser(new ResponseParser(IsSuccessBean.class)).setMethod(HttpMethods.POST)
                .recordCode(callback).execute();
    }

    /**
     * Posts the caller's map unchanged and parses the reply as StausBean.
     */
    public static void changeWallet(Context context, HashMap<String, String> params, ResponseCallback callback) {

        new HttpClientTask<>(context, ApiPaths.apiBaseUrl, "wallet_change", params)
                .setParser(new ResponseParser(StausBean.class)).setMethod(HttpMethods.POST)
                .recordCode(callback).execute();
    }

    public static void applyRefund(Context context, String orderId, String reason, ResponseCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("reason", reason);

        String url = ApiPaths.apiBaseUrl + "orders/" + orderId + "/apply-refund";
        new HttpClientTask<>(context, ApiPaths.apiBaseUrl, url, params)
                .setParser(new ResponseParser()).setMethod(HttpMethods.POST)
                .recordCode(callback).execute();
    }

    public static void confirmReceipt(Context context, String orderId, ResponseCallback callback) {
        HashMap<String, String> params = new HashMap<>();

        String url = ApiPaths.apiBaseUrl + "orders/" + orderId + "/received";
        new HttpClientTask<>(context, ApiPaths.apiBaseUrl, url, params)
                .setParser(new ResponseParser()).setMethod(HttpMethods.POST)
                .recordCode(callback).execute();
    }

    public static void deleteOrder(Context context, String orderId, ResponseCallback callback) {
        HashMap<String, String> params = new HashMap<>();

        String url = ApiPaths.apiBaseUrl + "orders/" + orderId;
        new HttpClientTask<>(context, ApiPaths.apiBaseUrl, url, params)
                .setParser(new ResponseParser()).setMethod(HttpMethods.DELETE)
                .recordCode(callback).execute();
    }

    /**
     * productIds and reviews are read at the same index. If reviews is shorter than productIds,
     * IndexOutOfBoundsException is thrown before the request is built. Extra reviews are never
     * sent. The order id appears only in the request target, not among the parameters.
     */
    public static void submitReviews(Context context,
                                     String orderId,
                                     ArrayList<String> productIds,
                                     ArrayList<String> reviews,
                                     ResponseCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        String url = ApiPaths.apiBaseUrl + "orders/" + orderId + "/review";
        for (int i = 0; i < productIds.size(); i++) {
            params.put("reviews[" + i + "][id]", productIds.get(i));
            // every review is sent with a fixed rating of 5
            params.put("reviews[" + i + "][rating]", "5");
            String review = reviews.get(i);
            // The review text is put exactly as given. A null review becomes a null map value,
            // which HashMap accepts.
            params.put("reviews[" + i + "][review]", review);
        }
        new HttpClientTask<>(context, ApiPaths.apiBaseUrl, url, params)
                .setParser(new ResponseParser()).setMethod(HttpMethods.POST)
                .recordCode(callback).execute();
    }

    /**
     * Not executed here. The caller's map and interceptor drive the flow-order list, which is
     * parsed as OrderLiuLiangBean.
     */
    public static HttpRequestBuilder getFlowOrders(Context context,
                                                   HashMap<String, String> params,
                                                   ResponseCallback callback,
                                                   HttpRequestBuilder.ParamsInterceptor listener) {
        HttpClientTask task = new HttpClientTask<>(context, ApiPaths.apiBaseUrl,
                "flowOrder/index", params)
                .setParser(new ResponseParser(OrderLiuLiangBean.class)).setMethod(HttpMethods.GET)
                .recordCode(callback);

        return new HttpRequestBuilder(params, task, listener);
    }

    /**
     * Unlike the list methods that only hand back a builder, this one calls execute itself. The
     * first request is already under way when the caller receives the builder. The interceptor is
     * always a new FlowIndustryListener, and callers cannot pass their own.
     */
    public static HttpRequestBuilder getFlowIndustries(Context context,
                                                       ResponseCallback callback) {
        HashMap<String, String> params = new HashMap<>();

        HttpClientTask task = new HttpClientTask<>(context, ApiPaths.apiBaseUrl, "flowOrder/industry", params)
                .setParser(new ResponseParser(FlowIndustryBean.class)).setMethod(HttpMethods.GET)
                .recordCode(callback);

        task.execute();
        return new HttpRequestBuilder(params, task, new FlowIndustryListener());
    }

    public static void getFlowForward(Context context,
                                      String orderId,
                                      String quantity,
                                      ResponseCallback callback) {
        HashMap<String, String> params = new HashMap<>();

        // Builds the same path layout as getProductOrderForward, under the flow-order prefix
        // instead.
        new HttpClientTask<>(context, ApiPaths.apiBaseUrl,
                "flowOrder/forward/" + orderId + "/" + quantity, params)
                .setParser(new ResponseParser(LiuLiangStareBean.class)).setMethod(HttpMethods.GET)
                .recordCode(callback).execute();
    }

    public static void getProductOrderForward(Context context,
                                              String orderId,
                                              String quantity,
                                              ResponseCallback callback) {
        HashMap<String, String> params = new HashMap<>();

        // The order id and quantity are joined into the path, separated by '/'. No parameters are
        // sent.
        new HttpClientTask<>(context, ApiPaths.apiBaseUrl,
                "productOrder/forward/" + orderId + "/" + quantity, params)
                .setParser(new ResponseParser(LiuLiangStareBean.class)).setMethod(HttpMethods.GET)
                .recordCode(callback).execute();
    }

    /**
     * Sends right away, like getFlowIndustries. The same user id is used in three places: in the
     * path, as the "userid" parameter, and in the ProductOrderListener that the returned builder
     * keeps.
     */
    public static HttpRequestBuilder getMyProductOrders(Context context,
                                                         String userId,
                                                         ResponseCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", userId);

        HttpClientTask task = new HttpClientTask<>(context, ApiPaths.apiBaseUrl,
                "productOrder/myProductOrder/" + userId, params)
                .setParser(new ResponseParser(OrderhallProductBean.class))
                .setMethod(HttpMethods.GET).recordCode(callback);
        task.execute();

        return new HttpRequestBuilder(params, task, new ProductOrderListener(userId));
    }

    /**
     * Executes at once with an empty map. The returned builder always carries a new
     * ProductOrderHallListener.
     */
    public static HttpRequestBuilder getProductOrderHall(Context context,
                                                         ResponseCallback callback) {
        HashMap<String, String> params = new HashMap<>();

        HttpClientTask task = new HttpClientTask<>(context, ApiPaths.apiBaseUrl,
                "productOrder/index", params)
                .setParser(new ResponseParser(OrderhallProductBean.class))
                .setMethod(HttpMethods.GET)
                .recordCode(callback);
        task.execute();

        return new HttpRequestBuilder(params, task, new ProductOrderHallListener());
    }

    /**
     * The order id is sent twice, once at the end of the path and once as the "id" parameter.
     */
    public static void getProductOrderDetail(Context context,
                                             String orderId,
                                             ResponseCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", orderId);
        new HttpClientTask<>(context, ApiPaths.apiBaseUrl,
                "productOrder/find/" + orderId, params)
                .setParser(new ResponseParser(ProductHuoDongBean.class))
                .setMethod(HttpMethods.GET)
                .recordCode(callback)
                .execute();
    }

    /**
     * Follows the same pattern as getMyProductOrders on the flow-order path. The request is sent
     * immediately, and the user id goes into the path, the "userid" parameter and the
     * FlowOrderListener.
     */
    public static HttpRequestBuilder getMyFlowOrders(Context context, String userId,
                                                     ResponseCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", userId);

        HttpClientTask task = new HttpClientTask<>(context, ApiPaths.apiBaseUrl,
                "flowOrder/myFlowOrder/" + userId, params)
                .setParser(new ResponseParser(OrderLiuLiangBean.class))
                .setMethod(HttpMethods.GET).recordCode(callback);
        task.execute();

        return new HttpRequestBuilder(params, task, new FlowOrderListener(userId));
    }

    public static void getAppVersion(Context context, ResponseCallback callback) {
        HashMap<String, String> params = new HashMap<>();

        new HttpClientTask<>(context, ApiPaths.apiBaseUrl, "appVersion", params)
                .setParser(new ResponseParser(AppVersionBean.class))
                .setMethod(HttpMethods.GET).recordCode(callback).execute();
    }

    public static void getLogisticsInfo(Context context,
                                        String orderId,
                                        ResponseCallback callback) {
        HashMap<String, String> params = new HashMap<>();

        // The order id is appended to the path, and the response is parsed as TrackBean.
        new HttpClientTask<>(context, ApiPaths.apiBaseUrl, "logistics-info/" + orderId, params)
                .setParser(new ResponseParser(TrackBean.class))
                .setMethod(HttpMethods.GET).recordCode(callback).execute();
    }

    /**
     *  广告页
     */
    public static void getAdvertising(Context context, ResponseCallback callback){
        HashMap<String,String> params = new HashMap<>();

        new HttpClientTask<>(context,ApiPaths.apiBaseUrl,"advertising",params)
                .setParser(new ListResponseParser())
                .setMethod(HttpMethods.GET).recordCode(callback).execute();
    }
    public static void getRedPacketInfoBar(Context context, ResponseCallback callback) {
        HashMap<String,String> params = new HashMap<>();

        new HttpClientTask<>(context,ApiPaths.apiBaseUrl,"red-packet-info-bar",params)
                .setParser(new ListResponseParser())
                .setMethod(HttpMethods.GET).recordCode(callback).execute();
    }

    /**
     * per_page and page are forwarded as given, and an empty string is sent as an empty value.
     */
    public static void getRedPacketHistory(Context context, String perPage, String page, ResponseCallback callback){
        HashMap<String,String> params = new HashMap<>();
        params.put("per_page",perPage);
        params.put("page",page);

        new HttpClientTask<>(context,ApiPaths.apiBaseUrl,"red-packet-history",params)
                .setParser(new ListResponseParser())
                .setMethod(HttpMethods.GET).recordCode(callback).execute();
    }

    /**
     * Posts the caller's map unchanged with an untyped list parser.
     */
    public static void createRedPacket(Context context, HashMap<String, String> params,ResponseCallback callback){
        new HttpClientTask<>(context,ApiPaths.apiBaseUrl,"red-packet-create",params)
                .setParser(new ListResponseParser())
                .setMethod(HttpMethods.POST).recordCode(callback).execute();
    }

    public static void getSignMessage(Context context, ResponseCallback callback) {
        HashMap<String,String> params = new HashMap<>();

        new HttpClientTask<>(context,ApiPaths.apiBaseUrl,"sign/message",params)
                .setParser(new ListResponseParser(HomeListBean.class))
                .setMethod(HttpMethods.GET).recordCode(callback).execute();
    }

    /**
     * year and month are appended as plain decimal ints with no zero padding, so month 3 gives a
     * path ending in "/3" rather than "/03".
     */
    public static void getLastSignForm(Context context, int year, int month, ResponseCallback callback) {
        HashMap<String,String> params = new HashMap<>();

        new HttpClientTask<>(context,ApiPaths.apiBaseUrl,"sign/last_sign_form/" + year+"/"+month,params)
                .setParser(new ListResponseParser(HomeListBean.class))
                .setMethod(HttpMethods.GET).recordCode(callback).execute();
    }

    public static void getCashShops(Context context, ResponseCallback callback) {
        HashMap<String,String> params = new HashMap<>();

        new HttpClientTask<>(context,ApiPaths.apiBaseUrl,"sign/cash_shops",params)
                .setParser(new ListResponseParser(HomeListBean.class))
                .setMethod(HttpMethods.GET).recordCode(callback).execute();
    }

    /**
     * This GET reads the cash shop, while withdrawCashShop POSTs to the same path.
     */
    public static void getCashShop(Context context, String cashShopId, ResponseCallback callback) {
        HashMap<String,String> params = new HashMap<>();

        new HttpClientTask<>(context,ApiPaths.apiBaseUrl,"sign/cash_shop/" + cashShopId,params)
                .setParser(new ListResponseParser(HomeListBean.class))
                .setMethod(HttpMethods.GET).recordCode(callback).execute();
    }

    public static void getSignShopList(Context context, ResponseCallback callback) {
        HashMap<String,String> params = new HashMap<>();

        new HttpClientTask<>(context,ApiPaths.apiBaseUrl,"sign/sign_shop_list",params)
                .setParser(new ListResponseParser(HomeListBean.class))
                .setMethod(HttpMethods.GET).recordCode(callback).execute();
    }

    public static void getConversionList(Context context, ResponseCallback callback) {
        HashMap<String,String> params = new HashMap<>();

        new HttpClientTask<>(context,ApiPaths.apiBaseUrl,"sign/conversion_list",params)
                .setParser(new ListResponseParser(HomeListBean.class))
                .setMethod(HttpMethods.GET).recordCode(callback).execute();
    }

    public static void getSignShops(Context context, ResponseCallback callback) {
        HashMap<String,String> params = new HashMap<>();

        new HttpClientTask<>(context,ApiPaths.apiBaseUrl,"sign/sign_shops",params)
                .setParser(new ListResponseParser(HomeListBean.class))
                .setMethod(HttpMethods.GET).recordCode(callback).execute();
    }

    public static void getSignShop(Context context, String SignShopId, ResponseCallback callback) {
        HashMap<String,String> params = new HashMap<>();

        new HttpClientTask<>(context,ApiPaths.apiBaseUrl,"sign/sign_shop/" + SignShopId, params)
                .setParser(new ListResponseParser(HomeListBean.class))
                .setMethod(HttpMethods.GET).recordCode(callback).execute();
    }

    /**
     * Shares the "sign/sign_shop/" + id path with getSignShop. This call POSTs to sign in, while
     * getSignShop reads the same path with GET.
     */
    public static void signAtShop(Context context, String shopId, ResponseCallback callback) {
        HashMap<String,String> params = new HashMap<>();

        new HttpClientTask<>(context,ApiPaths.apiBaseUrl,"sign/sign_shop/" + shopId, params)
                .setParser(new ListResponseParser(HomeListBean.class))
                .setMethod(HttpMethods.POST).recordCode(callback).execute();
    }

    public static void getConversionDetail(Context context, String id, ResponseCallback callback) {
        HashMap<String,String> params = new HashMap<>();

        new HttpClientTask<>(context,ApiPaths.apiBaseUrl,"sign/con_detail/" + id, params)
                .setParser(new ListResponseParser(HomeListBean.class))
                .setMethod(HttpMethods.GET).recordCode(callback).execute();
    }

    /**
     * The paging values arrive as strings and are put without conversion or range checks.
     */
    public static void getRedPacketRecords(Context context,
                                           String redId,
                                           String per_page,
                                           String page,
                                           ResponseCallback callback) {
        HashMap<String,String> params = new HashMap<>();
        params.put("red_id", redId);
        params.put("per_page", per_page);
        params.put("page", page);

        new HttpClientTask<>(context,ApiPaths.apiBaseUrl,"red-packet-record",params)
                .setParser(new ListResponseParser(HomeListBean.class))
                .setMethod(HttpMethods.GET).recordCode(callback).execute();
    }

    /**
     * Each value is put as given. A null title, image or content becomes a null map entry, which
     * HashMap accepts.
     */
    public static void createAdvertising(Context context, String title, String content, String image, ResponseCallback callback){
        HashMap<String,String> params = new HashMap<>();
        params.put("title", title);
        params.put("image", image);
        params.put("content", content);

        new HttpClientTask<>(context,ApiPaths.apiBaseUrl,"advertising",params)
                .setParser(new ListResponseParser())
                .setMethod(HttpMethods.POST).recordCode(callback).execute();
    }

    /**
     * 签到签到
     */
    public static void signIn(Context context, ResponseCallback callback){
        HashMap<String,String> params = new HashMap<>();

        new HttpClientTask<>(context,ApiPaths.apiBaseUrl,"sign/sign_in",params)
                .setParser(new ListResponseParser(HomeListBean.class))
                .setMethod(HttpMethods.POST).recordCode(callback).execute();
    }

    /**
     * 提交领取红包地址
     */
    public static void submitRedAddress(Context context, String id,String name, String phone, String address, ResponseCallback callback){
        // The id only selects the target in the path. name, phone and address are the posted
        // values.
        HashMap<String,String> params = new HashMap<>();
        params.put("name", name);
        params.put("phone", phone);
        params.put("address", address);

        new HttpClientTask<>(context,ApiPaths.apiBaseUrl,"sign/red_address/" + id,params)
                .setParser(new ListResponseParser(HomeListBean.class))
                .setMethod(HttpMethods.POST).recordCode(callback).execute();
    }
    /**
     * 提交领取签到奖品地址
     */
    public static void submitSignAddress(Context context, String id,String name, String phone, String address, ResponseCallback callback){
        // Same fields as submitRedAddress, but sent to the "sign/address/" path.
        HashMap<String,String> params = new HashMap<>();
        params.put("name", name);
        params.put("phone", phone);
        params.put("address", address);

        new HttpClientTask<>(context,ApiPaths.apiBaseUrl,"sign/address/" + id,params)
                .setParser(new ListResponseParser(HomeListBean.class))
                .setMethod(HttpMethods.POST).recordCode(callback).execute();
    }
    /**
     * 商家报名后提现
     */
    public static void withdrawCashShop(Context context, String cashShopId, ResponseCallback callback){
        // Uses the same path as getCashShop. A POST here withdraws, while getCashShop reads with
        // GET.
        HashMap<String,String> params = new HashMap<>();

        new HttpClientTask<>(context,ApiPaths.apiBaseUrl,"sign/cash_shop/" + cashShopId,params)
                .setParser(new ListResponseParser(HomeListBean.class))
                .setMethod(HttpMethods.POST).recordCode(callback).execute();
    }
    public static void getAdvertisingDetail(Context context, String advertisingId, ResponseCallback callback){
        HashMap<String,String> params = new HashMap<>();

        new HttpClientTask<>(context,ApiPaths.apiBaseUrl,"advertising/" + advertisingId,params)
                .setParser(new ListResponseParser(AdvertisingBean.class))
                .setMethod(HttpMethods.GET).recordCode(callback).execute();
    }

    /**
     * All three values are sent as parameters on a GET, with no id in the path.
     */
    public static void gainRedPacket(Context context, String userId, String redPacketId, String userType, ResponseCallback callback){
        HashMap<String,String> params = new HashMap<>();
        params.put("red_packet_user_id",userId);
        params.put("red_packet_id",redPacketId);
        params.put("red_packet_user_type",userType);

        new HttpClientTask<>(context,ApiPaths.apiBaseUrl,"red-packet-gain",params)
                .setParser(new ListResponseParser(HomeListBean.class))
                .setMethod(HttpMethods.GET).recordCode(callback).execute();
    }

    /**
     * Sends the same user and red packet id pair as gainRedPacket, on a separate status path.
     */
    public static void getRedPacketStatus(Context context, String userId, String redPacketId, ResponseCallback callback){
        HashMap<String,String> params = new HashMap<>();
        params.put("red_packet_user_id",userId);
        params.put("red_packet_id",redPacketId);

        new HttpClientTask<>(context,ApiPaths.apiBaseUrl,"red-packet-status",params)
                .setParser(new ListResponseParser(HomeListBean.class))
                .setMethod(HttpMethods.GET).recordCode(callback).execute();
    }

    public static void transferRedPacket(Context context, String redId, ResponseCallback callback){
        HashMap<String,String> params = new HashMap<>();
        params.put("red_id", redId);

        new HttpClientTask<>(context,ApiPaths.apiBaseUrl,"red-packet-trans",params)
                .setParser(new ListResponseParser(HomeListBean.class))
                .setMethod(HttpMethods.POST).recordCode(callback).execute();
    }

    public static void getUserStamps(Context context, ResponseCallback callback) {
        HashMap<String,String> params = new HashMap<>();

        new HttpClientTask<>(context,ApiPaths.apiBaseUrl,"user_stamps",params)
                .setParser(new ListResponseParser(MyCouponbean.class))
                .setMethod(HttpMethods.GET).recordCode(callback).execute();
    }

    public static void getRedShowFind(Context context, ResponseCallback callback) {
        HashMap<String,String> params = new HashMap<>();

        new HttpClientTask<>(context,ApiPaths.apiBaseUrl,"RedShowFind",params)
                .setParser(new ListResponseParser())
                .setMethod(HttpMethods.GET).recordCode(callback).execute();
    }

    /**
     * Posts the caller's map unchanged. Which entries it holds is decided entirely by the caller.
     */
    public static void uploadTelBooks(Context context, HashMap<String, String> params,ResponseCallback callback) {

        new HttpClientTask<>(context,ApiPaths.apiBaseUrl,"tel_books",params)
                .setParser(new ListResponseParser())
                .setMethod(HttpMethods.POST).recordCode(callback).execute();
    }

    public static void getRedChainDynamic(Context context, ResponseCallback callback) {
        HashMap<String,String> params = new HashMap<>();

        new HttpClientTask<>(context,ApiPaths.apiBaseUrl,"redchain_dynamic",params)
                .setParser(new ListResponseParser(RollRecordBean.class))
                .setMethod(HttpMethods.GET).recordCode(callback).execute();
    }

    /**
     * Both time values are sent exactly as the caller's strings, with no parsing or ordering check
     * between them.
     */
    public static void getRedPacketCount(Context context, String first_time, String second_time, ResponseCallback callback) {
        HashMap<String,String> params = new HashMap<>();
        params.put("first_time", first_time);
        params.put("second_time", second_time);

        new HttpClientTask<>(context,ApiPaths.apiBaseUrl,"red-packet-count",params)
                .setParser(new ListResponseParser(RedPacketCountBean.class))
                .setMethod(HttpMethods.GET).recordCode(callback).execute();
    }

    /**
     * Page size is fixed at 10, and the page value is passed on as the caller's string with no
     * check.
     */
    public static void getCartRelated(Context context, String page, ResponseCallback callback) {
        HashMap<String,String> params = new HashMap<>();

        params.put("per_page", "10");
        params.put("page", page);

        new HttpClientTask<>(context, ApiPaths.apiBaseUrl, "cart-related", params)
                .setParser(new ListResponseParser(CartGuessLikeBean.class))
                .setMethod(HttpMethods.GET).recordCode(callback).execute();
    }

    /**
     *  新客户申请
     */
    public static void submitNewApply(Context context, HashMap<String, String> params, ResponseCallback callback) {
        // Posts the caller's map unchanged and parses the reply as IsSuccessBean.
        new HttpClientTask<>(context,ApiPaths.apiBaseUrl,"new-apply",params)
                .setParser(new ListResponseParser(IsSuccessBean.class))
                .setMethod(HttpMethods.POST).recordCode(callback).execute();
    }

    public static void getIsPosition(Context context, ResponseCallback callback){
        HashMap<String,String> params = new HashMap<>();

        new HttpClientTask<>(context,ApiPaths.apiBaseUrl,"is_position",params)
                .setParser(new ListResponseParser())
                .setMethod(HttpMethods.GET).recordCode(callback).execute();
    }

    /**
     * Unlike createAddress and updateAddress, there is no district fallback here. A null or empty
     * district is sent exactly as given.
     */
    public static void submitUserPosition(Context context, String province, String city, String district, String address, ResponseCallback callback){
        HashMap<String,String> params = new HashMap<>();
        params.put("province",province);
        params.put("city",city);
        params.put("district",district);
        params.put("address",address);

        new HttpClientTask<>(context,ApiPaths.apiBaseUrl,"user_position",params)
                .setParser(new ListResponseParser())
                .setMethod(HttpMethods.POST).recordCode(callback).execute();
    }

    /**
     * The caller supplies both the base and the relative path. The request is always a GET parsed
     * by an untyped ListResponseParser, and the params map is used as given.
     */
    public static void sendRequest(Context context, HashMap<String,String> params, String apiPaths, String requestPath, ResponseCallback callback) {
        new HttpClientTask<>(context,apiPaths,requestPath,params)
                .setParser(new ListResponseParser())
                .setMethod(HttpMethods.GET).recordCode(callback).execute();
    }
}
