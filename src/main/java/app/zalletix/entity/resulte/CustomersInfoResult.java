/*
 * Wraps the user's profile in a nested record of nickname, phone, avatar and birthday, read
 * through getters only.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 用户资料
 */
public class CustomersInfoResult implements Serializable {
    private CustomerVipInfoDto customerVipInfoDto;

    /**
     * Null when the data has no profile, so check it before touching its fields.
     */
    public CustomerVipInfoDto getCustomerVipInfoDto() {
        return customerVipInfoDto;
    }

    public static class CustomerVipInfoDto implements Serializable {
        private String nickName;
        private String phone;
        private String avatar;
        private String birthday;

        public String getNickName() {
            return nickName;
        }

        public String getPhone() {
            return phone;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getBirthday() {
            return birthday;
        }
    }
}
