/*
 * Unwraps a response envelope into its data inside an RxJava mapping step. A null envelope, a
 * failed one, or one without data becomes an HttpException, so the subscriber gets onError instead
 * of onNext.
 */
package app.zalletix.remote;

import app.zalletix.entity.BaseResultEntity;

import com.android.net.remote.HttpException;

import io.reactivex.functions.Function;

/**
 * 把 SERVICE_API_2 返回的完整信封拆成 data；code 不为 "0" 时以 HttpException(code, message) 结束
 */
public class BaseFuc<T> implements Function<BaseResultEntity<T>, T> {

    @Override
    public T apply(BaseResultEntity<T> entity) throws Exception {
        if (entity == null) {
            throw new HttpException("-1", "数据异常,请重试");
        }
        // A failure keeps the server's own code and message, so callers can branch on them.
        if (!entity.isSuccess()) {
            throw new HttpException(entity.getCode(), entity.getMsg());
        }
        if (entity.getData() == null) {
            //RxJava 不允许发射 null
            throw new HttpException(entity.getCode(), "数据为空");
        }
        return entity.getData();
    }
}
