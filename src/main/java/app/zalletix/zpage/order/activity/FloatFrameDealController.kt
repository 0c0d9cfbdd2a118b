/*
 * Drives two floating image buttons over an order screen's RecyclerView: one opens a share-gift
 * dialog holding the current coupon package, the other starts the lottery page. The controller is
 * the view for two presenters that observe the activity's lifecycle. request() queries both
 * presenters, and their callbacks, hasSharePacket and getLotterySuccess, set each button's
 * visibility. bindView must run before those callbacks arrive, because they write to the lateinit
 * image views. A scroll listener then animates only the buttons that are currently visible.
 */
package app.zalletix.zpage.order.activity

import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.zalletix.common.utils.AnimUtil
import app.zalletix.entity.resulte.CouponPackageBean
import app.zalletix.entity.resulte.LotteryEntity
import app.zalletix.entity.resulte.OrderDetailsBeanRequest
import app.zalletix.view.customeview.dialog.ShareGiveDialog
import app.zalletix.zpage.order.contact.OrderContact
import app.zalletix.zpage.order.presenter.OrderSharePacketPresenter
import app.zalletix.zpage.pay.LotteryPresenter
import app.zalletix.zpage.pay.contact.LotteryContact
import app.zalletix.zpage.pull_new.PullNewH5Activity

class FloatFrameDealController(private val activity: AppCompatActivity) :
    OrderContact.View, LotteryContact.View {

    /**
     * Built on first use, either by a click or when hasSharePacket finds a package that can still
     * be received.
     */
    private val giveDialog by lazy {
        ShareGiveDialog(activity)
    }

    private val orderSharePacketPresenter = OrderSharePacketPresenter(this)
    private val lotteryPresenter = LotteryPresenter(this)

    /**
     * Registered in init, so both presenters get the activity's lifecycle events from the moment
     * this controller exists.
     */
    init {
        activity.lifecycle.addObserver(orderSharePacketPresenter)
        activity.lifecycle.addObserver(lotteryPresenter)
    }

    /**
     * Stays null until hasSharePacket gets a non-null result; a later null result keeps the
     * previous value.
     */
    private var packageBean: CouponPackageBean? = null

    private lateinit var ivMove: ImageView
    private lateinit var ivLottery: ImageView

    /**
     * Lets the scroll-away animation run once per scroll: onScrolled clears it and the idle state
     * sets it again.
     */
    private var canAnimateMove = true

    fun bindView(recyclerView: RecyclerView, ivMove: ImageView, ivLottery: ImageView) {
        this.ivMove = ivMove
        this.ivLottery = ivLottery

        ivMove.setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View?) {
                // Skips a second show while the dialog is open; setData passes the latest stored
                // package, which may still be null.
                if (!giveDialog.isShowing) {
                    giveDialog.show()
                    giveDialog.setData(packageBean)
                }
            }

        })

        ivLottery.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                PullNewH5Activity.startLotteryPage(activity)
            }
        })

        // Slide the floating buttons aside while scrolling and bring them back once idle
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Ignores callbacks with no vertical movement, so horizontal-only or zero-delta
                // passes do not start the animation.
                if (dy == 0)
                    return

                if (canAnimateMove) {
                    if (ivMove.visibility == View.VISIBLE){
                        AnimUtil.clickToJavaTranslate(ivMove)
                    }

                    if (ivLottery.visibility == View.VISIBLE){
                        AnimUtil.clickToJavaTranslate(ivLottery)
                    }

                    canAnimateMove = false
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only the idle state brings the buttons back; dragging and settling leave them
                // displaced.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (ivMove.visibility == View.VISIBLE){
                        AnimUtil.clickToJavaTranslateToLeft(ivMove)
                    }
                    if (ivLottery.visibility == View.VISIBLE){
                        AnimUtil.clickToJavaTranslateToLeft(ivLottery)
                    }
                    canAnimateMove = true
                }
            }
        })
    }

    fun request(orderDetail: OrderDetailsBeanRequest) {
        orderSharePacketPresenter.hasSharePacket(orderDetail.orderNo)
        // getLottery takes varargs, so a one-element array holding the order number is spread into
        // it.
        lotteryPresenter.apply { getLottery(*Array(1){orderDetail.orderNo}) }
    }

    override fun hasSharePacket(data: CouponPackageBean?) {
        if (data != null){
            this.packageBean = data
            // Visible only while the package is in status 1 and not used up; e.g. hasReceiveNum 2
            // with canReceiveNum 3 shows it, while 3 with 3 hides it.
            if (data.status == 1 && data.hasReceiveNum < data.canReceiveNum) {
                ivMove.visibility = View.VISIBLE
                giveDialog.setData(packageBean)
            }else{
                ivMove.visibility = View.GONE
            }
        }else{
            ivMove.visibility = View.GONE
        }
    }

    /**
     * The button appears if any entry has status 0; e.g. statuses [1, 0] show it, and [1, 1] or an
     * empty list hide it.
     */
    override fun getLotterySuccess(list: List<LotteryEntity>) {
        if (list.isNotEmpty()){
            val collection = list.filter {
                it.status == 0
            }
            if (collection.size > 0){
                ivLottery.visibility = View.VISIBLE
            }else{
                ivLottery.visibility = View.GONE
            }
        }else{
            ivLottery.visibility = View.GONE
        }
    }

}
