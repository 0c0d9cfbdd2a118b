/*
 * Lets a child start a nested scroll only while this view's top is level on screen with a bound
 * anchor view and the child is already scrolled to its own top; a scroll-change listener keeps
 * that flag current.
 */
package app.zalletix.zpage.invitenew.nested

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.core.widget.NestedScrollView

class InviteNewNestedScrollView : NestedScrollView {

    private var nestedScrollAble = false
    private lateinit var anchorPointView: View

    constructor(context: Context): this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)


    init {
        initListener()
    }

    fun bindAnchorPointViewWithViewPager(anchorPointView: View){
        this.anchorPointView = anchorPointView
    }

    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
        return nestedScrollAble && !child.canScrollVertically(-1)
    }

    private fun initListener() {
        setOnScrollChangeListener { _: NestedScrollView?, _: Int, _: Int, _: Int, _: Int ->
            //获取当前view的左上角坐标
            val location = intArrayOf(0, 0)
            getLocationOnScreen(location)
            val y = location[1]
            //获取锚点viewViewPager的左上角坐标
            val location2 = intArrayOf(0, 0)
            // Reads the lateinit anchor, so bindAnchorPointViewWithViewPager must run before the
            // first scroll change.
            anchorPointView.getLocationOnScreen(location2)
            val y1 = location2[1]
            // Exact pixel match: tops at y 240 and 240 enable nesting, while 240 and 241 do not.
            nestedScrollAble = y == y1
        }
    }
}
