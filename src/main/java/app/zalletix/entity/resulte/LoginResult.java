/*
 * Login response holding a token, a new-user flag, the user's profile and a list of VipCardBean
 * cards. The outer class is read-only. The nested CustomerInfoBean and its VipType have setters,
 * so the profile can be edited after it arrives. LoginWxResult also uses VipType, so changing
 * VipType's fields changes both results. Any part absent from the source keeps its Java default:
 * null for objects and lists, 0 for ints, false for booleans.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 登录结果
 */
public class LoginResult implements Serializable {
    private String token;
    private boolean newcomer; //是否新用户
    private CustomerInfoBean customerInfo;
    /**
     * Typed as the concrete ArrayList. It stays null when no cards were supplied, so check it
     * before iterating.
     */
    private ArrayList<VipCardBean> wjhCards; //可绑定的美惠会员卡

    public String getToken() {
        return token;
    }

    public boolean isNewcomer() {
        return newcomer;
    }

    public CustomerInfoBean getCustomerInfo() {
        return customerInfo;
    }

    /**
     * Returns the stored list itself, so any change a caller makes to it shows through this
     * result.
     */
    public ArrayList<VipCardBean> getWjhCards() {
        return wjhCards;
    }

    /**
     * 登录用户信息（缓存为 JSON）
     */
    public static class CustomerInfoBean implements Serializable {
        /**
         * customerId is an int and userId is a String. They are two separate identifiers, and
         * nothing here links them.
         */
        private int customerId;
        private String userId;
        private String phone;
        private String nickName;
        private String avatarUrl;
        /**
         * Raw int code. This class gives its values no meaning.
         */
        private int gender;
        private String channelNo;
        private String channelId;
        /**
         * Kept as an unparsed string, so any date comparison must parse it first.
         */
        private String vipExpireTime;
        private String economicalMoney; //白金会员累计节省
        private boolean head; //是否团长
        private boolean guide; //是否导购
        /**
         * Stored on its own, not computed from head and guide, so the three flags can disagree.
         */
        private boolean headorGuide; //是否团长或导购
        /**
         * Null until set or filled. In that case getVipType().getVipType() throws
         * NullPointerException.
         */
        private VipType vipType;

        public int getCustomerId() {
            return customerId;
        }

        public void setCustomerId(int customerId) {
            this.customerId = customerId;
        }

        public String getUserId() {
            return userId;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public String getChannelNo() {
            return channelNo;
        }

        public void setChannelNo(String channelNo) {
            this.channelNo = channelNo;
        }

        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public String getVipExpireTime() {
            return vipExpireTime;
        }

        public void setVipExpireTime(String vipExpireTime) {
            this.vipExpireTime = vipExpireTime;
        }

        /**
         * userId, economicalMoney, head, guide and headorGuide have no setters. They keep whatever
         * value the object was built with.
         */
        public String getEconomicalMoney() {
            return economicalMoney;
        }

        public boolean isHead() {
            return head;
        }

        public boolean isGuide() {
            return guide;
        }

        public boolean isHeadorGuide() {
            return headorGuide;
        }

        public VipType getVipType() {
            return vipType;
        }

        public void setVipType(VipType vipType) {
            this.vipType = vipType;
        }

        /**
         * Tier details, also used by LoginWxResult. The growth rate is a String, while level and
         * minimum value are ints, and every field is settable.
         */
        public static class VipType implements Serializable {
            private int vipType; //1 普通 2 白金
            private String vipName;
            /**
             * Kept as text, so any arithmetic on it needs an explicit parse.
             */
            private String scoreGrowthRate;
            private int activeLevel;
            private int minValue;

            public int getVipType() {
                return vipType;
            }

            public void setVipType(int vipType) {
                this.vipType = vipType;
            }

            public String getVipName() {
                return vipName;
            }

            public void setVipName(String vipName) {
                this.vipName = vipName;
            }

            public String getScoreGrowthRate() {
                return scoreGrowthRate;
            }

            public void setScoreGrowthRate(String scoreGrowthRate) {
                this.scoreGrowthRate = scoreGrowthRate;
            }

            public int getActiveLevel() {
                return activeLevel;
            }

            public void setActiveLevel(int activeLevel) {
                this.activeLevel = activeLevel;
            }

            public int getMinValue() {
                return minValue;
            }

            public void setMinValue(int minValue) {
                this.minValue = minValue;
            }
        }
    }
}
