/*
 * Base for the coupon-distribution dialogs. It inflates a data-binding layout given by a subclass
 * and wires the close and action buttons. Assigning entity fills the shared views, then the
 * subclass's views. On show it can post the coupon numbers as read, and the pending request is
 * disposed on dismiss.
 */
package app.zalletix.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import app.zalletix.R
import app.zalletix.center.CouponUtil
import app.zalletix.common.ext.findDrawable
import app.zalletix.entity.resulte.DistributeCouponsEntity
import app.zalletix.remote.NetFactory
import app.zalletix.zpage.coupon.CouponNewActivity
import app.draleria.bussinessutils.base.BaseDialog

import io.reactivex.disposables.Disposable

abstract class DistributeCouponsDialog<V : ViewDataBinding>(context: Context, layoutResID: Int, private val needNotifyServerRead: Boolean) : BaseDialog(context) {

    /**
     * Declared before the init block, so binding is already inflated when internalInitSet reads
     * binding.root. It is inflated with no parent, so its size comes from the window attributes
     * set in onStart.
     */
    val binding: V = DataBindingUtil.inflate(LayoutInflater.from(context), layoutResID, null, false)

    /**
     * Assigning null stores it but refreshes no view. Each non-null assignment reruns both fill
     * steps, so the views show the latest entity.
     */
    var entity: DistributeCouponsEntity? = null
        set(value) {
            field = value
            value?.let {
                internalInitData(it)
                initData(it)
            }
        }

    /**
     * This runs inside the base constructor, so a subclass's initSet executes before that
     * subclass's own properties are initialized.
     */
    init {
        internalInitSet()
    }

    abstract fun initSet()

    final override fun contentView(view: View): BaseDialog {
        return super.contentView(view)
    }

    final override fun contentView(layoutResID: Int): BaseDialog {
        return super.contentView(layoutResID)
    }

    final override fun contentView(view: View, params: ViewGroup.LayoutParams): BaseDialog {
        return super.contentView(view, params)
    }

    override fun onStart() {
        super.onStart()
        window?.attributes = window?.attributes?.also {
            it.width = WindowManager.LayoutParams.MATCH_PARENT
            it.height = WindowManager.LayoutParams.WRAP_CONTENT
        }
    }

    private fun internalInitSet() {
        contentView(binding.root).canceledOnTouchOutside(true).dimAmount(0.6f)
        binding.root.findViewById<ImageView>(R.id.close).setOnClickListener { dismiss() }
        initSet()
        internalInitListener()
    }

    private fun internalInitListener() {
        binding.root.findViewById<ImageView>(R.id.imgBtn).setOnClickListener {
            entity?.run {
                // Status 1 opens a coupon list and status 2 jumps to the first coupon. Any other
                // value opens the general coupon list. The dialog closes in every case once entity
                // is non-null.
                when (couponHoldStatus) {
                    1 -> {
                        context.run {
                            // The offline list opens only when every coupon has use type "2". For
                            // example, three coupons with two offline gives 2 != 3, so the general
                            // pager opens.
                            if ((entity?.couponDetailResults?.filter { it.couponUseType != null && it.couponUseType == "2" })?.size == entity?.couponDetailResults?.size) {
                                CouponNewActivity.startMyLineOffCouponPager(this)
                            } else {
                                CouponNewActivity.startMyCouponPager(this)
                            }
                        }
                    }
                    2 -> {
                        entity?.couponDetailResults?.let { t ->
                            (t.firstOrNull())?.let { CouponUtil.couponJump(context, it) }
                        }
                    }
                    else -> context.run {
                        CouponNewActivity.startMyCouponPager(this)
                    }
                }
                dismiss()
            }
        }
    }

    abstract fun initData(entity: DistributeCouponsEntity)

    private fun internalInitData(entity: DistributeCouponsEntity) {
        val img = binding.root.findViewById<ImageView>(R.id.imgBtn)
        when (entity.couponHoldStatus) {
            1 ->
                img.setImageDrawable(context.findDrawable(R.drawable.bg_distribute_coupon_to_look))
            2 ->
                img.setImageDrawable(context.findDrawable(R.drawable.bg_distribute_coupon_to_use))
            else ->
                img.setImageDrawable(context.findDrawable(R.drawable.bg_distribute_coupon_to_look))
        }

        val guide = binding.root.findViewById<TextView>(R.id.guiderInfo)
        // Only the first guide's name is shown. When the list is null or empty, the label is
        // hidden instead.
        if (entity.guideInfos.isNullOrEmpty()) {
            guide.visibility = View.GONE
        } else {
            if (entity.guideInfos.isNotEmpty()) {
                guide.text = """导购：${entity.guideInfos[0].guideName}"""
            }
        }
    }

    private fun notifyServerHaveRead(couponDetailNos: List<String>) {
        dis = NetFactory.SERVICE_API.distributeCouponsListHaveRead(HashMap<String, Any>().also {
            it["couponDetailNos"] = couponDetailNos
        }).subscribe {
        }
    }

    private var dis: Disposable? = null

    override fun show() {
        super.show()
        // entity must be assigned before show(), or no read notice is sent.
        if (needNotifyServerRead) {
            entity?.run {
                entity?.couponDetailResults?.map { it.couponDetailNo }?.let {
                    notifyServerHaveRead(it)
                }
            }
        }
    }

    override fun dismiss() {
        super.dismiss()
        // Cancels the read request if it is still pending when the dialog closes.
        dis?.dispose()
    }
}
