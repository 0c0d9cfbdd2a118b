/*
 * Shows an order's delivery address, its pickup point, or both, inside this FrameLayout, using
 * layout_slideaddress inflated into itself. bindData hides both text lines, collects the distinct
 * delivery-method types across the entity's modules, and from that set chooses showDelivery,
 * showPick or both. Each visible line gets a click handler that calls the listener from
 * setOnSlideAddressClickListener, read at click time, so the listener may be set before or after
 * binding. updatePickAddress later replaces only the pickup text.
 */
package app.zalletix.view.customeview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.zalletix.R
import app.zalletix.entity.resulte.NewConfirmShopEntity
import app.zalletix.entity.resulte.SelfPickConfig
import butterknife.ButterKnife
import kotlinx.android.synthetic.main.layout_slideaddress.view.*

class SlideAddressLayout: FrameLayout {

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        init()
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        init()
    }


    // The layout is attached to this view, so its views become children here. All three
    // constructors call this, so the synthetic view accessors work whichever constructor inflates
    // the view.
    private fun init() {
        val rootView = LayoutInflater.from(context).inflate(R.layout.layout_slideaddress, this, true)
        ButterKnife.bind(this, rootView)
    }

    fun bindData(entity: NewConfirmShopEntity?) {
        // Both lines are hidden first so a rebind cannot leave a line from earlier data showing.
        // If entity or modules is null, both stay hidden.
        tv_address?.visibility = View.GONE
        tv_pick_address?.visibility = View.GONE
        entity?.modules?.run {


            //没有配送方式的按 0 处理
            val delivertType = this.map {
                // A module with no selected method counts as type 0. Modules with types 1, none
                // and 3 give the set {1, 0, 3}.
                val deliveryMethod = it.mySelectableDeliveryMethod?.type

                deliveryMethod ?: 0
            }
                    .toHashSet()
            // Mixed types always show delivery and add the pickup line only when type 3 is
            // present. For example, {1, 3} shows both lines and {1, 2} shows only delivery.
            if (delivertType.size > 1) {//混合配送
                if (delivertType.contains(3)) {
                    showDelivery(entity)
                    showPick(entity)
                } else {
                    showDelivery(entity)
                }
            } else {//非混合配送
                // A single type shows only pickup when it is 3. Types 1, 2, 0 or any other value
                // show delivery, as does an empty module list, which gives an empty set.
                if (delivertType.contains(1)) {//配送到家
                    showDelivery(entity)
                } else if (delivertType.contains(2)) {
                    showDelivery(entity)
                } else if (delivertType.contains(3)) {//到店自提
                    showPick(entity)
                } else {
                    showDelivery(entity)
                }
            }
        }


    }

    /**
     *  选择 O2O 自提时展示第一个提货点：提货点: XXX；点击可切换提货点
     */

    private fun showPick(entity: NewConfirmShopEntity?) {
        // Runs only when selfPickConfigs is non-null, and the text uses its first entry, so the
        // list needs at least one item.
        entity?.deliveryInfo?.selfPickConfigs?.run {
            if (entity.isSelectedO2OSelfPickExcludeYiYe()) {
                tv_pick_address?.visibility = View.VISIBLE
                tv_pick_address?.text = "提货点: ${this[0].name}"
                tv_pick_address.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        mlistener?.onSwitchPickAddressClick()
                    }
                })
            } else {
                tv_pick_address?.visibility = View.GONE
            }
        }
    }

    //有收货地址时展示并可切换，否则提示新建收货地址
    private fun showDelivery(entity: NewConfirmShopEntity?) {
        // The run block ends with setOnClickListener, which returns Unit, so the elvis branch runs
        // only when customerInfo or address is null. It then prompts for a new address and routes
        // clicks to onNewAddressClick.
        entity?.customerInfo?.address?.run {
            tv_address?.visibility = View.VISIBLE
            tv_address?.text = "收货地点: ${this.address}"
            tv_address.setOnClickListener(object : OnClickListener {
                override fun onClick(view: View) {
                    mlistener?.onSwitchAddressClick()
                }
            })


        } ?: run {
            tv_address?.visibility = View.VISIBLE
            tv_address?.text = "请新建收货地址"
            tv_address.setOnClickListener(object : OnClickListener {
                override fun onClick(view: View) {
                    mlistener?.onNewAddressClick()
                }
            })
        }
    }


    //提货点地址
    fun updatePickAddress(selfPickConfig: SelfPickConfig,) {
        // The click handler set by showPick is left unchanged. Only the text and visibility are
        // updated.
        tv_pick_address?.visibility = View.VISIBLE
        tv_pick_address?.text = "提货点: ${selfPickConfig.name}"
    }

    private var mlistener: OnSlideAddressClickListener? = null

    fun setOnSlideAddressClickListener(listener: OnSlideAddressClickListener?) {
        this.mlistener = listener
    }

    interface OnSlideAddressClickListener {
        fun onNewAddressClick()

        fun onSwitchPickAddressClick()

        fun onSwitchAddressClick()
    }

}
