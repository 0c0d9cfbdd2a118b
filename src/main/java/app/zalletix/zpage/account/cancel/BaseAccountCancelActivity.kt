/*
 * Gives account-cancellation screens an AccountCancelPresenter that has this activity as its view,
 * with empty callbacks for subclasses to override.
 */
package app.zalletix.zpage.account.cancel

import app.zalletix.common.base.BaseNetActivity
import app.zalletix.entity.resulte.CancelAccountCheckResultEntity
import app.zalletix.entity.resulte.CancelAccountReasonEntity

open class BaseAccountCancelActivity : BaseNetActivity(), AccountCancelContact.AccountCancelView {
    lateinit var presenter: AccountCancelPresenter

    override fun initView() {
        super.initView()
        // Set only in initView, so reading the lateinit presenter any earlier throws.
        presenter = AccountCancelPresenter(this, this)
    }

    override fun checkAccountResult(list: List<CancelAccountCheckResultEntity>) {

    }

    override fun accountCancelReasonList(list: List<CancelAccountReasonEntity>) {

    }

    override fun submitResult(result: Boolean) {
    }
}
