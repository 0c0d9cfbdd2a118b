/*
 * Declares the callbacks an account-cancellation view receives: the account check findings, the
 * list of reasons to pick from, and whether submitting succeeded.
 */
package app.zalletix.zpage.account.cancel

import app.zalletix.common.base.BaseView
import app.zalletix.entity.resulte.CancelAccountCheckResultEntity
import app.zalletix.entity.resulte.CancelAccountReasonEntity

interface AccountCancelContact {
    interface AccountCancelView :BaseView{
        fun checkAccountResult(list:List<CancelAccountCheckResultEntity>)

        fun accountCancelReasonList(list: List<CancelAccountReasonEntity>)

        fun submitResult(result:Boolean)

    }
}
