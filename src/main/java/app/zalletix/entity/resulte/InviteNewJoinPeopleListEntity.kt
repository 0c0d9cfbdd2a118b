package app.zalletix.entity.resulte

/**
 * One page of invited people; only pageIndex can be reassigned.
 */
data class InviteNewJoinPeopleListEntity(
        var pageIndex: Int = 0,//当前页
        val pageSize: Int = 0,//每页数量
        val total: Int = 0,//总数
        val pages: Int = 0,//总页数
        val list: List<InviteNewJoinPeopleEntity>//数据列表
)
