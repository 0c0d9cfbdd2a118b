/*
 * Pairs a presenter that fetches gift card templates with a view that gets either a nullable
 * template list or a failure callback.
 */
package app.zalletix.zpage.giftscard.contract

import app.zalletix.entity.resulte.GiftCardTemplate

interface IGiftCardMallContract {

    interface IPresenter {
        /**
         * 获取礼品卡模板
         * */
        fun getGiftCardMallList()
    }

    interface IView {
        /**
         * 获取礼品卡模板成功
         * */
        fun onGetGiftCardTemplateSuccess(bean: List<GiftCardTemplate>?)

        /**
         * 获取礼品卡模板失败
         * */
        fun onGetGiftCardTemplateFail()
    }
}
