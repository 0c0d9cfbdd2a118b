/*
 * Shows a go-to-top view after a RecyclerView has scrolled about 1.5 screen heights down, and
 * hides it again. The scroll listener adds each dy to mScrollDy; crossing the threshold shows the
 * view and starts a 3-second hide timer. The timer restarts when scrolling goes idle, and any
 * scroll or non-idle state cancels it, so the view hides after 3 s without scrolling. mDisposable
 * is the one shared timer handle.
 */
package app.zalletix.common

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
@Description:     recycleview 滚动回到顶部辅助处理类
 */

class RecycleViewScrollToTopHelper(recycle: RecyclerView?,topView: ImageView?,isDealClickBySelf: Boolean) {
    private var mScrollDy = 0//滚动距离
    private var mIsDealClickBySelf = false//topView点击事件是否自己处理
    var mRecyclerView: RecyclerView? = null
    var mTopView: View? = null
    private var mDisposable: Disposable? = null
    /**
     * Computed on first use, e.g. a 1920 px tall screen gives 2880 px.
     */
    var topShowThreshold: Lazy<Int> = lazy { (App.getContext().resources.displayMetrics.heightPixels * 1.5f).toInt()}

    init {
        mRecyclerView = recycle
        mTopView = topView
        mIsDealClickBySelf = isDealClickBySelf

        recycle?.apply {
            addOnScrollListener(object: RecyclerView.OnScrollListener(){
                // Cancelling first keeps a pending hide from firing while the user is still
                // scrolling.
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    cancelTimer()
                    calculateScroll(dy)
                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE){
                        mTopView?.apply { dealGoTopViewGone(this) }
                    }else{
                        cancelTimer()
                    }
                }

            })
        }

        // When the caller handles clicks itself, no listener is set here; clearState resets the
        // count and hides the view.
        if (!isDealClickBySelf) {
            setGoTopListener(topView, recycle)
        }
    }

    /**
     * A click jumps to position 0 without animation, hides the view and resets mScrollDy so
     * counting restarts from the top; nothing happens if recycler is null.
     */
    fun setGoTopListener(topView: ImageView?,recycler: RecyclerView?) {
        topView?.apply {
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    recycler?.let {
                        it.scrollToPosition(0)
                        this@apply.visibility = View.GONE
                        mScrollDy = 0
                    }
                }
            })
        }
    }


    /**
     * Cancelling the previous timer first keeps at most one hide pending. The timer completes
     * after 3000 ms on the main thread and hides the view only if it is still visible.
     */
    fun dealGoTopViewGone(topView: View?) {
        cancelTimer()

        Observable.timer(3000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Long> {
                    override fun onSubscribe(d: Disposable) {
                        mDisposable = d
                    }

                    override fun onNext(t: Long) {

                    }

                    override fun onError(e: Throwable) {
                        cancelTimer()
                    }

                    override fun onComplete() {
                        cancelTimer()
                        if (topView != null && topView.visibility == View.VISIBLE) {
                            topView.visibility = View.GONE
                        }
                    }
                })
    }

    fun cancelTimer() {
        if (mDisposable != null && !mDisposable!!.isDisposed)
            mDisposable!!.dispose()
    }

    /**
     * mScrollDy is a running sum that drops when scrolling up. With a 2880 threshold, scrolling
     * down 3000 shows the view; scrolling back up 200 leaves 2800 and hides it at once.
     */
    private fun calculateScroll(dy: Int){
        mScrollDy += dy
        if (mScrollDy  >= topShowThreshold.value) {
            if (mTopView != null && mTopView!!.visibility != View.VISIBLE) {
                mTopView!!.visibility = View.VISIBLE
                dealGoTopViewGone(mTopView)
            }
        } else {
            if (mTopView != null && mTopView!!.visibility == View.VISIBLE) {
                mTopView!!.visibility = View.GONE
            }
        }
    }

    /**
     * Resets the count so the next scroll starts below the threshold.
     */
    fun clearState(){
        mScrollDy = 0
        mTopView?.apply { visibility = View.GONE}
    }

}
