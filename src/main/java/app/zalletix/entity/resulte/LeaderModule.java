/*
 * Form data for a team-leader application. It holds role, customer, store and channel identifiers,
 * a role name, a payment int, the applicant's name, a gender code, an ID card number and a phone.
 * Every field is a plain getter and setter pair with no validation, so callers fill it field by
 * field. Any value, including null strings or zero ids, passes through unchanged.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 申请团长
 */
public class LeaderModule implements Serializable {
    private int roleId;
    /**
     * The customer id is an int while the store and channel ids are strings, so each must be set
     * with the type its setter takes.
     */
    private int customerId;
    private String storeId;
    private String storeNo;
    private String storeName;
    private String roleName;
    /**
     * Kept as an int; this class gives its values no meaning.
     */
    private int payment;
    private String customerName;
    private int gender; //1 男 2 女
    /**
     * The ID card number is stored as given; nothing here checks its format or length.
     */
    private String idCardNo;
    private String phone;
    private String channelId;
    private String channelNo;

    public int getRoleId() {
        return roleId;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreNo() {
        return storeNo;
    }

    public void setStoreNo(String storeNo) {
        this.storeNo = storeNo;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public int getPayment() {
        return payment;
    }

    public void setPayment(int payment) {
        this.payment = payment;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelNo() {
        return channelNo;
    }

    public void setChannelNo(String channelNo) {
        this.channelNo = channelNo;
    }
}
