/*
 * Renders one settlement-page row that shows the delivery address, the self-pick station, the
 * pick-up person, the C2M express address and the cross-border real-name block, as the order
 * entity and pick-way set require. setData stores the entity, derives the C2M and cross-border
 * flags, then rebinds. onBindViewHolder hides every section and reopens the ones the pick ways in
 * the activity's conditionGenerator call for, and the show helpers fill views, set hasAddress and
 * write the pick-up person into customerInfo. Click handlers start activities for result on
 * SettlementActivity. The results come back through updatePickAddress, setAddressListData and
 * refreshPriorityUI, which change the entity in place and rebind.
 */
package app.zalletix.zpage.settlement.adapter

import android.content.Intent
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import app.zalletix.R
import app.zalletix.common.App
import app.zalletix.common.SpManager
import app.zalletix.common.utils.DialogUtils
import app.zalletix.entity.resulte.CustomerIdentities
import app.zalletix.entity.resulte.NewConfirmShopEntity
import app.zalletix.entity.resulte.RealNameResult
import app.zalletix.entity.resulte.SelfPickConfig
import app.zalletix.entity.resulte.SettlementLocalPickPeopleEntity
import app.zalletix.zpage.address.AddressManagementActivity
import app.zalletix.zpage.address.BuildAddressActivity
import app.zalletix.zpage.confirmorder.PickListNActivity
import app.zalletix.zpage.confirmorder.RealNameActivity
import app.zalletix.zpage.decoration.Decoration
import app.zalletix.zpage.settlement.SettlementActivity
import app.zalletix.zpage.settlement.adapter.help.BaseViewHolder
import app.zalletix.zpage.settlement.adapter.help.ViewHolderClickHelper
import app.zalletix.zpage.settlement.helper.SettlementJumpDataHelper
import app.zalletix.zpage.settlement.pick.PickPeopleInfoDialog

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.LatLng
import com.belrotia.point.BPSDK

import java.math.BigDecimal

class AddressAdapter(private val mActivity: SettlementActivity) : DelegateAdapter.Adapter<AddressAdapter.AddressViewHolder>() {
    /**
     * Set to true by showDelivery when an address is shown and false when none is, and reset by
     * setData. showC2mExpressAddress never changes it, so callers of hasAddress() only see the
     * delivery branch's result.
     */
    private var hasAddress = false
    /**
     * -1 means the count of saved addresses is not known yet. While it is -1, the new-address
     * label keeps whatever text it already has.
     */
    private var addressListTotal = -1
    private var entity: NewConfirmShopEntity? = null
    /**
     * Built on the first assignment to listener. No click proxy exists before that.
     */
    private val viewHolderClickProxy by lazy {
        ViewHolderClickHelper()
    }

    /**
     * Each assignment forwards the callback to the proxy and calls addChildClickViewIds again.
     */
    var listener: ((View, Int) -> Unit)? = null
        set(value) {
            field = value
            viewHolderClickProxy.onItemChildClick = value
            viewHolderClickProxy.addChildClickViewIds()
        }

    private var isC2m = false
    private var isSeaMail: Boolean = false
    /**
     * Gets the first identity's ID card number when the user taps a real-name block labelled for
     * switching.
     */
    private var mlistener: OnSeaMailCLickListener? = null


    fun setData(entity: NewConfirmShopEntity) {
        this.entity = entity
        // Both flags are read before the row is bound again (getIsC2m on refresh, getIsSeaMail at
        // submit), so they are set from the new entity here, and the bind shows the rows from them.
        // commodityType 1 or 2 marks a cross-border item.
        isC2m = entity.modules.any { it.moduleBaseInfo.moduleGroupType.c2M }
        isSeaMail = entity.modules.any { module -> module.items.any { it.commodityType == 1 || it.commodityType == 2 } }
        // Cleared so a true value from the previous entity does not remain. showDelivery sets it
        // again during the rebind that notifyDataSetChanged triggers.
        hasAddress = false
        notifyDataSetChanged()
    }

    override fun onCreateLayoutHelper(): LayoutHelper = LinearLayoutHelper()


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressViewHolder {
        val view = Decoration.createView(parent.context, R.layout.item_settlement_address, parent, false)
        return AddressViewHolder(view)
    }

    /**
     * Always exactly one row, even before setData. With a null entity the bind only hides every
     * section.
     */
    override fun getItemCount(): Int = 1

    override fun onBindViewHolder(holder: AddressViewHolder, position: Int) {
        // The holder is reused between binds, and the show helpers only turn sections on. Every
        // section is therefore hidden first, so nothing stays visible from an earlier state.
        holder.ll_pick_address.visibility = View.GONE
        holder.rl_new_address.visibility = View.GONE
        holder.ll_receipt_address.visibility = View.GONE
        holder.ll_c2m_express_address.visibility = View.GONE
        holder.ll_pickInfo.visibility = View.GONE
        holder.rl_direct_mail.visibility = View.GONE
        if (entity != null) {


            // Example with the branch below: the set {1, 3} has size 2 and contains 3, so delivery
            // and pick are shown but the pick-up person is not. {3} shows pick plus the pick-up
            // person. {1} or {1, 2} shows delivery only.
            val allSpecifyPickWay = mActivity.settlementControl.conditionGenerator.getAllSpecifyPickWay()
            val typeCount = allSpecifyPickWay.size

            if (typeCount > 1) {
                if (allSpecifyPickWay.contains(3)) {
                    showDelivery(holder)
                    showPick(holder)
                } else {
                    //没有到店自提时，不会结合到店提货点的功能设置
                    showDelivery(holder)
                }
            } else {
                if (allSpecifyPickWay.contains(3)) {
                    showPick(holder)
                    showPickPeopleInfo(holder)
                } else {
                    showDelivery(holder)
                }
            }

            //是否是C2M商家
            if (isC2m) {
                showC2mExpressAddress(holder)
            }
            //跨境商家
            if (isSeaMail) {
                holder.rl_direct_mail.visibility = View.VISIBLE
                //设置该单的包裹实名认证信息
                entity?.customerInfo?.also {
                    // If customerIdentities is null, none of the real-name views are filled and no
                    // click listener is set on rl_direct_mail during this bind.
                    val custonerIdentities = it.customerIdentities
                    custonerIdentities?.also {
                        if (custonerIdentities.isNotEmpty()) {
                            //已填写实名认证信息
                            holder.tvRealName.text = "${custonerIdentities[0].name}  ${custonerIdentities[0].idCard}"
                            // Label rules: two or more identities give "切换". A single identity
                            // gives "修改" when its back-image URL is empty and "新增" otherwise. The
                            // extra prompt tvReplenish also appears only when that URL is empty.
                            if (custonerIdentities.size > 1) {
                                holder.tvClose.text = "切换"
                            } else {
                                if (custonerIdentities[0].idCardBackUrl.isEmpty()) {
                                    holder.tvClose.text = "修改"
                                } else {
                                    holder.tvClose.text = "新增"
                                }
                            }
                            holder.tvReplenish.visibility = if (custonerIdentities[0].idCardBackUrl.isEmpty()) View.VISIBLE else View.GONE
                        } else {
                            holder.tvRealName.text = "填写实名信息"
                            holder.tvDescribe.text = "购买跨境商品需提供收货人身份证信息以办理清关手续"
                            holder.tvClose.text = ""
                        }
                        holder.rl_direct_mail.setOnClickListener {
                            // The action is chosen by reading the label back, so these branch
                            // strings must match the labels written above exactly. Each
                            // RealNameActivity launch uses request code 5. The "修改" branch also
                            // passes the first identity's id, name and ID card as a
                            // RealNameResult.
                            when (holder.tvClose.text.toString()) {
                                "" -> {
                                    mActivity.startActivityForResult(Intent(mActivity, RealNameActivity::class.java), 5)
                                }
                                "修改" -> {
                                    val intent = Intent(mActivity, RealNameActivity::class.java)
                                    val realNameResult = RealNameResult()
                                    realNameResult.id = custonerIdentities[0].id
                                    realNameResult.name = custonerIdentities[0].name
                                    realNameResult.idCardNo = custonerIdentities[0].idCard
                                    intent.putExtra(RealNameActivity.REAL_NAME_ID, realNameResult)
                                    mActivity.startActivityForResult(intent, 5)
                                }
                                "切换" -> {
                                    // Switching is handed to the listener with the first
                                    // identity's ID card number. If no listener is set, the tap
                                    // does nothing.
                                    mlistener?.onSeaMailSwitchClick(custonerIdentities[0].idCard)
                                }
                                "新增" -> {
                                    mActivity.startActivityForResult(Intent(mActivity, RealNameActivity::class.java), 5)
                                }

                            }
                        }
                    }
                }
            }
            holder.tv_nav.setOnClickListener {
                // Navigation opens a dialog with the latitude and longitude of the first self-pick
                // config. If selfPickConfigs is null, the tap does nothing.
                entity?.deliveryInfo?.selfPickConfigs?.let { selfPickConfigs ->
                    val naviDialog = DialogUtils.getInstance().getNaviDialog(selfPickConfigs[0].lat, selfPickConfigs[0].lng)
                    naviDialog.show(mActivity.supportFragmentManager, null)
                }
            }


            holder.tv_express_address.setOnClickListener {
                // The only-express flag is recorded before the address list opens, as it is at
                // every address-switch entry point in this class.
                isChangeCurrentAddressInSwitchReceiveAddress()
                AddressManagementActivity.start(mActivity, true)
            }

            holder.tv_change_address.setOnClickListener {
                isChangeCurrentAddressInSwitchReceiveAddress()
                AddressManagementActivity.start(mActivity, true)

                BPSDK.getInstance().track(mActivity, "order-confirm_address_click")
            }
            holder.tv_change_pickstore.setOnClickListener {

                // Opens the station list centred on the first station, passing its name and the
                // station count.
                entity?.deliveryInfo?.selfPickConfigs?.let { selfPickConfigs ->
                    PickListNActivity.start(mActivity, selfPickConfigs[0].lat, selfPickConfigs[0].lng, selfPickConfigs[0].name, selfPickConfigs[0].selfPickStationCount)

                }
            }

            holder.rl_new_address.setOnClickListener {
                // The label decides the action. If saved addresses exist, open the address list
                // with REQUEST_CODE_SELECT. Otherwise open the new-address page with request code 1.
                if (holder.tv_new_address.text.toString() == "请切换收货地址") {
                    isChangeCurrentAddressInSwitchReceiveAddress()
                    val intent = Intent(mActivity, AddressManagementActivity::class.java)
                    intent.putExtra("confirmOrder", true)
                    mActivity.startActivityForResult(intent, AddressManagementActivity.REQUEST_CODE_SELECT)

                    BPSDK.getInstance().track(mActivity, "order-confirm_address_click")
                } else {
                    val intent = Intent(mActivity, BuildAddressActivity::class.java)
                    intent.putExtra("mark", 1)
                    intent.putExtra("confirmOrder", true)
                    mActivity.startActivityForResult(intent, 1)

                    BPSDK.getInstance().track(mActivity, "order-confirm_new-address_click")
                }
            }

            // The text is read at bind time. It may have been set earlier in this bind by
            // showPickPeopleInfo, or left over from a previous bind of the same holder.
            val pickPeopleTv = holder.tv_pickpeople.text.toString()
            if (pickPeopleTv.isNotEmpty()) {
                holder.tv_pickpeople.typeface = Typeface.DEFAULT_BOLD
            } else {
                holder.tv_pickpeople.typeface = Typeface.DEFAULT
            }
        }
    }

    /**
     * 展示配送信息
     */
    private fun showDelivery(holder: AddressViewHolder) {
        entity?.also { newConfirmShopEntity ->
            newConfirmShopEntity.customerInfo?.address?.also {
                holder.ll_receipt_address.visibility = View.VISIBLE
                holder.rl_new_address.visibility = View.GONE
                holder.tv_name_phone.text = "${it.name} ${it.mobile}"
                // Equal parts are shown once. For example, province "A", city "A", district "B",
                // area "C" and house number "5" give "ABC   5".
                val province = if (it.province == it.city) {
                    it.province
                } else {
                    it.province + it.city
                }
                val area = if (it.district == it.area) {
                    it.district
                } else {
                    it.district + it.area
                }
                holder.tv_address.text = "${province}${area}   ${it.houseNumber}"
                hasAddress = true

                // The lambda ends in an if/else of assignments, so channelDistance is Unit when
                // the limit exists and null when it does not. The null check further down uses
                // this. The distance is the straight line from the address to the app's stored
                // current location.
                val channelDistance = newConfirmShopEntity.deliveryInfo.channelDistance?.let { distance ->

                    val lat = it.lat
                    val lng = it.lng
                    val addressLatLng = LatLng(lat, lng)
                    val lat2 = App.getContext().current_lat
                    val lng2 = App.getContext().current_lng
                    val currentLatLng = LatLng(lat2, lng2)
                    val distanceMetres = Math.abs(AMapUtils.calculateLineDistance(addressLatLng, currentLatLng)).toInt()
                    // Metres are turned into km, rounded up to one decimal. For example, 12345 m
                    // gives 12.345 km, rounded up to 12.4. With a limit of 12, compareTo returns 1
                    // and the too-far label shows. compareTo ignores scale, so 12.0 against 12
                    // gives 0 and the label stays hidden.
                    val distanceKm = BigDecimal(distanceMetres).divide(BigDecimal(1000), 1, BigDecimal.ROUND_UP)

                    val comparingTo = distanceKm.compareTo(BigDecimal(distance))
                    if (comparingTo == 1) {
                        holder.tvTooFarAway.visibility = View.VISIBLE
                    } else {
                        holder.tvTooFarAway.visibility = View.GONE
                    }
                }
                if (null == channelDistance) holder.tvTooFarAway.visibility = View.GONE

            } ?: run {
                // No address: the new-address row is shown instead. When addressListTotal is 3 the
                // label becomes "请切换收货地址", and the click handler then opens the address list. When
                // it is 0 the label becomes "请新建收货地址".
                holder.rl_new_address.visibility = View.VISIBLE
                holder.ll_receipt_address.visibility = View.GONE
                if (-1 != addressListTotal) {
                    if (addressListTotal > 0) holder.tv_new_address.text = "请切换收货地址"
                    else holder.tv_new_address.text = "请新建收货地址"
                }

                hasAddress = false
            }
        }
    }

    /**
     * 展示大C2M配送信息
     */
    private fun showC2mExpressAddress(holder: AddressViewHolder) {
        // These sections are hidden again because the pick-way branch may have just shown them.
        // The C2M express block replaces them.
        holder.ll_receipt_address.visibility = View.GONE
        holder.ll_pick_address.visibility = View.GONE
        holder.ll_c2m_express_address.visibility = View.VISIBLE
        entity?.also { newConfirmShopEntity ->
            newConfirmShopEntity.customerInfo?.address?.also {
                holder.rl_new_address.visibility = View.GONE
                holder.tv_express_name_phone.visibility = View.VISIBLE
                holder.tv_express_address.visibility = View.VISIBLE

                holder.tv_express_name_phone.text = "${it.name} ${it.mobile}"
                holder.tv_express_address.text = "${it.province}${it.city}${it.district}${it.area}"

            } ?: run {
                // Same label rule as showDelivery, driven by addressListTotal. hasAddress is left
                // as it is.
                holder.rl_new_address.visibility = View.VISIBLE
                holder.tv_express_name_phone.visibility = View.GONE
                holder.tv_express_address.visibility = View.GONE
                if (-1 != addressListTotal) {
                    if (addressListTotal > 0) holder.tv_new_address.text = "请切换收货地址"
                    else holder.tv_new_address.text = "请新建收货地址"
                }
            }
        }
    }

    /**
     * 展示自提信息
     */
    private fun showPick(holder: AddressViewHolder) {
        holder.ll_pick_address.visibility = View.VISIBLE
        // Station info starts hidden. It shows only when configs exist, isAllYiYe() is false and
        // isSelectedO2OSelfPickExcludeYiYe() is true.
        holder.llPickStoreInfo.visibility = View.GONE
        entity?.also { newConfirmShopEntity ->
            newConfirmShopEntity.deliveryInfo?.selfPickConfigs?.takeIf { it.isNotEmpty() }?.also {
                if (newConfirmShopEntity.isAllYiYe()) {
                    holder.llPickStoreInfo.visibility = View.GONE
                } else {
                    holder.llPickStoreInfo.visibility = if (newConfirmShopEntity.isSelectedO2OSelfPickExcludeYiYe()) View.VISIBLE else View.GONE
                }
                holder.tv_pick_store.text = "提货点: ${it[0].name}"
                holder.tv_pick_address.text = it[0].address

                // With one station or fewer, the change link is INVISIBLE rather than GONE, so it
                // keeps its layout space.
                if (it[0].selfPickStationCount <= 1) {
                    holder.tv_change_pickstore.visibility = View.INVISIBLE
                } else {
                    holder.tv_change_pickstore.visibility = View.VISIBLE
                }
            }
        }
        // Fills the pick-up person fields in customerInfo even when the pick-up person row itself
        // is not shown, for example when delivery and pick are both offered.
        setLocalPickPeopleInfo()
    }

    /**
     * 展示自提人信息
     */
    private fun showPickPeopleInfo(holder: AddressViewHolder) {
        holder.ll_pickInfo.visibility = View.VISIBLE
        // With no address and no stored record, only the text colour and the "添加" label change.
        // When a stored record exists, this branch leaves the view's text and label as they were.
        entity?.customerInfo?.address?.also {
            holder.tv_pickpeople.text = "${it.name} ${it.mobile}"
            holder.tv_pick_addchange.text = "修改"
        } ?: run {
            val settlementPickPeopleInfo = SpManager.getInstance().settlementPickPeopleInfo
            if (null == settlementPickPeopleInfo) {
                holder.tv_pickpeople.setTextColor(mActivity.resources.getColor(R.color.tv_color_b2))
                holder.tv_pick_addchange.text = "添加"
            }
        }

        setLocalPickPeopleInfo()


        holder.tv_pick_addchange.setOnClickListener {
            val pickPeopleInfoDialog = PickPeopleInfoDialog(mActivity)
            pickPeopleInfoDialog.show()
            if (holder.tv_pick_addchange.text.toString() == "修改") {
                // The dialog is pre-filled by splitting the shown text on a space, name first and
                // phone second. This relies on the "name phone" format this method writes.
                pickPeopleInfoDialog.setData(holder.tv_pickpeople.text.toString().split(" ")[0], holder.tv_pickpeople.text.toString().split(" ")[1])
            }

            pickPeopleInfoDialog.setOnOKClickListener(object : PickPeopleInfoDialog.OnOKClickListener {
                // Confirming updates the row, the entity's pick-up fields and SpManager. The
                // stored record is what setLocalPickPeopleInfo falls back to on later binds that
                // have no address.
                override fun onOKClick(name: String, phone: String) {
                    holder.tv_pickpeople.text = "$name $phone"
                    holder.tv_pick_addchange.text = "修改"

                    entity?.customerInfo?.pickPeopleName = name
                    entity?.customerInfo?.pickPeoplePhone = phone

                    //保存自提信息到本地
                    SpManager.getInstance().keepSettlementPickPeopleInfo(SettlementLocalPickPeopleEntity(
                            name,
                            phone
                    ))
                }
            })
        }
    }

    //设置自提人：优先取收货地址，没有地址时取本地记录的自提人
    private fun setLocalPickPeopleInfo() {
        // If there is neither an address nor a stored record, the entity's pick-up fields are left
        // unchanged.
        entity?.customerInfo?.address?.also {
            entity?.customerInfo?.pickPeopleName = it.name
            entity?.customerInfo?.pickPeoplePhone = it.mobile
        } ?: run {
            SpManager.getInstance().settlementPickPeopleInfo?.also {
                entity?.customerInfo?.pickPeopleName = it.pickPeopleName
                entity?.customerInfo?.pickPeoplePhone = it.pickPeoplePhone
            }
        }
    }

    /**
     * Replaces the first config in place by casting to ArrayList, then rebinds so the station
     * name, address and change link refresh. The rebind happens even when the list is empty.
     */
    fun updatePickAddress(selfPickConfig: SelfPickConfig) {
        entity?.deliveryInfo?.selfPickConfigs?.also {
            if (it.isNotEmpty())
                (it as ArrayList<SelfPickConfig>)[0] = selfPickConfig
            notifyDataSetChanged()
        }
    }

    fun setAddressListData(total: Int?) {
        // Storing a count other than -1 lets the next bind pick between the switch and create
        // labels.
        addressListTotal = total!!
        notifyDataSetChanged()
    }

    /**
     * Replaces any stored identities with one new entry that has an empty id, or creates the list
     * if it was null. After the rebind the label follows the single-identity rule: "修改" when the
     * back URL is empty, "新增" otherwise. Nothing happens if the entity or its customerInfo is
     * null.
     */
    fun refreshPriorityUI(realNameResultName: String?, idCardNo: String?, idCardBackUrl: String?, idCardFrontUrl: String?) {
        entity?.let { newConfirmShopEntity ->
            newConfirmShopEntity.customerInfo?.also {
                val customerIdentities = CustomerIdentities("", realNameResultName!!, idCardNo!!, idCardFrontUrl!!, idCardBackUrl!!)
                it.customerIdentities?.also { list ->
                    list as ArrayList<CustomerIdentities>
                    list.clear()
                    list.add(0, customerIdentities)
                } ?: run {
                    val list = arrayListOf<CustomerIdentities>()
                    list.add(customerIdentities)
                    it.customerIdentities = list
                }
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Read by callers instead of rescanning the entity's items. Its value reflects the entity last
     * passed to setData.
     */
    fun getIsSeaMail(): Boolean = isSeaMail

    fun getIsC2m(): Boolean = isC2m

    fun hasAddress(): Boolean = hasAddress

    fun setOnSeaMailCLickListener(listener: OnSeaMailCLickListener?) {
        mlistener = listener
    }

    /**
     * Each view is looked up once, when the holder is created, through BaseViewHolder.getView.
     * Binds then reuse these references.
     */
    inner class AddressViewHolder(itemView: View) : BaseViewHolder(itemView) {
        // 大C
        var ll_c2m_express_address: LinearLayout = getView(R.id.ll_c2m_express_address)
        var tv_express_address: TextView = getView(R.id.tv_express_address)//大C快递地址
        var tv_express_name_phone: TextView = getView(R.id.tv_express_name_phone)//收件人

        //收货地址
        var rl_new_address: RelativeLayout = getView(R.id.rl_new_address)
        var tv_new_address: TextView = getView(R.id.tv_new_address)
        var ll_receipt_address: LinearLayout = getView(R.id.ll_receipt_address)
        var tv_name_phone: TextView = getView(R.id.tv_name_phone)
        var tv_address: TextView = getView(app.eldatix.hongtong.R.id.tv_address)
        var tv_change_address: TextView = getView(app.eldatix.hongtong.R.id.tv_change_address)
        var tvTooFarAway: TextView = getView(R.id.tvTooFarAway)

        //提货点信息
        var ll_pick_address: LinearLayout = getView(R.id.ll_pick_address)
        var tv_pick_store: TextView = getView(R.id.tv_pick_store)
        var tv_change_pickstore: TextView = getView(R.id.tv_change_pickstore)
        var tv_pick_address: TextView = getView(app.eldatix.hongtong.R.id.tv_pick_address)
        var tv_nav: TextView = getView(R.id.tv_nav)

        val tvPickPeopleTip = getView(R.id.tvPickPeopleTip) as TextView
        val llPickStoreInfo = getView(R.id.llPickStoreInfo) as LinearLayout

        //到店自提时，提货人信息
        var ll_pickInfo: LinearLayout = getView(R.id.ll_pickInfo)
        var tv_pickpeople: TextView = getView(R.id.tv_pickpeople)
        var tv_pick_addchange: TextView = getView(R.id.tv_pick_addchange)

        var rl_direct_mail: RelativeLayout = getView(R.id.rl_direct_mail)//直邮
        var tvRealName: TextView = getView(R.id.tvRealName)//实名认证信息
        var tvDescribe: TextView = getView(R.id.tvDescribe)//认证描述
        var tvReplenish: TextView = getView(R.id.tvReplenish)//补充身份证反面印象
        var tvClose: TextView = getView(R.id.tvClose)//编辑
    }

    /*
     切换收货地址时，记录当前是否仅快递配送，地址改变后沿用该配送条件
    */
    fun isChangeCurrentAddressInSwitchReceiveAddress() {
        // Both branches write the flag explicitly, so a true value left by an earlier switch is
        // overwritten on every call. The flag lives in the shared SettlementJumpDataHelper
        // instance, so it is still there after this adapter is gone.
        if (mActivity.settlementControl.conditionGenerator.isOnlyExpress()) {
            SettlementJumpDataHelper.getInstance().onlyExpressDeliveryForSettlement = true
        } else {
            SettlementJumpDataHelper.getInstance().onlyExpressDeliveryForSettlement = false
        }
    }

    /**
     * Implemented by whoever registers through setOnSeaMailCLickListener. It is called only from
     * the real-name block's switch action.
     */
    interface OnSeaMailCLickListener {
        fun onSeaMailSwitchClick(idCard: String)
    }
}
