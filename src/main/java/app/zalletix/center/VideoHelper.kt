/*
 * Wraps one HttpProxyCacheServer. configCache must run before cacheOrGetUrl or close, or the
 * lateinit proxy throws.
 */
package app.zalletix.center

import android.content.Context

import com.danikula.videocache.HttpProxyCacheServer

object VideoHelper {
    private lateinit var proxy: HttpProxyCacheServer

    @JvmStatic
    fun configCache(context: Context) {
        proxy = HttpProxyCacheServer(context)
    }

    fun cacheOrGetUrl(url: String): String {
        return proxy.getProxyUrl(url)
    }

    fun close() {
        proxy.shutdown()
    }
}
