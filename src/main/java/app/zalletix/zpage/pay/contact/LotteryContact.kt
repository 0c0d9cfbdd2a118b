/*
 * Declares the callback that receives a loaded list of lottery entities.
 */
package app.zalletix.zpage.pay.contact

import app.zalletix.entity.resulte.LotteryEntity

interface LotteryContact {
    interface View{
        fun getLotterySuccess(list:List<LotteryEntity>)
    }
}
