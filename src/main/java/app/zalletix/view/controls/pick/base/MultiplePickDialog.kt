/*
 * Bottom-sheet dialog with two linked lists: picking a parent on the left reloads the right list
 * with that parent's children and resets the child selection to 0. Confirm passes both selected
 * indexes to listener and dismisses; the close icon only dismisses. setData seeds both selections
 * and lists, and it must run after construction, since the adapters are created in init.
 */
package app.zalletix.view.controls.pick.base

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.zalletix.R
import app.draleria.bussinessutils.base.BaseDialog
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration

/**
 *
 * 多级选择 弹窗
 *
 * 左边选日期(星期)，右边选具体时间
 *
 *
 */
class MultiplePickDialog(context: Context) :
    BaseDialog(context, R.style.dialog_bottom) {

    init {
        setContentView(R.layout.layout_confirm_order_pick_time)
        canceledOnTouchOutside(true)
            .dimAmount(0.6f)
        // The sheet is two thirds of the screen height; for example, 1920 px gives 1280 px.
        layoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, context.resources.displayMetrics.heightPixels * 2 / 3))
        window?.apply {
            attributes?.apply {
                gravity = Gravity.BOTTOM
            }
        }
        initRecyclerView()
        initListener()
    }

    /**
     * Receives (parentIndex, childIndex) on confirm; when it is null, confirm only closes the
     * dialog.
     */
    var listener: ((Int, Int) -> Unit)? = null
    private lateinit var parentAdapter: MultiplePickParentAdapter
    private lateinit var childAdapter: MultiplePickChildAdapter

    private fun initRecyclerView() {
        parentAdapter = MultiplePickParentAdapter { i, data ->
            childAdapter.currentSelectPosition = 0
            childAdapter.setNewData(data.getChildList())
        }
        // Child clicks need no extra handling, because confirm reads the selected index from the
        // adapter.
        childAdapter = MultiplePickChildAdapter { i, data ->

        }
        findViewById<RecyclerView>(R.id.recyclerViewWeek)
            .addItemDecoration(
                DefaultItemDecoration(
                    ContextCompat.getColor(context,R.color.tv_color_e0e0e0),
                    1,
                    1
                )
            )
        findViewById<RecyclerView>(R.id.recyclerViewWeek).adapter = parentAdapter
        findViewById<RecyclerView>(R.id.recyclerViewTimes).adapter = childAdapter
    }

    private fun initListener() {
        findViewById<Button>(R.id.btnConfirm).setOnClickListener {
            listener?.also {
                it.invoke(
                    parentAdapter.currentSelectPosition,
                    childAdapter.currentSelectPosition
                )
            }
            dismiss()
        }
        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            dismiss()
        }
    }

    fun setTitle(title: String) {
        findViewById<TextView>(R.id.tvTitle).text =title
    }

    fun setData(
        sectionParentList: List<IPickParentData>,
        parentPosition: Int = 0,
        childPosition: Int = 0
    ) {
        // An empty list leaves both lists and selections unchanged; parentPosition is not
        // range-checked, so it must be a valid index into sectionParentList.
        if (sectionParentList.isEmpty())return
        // Indexes are set before setNewData so that the first bind already highlights them.
        parentAdapter.currentSelectPosition =parentPosition
        childAdapter.currentSelectPosition =childPosition
        parentAdapter.setNewData(sectionParentList)
        childAdapter.setNewData(sectionParentList[parentPosition].getChildList())
    }
}
