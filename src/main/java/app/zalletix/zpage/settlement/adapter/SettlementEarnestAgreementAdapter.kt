/*
 * Shows one pre-sale deposit agreement row with a switch, only when the order entity has a
 * pre-sale deposit module. The switch state lives in isAgree, whose setter refreshes the list so
 * the bound switch mirrors it. Tapping the store-name text opens the refund agreement page.
 */
package app.zalletix.zpage.settlement.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import app.zalletix.R
import app.zalletix.common.Constants
import app.zalletix.entity.resulte.NewConfirmShopEntity
import app.zalletix.h5.presenter.WebPageHandlePresenter
import app.zalletix.view.customeview.SwitchButton
import app.zalletix.zpage.decoration.Decoration
import app.zalletix.zpage.settlement.adapter.help.BaseViewHolder

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper

/**
 * 预售定金退款协议
 */
class SettlementEarnestAgreementAdapter:DelegateAdapter.Adapter<SettlementEarnestAgreementAdapter.ViewHolder>(){

    inner class ViewHolder(itemView: View) : BaseViewHolder(itemView)

    var entity:NewConfirmShopEntity?=null
        set(value) {
            field=value
            if (value!=null){
                // A null entity skips this step and keeps the previous visibility.
                isHide=!value.isHavePreSaleDepositModule()
            }
            notifyDataSetChanged()
        }
    /**
     * Toggling the switch sets this value, which triggers a refresh whose bind writes the same
     * value back to the switch.
     */
    var isAgree=false
        set(value) {
            field=value
            notifyDataSetChanged()
        }
    /**
     * Assigned in onCreateViewHolder, so the click handler runs only after a holder exists; each
     * new holder replaces it.
     */
    private lateinit var webPageHandlePresenter:WebPageHandlePresenter
    /**
     * Starts hidden, giving zero rows until an entity with a deposit module arrives.
     */
    var isHide=true

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        webPageHandlePresenter = WebPageHandlePresenter(viewGroup.context)
        return ViewHolder(Decoration.createView(viewGroup.context, R.layout.item_settlement_pre_sale_deposit_agreement, viewGroup, false))
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val tvSwitch=viewHolder.getView<SwitchButton>(R.id.btnSwitch)
        tvSwitch.setmOnCheckedChangeListener(object : SwitchButton.OnCheckedChangeListener {
            override fun OnCheckedChanged(isChecked: Boolean) {
                isAgree=isChecked
            }
        })
        tvSwitch.isChecked=isAgree
        viewHolder.getView<TextView>(R.id.tvStoreName).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                webPageHandlePresenter.startPage(Constants.MONEY_BACK)
            }
        })
    }

    override fun getItemCount(): Int {
        if (!isHide){
            return 1
        }
        return 0
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }
}
