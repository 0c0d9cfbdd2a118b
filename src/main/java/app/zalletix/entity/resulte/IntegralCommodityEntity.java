/*
 * Carries one item from a points-exchange listing: store and commodity ids, a number, a name and a
 * URL, two prices and a points cost as strings, the exchange count, stock, an error message and a
 * linked coupon with its use type and an exchange limit. Every member is a field accessor, and no
 * value is computed or checked.
 */
package app.zalletix.entity.resulte;

public class IntegralCommodityEntity {
	
	
	private String storeCommodityId;
	private String storeId;
	private String commodityId;
	private String commodityNo;
	private String commodityName;
	private boolean isAvailable;
	private String commodityUrl;
	/**
	 * Prices and the points cost are kept as the strings given, so any arithmetic on them needs
	 * parsing by the caller.
	 */
	private String sourcePrice;
	private String finalPrice;
	private String integral;
	private String soldNum;//商品的兑换数
	private String buyError;
	/**
	 * Unlike the string soldNum, stock is an int, and setStock accepts any value, including
	 * negatives.
	 */
	private int stock;

	/**
	 * couponNo, couponUseType and limitConvertNum have getters only; no method here assigns them,
	 * so they stay null or 0 unless written some other way.
	 */
	private String couponNo;//商品对应优惠券
	private int couponUseType;//商品对应优惠券   优惠券使用范围
	private int limitConvertNum;//限制兑换次数

	public int getCouponUseType() {
		return couponUseType;
	}

	public String getCouponNo() {
		return couponNo;
	}

	public int getLimitConvertNum() {
		return limitConvertNum;
	}

	public String getSoldNum() {
		return soldNum;
	}

	public void setSoldNum(String soldNum) {
		this.soldNum = soldNum;
	}



	public String getBuyError() {
		return buyError;
	}

	public void setBuyError(String buyError) {
		this.buyError = buyError;
	}

	public void setStoreCommodityId(String storeCommodityId) {
		this.storeCommodityId = storeCommodityId;
	}

	public String getStoreCommodityId() {
		return storeCommodityId;
	}	
	
	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	public String getStoreId() {
		return storeId;
	}	

	public void setCommodityId(String commodityId) {
		this.commodityId = commodityId;
	}

	public String getCommodityId() {
		return commodityId;
	}	

	public void setCommodityNo(String commodityNo) {
		this.commodityNo = commodityNo;
	}

	public String getCommodityNo() {
		return commodityNo;
	}	
	
	public void setCommodityName(String commodityName) {
		this.commodityName = commodityName;
	}

	public String getCommodityName() {
		return commodityName;
	}	

	public void setCommodityUrl(String commodityUrl) {
		this.commodityUrl = commodityUrl;
	}

	public String getCommodityUrl() {
		return commodityUrl;
	}

	/**
	 * setIsAvailable/getIsAvailable and setAvailable/isAvailable all read or write the same
	 * isAvailable field, so each pair sees changes made through the other.
	 */
	public void setIsAvailable(boolean isAvailable) {
		this.isAvailable = isAvailable;
	}

	public boolean getIsAvailable() {
		return isAvailable;
	}	
	
	public void setSourcePrice(String sourcePrice) {
		this.sourcePrice = sourcePrice;
	}

	public String getSourcePrice() {
		return sourcePrice;
	}		

	public void setFinalPrice(String finalPrice) {
		this.finalPrice = finalPrice;
	}

	public String getFinalPrice() {
		return finalPrice;
	}	
	
	public boolean isAvailable() {
		return isAvailable;
	}

	public void setAvailable(boolean available) {
		isAvailable = available;
	}

	public String getIntegral() {
		return integral;
	}

	public void setIntegral(String integral) {
		this.integral = integral;
	}

	public void setStock(int stock) {
		this.stock = stock;
	}

	public int getStock() {
		return stock;
	}
}
