/*
 * Shows a bottom-anchored picker dialog with a title and a SimplePickAdapter list, sized to full
 * width and two thirds of the screen height. The adapter keeps the selection itself, and the
 * confirm button passes adapter.currentSelectPosition to listener before dismissing. The close
 * icon dismisses without calling listener. Because list is lateinit, setData must be called before
 * setSelectByAny.
 */
package app.zalletix.view.controls.pick.base

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.zalletix.R
import app.draleria.bussinessutils.base.BaseDialog

class SimplePickDialog(context: Context,title: String): BaseDialog(context, R.style.dialog_bottom) {
    private lateinit var adapterSimple: SimplePickAdapter
    private lateinit var list: List<Any>

    var listener: (((Int) -> Unit))? = null

    init {

        setContentView(R.layout.layout_switch_delivery_way)
        canceledOnTouchOutside(true)
                .dimAmount(0.6f)
        // The height is integer math on the screen height; a 1920 px screen gives 1920 * 2 / 3 =
        // 1280 px.
        layoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, context.resources.displayMetrics.heightPixels * 2 / 3))
        window?.attributes?.gravity = Gravity.BOTTOM
        initRecyclerView()
        initListener()
        val tvTitle = findViewById<TextView>(R.id.tvTitle)
        tvTitle.text = title
    }

    private fun initRecyclerView() {
        // The per-click callback does nothing, because the choice is only read from the adapter
        // when the user confirms.
        adapterSimple = SimplePickAdapter(itemClick = { _, _ ->
        })
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.adapter = adapterSimple

    }

    private fun initListener() {
        findViewById<Button>(R.id.btnConfirm).setOnClickListener {
            listener?.invoke(adapterSimple.currentSelectPosition)
            dismiss()
        }
        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            dismiss()
        }
    }
    fun setSelectByAny(item: Any) {
        // Items are compared with ==, and a missing item maps -1 to null, so the selection stays
        // as it was.
        val position = list.indexOfFirst { it == item }.takeIf { it != -1 }


        if (position != null) {
            val oldSelectPosition = adapterSimple.currentSelectPosition
            adapterSimple.currentSelectPosition = position

            adapterSimple.notifyItemChanged(position,0)
            adapterSimple.notifyItemChanged(oldSelectPosition,0)
        }
    }

    /**
     * The position is not range-checked; it is stored as given, and both rows are refreshed.
     */
    fun setSelectByPosition(position: Int) {

            val oldSelectPosition = adapterSimple.currentSelectPosition
            adapterSimple.currentSelectPosition = position

            adapterSimple.notifyItemChanged(position,0)
            adapterSimple.notifyItemChanged(oldSelectPosition,0)
    }
    fun setData(list :List<Any>) {
        this.list = list
        // The selection is reset to 0 before the new data is shown, so each new list starts with
        // its first item selected.
        adapterSimple.currentSelectPosition = 0
        adapterSimple.setNewData(list)
    }


}
