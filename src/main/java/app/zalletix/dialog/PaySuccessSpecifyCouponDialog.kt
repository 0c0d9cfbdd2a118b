package app.zalletix.dialog

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager

import app.zalletix.R
import app.zalletix.databinding.DialogPaySuccessSpecifyCouponBinding
import app.zalletix.entity.resulte.DistributeCouponsEntity

/**
 * 支付成功后送的指定券: 券列表，按钮(去查看/去使用)和导购信息由 DistributeCouponsDialog 处理。
 * 券是支付时直接发放的，不需要通知服务端已读。
 */
class PaySuccessSpecifyCouponDialog(context: Context) : DistributeCouponsDialog<DialogPaySuccessSpecifyCouponBinding>(context, R.layout.dialog_pay_success_specify_coupon, false) {

    override fun initSet() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
    }

    /**
     * PaySuccessActivity calls this directly. The first call stores the entity, whose setter sets
     * the button image and guide text and then calls back here to fill the list.
     */
    override fun initData(entity: DistributeCouponsEntity) {
        if (this.entity !== entity) {
            this.entity = entity
            return
        }
        binding.recyclerView.adapter = DistributeCouponsListDialog.CouponsAdapter().also { it.list = entity.couponDetailResults }
    }
}
