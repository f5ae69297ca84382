/*
 * Lists the footer states the adapter can show, each with an int code near Integer.MAX_VALUE that
 * the adapter uses as the key for its cached footer objects.
 */
package com.shop.view.urecyclerview;

public enum URecyclerAdapterFooterStatus {
    /**
     * 默认(第一次加载时)
     */
    FOOTER_DEFAULT(Integer.MAX_VALUE - 10),
    /**
     * 加载完成
     */
    FOOTER_LOADING_FINISH(Integer.MAX_VALUE - 11),
    /**
     * 到底了
     */
    FOOTER_END(Integer.MAX_VALUE - 12),
    /**
     * 空
     */
    FOOTER_END_EMPTY(Integer.MAX_VALUE - 13),
    /**
     * 加载中
     */
    FOOTER_LOADING_MORE(Integer.MAX_VALUE - 14);
    private int mStatus;

    URecyclerAdapterFooterStatus(int status) {
        this.mStatus = status;
    }

    public int getStatus() {
        return mStatus;
    }

    @Override
    public String toString() {
        // Prints the numeric code, not the constant name.
        return String.valueOf(mStatus);
    }

    /**
     * Maps a code back to its state, and any unknown value falls back to FOOTER_DEFAULT; this int
     * overload sits beside the enum's built-in name-based valueOf.
     */
    public static URecyclerAdapterFooterStatus valueOf(int value) {
        switch (value) {
            case Integer.MAX_VALUE - 10:
                return FOOTER_DEFAULT;
            case Integer.MAX_VALUE - 11:
                return FOOTER_LOADING_FINISH;
            case Integer.MAX_VALUE - 12:
                return FOOTER_END;
            case Integer.MAX_VALUE - 13:
                return FOOTER_END_EMPTY;
            case Integer.MAX_VALUE - 14:
                return FOOTER_LOADING_MORE;
        }
        return FOOTER_DEFAULT;
    }
}
