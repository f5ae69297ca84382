/*
 * Empty-state configuration built by setEmptyLayout. Its layout, message id and button id are
 * fixed at construction and returned unchanged by the getters.
 */
package com.gartavel.shop.view.pulltorefresh;

class StatusViewEmptyConfig extends EmptyStatusConfig {

    final PullToRefreshStatusView statusView;
    final int layoutRes;
    final int messageId;
    final int buttonId;

    /**
     * The constructor takes messageId before buttonId, so callers must pass them in that order.
     */
    StatusViewEmptyConfig(PullToRefreshStatusView statusView, int layoutRes, int messageId, int buttonId) {
        this.statusView = statusView;
        this.layoutRes = layoutRes;
        this.messageId = messageId;
        this.buttonId = buttonId;
    }

    @Override
    public int getLayoutRes() {
        return layoutRes;
    }

    @Override
    public int getMessageId() {
        return messageId;
    }

    @Override
    public int getButtonId() {
        return buttonId;
    }
}
