package com.android.net.remote;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * 网络请求使用的调度器
 */
public class RXJavaUtils {
    //网络请求在 io 线程池中执行
    public static final Scheduler network = Schedulers.io();
}
