package app.zalletix.zpage.settlement.adapter

/**
 * description: 结算模块未满足的条件
 */
enum class SettlementModelCatchEnum {
    /** 超重 */
    OverWeight,

    /** 未达自提起购金额 */
    QiShou,

    /** 未达起送金额 */
    QiSong
}
