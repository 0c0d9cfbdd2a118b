/*
 * Result of a WeChat login that binds a phone number. It carries the profile fields of
 * LoginResult.CustomerInfoBean flat, next to the token, and uses that class's VipType for tier
 * data. Only customerId and nickName have setters. Every other field is read-only after
 * construction and keeps its Java default when absent.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 微信登录（绑定手机号）结果
 */
public class LoginWxResult implements Serializable {
    private String token;
    private int customerId;
    private String nickName;
    private String phone;
    private String avatarUrl;
    private int gender;
    private String channelNo;
    private String channelId;
    private String vipExpireTime;
    /**
     * Same VipType class as in LoginResult, so both login paths expose tier data in one shape.
     * Null when absent.
     */
    private LoginResult.CustomerInfoBean.VipType vipType;

    public String getToken() {
        return token;
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhone() {
        return phone;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public int getGender() {
        return gender;
    }

    public String getChannelNo() {
        return channelNo;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getVipExpireTime() {
        return vipExpireTime;
    }

    public LoginResult.CustomerInfoBean.VipType getVipType() {
        return vipType;
    }
}
