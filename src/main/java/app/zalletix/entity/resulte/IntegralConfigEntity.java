/*
 * Points settings: whether check-in is open, a points figure to show as a string, and a list of
 * IntegralRule entries, each pairing a way code with a string value.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;
import java.util.List;

/**
 * 积分配置
 */
public class IntegralConfigEntity implements Serializable {
    private boolean openCheckIn;
    private String showIntegralNum;
    private List<IntegralRule> integralRules;

    public boolean isOpenCheckIn() {
        return openCheckIn;
    }

    public String getShowIntegralNum() {
        return showIntegralNum;
    }

    public List<IntegralRule> getIntegralRules() {
        return integralRules;
    }

    public static class IntegralRule implements Serializable {
        private int integralWay; //0 签到
        /**
         * Kept as a string, so the points value for a way must be parsed before use.
         */
        private String value;

        public int getIntegralWay() {
            return integralWay;
        }

        public String getValue() {
            return value;
        }
    }
}
