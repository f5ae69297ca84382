/*
 * Failure-state configuration built by setFailureLayout. Its layout, message id and button id are
 * fixed at construction and returned unchanged by the getters.
 */
package com.gartavel.shop.view.pulltorefresh;

class StatusViewFailureConfig extends FailureStatusConfig {

    final PullToRefreshStatusView statusView;
    final int layoutRes;
    final int messageId;
    final int buttonId;

    /**
     * The constructor takes messageId before buttonId, so callers must pass them in that order.
     */
    StatusViewFailureConfig(PullToRefreshStatusView statusView, int layoutRes, int messageId, int buttonId) {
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
