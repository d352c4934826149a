/*
 * A lazily created singleton that applies HttpResultHelper's result transformer to an Observable
 * and subscribes the given ApiObserver, returning that observer.
 */
package com.oblanor.salesman.network.request;

import com.oblanor.salesman.rx.ApiObserver;
import com.oblanor.salesman.rx.HttpResultHelper;

import io.reactivex.Observable;
import io.reactivex.Observer;

public class RxRequestHelper {
    private RxRequestHelper() {
    }
    /**
     * Class initialization creates INSTANCE once, on the first getInstance call.
     */
    private static class SingletonHolder {
        private static final RxRequestHelper INSTANCE = new RxRequestHelper();
    }
    public static RxRequestHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }
    public Observer subscribe(Observable observable, ApiObserver observer) {
        return observable.compose(HttpResultHelper.resultTransformer())
                .subscribeWith(observer);
    }
}
