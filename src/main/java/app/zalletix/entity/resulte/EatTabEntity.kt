/*
 * Pairs a nullable list of groups with a non-null market list.
 */
package app.zalletix.entity.resulte

data class EatTabEntity(
    val groupList:List<EatGroupEntity>?,
    val marketList:List<EatEntity>
)
