/*
 * Holds one joined-person record, and since no parameter has a default, every field must be
 * supplied.
 */
package app.zalletix.entity.resulte

data class InviteNewJoinPeopleEntity(
    val createTime: String,
    val headerImg: String,
    val msg: String,
    val phone: String,
    val promotionId: Int,
    val sharedCustomerId: Int,
    val status: Int
)
