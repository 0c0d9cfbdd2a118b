/*
 * Maps the previous activity in AppManager to SourcePageType and SourcePageID strings for
 * analytics. A MainActivity predecessor is resolved by MainActivity.lastTabCurrent, any other by
 * its class simple name, and unknown pages give null. Two ad-click flags override only the page
 * type, and they stay set until resetAdvertiseStatusOnPageDestroy clears them.
 */
package app.zalletix.common

import app.zalletix.MainActivity
import app.zalletix.zpage.decoration.DecorationSecondActivity
import app.zalletix.zpage.prodetails.ProDetailsActivity
import app.zalletix.zpage.search.NewSearchActivity

class DecorationSecondSourceMap private constructor() {

    companion object {
        /**
         * Naming the getter instance keeps it from clashing on the JVM with the getInstance
         * function below.
         */
        @get:JvmName("instance")
        val instance  : DecorationSecondSourceMap by lazy { DecorationSecondSourceMap() }

        fun getInstance() = instance
    }

    /**开屏广告页与弹窗广告页标识**/
    var appStartPageAdvertiseClick : Boolean = false   //SourcePageType 3

    var advertiseDialogClick : Boolean = false     //SourcePageType 7


    /**当前页面销毁重置开屏广告页与弹窗广告页标识**/
    fun resetAdvertiseStatusOnPageDestroy() {
        // Until this runs, either flag makes every non-main predecessor report type 3 or 7.
        advertiseDialogClick = false
        appStartPageAdvertiseClick = false
    }

    /**上个界面来源(SourcePageType)：按页面类名对应的类型**/
    private val pageTypeMap = mapOf(DecorationSecondActivity::class.java.simpleName to "1",
                NewSearchActivity::class.java.simpleName to "14")

    /**
     * The start-page flag is checked first, so with both flags set the result is "3". With neither
     * flag set, NewSearchActivity gives "14" and ProDetailsActivity gives null because it is not
     * in pageTypeMap. The flags are ignored when the predecessor is MainActivity.
     */
    fun getPageTypeByLastPageName() : String? {
        val previousActivity = AppManager.getAppManager().previousActivity()
        if (previousActivity == null) return null else
            when (previousActivity){
                is MainActivity -> return getPageTypeByMain()
                else -> return when {
                    appStartPageAdvertiseClick -> "3"
                    advertiseDialogClick -> "7"
                    else -> pageTypeMap[previousActivity.javaClass.simpleName]
                }
            }
    }

    private fun getPageTypeByMain() : String?{
        // TAB_CART has no page type here, while TAB_FIFTH has a page type but no page id below.
        return when (MainActivity.lastTabCurrent){
            MainActivity.TAB_HOME -> "6"
            MainActivity.TAB_CLASSIFY -> "20"
            MainActivity.TAB_ME -> "27"
            MainActivity.TAB_FIFTH -> "30"
            else -> null
        }
    }

    /**上个界面来源(SourcePageID)：按页面类名对应的页面id**/
    private val sourcePageIDMap = mapOf(DecorationSecondActivity::class.java.simpleName to "page_view",
                NewSearchActivity::class.java.simpleName to "search_view",
                ProDetailsActivity::class.java.simpleName to "page_goods-detail_view"
        )

    /**
     * The ad flags play no part here; for example, a ProDetailsActivity predecessor gives
     * "page_goods-detail_view".
     */
    fun getSourcePageIdByLastPageName() : String? {
        val previousActivity = AppManager.getAppManager().previousActivity()
        if (previousActivity == null) return null else{
            when (previousActivity){
                is MainActivity -> return getSourcePageIdByMain()
                else -> return sourcePageIDMap[previousActivity.javaClass.simpleName]
            }
        }
    }

    private fun getSourcePageIdByMain() : String?{
        return when (MainActivity.lastTabCurrent){
            MainActivity.TAB_HOME -> "home_view"
            MainActivity.TAB_CLASSIFY -> "page_categories_view"
            MainActivity.TAB_CART -> "page_my-cart_view"
            MainActivity.TAB_ME -> "me_view"
            else -> null
        }
    }



}
