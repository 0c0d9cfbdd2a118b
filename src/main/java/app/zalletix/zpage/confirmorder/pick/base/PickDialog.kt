/*
 * Bottom dialog with two linked lists: choosing a left item resets the right selection to 0 and
 * loads that item's children into the right list. setData resets both selections and fills the
 * right list from the first left item's children. Confirm reports both selected positions to the
 * optional listener and then dismisses the dialog.
 */
package app.zalletix.zpage.confirmorder.pick.base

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

class PickDialog constructor(context: Context, val listener: ((Int, Int) -> Unit)?) :
    BaseDialog(context, R.style.dialog_bottom) {
    private lateinit var leftAdapter: PickDialogLeftAdapter
    private lateinit var rightAdapter: PickDialogRightAdapter

    init {
        setContentView(R.layout.layout_confirm_order_pick_time)
        canceledOnTouchOutside(true).dimAmount(0.6f)
        // Height is two thirds of the screen, so 1920 px gives 1280 px; integer division drops any
        // remainder.
        layoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            context.resources.displayMetrics.heightPixels * 2 / 3))
        window?.apply {
            attributes?.apply {
                gravity = Gravity.BOTTOM
            }
        }
        initRecyclerView()
        initListener()
    }



    private fun initRecyclerView() {
        // The lambda reads rightAdapter, which is assigned just below; this holds as long as the
        // callback fires only after init completes.
        leftAdapter = PickDialogLeftAdapter { view, currentSelectEntity ->
            rightAdapter.currentSelectPosition = 0
            rightAdapter.setNewData(currentSelectEntity.getChildList())
        }
        rightAdapter = PickDialogRightAdapter{view, currentSelectEntity ->

        }
        findViewById<RecyclerView>(R.id.recyclerViewWeek).addItemDecoration(DefaultItemDecoration(
            ContextCompat.getColor(context, R.color.tv_color_e0e0e0), 1, 1))
        findViewById<RecyclerView>(R.id.recyclerViewWeek).adapter = leftAdapter
        findViewById<RecyclerView>(R.id.recyclerViewTimes).adapter = rightAdapter

    }

    private fun initListener() {
        findViewById<Button>(R.id.btnConfirm).setOnClickListener {
            // A null listener is skipped, but the dialog still dismisses.
            listener?.invoke(leftAdapter.currentSelectPosition, rightAdapter.currentSelectPosition)
            dismiss()

        }
        findViewById<ImageView>(R.id.imgClose).setOnClickListener { dismiss() }
    }

    fun setTitle(title: String) {
        findViewById<TextView>(R.id.tvTitle).text = title
    }

    fun setData(sectionLeftList: List<IPickDialogLeftData>) {
        leftAdapter.currentSelectPosition = 0
        rightAdapter.currentSelectPosition = 0
        leftAdapter.setNewData(sectionLeftList)
        // Needs a non-empty list: an empty one throws IndexOutOfBoundsException at index 0.
        rightAdapter.setNewData(sectionLeftList[0].getChildList())
    }
}
