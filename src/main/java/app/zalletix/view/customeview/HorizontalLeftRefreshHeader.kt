/*
 * Supplies the header view and hint text for a horizontal pull-to-refresh, with isLeft choosing
 * between the previous-package and next-package messages. getView must run before the callbacks,
 * because it is what assigns tvRefresh and ivRefresh; until then the safe calls make the callbacks
 * do nothing. onStart sets the arrow and direction hint, and onDragging switches to the release
 * hint once the drag reaches its full distance.
 */
package app.zalletix.view.customeview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import app.zalletix.R

class HorizontalLeftRefreshHeader(
        var mContext: Context,
        var isLeft: Boolean
) : RefreshHeader {

    var tvRefresh: TextView? = null
    var ivRefresh: ImageView? = null

    /**
     * Counts onStart calls and decides, by its parity, whether onStart resets the hint.
     */
    var startCount = 0

    override fun getView(container: ViewGroup): View = LayoutInflater.from(mContext).inflate(R.layout.view_horizontal_header, container, false)
            .apply {
                tvRefresh = findViewById(R.id.tv_refresh_header)
                ivRefresh = findViewById(R.id.iv_refresh_img)
            }

    override fun onStart(dragPosition: Int, refreshHead: View) {
        // The hint is only reset on every other start
        if (startCount % 2 == 0) {
            ivRefresh?.setBackgroundResource(R.drawable.icon_more_slide_right)
            if (isLeft) {
                tvRefresh?.text = left_msg
            } else {
                tvRefresh?.text = right_msg
            }
        }
        startCount++
    }

    override fun onDragging(distance: Float, percen: Float, refreshHead: View) {
        // Same as percen >= 1: at 0.95 the product is 9.5 and nothing changes, at 1.0 it is 10 and
        // the release hint and left arrow appear, staying until onStart resets them.
        if (percen * 10f >= 10f) {
            tvRefresh?.text = release_msg
            ivRefresh?.setBackgroundResource(R.drawable.icon_more_slide_left)
        }
    }

    override fun onReadyToRelease(refreshHead: View) {
    }

    override fun onRefreshing(refreshHead: View) {
    }

    companion object {
        const val left_msg = "查看上一个套餐"
        const val release_msg = "松手立即查看"
        const val right_msg = "查看下一个套餐"
    }
}
