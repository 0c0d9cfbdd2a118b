/*
 * Carries two required strings, desc and reason, with no defaults.
 */
package app.zalletix.entity.resulte

data class CancelAccountCheckResultEntity(
    val desc: String,
    val reason: String,
)
