package app.zalletix.zpage.settlement.chain

import app.zalletix.entity.resulte.Module

/**
 * 规则数据 链式调用
 */
interface Rule {
    /**
     *  规则调用 实现此函数对数据做业务处理
     */
    fun executeRule(chain: Chain, module: Module, extraInfo: Any? = null)

    /**
     * 调用链 内有proceed
     */
    interface Chain {
        /**
         * 下一个调用
         */
        fun proceed(nextView: Any? = null)
    }
}
