/*
 * Holds the cancellation reason picked and any typed reason in one lazily created shared instance;
 * clear() resets both to null.
 */
package app.zalletix.zpage.account.cancel

import app.zalletix.entity.resulte.CancelAccountReasonEntity

class AccountCancelHelper private constructor() {
    companion object {

        /**
         * Renaming the getter avoids a JVM signature clash with getInstance() below.
         */
        @get:JvmName("instance")
        val instance: AccountCancelHelper by lazy { AccountCancelHelper() }

        fun getInstance() = instance
    }

    var reasonEntity: CancelAccountReasonEntity? = null
    var otherInputReason: String? = null

    fun clear() {
        reasonEntity = null
        otherInputReason = null
    }
}
