/*
 * Shows the settlement page's pop-up dialogs and writes the user's choices back into the order
 * modules: purchase limit, expired goods, out-of-range address, delivery method, delivery or
 * pickup time slot, and out-of-stock handling. Each dialog is created on first use, kept in a
 * field and reused, and its listener is set again on every call so the callback captures the
 * current module position. A choice updates the adapter's module at that position and refreshes
 * its row. It also replaces settlementControl.entity.modules with a copy of the adapter data, so
 * the control and the list hold the same selections.
 */
package app.zalletix.zpage.settlement.helper

import android.app.Activity
import android.content.Intent

import app.zalletix.center.UIHelper
import app.zalletix.dialog.LimitingDialog
import app.zalletix.view.controls.abnormal.AddressRangeOutDialog
import app.zalletix.view.controls.abnormal.CommodityExpiredAllDialog
import app.zalletix.view.controls.pick.base.MultiplePickDialog
import app.zalletix.view.controls.pick.base.SimplePickDialog
import app.zalletix.zpage.address.AddressManagementActivity
import app.zalletix.zpage.confirmorder.ConfirmHelp
import app.zalletix.zpage.settlement.SettlementControl
import app.zalletix.zpage.settlement.adapter.SettlementAdapter

class SettlementDialogHelper(

        private val activity: Activity,
        private val settlementControl: SettlementControl,
        private val settlementAdapter: SettlementAdapter,

        ) {


    //【限购】弹窗
    private var limitDialog: LimitingDialog? = null

    /**
     * 展示【限购】弹窗
     */
    fun showLimitDialog() {
        // The dialog is built once and reused, so anything set on it earlier stays until it is set
        // again.
        if (limitDialog == null) {
            limitDialog = LimitingDialog(activity)
        }
        limitDialog?.show()
    }


    //【失效商品】弹窗
    private var commodityExpiredDialog: CommodityExpiredAllDialog? = null

    /**
     * 展示【失效商品】弹窗
     */
    fun showCommodityExpiredDialog() {
        if (commodityExpiredDialog == null) {
            commodityExpiredDialog = CommodityExpiredAllDialog(activity)
        }

        // The listener is replaced before each show, so only the latest callbacks are active.
        commodityExpiredDialog?.setOnOKClickListener(object : CommodityExpiredAllDialog.OnOKClickListener {
            override fun onGuangClick() {
                UIHelper.startHome(activity)
                commodityExpiredDialog!!.dismiss()
            }

            override fun onChangeAddressClick() {
                settlementControl.addressAdapter.isChangeCurrentAddressInSwitchReceiveAddress()
                val intent = Intent(activity, AddressManagementActivity::class.java)
                intent.putExtra("confirmOrder", true)
                intent.putExtra("isSelect", true)
                // REQUEST_CODE_SELECT comes back to the activity's onActivityResult with the chosen
                // address.
                activity.startActivityForResult(intent, AddressManagementActivity.REQUEST_CODE_SELECT)
                commodityExpiredDialog!!.dismiss()
            }
        })

        commodityExpiredDialog?.show()
    }

    //【超出配送范围】弹窗
    private var addressRangeOutDialog: AddressRangeOutDialog? = null

    /**
     * 展示【超出配送范围】弹窗
     *
     * @param isOnlyDelivery 是否只有配送方式
     * @param isSingleModule 是否是当前唯一的配送方式
     * @param position       需要进行删除商品操作的 ModuleBean 索引，-1 表示不删除
     */
    fun showAddressRangeOutDialog(isOnlyDelivery: Boolean = false, isSingleModule: Boolean = false, position: Int = -1) {
        if (addressRangeOutDialog == null) {
            addressRangeOutDialog = AddressRangeOutDialog(activity)
        }
        // setData runs on every call so the reused dialog shows the flags of this call, not the
        // previous one.
        addressRangeOutDialog!!.setData(isOnlyDelivery, isSingleModule)

        addressRangeOutDialog?.setOnOKClickListener(object : AddressRangeOutDialog.OnOKClickListener {
            override fun onRemoveCommidityClick() {
                // With the default position of -1 the remove button does nothing and the dialog
                // stays open.
                if (position != -1) {
                    settlementAdapter.removeOrderModule(position)
                    // After the removal, the entity gets a mutable copy of the adapter list so
                    // both hold the same modules.
                    settlementControl.entity.modules = settlementAdapter.adapterData.toMutableList()
                    addressRangeOutDialog!!.dismiss()
                }
            }


            // Unlike the other two buttons, this one does not dismiss the dialog before leaving
            // for the home screen.
            override fun onGuangClick() {
                UIHelper.startHome(activity)
            }

            override fun onChangeAddressClick() {
                settlementControl.addressAdapter.isChangeCurrentAddressInSwitchReceiveAddress()
                val intent = Intent(activity, AddressManagementActivity::class.java)
                intent.putExtra("confirmOrder", true)
                intent.putExtra("isSelect", true)
                // The request code is the same as in the expired-goods dialog, so both routes
                // return the chosen address the same way.
                activity.startActivityForResult(intent, AddressManagementActivity.REQUEST_CODE_SELECT)
                addressRangeOutDialog!!.dismiss()
            }

        })

        addressRangeOutDialog?.show()
    }




    //【切换配送方式】弹窗
    private var selectDeliveryWayDialog: SimplePickDialog? = null

    /**
     * 展示【切换配送方式】弹窗
     *
     * @param position module 的索引值
     */
    fun switchDeliveryWay(position: Int, selectListener: () -> Unit) {
        if (selectDeliveryWayDialog == null) {
            selectDeliveryWayDialog = SimplePickDialog(activity, "配送方式")
        }
        val adapterData = settlementAdapter.adapterData
        // position must be a valid index into adapterData, or this lookup throws.
        val mySelectableDeliveryMethod = adapterData[position].mySelectableDeliveryMethod

        //设置配送方式
        val selectableDeliveryMethods = adapterData[position].moduleBaseInfo.selectableDeliveryMethods
        selectDeliveryWayDialog?.run {
            // With a null or empty method list the dialog is neither filled nor shown, and no
            // listener is set.
            if (!selectableDeliveryMethods.isNullOrEmpty()) {
                setData(selectableDeliveryMethods)
                // Preselects the module's current method so the dialog opens on it.
                mySelectableDeliveryMethod?.let {
                    setSelectByAny(mySelectableDeliveryMethod)
                }
                // methodPosition indexes selectableDeliveryMethods, while position is the module index
                // captured from the call.
                listener = { methodPosition: Int ->
                    val exceptionConfig = adapterData[position].exceptionConfig
                    if (exceptionConfig != null
                            && exceptionConfig.isRangeOut) {

                        // A module flagged as out of range gets the range-out dialog instead of
                        // the switch. isSingleModule is true only when the adapter holds exactly
                        // one module, and the position is passed on so that dialog can remove this
                        // module.
                        showAddressRangeOutDialog(false, settlementAdapter.adapterData.size == 1, position)
                    } else {
                        // Both time-slot indices go back to 0 before the new method's pick times
                        // are set, so indices chosen under the old method are not carried over.
                        adapterData[position].selectTimeZone_DataPosition = 0
                        adapterData[position].selectTimeZone_TimePosition = 0
                        adapterData[position].mySelectableDeliveryMethod = selectableDeliveryMethods[methodPosition]
                        // The position is also sent as the payload, so the adapter can refresh
                        // only part of that row.
                        settlementAdapter.notifyItemChanged(position, position)
                        settlementAdapter.byDeliveryTypeSetPickTime(selectableDeliveryMethods[methodPosition].type, adapterData[position])
                        settlementControl.entity.modules = settlementAdapter.adapterData.toList()


                        // The caller's callback runs only after a successful switch, never on the
                        // out-of-range path.
                        selectListener()
                    }
                }

                show()
            }
        }
    }

    //【切换自提时间】弹窗
    private var selectPickTimeZoneDialog: MultiplePickDialog? = null

    /**
     * 展示【切换自提时间】弹窗，时间片段为空时不展示
     *
     * @param position module 的索引值
     */
    fun selectDeliveryTime(position: Int) {

        // Inside this block, it is the module position.
        position.let { it ->

            if (settlementAdapter.adapterData[it].myTimeZone.isNullOrEmpty()) return // 自提时间片段为空
            if (selectPickTimeZoneDialog == null) {
                selectPickTimeZoneDialog = MultiplePickDialog(activity)
            }
            val adapterData = settlementAdapter.adapterData
            val timeZoneDialog = selectPickTimeZoneDialog
            if (adapterData != null && timeZoneDialog != null) {
                // The listener stores the chosen day index and slot index on the module, then
                // syncs the entity and refreshes the row.
                timeZoneDialog.listener = { dataPosition: Int, timePosition: Int ->
                    adapterData[it].selectTimeZone_DataPosition = dataPosition
                    adapterData[it].selectTimeZone_TimePosition = timePosition
                    settlementControl.entity.modules = settlementAdapter.adapterData.toList()
                    settlementAdapter.notifyItemChanged(it, it)
                }
                // The title is set only for type 2 and type 3. For any other type, the reused
                // dialog keeps whatever title it had before.
                adapterData[it].mySelectableDeliveryMethod?.let { deliveryWay ->
                    when {
                        deliveryWay.type == 2 -> {//预约送货
                            timeZoneDialog.setTitle("选择预计送达时间")
                        }
                        deliveryWay.type == 3 -> {//到店自提
                            timeZoneDialog.setTitle("选择自提时间")
                        }
                    }
                }


                // The module's stored indices are passed in, so the dialog opens on the slot
                // chosen last time.
                timeZoneDialog.setData(adapterData[it].myTimeZone ?: arrayListOf(),
                        adapterData[it].selectTimeZone_DataPosition,
                        adapterData[it].selectTimeZone_TimePosition)
                timeZoneDialog.show()
            }
        }

    }



    //【如遇缺货的处理方式】弹窗
    private var outStockDealWayDialog: SimplePickDialog? = null

    /**
     * 展示【如遇缺货的处理方式】弹窗
     *
     * @param position module 的索引值
     */
    fun selectOutStockDealWay(position: Int) {
        if (outStockDealWayDialog == null) {
            outStockDealWayDialog = SimplePickDialog(activity, "如遇缺货")
        }
        // The options come from the shared ConfirmHelp stock list, not from the module.
        val stock = ConfirmHelp.getInstance().stock
        val adapterData = settlementAdapter.adapterData
        outStockDealWayDialog?.run {
            setData(stock)
            val outStockDealWay = adapterData[position].outStockDealWay
            outStockDealWay?.let {
                // Selects the first option whose name equals the stored choice. If none matches,
                // the reused dialog's earlier selection is left as it was.
                for (n in 0 until stock.size) {
                    if (stock[n].name == outStockDealWay) {
                        setSelectByPosition(n)
                        break
                    }
                }
            }
            // The option's name is stored, not its index, and it is read again from the shared
            // list when the user picks.
            listener = { dataPosition ->
                adapterData[position].outStockDealWay = ConfirmHelp.getInstance().stock[dataPosition].name
                settlementControl.entity.modules = settlementAdapter.adapterData.toList()
                settlementAdapter.notifyItemChanged(position, position)

            }
            show()
        }
    }

}
