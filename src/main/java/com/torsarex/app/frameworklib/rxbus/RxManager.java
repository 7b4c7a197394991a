package com.torsarex.app.frameworklib.rxbus;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Keeps the Rx subscriptions of the screens; clear() disposes of those added so far.
 */
public class RxManager {

    private static RxManager instance;

    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public static synchronized RxManager getInstance() {
        if (instance == null) {
            instance = new RxManager();
        }
        return instance;
    }

    public void add(Disposable disposable) {
        mCompositeDisposable.add(disposable);
    }

    public void clear() {
        mCompositeDisposable.clear();
    }
}
