/*
 * Lists the cards produced for a gift card order, each with a number, a face amount and a password
 * kept as strings.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;
import java.util.List;

/**
 * 礼品卡订单生成的卡
 */
public class CardInfoBean implements Serializable {
    /**
     * Nothing in this class initializes the list, so it stays null when the payload carries none.
     */
    private List<CardListBean> cardList;

    public List<CardListBean> getCardList() {
        return cardList;
    }

    public static class CardListBean implements Serializable {
        private String cardNo;
        private String cardFaceAmount;
        private String cardPassword;

        public String getCardNo() {
            return cardNo;
        }

        public String getCardFaceAmount() {
            return cardFaceAmount;
        }

        public String getCardPassword() {
            return cardPassword;
        }
    }
}
