/*
 * Bottom popup that shows a coupon package's cover, name, struck-through original price and final
 * price, and lets the user pick a quantity before buying. The quantity widget's callbacks write
 * the chosen count into the shared entity, and the buy button hands that same entity to
 * confirmBuyListener, so the caller reads the quantity from it. show dims the host activity window
 * and the dismiss listener brings it back to full opacity. The lazy view lookups read contentView,
 * which the first init block sets.
 */
package app.zalletix.zpage.coupon.buy

import android.app.Activity
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import app.zalletix.R
import app.zalletix.center.ToastCenter
import app.zalletix.common.utils.GlideNUtils
import app.zalletix.entity.resulte.CouponPackageInfoEntity
import app.zalletix.view.controls.ChangeNumEditView
import app.draleria.bussinessutils.utils.SpanUtils

class CouponPackageBugNumPop(private val context: Activity,
                             private val entity: CouponPackageInfoEntity,
                             private val confirmBuyListener: (entity:CouponPackageInfoEntity) -> Unit): PopupWindow(context) {

    /**
     * Sets contentView first, because every lazy view lookup below reads from it. The empty
     * ColorDrawable gives the popup a transparent background.
     */
    init {
        val inflater: LayoutInflater = context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        contentView = inflater.inflate(R.layout.pop_coupon_package_buy, LinearLayout(context), true)
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        animationStyle = R.style.PopAnim
        setBackgroundDrawable(ColorDrawable())
        isFocusable = true
        isOutsideTouchable = true
        isTouchable = true
        // Consume touches that land outside the popup
        setTouchInterceptor { v, event ->

            event?.let {
                when (it.action) {

                    MotionEvent.ACTION_OUTSIDE -> return@setTouchInterceptor true
                    else -> {}
                }
            }
            // Any other event returns false, so the popup's normal touch handling still runs.
            return@setTouchInterceptor false
        }
    }

    private val close by lazy {
        contentView.findViewById<ImageView>(app.eldatix.hongtong.R.id.iv_close)
    }

    private val buy by lazy {
        contentView.findViewById<Button>(R.id.buy)
    }

    private val head by lazy {
        contentView.findViewById<ImageView>(app.eldatix.hongtong.R.id.head)
    }

    private val limitBuyNum by lazy {
        contentView.findViewById<TextView>(R.id.limitBuyNum)
    }

    private val num by lazy {
        contentView.findViewById<ChangeNumEditView>(app.eldatix.hongtong.R.id.num)
    }

    private val vip by lazy {
        contentView.findViewById<ImageView>(R.id.vip)
    }

    private val sourceMoney by lazy {
        contentView.findViewById<TextView>(R.id.sourceMoney)
    }

    private val finalMoney by lazy {
        contentView.findViewById<TextView>(R.id.finalMoney)
    }
    private val name by lazy {
        contentView.findViewById<TextView>(R.id.name)
    }

    /**
     * This block has to stay below the lazy properties: Kotlin runs initializers in declaration
     * order, and initListener and initData read those delegates.
     */
    init {

        setOnDismissListener {
            lightOff(1f)
        }

        initListener()
        initData()
    }

    private fun initData() {
        // The bounds passed are 0 and the package limit, truncated by toInt. The field then starts
        // from the entity's currentBuyCount.
        num.setNumConstraint(0, entity.couponPackageLimitBuyNum.toInt())
        num.setText("${entity.currentBuyCount}")


        GlideNUtils.loadRoundRectIcon(head, entity.couponPackageBillCover, 8f)
        sourceMoney.text = "¥${entity.couponPackageSourcePrice}"
        SpanUtils.with(finalMoney)
                .append("¥")
                .setFontSize(16, true)
                .append(entity.couponPackageFinalPrice).create()
        name.text = entity.couponPackageName
        // ORing keeps the paint's existing flags and adds a strike-through, which marks
        // sourceMoney as the original price beside finalMoney.
        sourceMoney.paint.apply {
            isAntiAlias = true
            flags = flags or Paint.STRIKE_THRU_TEXT_FLAG
        }


    }

    fun show(rl: View) {
        // Dims first, so the activity sits at 0.3 alpha while the popup slides up from the bottom.
        lightOff()
        showAtLocation(rl, Gravity.BOTTOM, 0, 0)
    }

    fun initListener(){
        buy.setOnClickListener {
            confirmBuyListener(entity)
        }
        close.setOnClickListener {
            dismiss()
        }
        num.setOnEditNumChangeListener(object : ChangeNumEditView.OnEditNumChangeListener{
            override fun onReduceNumClick(editText: EditText?, currentNum: Int) {
                if(currentNum < 0){
                    num.setText("$currentNum")
                    num.editNumEt.setSelection("$currentNum".length)

                }

                // Both click callbacks store the widget's count on the entity, and the buy click
                // later passes that entity on.
                entity.currentBuyCount = currentNum
            }

            override fun onIncreaseNumClick(editText: EditText?, currentNum: Int) {
                entity.currentBuyCount = currentNum
            }

            override fun onAddTipClick() {

                // Picks which centered toast to show when the user adds past the limit, depending
                // on whether the count is already above zero.
                if(entity.currentBuyCount > 0){
                    ToastCenter.init().showCenter("超出限购数量，无法继续添加")
                }else{

                    ToastCenter.init().showCenter("限购${entity.couponPackageLimitBuyNum}件，超出部分无法添加")
                }

            }

        })
    }

    fun lightOff(){
        lightOff(0.3f)
    }
    /**
     * Writes the alpha into the activity window's attributes and then assigns them back, because
     * changes to the attributes object take effect only once they are set on the window again.
     */
    fun lightOff(alpha: Float){
        context.window.attributes.apply {
            this.alpha = alpha
            context.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            context.window.attributes = this
        }
    }
}
