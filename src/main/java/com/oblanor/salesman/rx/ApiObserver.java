/*
 * Base RxJava observer that hands each emitted item to handleResult and turns failures into a
 * showError call with a message and a code. A ServerException supplies its code through getErrCode
 * and an ApiException through getCode. Any other throwable is converted through
 * ApiException.fromThrowable and passed back into onError, so it then takes the ApiException path.
 * Subclasses supply addDisposable, which the constructor calls with the observer itself so it can
 * be registered for later disposal.
 */
package com.oblanor.salesman.rx;

import com.oblanor.salesman.network.exception.ApiException;
import com.oblanor.salesman.network.exception.ServerException;

import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

public abstract class ApiObserver<T> extends DisposableObserver<T> {

    public ApiObserver() {
        // Runs inside the superclass constructor, before subclass field initializers, so an
        // addDisposable implementation cannot rely on the subclass's own instance fields being set
        // yet.
        addDisposable(this);
    }

    protected abstract void addDisposable(Disposable disposable);

    @Override
    public void onComplete() {

    }

    @Override
    public void onNext(T t) {
        handleResult(t);
    }

    protected abstract void handleResult(T t);

    protected abstract void showError(String msg, int errCode);

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // codes 1026 and 400 and parse errors are reported without a message
        if (e instanceof ServerException) {
            int code = ((ServerException) e).getErrCode();
            // With a null message, showError is never called, and the error only reaches
            // printStackTrace.
            if (e.getMessage() != null) {
                if (code == 1026 || code == 400 || e.getMessage().equals("解析错误")) {
                    showError(null, code);
                } else {
                    showError(e.getMessage(), code);
                }
            }
        } else if (e instanceof ApiException) {
            int code = ((ApiException) e).getCode();
            if (e.getMessage() != null) {
                if (code == 1026 || code == 400 || e.getMessage().equals("解析错误")) {
                    showError(null, code);
                } else {
                    showError(e.getMessage(), code);
                }
            }
        } else {
            onError(ApiException.fromThrowable(e));
        }
    }

}
