/*
 * A plain holder of three nullable strings, with no parceling.
 */
package app.zalletix.entity.resulte

data class BoostLunBo(
    val imageUrl: String?,
    val message: String?,
    val nickName: String?
)
