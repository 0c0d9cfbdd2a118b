/*
 * Supplies Flowable transformers for compose() that subscribe upstream on a background scheduler
 * and deliver items on the Android main thread.
 */
package com.android.net;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Publisher;

/**
 * 对线程进行调度，输入线程与ui线程
 */
public class ThreadCompose {
    public static <T> FlowableTransformer<T, T> ioT() {
        return thread(Schedulers.io(), AndroidSchedulers.mainThread());
    }

    /**
     * Unlike ioT, each subscription gets a fresh thread instead of a pooled one.
     */
    public static <T> FlowableTransformer<T, T> newT() {
        return thread(Schedulers.newThread(), AndroidSchedulers.mainThread());
    }

    /**
     * subscribeOn picks where the source runs; observeOn moves downstream delivery.
     */
    public static <T> FlowableTransformer<T, T> thread(final Scheduler observableThread, final Scheduler observerThread) {
        return new FlowableTransformer<T, T>() {
            @Override
            public Publisher<T> apply(Flowable<T> upstream) {
                return upstream.subscribeOn(observableThread).observeOn(observerThread);
            }
        };
    }
}
