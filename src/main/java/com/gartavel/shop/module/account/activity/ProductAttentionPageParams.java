/*
 * Builds request parameters that hold only the page index and page size, read from the activity's
 * refresh list and sent as decimal strings.
 */
package com.gartavel.shop.module.account.activity;

import com.gartavel.http.core.HttpRequestBuilder;

import java.util.HashMap;

class ProductAttentionPageParams implements HttpRequestBuilder.ParamsInterceptor {
    final ProductAttentionActivity activity;

    ProductAttentionPageParams(ProductAttentionActivity activity) {
        this.activity = activity;
    }

    // Returns only the paging parameters; the incoming map is not used
    @Override
    public HashMap<String, String> intercept(HashMap<String, String> params) {
        HashMap<String, String> maps = new HashMap<>();
        // Example: page index 2 with page size 10 gives page="2" and pageSize="10".
        maps.put("page", activity.refreshList.getPageIndex() + "");
        maps.put("pageSize", activity.refreshList.getPageSize() + "");
        return maps;
    }
}
