/*
 * Reports like toggles, video plays and video shares to the server, and fetches a video's relation
 * info. Each request is a map that carries the matched store's channelId, which is empty when no
 * store info is saved. Results reach callers through lambdas run by SuccessObserver subscriptions.
 * The two like methods differ only in the numeric type they pass to setLike, and no state is kept
 * between calls.
 */
package app.zalletix.zpage.decoration

import app.zalletix.common.MatchedStoreInfoHelper
import app.zalletix.common.observable.SuccessObserver
import app.zalletix.entity.BaseResultEntity
import app.zalletix.entity.resulte.DecorationVideoRelationEntity
import app.zalletix.remote.NetFactory

class DecorationLikePresenter {

    /**
     * 点/取消点赞
     */
    fun setVideoLike(videoUrl: String, callback: (Boolean, String) -> Unit) {
        setLike(videoUrl, 38, callback)
    }

    /**
     * 点/取消点赞
     */
    fun setContentMarketingLike(id: String, callback: (Boolean, String) -> Unit) {
        setLike(id, 15, callback)
    }

    /**
     * Shared by both like methods. The callback receives (success, data), and a null model or a
     * failed request both yield (false, "").
     */
    private fun setLike(id: String, type: Int, callback: (Boolean, String) -> Unit) {
        // If no matched store info is saved, channelId is sent as "" rather than being left out of
        // the request.
        val channelId = MatchedStoreInfoHelper.INSTANCE.saveMatcherStoreInfo?.channelId ?: ""
        val req = hashMapOf(
            Pair("id", id),
            Pair("type", type),
            Pair("channelId", channelId)
        )

        NetFactory.SERVICE_API_2.setLike(req)
            .subscribe(object : SuccessObserver<BaseResultEntity<String>>() {
                override fun onSuccess(model: BaseResultEntity<String>?) {
                    if (model == null) {
                        callback(false, "")
                    } else {
                        // Success requires code to be exactly "0". For example, a model with code
                        // "0" and a null data gives (true, "0"), while code "1" gives false with
                        // whatever data came back.
                        callback(model.code == "0", model.data ?: "0")
                    }
                }

                override fun onFail(errorCode: String, errorMsg: String): Boolean {
                    callback(false, "")
                    // The callback runs first, then the base observer's own failure handling still
                    // runs and its result is returned.
                    return super.onFail(errorCode, errorMsg)
                }
            })
    }

    /**
     * 通知服务端：开始播放视频,视频播放统计 (播放量)
     */
    fun notifyVideoPlaying(videoUrl: String, callback: (() -> Unit)? = null) {
        val channelId = MatchedStoreInfoHelper.INSTANCE.saveMatcherStoreInfo?.channelId ?: ""
        val req = hashMapOf(
            Pair("videoUrl", videoUrl),
            Pair("channelId", channelId)
        )

        NetFactory.SERVICE_API_2.notifyVideoPlaying(req)
            .subscribe(object : SuccessObserver<BaseResultEntity<String>>() {
                override fun onSuccess(model: BaseResultEntity<String>?) {
                    // Only successful responses invoke the callback. Failures go to
                    // SuccessObserver's default handling, which never sees the callback.
                    callback?.invoke()
                }
            })
    }

    /**
     * 通知服务端：开始分享视频,视频分享统计 (分享量)
     */
    fun notifyVideoShared(videoUrl: String, callback: (() -> Unit)? = null) {
        val channelId = MatchedStoreInfoHelper.INSTANCE.saveMatcherStoreInfo?.channelId ?: ""
        val req = hashMapOf(
            Pair("videoUrl", videoUrl),
            Pair("channelId", channelId)
        )

        NetFactory.SERVICE_API_2.notifyVideoShared(req)
            .subscribe(object : SuccessObserver<BaseResultEntity<String>>() {
                override fun onSuccess(model: BaseResultEntity<String>?) {
                    callback?.invoke()
                }
            })

    }

    /**
     * Unlike the other calls, this uses SERVICE_API and a non-null model type, and the callback
     * runs only on success.
     */
    fun getVideoRelationInfo(videoUrl: String, callback: (DecorationVideoRelationEntity) -> Unit) {
        val channelId = MatchedStoreInfoHelper.INSTANCE.saveMatcherStoreInfo?.channelId ?: ""
        val req = hashMapOf(
            Pair("videoUrl", videoUrl),
            Pair("channelId", channelId)
        )

        NetFactory.SERVICE_API.getVideoRelationInfo(req)
            .subscribe(object : SuccessObserver<DecorationVideoRelationEntity>() {
                override fun onSuccess(model: DecorationVideoRelationEntity) {
                    callback(model)
                }
            })
    }

}
