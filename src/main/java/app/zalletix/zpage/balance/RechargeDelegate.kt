/*
 * Styles a list of recharge page item views so that one looks selected and the rest look
 * unselected. Callers run initViewPageItemView once to highlight the first item, then
 * dealViewPageItemView whenever the selected position changes. Each item view must contain the
 * view_root, card, reChargeAmount, reChargeAmount_end and reChargeTip views, because both styling
 * paths look them up by id and change their background, opacity, text shadow and card layout
 * params.
 */
package app.zalletix.zpage.balance

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import app.zalletix.R
import app.zalletix.common.App
import app.zalletix.zpage.decoration.Decoration

class RechargeDelegate {

    /**
     * An empty list is skipped; otherwise index 0 gets the selected style and every other index
     * gets the unselected style.
     */
    fun initViewPageItemView(viewList: List<View>) {
        if (viewList.isNotEmpty()) {
            viewList.forEachIndexed { index, curView ->
                if (index == 0)
                    dealItemSelected(curView)
                else
                    dealItemUnSelected(curView)
            }
        }
    }

    /**
     * pos must be a valid index into viewList, or the first lookup throws before any item is
     * restyled; for three items and pos 1, item 1 is selected and items 0 and 2 are unselected.
     */
    fun dealViewPageItemView(viewList: List<View>, pos: Int) {
        dealItemSelected(viewList[pos])
        val size = viewList.size
        for (i in 0 until size) {
            if (i != pos) {
                dealItemUnSelected(viewList[i])
            }
        }
    }

    private fun dealItemSelected(curItem: View) {
        val viewRoot = curItem.findViewById<ConstraintLayout>(R.id.view_root)
        val cardRootView = curItem.findViewById<ConstraintLayout>(R.id.card)
        val reChargeAmountTextView = curItem.findViewById<TextView>(R.id.reChargeAmount)
        val reChargeAmountTextLastView = curItem.findViewById<TextView>(R.id.reChargeAmount_end)
        val reChargeTipView = curItem.findViewById<TextView>(R.id.reChargeTip)
        // The highlight background moves to view_root and the card's own background is cleared,
        // the reverse of the unselected state.
        viewRoot.setBackgroundResource(R.drawable.bg_balance_topup)
        cardRootView.background = null
        reChargeAmountTextView.alpha = 1.0f
        reChargeAmountTextLastView.alpha = 1.0f
        reChargeTipView.apply {
            alpha = 1.0f
            alpha = 0.7f
        }
        // A radius of 6 with a 4 px downward offset gives the amount texts a shadow in the C49343
        // colour; the unselected path clears it with a zero radius.
        reChargeAmountTextView.setShadowLayer(6F, 0F, 4F, App.context.resources.getColor(R.color.tv_color_C49343))
        reChargeAmountTextLastView.setShadowLayer(6F, 0F, 4F, App.context.resources.getColor(R.color.tv_color_C49343))

        // The card fills its parent minus 16/5/16/11 dimen margins, and the parent constraints set
        // by the unselected path stay in place; reassigning layoutParams makes the view lay out
        // again.
        val layoutParams: ConstraintLayout.LayoutParams = cardRootView.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT
        layoutParams.height = ConstraintLayout.LayoutParams.MATCH_PARENT
        layoutParams.leftMargin = Decoration.getDistance(R.dimen.dp_16)
        layoutParams.topMargin = Decoration.getDistance(R.dimen.dp_5)
        layoutParams.rightMargin = Decoration.getDistance(R.dimen.dp_16)
        layoutParams.bottomMargin = Decoration.getDistance(R.dimen.dp_11)
        cardRootView.layoutParams = layoutParams
    }

    private fun dealItemUnSelected(viewItem: View) {
        val viewRoot = viewItem.findViewById<ConstraintLayout>(R.id.view_root)
        val cardRootView = viewItem.findViewById<ConstraintLayout>(R.id.card)
        viewRoot.background = null
        cardRootView.setBackgroundResource(R.drawable.bg_balance_nottopup)
        val reChargeAmountTextView = viewItem.findViewById<TextView>(R.id.reChargeAmount)
        val reChargeAmountTextLastView = viewItem.findViewById<TextView>(R.id.reChargeAmount_end)
        val reChargeTipView = viewItem.findViewById<TextView>(R.id.reChargeTip)
        reChargeAmountTextView.alpha = 0.5f
        reChargeAmountTextLastView.alpha = 0.5f
        reChargeTipView.alpha = 0.5f
        reChargeAmountTextView.setShadowLayer(0F, 0F, 0F, 0)
        reChargeAmountTextLastView.setShadowLayer(0F, 0F, 0F, 0)

        // Unselected cards shrink to a fixed 244 by 150 dimen size, pinned to the parent's
        // top-left corner and 12 dimen below the top.
        val layoutParams: ConstraintLayout.LayoutParams = cardRootView.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.width = Decoration.getDistance(R.dimen.dp_244)
        layoutParams.height = Decoration.getDistance(R.dimen.dp_150)
        layoutParams.leftMargin = 0
        layoutParams.topMargin = Decoration.getDistance(R.dimen.dp_12)
        layoutParams.rightMargin = 0
        layoutParams.bottomMargin = 0
        layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        cardRootView.layoutParams = layoutParams
    }

}
