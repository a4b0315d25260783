/*
 * bindView and handleLoading accept any view object. They use it directly when it is the matching
 * activity type, or use a support Fragment's activity. Otherwise they return a transformer that
 * passes the stream through unchanged. fromCache and cacheWithKey share DataCache entries, storing
 * objects as Gson JSON under the same string key.
 */
package com.ixneren.reader.utils;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.google.gson.Gson;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.base.rxlife.LifeEvent;
import com.ixneren.reader.base.rxlife.LifeOperator;
import com.ixneren.reader.base.rxlife.RxAppCompatActivity;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Transformers shared by the presenters: threads, lifecycle binding, the loading dialog and the
 * JSON cache kept in DataCache.
 */
public class RxSchedulerUtils {

    /**
     * Work on an io thread, results on the main thread.
     */
    public static <T> Observable.Transformer<T, T> applySchedulers() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                // subscribeOn sets where the source runs, and observeOn sets where later operators
                // and the subscriber run. Anything composed after this therefore runs on the main
                // thread.
                return observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    public static <T> Observable.Transformer<T, T> ioMainTransformer() {
        return applySchedulers();
    }

    public static <T> Observable.Transformer<T, T> ioToMain() {
        return applySchedulers();
    }

    /**
     * Ends the stream when the view's activity is destroyed. A view without a lifecycle leaves
     * the stream as it is.
     */
    public static <T> Observable.Transformer<T, T> bindView(Object view) {
        LifeOperator operator = null;
        if (view instanceof LifeOperator) {
            operator = (LifeOperator) view;
        } else if (view instanceof Fragment && ((Fragment) view).getActivity() instanceof LifeOperator) {
            operator = (LifeOperator) ((Fragment) view).getActivity();
        }
        if (operator == null) {
            return new Observable.Transformer<T, T>() {
                @Override
                public Observable<T> call(Observable<T> observable) {
                    return observable;
                }
            };
        }
        return operator.bindUntilEvent(LifeEvent.DESTORY);
    }

    public static <T> Observable.Transformer<T, T> bindToLifecycle(LifeOperator operator) {
        return bindView(operator);
    }

    /**
     * Shows the activity's loading dialog from subscription until the stream ends or is
     * unsubscribed.
     */
    public static <T> Observable.Transformer<T, T> handleLoading(Object view) {
        // Only an RxAppCompatActivity offers showDialog and hideDialog, so other hosts get no
        // loading dialog.
        RxAppCompatActivity activity = null;
        if (view instanceof RxAppCompatActivity) {
            activity = (RxAppCompatActivity) view;
        } else if (view instanceof Fragment && ((Fragment) view).getActivity() instanceof RxAppCompatActivity) {
            activity = (RxAppCompatActivity) ((Fragment) view).getActivity();
        }
        final RxAppCompatActivity host = activity;
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                if (host == null) {
                    return observable;
                }
                // The same hide action serves both terminate and unsubscribe, so hideDialog can
                // run twice for one stream and must tolerate that.
                final Action0 hide = new Action0() {
                    @Override
                    public void call() {
                        // Terminal events and unsubscription can happen off the main thread, so
                        // dialog calls are routed through runOnMain.
                        runOnMain(new Runnable() {
                            @Override
                            public void run() {
                                host.hideDialog();
                            }
                        });
                    }
                };
                return observable.doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        runOnMain(new Runnable() {
                            @Override
                            public void run() {
                                // A finishing activity gets no new dialog.
                                if (!host.isFinishing()) {
                                    host.showDialog();
                                }
                            }
                        });
                    }
                }).doOnTerminate(hide).doOnUnsubscribe(hide);
            }
        };
    }

    private static void runOnMain(Runnable runnable) {
        // On the main thread the action runs at once; from other threads it is posted to the main
        // looper's queue.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    /**
     * Emits the object cached under key, or null when nothing is cached.
     */
    public static <T> Observable<T> fromCache(final String key, final Class<T> clazz) {
        return Observable.fromCallable(new Callable<T>() {
            @Override
            public T call() {
                // The read happens at subscription time, on whatever thread subscribes, so pairing
                // this with applySchedulers moves it off the main thread.
                String json = DataCache.getCache(ReaderApplication.getInstance()).getAsString(key);
                // A Class carries no type arguments, so for a generic type such as List the
                // elements come back as Gson's default objects.
                return json == null ? null : new Gson().fromJson(json, clazz);
            }
        });
    }

    /**
     * Stores each non-null value under key as JSON on its way through.
     */
    public static <T> Observable.Transformer<T, T> cacheWithKey(final String key) {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.doOnNext(new Action1<T>() {
                    @Override
                    public void call(T t) {
                        // Null items still pass downstream but leave the earlier entry untouched.
                        if (t != null) {
                            // Each item overwrites the entry, so the key keeps the last value
                            // emitted.
                            DataCache.getCache(ReaderApplication.getInstance()).put(key, new Gson().toJson(t));
                        }
                    }
                });
            }
        };
    }
}
