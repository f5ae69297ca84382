/*
 * Failure-state configuration whose layout resource, message view id and button id are fixed at
 * construction and returned unchanged by the three getters.
 */
package com.gartavel.shop.view.pulltorefresh;

class BaseViewFailureConfig extends FailureStatusConfig {

    final PullToRefreshBaseView baseView;
    final int layoutRes;
    final int messageId;
    final int buttonId;

    /**
     * The constructor takes messageId before buttonId, so callers must pass them in that order.
     */
    BaseViewFailureConfig(PullToRefreshBaseView baseView, int layoutRes, int messageId, int buttonId) {
        this.baseView = baseView;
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
