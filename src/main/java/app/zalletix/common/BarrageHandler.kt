/*
 * Cycles through a list of message and avatar pairs, showing one item at a time in a barrage view
 * on the main thread. initBarrage cancels any running cycle, resets the index and posts
 * showRunnable after preTime. showRunnable fills in the text, starts the avatar load and posts
 * hideRunnable after showTime. hideRunnable hides the view, advances the index with wraparound and
 * posts the next show. The view is made visible only from showBarrageHead, once the avatar is set
 * or its load fails. clearState drops every pending callback, which stops the cycle until
 * initBarrage is called again.
 */
package app.zalletix.common

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.zalletix.R
import app.zalletix.center.PictureDealCenter
import app.draleria.bussinessutils.utils.CircleTransform
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

class BarrageHandler(barrageView: View?, msgView: TextView?, headView: ImageView?) {

    /**
     * Time in ms from showBarrage running until hideRunnable hides the item, counted from then and
     * not from when the avatar arrives.
     */
    private val showTime: Long = 5000
    /**
     * Gap in ms before each item, both at start and after each hide, so each item comes around
     * roughly every 3000 + 5000 = 8000 ms.
     */
    private val preTime: Long = 3000
    private var handler: Handler? = Handler(Looper.getMainLooper())
    private var mBarrageView: View? = barrageView
    private var mMsgView: TextView? = msgView
    private var mHeadView: ImageView? = headView
    private var mDataList: ArrayList<BarrageData>? = null
    private var showIndex = 0
    private var requestOptions: RequestOptions = PictureDealCenter.createCircle()
    /**
     * Target of the item now showing; the Picasso callbacks compare themselves against it, so a
     * load that finishes after hideRunnable cleared it, or after a newer item replaced it, does
     * not reveal the view.
     */
    private var headTarget: Target? = null

    /**
     * The index is bounds-checked because the list may change; with an empty list nothing is shown
     * and no hide is posted, so the cycle ends.
     */
    private val showRunnable: Runnable = Runnable {
        if (mDataList !=null && mDataList!!.size > 0 && showIndex < mDataList!!.size) {
            mDataList?.get(showIndex)?.let { data ->
                showBarrage(data.mMsg, data.mHeadUrl)
            }
        }
    }

    /**
     * Example with 3 items: index 2 becomes 3, wraps to 0, and the first item shows again after
     * preTime.
     */
    private val hideRunnable: Runnable = Runnable {
        headTarget = null
        if (mBarrageView != null) {
            mBarrageView?.visibility = View.GONE
            if (handler != null) {
                ++showIndex
                if (showIndex >= mDataList!!.size) {
                    showIndex = 0
                }
                postDelayToShowBarrage()
            }
        }
    }


    /**
     * Passing null, or having any view null, leaves the handler idle once the previous cycle is
     * cancelled.
     */
    fun initBarrage(dataList: ArrayList<BarrageData>?) {
        removeCallBack()
        showIndex = 0
        mDataList = dataList
        if (mDataList != null && mBarrageView != null && mMsgView != null && mHeadView != null && handler != null) {
            if (mDataList != null) {
                postDelayToShowBarrage()
            }
        }

    }

    fun clearState() {
        if (handler != null) {
            removeCallBack()
            handler?.removeCallbacksAndMessages(null)
        }
    }

    private fun postDelayToShowBarrage() {
        handler?.postDelayed(this.showRunnable, this.preTime)
    }

    private fun removeCallBack() {
        if (handler != null){
            if (showRunnable != null){
                handler?.removeCallbacks(showRunnable)
            }
            if (hideRunnable != null){
                handler?.removeCallbacks(hideRunnable)
            }
        }
    }

    private fun showBarrageView() {
        if (mBarrageView != null) {
            mBarrageView?.visibility = View.VISIBLE
        }
    }

    private fun showBarrage(msg: String?, headUrl: String?) {
        showBarrageMsg(msg)
        showBarrageHead(mHeadView, headUrl)
        postDelayToHideBarrage()
    }

    private fun postDelayToHideBarrage() {
        handler?.postDelayed(hideRunnable, showTime)
    }

    private fun showBarrageHead(head: ImageView?, headUrl: String?) {
        if (head != null){
            if (TextUtils.isEmpty(headUrl)) {
                Glide.with(App.context!!).load(R.drawable.center_icon_moren_touxiang).into(head)
                showBarrageView()
            }else{
                headUrl?.let {
                    Picasso.get().load(it).transform(CircleTransform())
                            .placeholder(R.drawable.center_icon_moren_touxiang)
                            .error(R.drawable.center_icon_moren_touxiang)
                            .into(object : Target {
                                override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom?) {
                                    head.setImageBitmap(bitmap)
                                    if (headTarget === this) showBarrageView()
                                }

                                override fun onBitmapFailed(e: java.lang.Exception?, errorDrawable: Drawable?) {
                                    if (headTarget === this) showBarrageView()
                                }

                                override fun onPrepareLoad(placeHolderDrawable: Drawable?) {

                                }
                            }.also { headTarget = it })
                }
            }
        }
    }

    private fun showBarrageMsg(msg: String?) {
        if (mMsgView != null && msg != null) {
            mMsgView?.text = msg
        }
    }


    class BarrageData(var mMsg: String?, var mHeadUrl: String?)
}
