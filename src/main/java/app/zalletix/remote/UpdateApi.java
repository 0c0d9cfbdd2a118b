/*
 * Retrofit interface whose getVersion fetches a VersionBean from a GET path built from the version
 * and client strings.
 */
package app.zalletix.remote;

import app.zalletix.entity.resulte.VersionBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface UpdateApi {
    //查询最新版本
    @GET("app/api/new-app/version/{version}/{client}")
    Observable<VersionBean> getVersion(@Path("version") String appVersion, @Path("client") String client);
}
