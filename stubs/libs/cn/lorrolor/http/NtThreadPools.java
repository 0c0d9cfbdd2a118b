// Stand-in for the customer-service chat SDK's cn.lorrolor.http.NtThreadPools: the SDK's worker pool.
package cn.lorrolor.http;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NtThreadPools {

    private static final NtThreadPools INSTANCE = new NtThreadPools();

    private final ExecutorService pool = Executors.newCachedThreadPool();

    private NtThreadPools() {
    }

    public static NtThreadPools getInstance() {
        return INSTANCE;
    }

    public ExecutorService getThread() {
        return pool;
    }
}
