/*
 * Header for a product page that shows promotion sections. Its public show methods each make one
 * section visible and fill it in: full-reduction offers as a single line or as several lines, a
 * pre-sale countdown, a pre-sale deposit block, a limited-time countdown and a new-user title. The
 * three countdown methods take the current time from TimeCenter, format it with DateUtils and pass
 * it to CountDownTimeView together with the caller's end time and listener. The show methods only
 * ever set their containers to VISIBLE, so once a section is shown it stays shown.
 */
package app.zalletix.view.controls

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import app.zalletix.R
import app.zalletix.center.TimeCenter
import app.zalletix.common.utils.DialogUtils
import app.zalletix.view.customeview.dialog.PromotionDetailDialog
import app.draleria.bussinessutils.utils.DateUtils
import app.draleria.bussinessutils.utils.ListUtils

class PromotionHeadView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        FrameLayout(context, attrs, defStyleAttr) {

    private var mLlFullReductionMore: RelativeLayout //满减
    private var mFullReductionTv1: FullReductionTextView
    private var mFullReductionTv2: FullReductionTextView
    private var mFullReductionTv3: FullReductionTextView
    private var mTvMore: TextView
    private var mLlFullReductionSingle: LinearLayout //单个满减
    private var mFullReductionSingleTv: FullReductionTextView
    private var mLlPreSale: LinearLayout //商品预售
    private var mPreSaleDownTime: CountDownTimeView
    var mPreSaleDeliveryTime: TextView
    private var mLlPreSaleDeposit: RelativeLayout //商品预售 定金
    private var mPreSaleDepositTime: CountDownTimeView
    private var mPreSaleDepositTitle: TextView
    private var mPreSaleDepositMsg: TextView
    private var mLlLimitDiscounts: LinearLayout //限时抢购
    private var mLimitDiscountsTime: CountDownTimeView
    private var mRlNewPerson: RelativeLayout  //新用户
    private var mNewPersonTitle: TextView

    /**
     * This dialog is kept so that tapping "more" again while it is showing does not open a second
     * copy.
     */
    private var mPromotionDetailDialog: PromotionDetailDialog? = null

    /**
     * The layout is inflated with this view as its root and attached to it. Every child field is
     * bound here once, so all of them are non-null for the rest of the view's life.
     */
    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_promotion_head, this)
        mLlFullReductionMore = view.findViewById(R.id.ll_full_reduction_more)
        mFullReductionTv1 = view.findViewById(R.id.full_reduction_tv1)
        mFullReductionTv2 = view.findViewById(R.id.full_reduction_tv2)
        mFullReductionTv3 = view.findViewById(R.id.full_reduction_tv3)
        mTvMore = view.findViewById(R.id.tv_more)
        mLlFullReductionSingle = view.findViewById(R.id.ll_full_reduction_single)
        mFullReductionSingleTv = view.findViewById(R.id.full_reduction_tv)
        mLlPreSale = view.findViewById(R.id.ll_pre_sale)
        mPreSaleDownTime = view.findViewById(R.id.pre_sale_down_time_view)
        mPreSaleDeliveryTime = view.findViewById(R.id.tv_pre_sale_delivery_time)
        mLlPreSaleDeposit = view.findViewById(R.id.ll_pre_sale_deposit)
        mPreSaleDepositTime = view.findViewById(R.id.pre_sale_deposit_time)
        mPreSaleDepositTitle = view.findViewById(R.id.pre_sale_deposit_title)
        mPreSaleDepositMsg = view.findViewById(R.id.pre_sale_deposit_msg)
        mLlLimitDiscounts = view.findViewById(R.id.ll_limit_discounts)
        mLimitDiscountsTime = view.findViewById(app.eldatix.hongtong.R.id.limit_discounts_time)
        mRlNewPerson = view.findViewById(R.id.rl_new_person_container)
        mNewPersonTitle = view.findViewById(R.id.tv_new_person_title)
    }

    /**
     * Fills the multi-line full-reduction block; it is reached only with a non-empty list. A list
     * of size 1 changes anything only when promotionType is 9: one line is shown, lowered by a
     * dp_32 top margin. A list of size 2 shows two lines with a dp_20 margin. A list of size 3
     * shows all three lines. A list of four or more items shows the first two lines plus a "more"
     * link.
     */
    private fun showMultipleFullReduction(list: List<String>, promotionType: Int) {
        mLlFullReductionMore.visibility = View.VISIBLE
        when (list.size) {
            1 -> {
                if (promotionType == 9) {
                    mFullReductionTv1.setText(list[0])
                    mFullReductionTv2.visibility = View.GONE
                    mTvMore.visibility = View.GONE
                    // The cast requires the line's parent to be a RelativeLayout. Assigning
                    // layoutParams back is what makes the new margin take effect.
                    val layoutParams = mFullReductionTv1.layoutParams as RelativeLayout.LayoutParams
                    layoutParams.topMargin = context.resources.getDimensionPixelSize(R.dimen.dp_32)
                    mFullReductionTv1.layoutParams = layoutParams
                }
            }
            2 -> {
                mFullReductionTv1.setText(list[0])
                mFullReductionTv2.setText(list[1])
                mTvMore.visibility = View.GONE
                val layoutParams = mFullReductionTv1.layoutParams as RelativeLayout.LayoutParams
                layoutParams.topMargin = context.resources.getDimensionPixelSize(R.dimen.dp_20)
                mFullReductionTv1.layoutParams = layoutParams
            }
            3 -> {
                mFullReductionTv1.setText(list[0])
                mFullReductionTv2.setText(list[1])
                mFullReductionTv3.setText(list[2])
                mFullReductionTv3.visibility = View.VISIBLE
            }
            else -> {
                mFullReductionTv1.setText(list[0])
                mFullReductionTv2.setText(list[1])
                //只显示前两条，点击更多在弹窗中查看全部
                mTvMore.visibility = View.VISIBLE
                mTvMore.setOnClickListener {
                    // A new dialog is built only when there is none yet or the previous one is no
                    // longer showing.
                    if (mPromotionDetailDialog == null || mPromotionDetailDialog?.isShowing == false) {
                        // list.toString() gives "[a, b, c]"; removing the brackets leaves "a, b,
                        // c" as the dialog body.
                        val string = list.toString().replace("[", "").replace("]", "")
                        mPromotionDetailDialog = DialogUtils.getInstance().getPromotionDetailDialog(context, "活动说明", string)
                        mPromotionDetailDialog?.show()
                    }
                }
            }
        }
    }

    /**
     * The caller must pass a non-empty list; only the first item is shown.
     */
    private fun showSingleFullReduction(list: List<String>) {
        mLlFullReductionSingle.visibility = View.VISIBLE
        mFullReductionSingleTv.setText(list[0])
    }

    /**
     * Type 9 always uses the multi-line layout, even for a single item. Any other type uses the
     * single layout for one item and the multi-line layout for two or more items. An empty list
     * changes nothing.
     */
    fun showFullReduction(list: List<String>, promotionType: Int) {
        if (!ListUtils.isEmpty(list)) {
            if (promotionType == 9) {
                showMultipleFullReduction(list, promotionType)
                return
            }
            when (list.size) {
                1 ->  //只有一条时显示单个布局
                    showSingleFullReduction(list)
                else -> showMultipleFullReduction(list, promotionType)
            }
        }
    }

    /**
     * The countdown runs from the current time to the caller's endTime. The hint text and the
     * delivery text are set directly from the arguments.
     */
    fun showPreSale(endTime: String, activeTextStr: String, preSaleDeliveryTime: String, onCountDownTimeListener: CountDownTimeView.OnCountDownTimeListener) {
        mLlPreSale.visibility = View.VISIBLE
        val realCurrentTime = TimeCenter.getRealCurrentTime()
        mPreSaleDownTime.setCountDownTime(endTime, DateUtils.formatLong2String(realCurrentTime), onCountDownTimeListener)
        mPreSaleDownTime.setHintText(activeTextStr)
        mPreSaleDeliveryTime.text = preSaleDeliveryTime
    }

    /**
     * The title and message are set in both branches. When endTime is empty, the countdown is
     * hidden and the title is pushed down with a dp_25 top margin to fill the gap.
     */
    fun showPreSaleDeposit(endTime: String, activeTextStr: String, title: String, msg: String, onCountDownTimeListener: CountDownTimeView.OnCountDownTimeListener) {
        mLlPreSaleDeposit.visibility = View.VISIBLE
        if (!TextUtils.isEmpty(endTime)) {
            mPreSaleDepositTime.visibility = View.VISIBLE
            val realCurrentTime = TimeCenter.getRealCurrentTime()
            mPreSaleDepositTime.setCountDownTime(endTime, DateUtils.formatLong2String(realCurrentTime), onCountDownTimeListener)
            mPreSaleDepositTime.setHintText(activeTextStr)
            mPreSaleDepositTitle.text = title
            mPreSaleDepositMsg.text = msg
        } else {
            mPreSaleDepositTime.visibility = View.GONE
            mPreSaleDepositTitle.text = title
            mPreSaleDepositMsg.text = msg
            val layoutParams = mPreSaleDepositTitle.layoutParams as RelativeLayout.LayoutParams
            layoutParams.topMargin = context.resources.getDimensionPixelSize(R.dimen.dp_25)
            mPreSaleDepositTitle.layoutParams = layoutParams
        }
    }

    /**
     * endTime may be null here and is passed to CountDownTimeView unchanged.
     */
    fun showLimitDiscounts(endTime: String?, activeTextStr: String, onCountDownTimeListener: CountDownTimeView.OnCountDownTimeListener) {
        mLlLimitDiscounts.visibility = View.VISIBLE
        val realCurrentTime = TimeCenter.getRealCurrentTime()
        mLimitDiscountsTime.setCountDownTime(endTime, DateUtils.formatLong2String(realCurrentTime), onCountDownTimeListener)
        mLimitDiscountsTime.setHintText(activeTextStr)
    }

    /**
     * 新用户标题
     */
    fun showNewPerson(str: String) {
        mRlNewPerson.visibility = View.VISIBLE
        mNewPersonTitle.text = str
    }
}
