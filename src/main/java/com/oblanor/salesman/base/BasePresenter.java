package com.oblanor.salesman.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Keeps the subscriptions of one screen; detach() disposes them when the screen goes away.
 * Subclasses hold their own view.
 */
public class BasePresenter<V> {

    private final CompositeDisposable disposables = new CompositeDisposable();

    public BasePresenter() {
    }

    /**
     * After detach() a new disposable is disposed at once.
     */
    public void addDisposable(Disposable disposable) {
        // Null is ignored, so a caller can pass a subscribe result without checking it.
        if (disposable != null) {
            disposables.add(disposable);
        }
    }

    public void detach() {
        // dispose, not clear: the presenter cannot hold subscriptions after this.
        disposables.dispose();
    }
}
