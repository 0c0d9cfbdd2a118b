/*
 * Holds commission, sales and withdrawal figures as strings. Setters store each value exactly as
 * given. Each getter for a money field runs the stored string through MoneyUtil.toNormalMoney
 * every time it is called, so the raw value is never returned. closeOrderInterval is the only
 * field whose getter skips that conversion. Code that needs the raw amounts cannot get them back
 * through this class.
 */
package app.zalletix.entity.resulte;

import app.zalletix.zpage.commission.util.MoneyUtil;

/**
 * 金额字段经 {@link MoneyUtil#toNormalMoney(String)} 转换后返回
 */
public class CommissionBean {

    /**
     * No field comment, but it follows the same rule as the other amounts: stored raw and
     * converted when read.
     */
    private String processingApplyAmount;
    private String closeOrderInterval; //提现取消间隔天数
    private String totalCommission;//累计实得佣金
    private String todayCommission;//今日获得佣金
    private String totalSaleAmount;// 累计销售总额
    private String todaySaleAmount;// 今日销售总额
    private String totalApplyAmount; // 累计申请提现总额
    private String enableApplyAmount;// 可申请提现总额
    private String waitSettleAmount;// 待结算金额

    public void setCloseOrderInterval(String closeOrderInterval) {
        this.closeOrderInterval = closeOrderInterval;
    }

    /**
     * Returned exactly as stored, with no MoneyUtil conversion, because this field counts days
     * rather than money.
     */
    public String getCloseOrderInterval() {
        return closeOrderInterval;
    }

    /**
     * The conversion runs on every call instead of once in the setter, so repeated reads pay for
     * it again.
     */
    public String getTotalCommission() {
        return MoneyUtil.toNormalMoney(totalCommission);
    }

    public void setTotalCommission(String totalCommission) {
        this.totalCommission = totalCommission;
    }

    public String getTodayCommission() {
        return MoneyUtil.toNormalMoney(todayCommission);
    }

    public void setTodayCommission(String todayCommission) {
        this.todayCommission = todayCommission;
    }

    public String getTotalSaleAmount() {
        return MoneyUtil.toNormalMoney(totalSaleAmount);
    }


    public void setTotalSaleAmount(String totalSaleAmount) {
        this.totalSaleAmount = totalSaleAmount;
    }

    public String getTodaySaleAmount() {
        return MoneyUtil.toNormalMoney(todaySaleAmount);
    }

    public void setTodaySaleAmount(String todaySaleAmount) {
        this.todaySaleAmount = todaySaleAmount;
    }

    public String getTotalApplyAmount() {
        return MoneyUtil.toNormalMoney(totalApplyAmount);
    }

    public void setTotalApplyAmount(String totalApplyAmount) {
        this.totalApplyAmount = totalApplyAmount;
    }

    public String getEnableApplyAmount() {
        return MoneyUtil.toNormalMoney(enableApplyAmount);
    }

    public void setEnableApplyAmount(String enableApplyAmount) {
        this.enableApplyAmount = enableApplyAmount;
    }

    public String getProcessingApplyAmount() {
        return MoneyUtil.toNormalMoney(processingApplyAmount);
    }

    public void setProcessingApplyAmount(String processingApplyAmount) {
        this.processingApplyAmount = processingApplyAmount;
    }

    public String getWaitSettleAmount() {
        return MoneyUtil.toNormalMoney(waitSettleAmount);
    }

    public void setWaitSettleAmount(String waitSettleAmount) {
        this.waitSettleAmount = waitSettleAmount;
    }
}
