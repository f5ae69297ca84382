package com.gartavel.shop.view.pulltorefresh;

import com.gartavel.http.callback.ResponseCallback;

/**
 * 请求网络数据的接口
 *
 * @param <D>
 */
public interface PageRequester<D> {

    /**
     * 下拉刷新的时候要请求的数据
     *
     * @param callback <D>结果应答回调.
     */
    void requestRefresh(ResponseCallback<D> callback);


    /**
     * 上拉加载更多的时候要请求的数据
     *
     * @param callback <D>结果应答回调.
     */
    void requestMore(ResponseCallback<D> callback);

    /**
     * 设置网络出错,重新加载时要请求的数据
     *
     * @param callback <D>结果应答回调.
     */
    void requestRetry(ResponseCallback<D> callback);

}
