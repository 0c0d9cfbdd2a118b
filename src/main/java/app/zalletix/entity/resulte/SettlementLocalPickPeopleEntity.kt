package app.zalletix.entity.resulte

/**
 * description: 结算 本地自提人
 */
class SettlementLocalPickPeopleEntity(
    val pickPeopleName: String = "",
    val pickPeoplePhone:String = ""
) {
}
