/*
 * Opens share dialogs for a boost activity, either for one commodity or for a general activity
 * page. Each call hides any open popup, builds a ShareConfig with share text and a mini-program
 * path, creates a new SharePresenter and shows its popup. The chosen position goes to the caller's
 * observer, and position 99 also opens a poster page. hideDialog closes the popup and clears the
 * stored commodity and boost number.
 */
package app.zalletix.zpage.zhuli

import android.content.Context
import android.graphics.BitmapFactory
import android.view.View

import app.zalletix.R
import app.zalletix.common.LoginManager
import app.zalletix.common.base.BaseObserver
import app.zalletix.dialog.SharePopDialog
import app.zalletix.entity.resulte.BoostCommDetailEntity
import app.zalletix.entity.resulte.CategoryCommoditiesResult
import app.zalletix.entity.resulte.ShareConfig
import app.zalletix.zpage.commodity.SharePresenter
import app.zalletix.zpage.prodetails.PosterActivity
import app.zalletix.center.UIHelper

class SupportActiveShareHelper {
    /**
     * The dialog callback reads this commodity and the boost number from these fields, not from
     * the call arguments, so after hideDialog it sees null and an empty string.
     */
    private var mCommodity: CategoryCommoditiesResult.ListBean?= null
    private var mPromotionBoostNo = ""
    private var sharePresenter: SharePresenter? = null

    fun hideDialog(){
        mCommodity = null
        mPromotionBoostNo = ""
        sharePresenter?.hideSharePop()
    }

    fun showCommodityShareClick(context: Context, rl_root: View, commodity: CategoryCommoditiesResult.ListBean, promotionBoostNo: String,boostCommDetailEntity: BoostCommDetailEntity?,observer: BaseObserver<Int>){
        mCommodity = null
        mPromotionBoostNo = ""
        mCommodity = commodity
        mPromotionBoostNo = promotionBoostNo
        val shareConfig = ShareConfig()
        shareConfig.shareContent = "你的好友邀请你${commodity.finalPrice}元拿${commodity.commodityName}"
        // The query carries the boost number, goal type 1 and the customer id of the current
        // LoginManager user info.
        shareConfig.miniPath = "/pages/stores-list/stores-list?promotionBoostNo=${promotionBoostNo}&boostGoalType=1&shareCustomerId=${LoginManager.getInstance().userInfo.customerId}"
        shareConfig.shareUrl = commodity.commodityUrl
        // The previous presenter's popup is hidden before that presenter is replaced.
        sharePresenter?.also {
            it.hideSharePop()
        }
        sharePresenter = SharePresenter()
        sharePresenter?.also {
            it.showSharePop(rl_root, shareConfig, true, object : SharePopDialog.onItemCLickListener {
                override fun onItemClick(position: Int) {
                    if (position == 99) {
                        PosterActivity.start(context, true,mPromotionBoostNo, mCommodity,boostCommDetailEntity)
                    }
                    observer.onNext(position)
                }
            })
        }
    }

    fun shareSecondPageClick(context: Context,root: View,observer: BaseObserver<Int>){
        val shareConfig = ShareConfig()
        shareConfig.shareContent = "我正在参与一个好玩的活动，你也来看看～"
        shareConfig.miniPath= "/pages/stores-list/stores-list?isPowerctivity=true"
        sharePresenter?.hideSharePop()
        sharePresenter = SharePresenter()
        // This share uses a bitmap decoded from a bundled drawable, set before the popup is shown.
        sharePresenter?.setShareBmp(BitmapFactory.decodeResource(context.resources, R.drawable.support_active_page_share_icon))
        sharePresenter?.showSharePop(root,shareConfig, false, object : SharePopDialog.onItemCLickListener{
            override fun onItemClick(position: Int) {
                if (position == 99){
                    UIHelper.startToSupportActivePosterPage(context)
                }
                // Every position, including 99, is passed on to the observer.
                observer.onNext(position)
            }

        })
    }
}
