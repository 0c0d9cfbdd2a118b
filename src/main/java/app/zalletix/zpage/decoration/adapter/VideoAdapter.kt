/*
 * Renders a vlayout section of video cards, one per DecorationDetail, whose value string is JSON
 * parsed into a fresh DecorationVideoEntity on every bind. onBindViewHolder sets up the player,
 * thumbnail, like button, share popup and analytics events, then asks the shared
 * DecorationLikePresenter for like and play counts. Presenter callbacks arrive later and are
 * painted by setNum, and videoLikeClick toggles the like state before repainting through setNum.
 * The item view's tag holds the bound entity, so a late count callback only paints a holder that
 * still shows that entity.
 */
package app.zalletix.zpage.decoration.adapter

import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import app.zalletix.R
import app.zalletix.center.BmpCenter
import app.zalletix.common.App
import app.zalletix.common.LoginManager
import app.zalletix.common.MatchedStoreInfoHelper
import app.zalletix.common.base.BaseActivity
import app.zalletix.common.base.BaseObserver
import app.zalletix.common.ext.cropWithImage
import app.zalletix.common.ext.findColor
import app.zalletix.common.utils.DisplayUtils
import app.zalletix.dialog.SharePopDialog
import app.zalletix.entity.resulte.DecorationEntity
import app.zalletix.entity.resulte.DecorationExtendEntity
import app.zalletix.entity.resulte.DecorationVideoEntity
import app.zalletix.entity.resulte.DecorationVideoRelationEntity
import app.zalletix.sdk.WXProxy
import app.zalletix.sdk.WxReqHelper
import app.zalletix.zpage.decoration.Decoration
import app.zalletix.zpage.decoration.DecorationLikePresenter
import app.zalletix.zpage.prodetails.widget.MyDecorationJZVideo
import app.zalletix.zpage.settlement.adapter.help.BaseViewHolder

import cn.jzvd.JZUserAction
import cn.jzvd.JZVideoPlayer
import cn.jzvd.JZVideoPlayerManager
import cn.jzvd.JZVideoPlayerStandard

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.bumptech.glide.Glide
import com.google.gson.Gson

class VideoAdapter(
        private val list: List<DecorationEntity.DecorationDetail>,
        private val extendEntity: DecorationExtendEntity,
        private val moduleId: Int
) : DelegateAdapter.Adapter<VideoAdapter.VideoViewHolder>() {

    /**
     * One parser serves every bind; because each bind parses anew, relation data stored on an
     * entity is lost once the position is rebound.
     */
    private val gson = Gson()

    /**
     * Shared by all cards; its callbacks run after the bind returns, so they must not assume the
     * holder still shows the same item.
     */
    private val presenter = DecorationLikePresenter()

    /**
     * Built only on the first share that reaches a loaded cover bitmap.
     */
    internal val wxReqHelper: WxReqHelper by lazy {
        WxReqHelper()
    }
    /**
     * One popup for the whole adapter, created on the first share click in any card; its item
     * listener is reset on each click so it refers to the card last clicked.
     */
    var sharePopDialog: SharePopDialog? = null

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): VideoViewHolder {
        // Views are inflated without attaching to the parent, as RecyclerView attaches them
        // itself.
        return VideoViewHolder(Decoration.createView(viewGroup.context, R.layout.view_decoration_video, viewGroup, false))

    }

    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        val entity = gson.fromJson<DecorationVideoEntity>(list[position].value, DecorationVideoEntity::class.java)
        // Both views must exist in view_decoration_video; a missing id throws here.
        val shareView = holder.getView<FrameLayout>(R.id.videoShare)!!
        val video = holder.getView<MyDecorationJZVideo>(R.id.video)!!

        video.setLeftTopRadius(Decoration.getDp10())
        video.setRightTopRadius(Decoration.getDp10())

        video.setUp(entity.videoUrl, JZVideoPlayer.SCREEN_WINDOW_NORMAL, "")

        //视频选取帧
        Glide.with(holder.itemView.context)
                .load(entity.imgUrl.cropWithImage(Decoration.screenWidth() * 2, DisplayUtils.dp2px(200f) * 2))
                .centerCrop()
                .into(video.thumbImageView)

        video.setModuleId(moduleId)


        // Replaced on every bind; onLike takes relation data from the player itself, and isClick
        // stays false, so no Lottie animation plays for likes from the player.
        video.setOnVideoListener(object : MyDecorationJZVideo.OnVideoListener {
            override fun onStartPlay() {
                video.reportEvent("video_play_click")
                notifyVideoPlaying(entity.videoUrl)
            }

            override fun onLike(data: DecorationVideoRelationEntity) {
                entity.relationEntity = data
                videoLikeClick(entity.videoUrl, holder, entity)
            }

            override fun onShare() {
                shareView.performClick()
            }


        })

        // Clicks on the card's heart pass isClick true, which is what triggers the Lottie
        // animation in setNum.
        holder.getView<LottieAnimationView>(R.id.likeImage)!!
                .setOnClickListener { videoLikeClick(entity.videoUrl, holder, entity,true) }

        // This listener is set on the player class rather than on this view, so each bind replaces
        // it; events are reported through the list player that is playing.
        JZVideoPlayer.setJzUserAction { eventType, _, _, _ ->
            val current = JZVideoPlayerManager.getFirstFloor() as? MyDecorationJZVideo ?: video
            when (eventType) {
                JZUserAction.ON_CLICK_PAUSE -> {
                    //暂停播放
                    current.reportEvent("video_pause_click")
                }
                JZUserAction.ON_ENTER_FULLSCREEN -> {
                    //点击全屏
                    current.reportEvent("video_enlarge_click")
                }
            }
        }


        // These are static settings, rewritten on every bind and shared by all players.
        JZVideoPlayerStandard.NORMAL_ORIENTATION=ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        JZVideoPlayerStandard.FULLSCREEN_ORIENTATION=ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE



        shareView.setOnClickListener {
            // Shares only from a BaseActivity context; anywhere else the click does nothing.
            if (it.context is BaseActivity) {
                val baseActivity = it.context as BaseActivity
                if (sharePopDialog == null) {
                    sharePopDialog = SharePopDialog(baseActivity, R.style.PopAnim)
                    // Attached once, when the popup is created; restores the window brightness to
                    // 1.0 on dismiss.
                    sharePopDialog!!.setOnDismissListener {
                        sharePopDialog!!.lightOff(baseActivity, 1.0f)
                    }
                }
                // The clicked item is ignored, so every popup option performs the same share.
                sharePopDialog!!.setonItemCLickListener { _ ->
                    val matcherStoreInfo = MatchedStoreInfoHelper.INSTANCE.saveMatcherStoreInfo
                    // Without a matched store nothing is sent, yet the popup still shows below.
                    if (matcherStoreInfo != null) {
                        val lat = App.getContext().current_lat
                        val lng = App.getContext().current_lng
                        val uid = LoginManager.getInstance().userInfo.customerId
                        // Values go in raw and unencoded, e.g. lat 31.2 and lng 121.4 give
                        // location={"latitude":31.2,"longitude":121.4}.
                        val path = "/pages/stores-list/stores-list?location={\"latitude\":$lat,\"longitude\":$lng}&matchRule=matchLocation&shareCustomerId=$uid&shareStoreInfo={\"storeId\":${matcherStoreInfo.storeId},\"configId\":${matcherStoreInfo.configId},\"isHomeDeliveryEnable\":${matcherStoreInfo.isHomeDeliveryEnable}}"
                        BmpCenter.getBmpByUrl(Glide.with(baseActivity), entity.imgUrl, object : BaseObserver<Bitmap>() {
                            override fun onNext(bitmap: Bitmap?) {
                                super.onNext(bitmap)
                                // A null bitmap skips both the send and the shared notification.
                                if (bitmap != null) {
                                    val wxReq = wxReqHelper.buildWXminiProgramObj("", path, entity.title, bitmap)
                                    WXProxy.getInstance().sendReq(wxReq)
                                    notifyVideoShared(entity.videoUrl)
                                }
                            }
                        })
                    }
                }
                // Prevents reshowing an open popup and reporting the share click twice.
                if (!sharePopDialog!!.isShowing) {
                    video.reportEvent("video_share_click")
                    sharePopDialog!!.showAtLocation(baseActivity.window.decorView, Gravity.BOTTOM, 0, 0)
                }
            }
        }

        // Reported on every bind, so scrolling a card back into view reports it again.
        video.reportEvent("video_view")

        // Compared by identity in getVideoLikeCount to drop callbacks meant for a previous item.
        holder.itemView.tag = entity
        getVideoLikeCount(entity.videoUrl, holder, entity)


        holder.setText(R.id.name, entity.title)
        holder.setText(R.id.content, entity.des)
        // Hides the description line when the text is empty.
        holder.setGone(R.id.content, entity.des.isEmpty())
    }

    private fun notifyVideoPlaying(videoUrl: String) {
        presenter.notifyVideoPlaying(videoUrl)
    }

    private fun notifyVideoShared(videoUrl: String) {
        presenter.notifyVideoShared(videoUrl)
    }


    private fun getVideoLikeCount(videoUrl: String, holder: VideoViewHolder, entity: DecorationVideoEntity) {
        // The result is always stored on the entity, but only painted when the holder's tag is
        // still that same entity object.
        presenter.getVideoRelationInfo(videoUrl) {
            entity.relationEntity = it
            if (holder.itemView.tag === entity) {
                setNum(holder, it)
            }
        }
    }

    /**
     * Paints counts and like state; isClick chooses the animated heart over the static one.
     */
    private fun setNum(holder: VideoViewHolder, data: DecorationVideoRelationEntity,isClick:Boolean=false) {
        val video=holder.getView<MyDecorationJZVideo>(R.id.video)!!
        val playCount = holder.getView<TextView>(R.id.playCount)!!
        val likeNum = holder.getView<TextView>(R.id.likeNum)!!
        val likeImage = holder.getView<LottieAnimationView>(R.id.likeImage)!!
        likeNum.text = data.videoLikes
        playCount.text = data.videoPlays
        // A count of "0" or "" shows the placeholder label instead of a number.
        if (data.videoLikes == "0" || data.videoLikes.isEmpty()) {
            likeNum.text = "点赞"
        }

        // When the user has not liked, the placeholder label replaces any count, e.g. videoLikes
        // "12" still shows the grey label.
        if (data.isCustomerLike == "0") {
            likeImage.setImageResource(R.drawable.img_video_un_like)
            likeNum.setTextColor(likeNum.context.findColor(R.color.tv_color_999))

            likeNum.text = "点赞"
        } else {
            if (isClick){
                // Loads the animation synchronously from assets, with its images in the "like"
                // folder; if parsing returns null, the static liked drawable is shown instead.
                likeImage.setImageAssetsFolder("like")
                val composition = LottieComposition.Factory.fromFileSync(likeImage.context, "video_like.json")
                if (composition==null){
                    likeImage.setImageResource(R.drawable.img_video_like)
                }else{
                    likeImage.setComposition(composition)
                    likeImage.playAnimation()
                }
            }else{
                likeImage.setImageResource(R.drawable.img_video_like)
            }
            likeNum.setTextColor(likeNum.context.findColor(R.color.color_f23d3d))
        }
        // Keeps the player's own overlay in step with the card's counts.
        video.setRelationData(data)
    }

    private fun videoLikeClick(videoUrl: String, holder: VideoViewHolder, entity: DecorationVideoEntity,isClick:Boolean=false) {
        // Unlike getVideoLikeCount, this callback does not check the holder's tag before painting.
        presenter.setVideoLike(videoUrl) { isSuccess, videoLikes ->
            val relationEntity = entity.relationEntity
            // Before counts have loaded, relationEntity is null and a click shows nothing.
            if (relationEntity != null) {
                val video=holder.getView<MyDecorationJZVideo>(R.id.video)
                // The state flips only on success, and the server's count replaces the local one;
                // a failure repaints the unchanged data.
                if (isSuccess) {
                    if (relationEntity.isCustomerLike == "0") {
                        relationEntity.isCustomerLike = "1"
                        video!!.reportEvent("video_likes_click")
                    } else {
                        relationEntity.isCustomerLike = "0"
                        video!!.reportEvent("video_cancel-likes_click")
                    }
                    relationEntity.videoLikes = videoLikes
                }
                setNum(holder, relationEntity,isClick)
            }
        }
    }


    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Stacks the cards vertically over the background color taken from the extend entity.
     */
    override fun onCreateLayoutHelper(): LayoutHelper {
        val layoutHelper = LinearLayoutHelper()
        layoutHelper.bgColor = extendEntity.backgroundColorInt
        return layoutHelper
    }

    /**
     * Adds nothing to BaseViewHolder, whose getView and setText helpers the bind code uses.
     */
    class VideoViewHolder(item: View) : BaseViewHolder(item)
}
