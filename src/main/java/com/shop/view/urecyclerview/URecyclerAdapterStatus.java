/*
 * Gives the int view-type codes for content, header and footer rows, set close to
 * Integer.MAX_VALUE so subclass item types stay below them.
 */
package com.shop.view.urecyclerview;

public enum URecyclerAdapterStatus {
    /**
     * 默认状态
     */
    NONE(Integer.MAX_VALUE - 1),
    /**
     * header状态
     */
    HEADER(Integer.MAX_VALUE - 10),
    /**
     * footer状态
     */
    FOOTER(Integer.MAX_VALUE - 20);
    private int mStatus;

    URecyclerAdapterStatus(int status) {
        this.mStatus = status;
    }

    public int getStatus() {
        return mStatus;
    }

    @Override
    public String toString() {
        return String.valueOf(mStatus);
    }

    /**
     * Any code other than the header or footer one maps to NONE, and that is how content types are
     * told apart.
     */
    public static URecyclerAdapterStatus valueOf(int value) {
        switch (value) {
            case Integer.MAX_VALUE - 1:
                return NONE;
            case Integer.MAX_VALUE - 10:
                return HEADER;
            case Integer.MAX_VALUE - 20:
                return FOOTER;
        }
        return NONE;
    }

}
