/*
 * Declares one query for how many grid spans a loading item occupies.
 */
package com.shop.view.urecyclerview;

public interface URecyclerLoadingItemSpanLookup {
    /**
     * 获取占的区域，这里需要注意同个列表的spansize
     *
     * @return
     */
    int getSpanSize();
}
