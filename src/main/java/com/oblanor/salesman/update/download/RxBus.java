/*
 * A process-wide event bus over one PublishSubject. post pushes any object to the current
 * subscribers, and ofType filters the stream by class.
 */
package com.oblanor.salesman.update.download;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxBus {
    private static volatile RxBus mInstance;

    /**
     * Subscribers get only the events posted after they subscribe.
     */
    private final PublishSubject<Object> subject;

    private RxBus() {
        subject = PublishSubject.create();
    }

    /**
     * Double-checked lazy creation: volatile makes other threads see the fully built instance.
     */
    public static RxBus getInstance() {
        RxBus rxBus = mInstance;
        if (mInstance == null) {
            synchronized (RxBus.class) {
                rxBus = mInstance;
                if (mInstance == null) {
                    rxBus = new RxBus();
                    mInstance = rxBus;
                }
            }
        }
        return rxBus;
    }

    public void post(Object obj) {
        subject.onNext(obj);
    }

    public <T> Observable<T> ofType(Class<T> eventType) {
        return subject.ofType(eventType);
    }
}
