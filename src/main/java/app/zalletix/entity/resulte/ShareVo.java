/*
 * Models a share-for-reward page. rewardCustomerInfo splits invited customers into an unfinished
 * list and a finished list, both of CustomerBean. shareRewardCoupons lists the coupons on offer,
 * each with its amounts and end time. No field in any of these classes has a setter, so instances
 * are filled from outside.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;
import java.util.List;

/**
 * 分享有礼
 */
public class ShareVo implements Serializable {
    private RewardCustomerInfo rewardCustomerInfo;
    private List<ShareRewardCouponBean> shareRewardCoupons;

    public RewardCustomerInfo getRewardCustomerInfo() {
        return rewardCustomerInfo;
    }

    public List<ShareRewardCouponBean> getShareRewardCoupons() {
        return shareRewardCoupons;
    }

    public static class RewardCustomerInfo implements Serializable {
        private List<CustomerBean> unfinishList;
        private List<CustomerBean> finishList;

        public List<CustomerBean> getUnfinishList() {
            return unfinishList;
        }

        public List<CustomerBean> getFinishList() {
            return finishList;
        }
    }

    /**
     * Used by both lists in RewardCustomerInfo, so a change to this class shapes both lists.
     */
    public static class CustomerBean implements Serializable {
        private String nickName;
        private String phone;
        private String receiveTime;

        public String getNickName() {
            return nickName;
        }

        public String getPhone() {
            return phone;
        }

        public String getReceiveTime() {
            return receiveTime;
        }
    }

    public static class ShareRewardCouponBean implements Serializable {
        /**
         * Money values are strings, so they must be parsed before comparing; for example,
         * requiredMoney "30" against a numeric total.
         */
        private String discountMoney;
        private String requiredMoney;
        private String sendEndTime;

        public String getDiscountMoney() {
            return discountMoney;
        }

        public String getRequiredMoney() {
            return requiredMoney;
        }

        public String getSendEndTime() {
            return sendEndTime;
        }
    }
}
