/*
 * Turns a completion response into list items on a worker thread for showRecommend. The list holds
 * a result subtitle, then one completion item per supplement string in response order.
 * ResultItemClickListener searches a completion item's text when it is tapped.
 */
package com.gartavel.shop.module.search.activity;

import com.gartavel.shop.R;
import com.gartavel.shop.module.search.adapter.SearchAdapter.FillItem;
import com.gartavel.shop.module.search.adapter.SearchAdapter.SubtitleItem;
import com.gartavel.shop.module.search.bean.SearchRecommendBean;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

class SupplementMapper implements Func1<Object, List<Object>> {

    final SearchActivity activity;

    SupplementMapper(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public List<Object> call(Object obj) {
        return buildItems((SearchRecommendBean) obj);
    }

    public List<Object> buildItems(SearchRecommendBean keywords) {

        List<Object> list = new ArrayList<>();

        SubtitleItem subtitleItem3 = activity.resultAdapter.new SubtitleItem();
        subtitleItem3.title = activity.getString(R.string.search_result);
        // Unlike showKeywordResult, mode is left unset here, so the subtitle keeps SubtitleItem's
        // default mode.
        subtitleItem3.expanded = true;
        list.add(subtitleItem3);

        // A null or empty supplement list yields only the subtitle.
        if (keywords.supplement != null && keywords.supplement.size() > 0) {
            for (String keyword : keywords.supplement) {
                FillItem fillItem = activity.resultAdapter.new FillItem();
                fillItem.text = keyword;
                list.add(fillItem);
            }
        }

        return list;
    }
}
