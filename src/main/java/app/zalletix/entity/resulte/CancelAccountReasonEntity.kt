/*
 * Pairs an integer type code with a reason text; both are required.
 */
package app.zalletix.entity.resulte

data class CancelAccountReasonEntity(
    val type: Int,
    val reason: String,
)
