package com.melvabex.joke.baselibrary.utils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * RxJava 工具
 */
public class RxJavaUtils {

    /**
     * An observable that runs the source on the main thread and delivers there too.
     */
    public static <T> Observable<T> doRxInMainThread(ObservableOnSubscribe<T> source) {
        return Observable.create(source)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Runs the callback's work on an io thread and hands its results and errors to the callback on
     * the main thread.
     */
    public static <T> Disposable createObservable(final RxJavaCallback<T> callback) {
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> e) throws Exception {
                callback.subscribe(e);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<T>() {
                    @Override
                    public void accept(T t) throws Exception {
                        callback.onNext(t);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onError(throwable);
                    }
                });
    }

    public interface RxJavaCallback<T> {
        void subscribe(ObservableEmitter<T> e) throws Exception;

        void onNext(T t);

        void onError(Throwable t);
    }
}
