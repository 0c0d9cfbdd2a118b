/*
 * Names a group by id and name, with an integer sort value.
 */
package app.zalletix.entity.resulte

data class EatGroupEntity(
   val groupId:Int,
   val groupName:String,
   val sort:Int
)
