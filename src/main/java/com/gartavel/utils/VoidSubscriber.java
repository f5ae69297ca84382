/*
 * Action1 that discards the Void result of the cache-insert Rx chain.
 */
package com.gartavel.utils;

import rx.functions.Action1;

final class VoidSubscriber implements Action1<Void> {
    @Override
    public void call(Void aVoid) {
        handleResult(aVoid);
    }

    public void handleResult(Void aVoid) {
        // do nothing
    }
}
