package com.oblanor.salesman.rx;

import com.oblanor.salesman.network.exception.ServerException;
import com.oblanor.salesman.respbean.HttpResult;

import io.reactivex.b.g;
import io.reactivex.k;
import io.reactivex.l;
import io.reactivex.m;
import io.reactivex.o;
import io.reactivex.p;

/**
 * Unwraps HttpResult envelopes and moves the work onto RxJava schedulers.
 */
public class HttpResultHelper {

    /**
     * A resultCode of 200 emits the resultModel. Any other code becomes a ServerException that
     * carries the code and message.
     */
    public static <T> p<HttpResult<T>, T> resultTransformer() {
        return new p<HttpResult<T>, T>() {
            @Override
            public o<T> a(k<HttpResult<T>> upstream) {
                return upstream.flatMap(new g<HttpResult<T>, o<T>>() {
                    @Override
                    public o<T> a(HttpResult<T> result) throws Exception {
                        if (result.getResultCode() == 200) {
                            return HttpResultHelper.dataObservable(result.getResultModel());
                        } else {
                            return k.error(new ServerException(result.getResultCode(), result.getResultMessage()));
                        }
                    }
                }).subscribeOn(io.reactivex.e.a.b()).unsubscribeOn(io.reactivex.e.a.b())
                        .observeOn(io.reactivex.a.b.a.a());
            }
        };
    }

    /**
     * Emits the value once and then completes. If the emit throws, the exception is routed to
     * onError.
     */
    private static <T> k<T> dataObservable(final T data) {
        return k.create(new m<T>() {
            @Override
            public void a(l<T> e) throws Exception {
                try {
                    e.a(data);
                    e.a();
                } catch (Exception ex) {
                    e.a(ex);
                }
            }
        });

    }
}
