/*
 * Retrofit interface that posts guide event statistics as a string map; apiManager builds the
 * implementation from NetFactory's Retrofit instance the first time it is used.
 */
package app.zalletix.remote

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface NonBusinessApi {

    @POST("/api/guides/app/dataEventStatistics")
    fun reportGuideEvent(@Body map: Map<String, String>): Observable<Any>

    companion object {
        val apiManager by lazy { NetFactory.ServiceRetrofit().instance.create(NonBusinessApi::class.java) }
    }
}
