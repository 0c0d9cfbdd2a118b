/*
 * Shows a bottom-anchored, full-width confirmation dialog for self pickup. setData stores the
 * entity and pickup time and fills in the time. For the first self-pick config it shows the store
 * name, its straight-line distance from the customer position held by App, and the address. It
 * also wires close, cancel and confirm; confirm only notifies the listener and leaves dismissal to
 * it.
 */
package app.zalletix.view.controls.abnormal

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import app.zalletix.R
import app.zalletix.common.App
import app.zalletix.entity.resulte.NewConfirmShopEntity
import app.draleria.bussinessutils.base.BaseDialog
import app.draleria.bussinessutils.utils.StringUtils

import com.amap.api.maps2d.AMapUtils
import com.amap.api.maps2d.model.LatLng

import java.math.BigDecimal

class ConfirmPickDialog : BaseDialog {

    var mData: NewConfirmShopEntity? = null
    var mPickTime:String? = null

    constructor(context: Context) : super(context) {
        contentView(R.layout.dialog_confirm_pick)
        window.setGravity(Gravity.BOTTOM)
        layoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT))
        if(mData!=null){
            setData(mData!!,mPickTime!!)
        }
    }

    private var mlistener: OnOKClickListener? = null

    fun setData(data: NewConfirmShopEntity,pickTimes:String){
        mData = data
        mPickTime = pickTimes
        // Stops after storing the values when the time view is not found, so no text or click
        // handling is set up.
        if (this.findViewById<TextView>(R.id.pickTime) == null)return
        this.findViewById<TextView>(R.id.pickTime).text = pickTimes
        val selfPickConfigs = data.deliveryInfo?.selfPickConfigs
        // Without configs, the name and address views keep their layout content. Only the first
        // config is used, even when several exist.
        if(selfPickConfigs!=null && selfPickConfigs.isNotEmpty()){
            val cusLocation = LatLng(App.getContext().customerLat, App.getContext().customerLng)
            val tStoreLocation = LatLng(selfPickConfigs[0].lat.toDouble(), selfPickConfigs[0].lng.toDouble())
            val distance = dealDistance(cusLocation, tStoreLocation)
            // A blank store name falls back to a fixed label, and dealDistance's bracketed text is
            // then appended with no separator.
            var storeName:String? = if(StringUtils.isEmpty(selfPickConfigs[0].name))"门店" else selfPickConfigs[0].name
            this.findViewById<TextView>(R.id.pickName).text = "自提门店:"+storeName+distance
            this.findViewById<TextView>(R.id.pickAddress).text = selfPickConfigs[0].address
        }
        this.findViewById<ImageView>(R.id.disBt).setOnClickListener {
            dismiss()
        }
        this.findViewById<TextView>(R.id.cancel).setOnClickListener {
            dismiss()
        }

        this.findViewById<TextView>(R.id.confirm).setOnClickListener {
            mlistener?.onConfirmClick()
        }
    }

    // Whole meters below 1 km, otherwise kilometers with one decimal
    private fun dealDistance(latLng1: LatLng, latLng2: LatLng): String {
        val transferDistance: Double = AMapUtils.calculateLineDistance(latLng1, latLng2).toDouble()
        // Truncates toward zero before comparing, so 999.9 m shows as 999m while 1000.0 m takes
        // the kilometer branch.
        return if (transferDistance.toInt() < 1000) {
            "(距您" + transferDistance.toInt().toString() + "m)"
        } else {
            // Rounding mode 0 is ROUND_UP, so 1234 m gives 1.3km and 1001 m gives 1.1km rather
            // than 1.0km.
            val kmValue: String = BigDecimal(transferDistance).divide(BigDecimal(1000), 1, 0).toString()+"km"
            "(距您"+ kmValue + ")"
        }
    }


    interface OnOKClickListener {
        fun onConfirmClick()
    }

    fun setOnOKClickListener(listener: OnOKClickListener) {
        this.mlistener = listener
    }

}
