/*
 * Converts HttpResult-wrapped responses into streams of their plain data. The transformer
 * flat-maps each wrapper. If the result code equals Result.SUCCESS, the stream emits the wrapped
 * model and then completes. Any other code becomes a ServerException that carries the code and the
 * result message. The whole chain subscribes and unsubscribes on the io scheduler and delivers to
 * the Android main thread, so subscribers can touch views directly.
 */
package com.oblanor.salesman.rx;

import com.oblanor.salesman.network.exception.ServerException;
import com.oblanor.salesman.respbean.HttpResult;
import com.oblanor.salesman.respbean.Result;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class HttpResultHelper {

    public static <T> ObservableTransformer<HttpResult<T>, T> resultTransformer() {
        return new ObservableTransformer<HttpResult<T>, T>() {
            @Override
            public ObservableSource<T> apply(Observable<HttpResult<T>> upstream) {
                // flatMap rather than map lets a failure code become an error signal instead of an
                // item. Each wrapper expands to at most one value or one error.
                return upstream.flatMap(new Function<HttpResult<T>, ObservableSource<T>>() {
                    @Override
                    public ObservableSource<T> apply(HttpResult<T> result) throws Exception {
                        if (result.getResultCode() == Result.SUCCESS) {
                            return HttpResultHelper.dataObservable(result.getResultModel());
                        } else {
                            return Observable.error(new ServerException(result.getResultCode(), result.getResultMessage()));
                        }
                    }
                }).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Wraps one value in a cold stream that emits it and then completes on each subscription.
     * RxJava 2 rejects a null value passed to onNext by signalling an error instead of emitting
     * it.
     */
    private static <T> Observable<T> dataObservable(final T data) {
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> e) throws Exception {
                try {
                    e.onNext(data);
                    e.onComplete();
                } catch (Exception ex) {
                    e.onError(ex);
                }
            }
        });

    }
}
