/*
 * Runnable that does nothing, passed as the confirm action when a team member has no phone.
 */
package com.gartavel.shop.module.orderhall.list;

class NoopRunnable implements Runnable {
    final PhoneClickListener listener;

    NoopRunnable(PhoneClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {

    }
}
