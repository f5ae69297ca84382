/*
 * Runs SearchHistoryAction for one keyword on RxJava's io scheduler, so the database work leaves
 * the calling thread and nothing waits for it.
 */
package com.gartavel.ui;

import rx.Observable;
import rx.schedulers.Schedulers;

public class SearchHistorySaver {
    public static void saveKeyword(String keyword) {
        //update the history
        Observable.just(keyword)
                .doOnNext(new SearchHistoryAction())
                .subscribeOn(Schedulers.io())
                .subscribe()
        ;
    }
}
