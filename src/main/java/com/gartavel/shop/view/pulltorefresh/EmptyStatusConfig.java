/*
 * Abstract source of the layout resource, message view id and button id used to build an
 * empty-state view.
 */
package com.gartavel.shop.view.pulltorefresh;

public abstract class EmptyStatusConfig {
    /**
     * 本加载状态的布局
     */
    public abstract int getLayoutRes();

    /**
     * 提示文案的id
     */
    public abstract int getMessageId();

    /**
     * 重新加载按钮的id
     */
    public abstract int getButtonId();

}
