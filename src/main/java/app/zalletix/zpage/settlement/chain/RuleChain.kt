/*
 * Runs rules in order by handing each rule a new chain whose index is one higher. A rule continues
 * the sequence by calling proceed, and complete runs once the index reaches the list size.
 */
package app.zalletix.zpage.settlement.chain

import app.zalletix.entity.resulte.Module

/**
 * 规则调用链
 */
class RuleChain(
    val rules: List<Rule>,
    val data: Module,
    val index: Int,
    val extraInfo: Any? = null,
    val complete: (() -> Unit)? = null
): Rule.Chain {

    override fun proceed(nextView: Any?) {
        val size = rules.size
        if (size == index) {
            // 规则链条调用完毕后回调
            complete?.invoke()
        } else {
            val rule = rules[index]
            rule.executeRule(
                RuleChain(rules, data, index + 1, extraInfo, complete),
                data,
                extraInfo
            )
        }
    }
}
