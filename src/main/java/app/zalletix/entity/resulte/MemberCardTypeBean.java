/*
 * Describes one purchasable membership card option with its type, name, price, points, purchase
 * limit and selection flag. For cardType 1 to 4, getVipCommodityNo and getDayRange ignore the
 * stored fields and return fixed values chosen by type; other types fall back to the stored ones.
 * getCardPrice turns the stored integer price into a two-decimal string by dividing by 100.
 * getEveryDayMoney combines getCardPrice and getDayRange into a per-day price.
 */
package app.zalletix.entity.resulte;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 会员卡种类
 */

public class MemberCardTypeBean  {
    private String vipCommodityNo;
    private int cardType;
    private int dayRange;
    private String cardName;
    private String cardPrice;
    private String cardIntegral;
    private  int cardLimitNum;
    private boolean isSelected;

    /*************业务字段*****************/

    //获取该商品卡的商家商品类型编码
    public String getVipCommodityNo() {
        String no="";
        // Each of types 1 to 4 selects a fixed code, and vipCommodityNo is ignored for them.
        switch (cardType) {
            case 1:
                no="QQW098SZ5";
                break;
            case 2://月
                no="QQW098SZ1";
                break;
            case 3://季度
                no="QQW098SZ2";
                break;
            case 4://年
                no="QQW098SZ4";
                break;
            default:
                // Any other cardType, including 0 when never set, returns the stored code, with
                // null turned into "".
                return vipCommodityNo == null ? "" : vipCommodityNo;
        }
        return no;
    }

    public void setVipCommodityNo(String vipCommodityNo) {
        this.vipCommodityNo = vipCommodityNo;
    }


    public void setDayRange(int dayRange) {
        this.dayRange = dayRange;
    }

    public int getDayRange() {
        int range=dayRange;
        // Types 1 to 4 force 7, 30, 90 or 365 days, so setDayRange only has an effect for other
        // types.
        switch (cardType) {
            case 1:
                range=7;
                break;
            case 2://月
                range=30;
                break;
            case 3://季度
                range=90;
                break;
            case 4://年
                range=365;
                break;
            default:
                return range;
        }
        return range;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getCardPrice() {
        // cardPrice must be an integer string; "1999" becomes 19.99 and "5" becomes 0.05, while
        // null or text such as "19.99" makes Long.parseLong throw NumberFormatException.
        BigDecimal value1 = BigDecimal.valueOf(Long.parseLong(cardPrice));
        BigDecimal value2 = new BigDecimal(100);
        // Scale 2 makes the result always show two decimals, so "1000" gives "10.00".
        return value1.divide(value2,2, RoundingMode.DOWN).toString();
    }

    public void setCardPrice(String cardPrice) {
        this.cardPrice = cardPrice;
    }

    public String getCardIntegral() {
        return cardIntegral;
    }

    public void setCardIntegral(String cardIntegral) {
        this.cardIntegral = cardIntegral;
    }

    public int getCardLimitNum() {
        return cardLimitNum;
    }

    public void setCardLimitNum(int cardLimitNum) {
        this.cardLimitNum = cardLimitNum;
    }


    public boolean isSelected() {
        return isSelected;
    }
    public void setSelected(boolean selected) {
        isSelected = selected;
    }
    public String getEveryDayMoney(){
        // Rounds up at two decimals: cardType 2 with cardPrice "1999" gives 19.99 / 30 = 0.6663…,
        // returned as "0.67"; a day range of 0 (another type with dayRange unset) makes divide
        // throw ArithmeticException.
        return new BigDecimal(getCardPrice()).divide(new BigDecimal(getDayRange()),2,RoundingMode.UP).toString();
    }

}
