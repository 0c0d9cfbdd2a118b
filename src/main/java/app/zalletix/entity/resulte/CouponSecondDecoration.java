/*
 * Configures a coupon block on a decorated page: a title, a subtitle, a color, a show count, the
 * coupon ids to list and one page element. Only the element has a setter, so it can be attached
 * after the rest is read.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;
import java.util.List;

/**
 * 装修优惠券模块配置
 */
public class CouponSecondDecoration implements Serializable {
    private String title;
    private String subtitle;
    private String color;
    /**
     * Zero when absent.
     */
    private int showNum;
    private List<ComInfo> comInfo;
    private DecorationEntity.DecorationDetail detail;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getColor() {
        return color;
    }

    public int getShowNum() {
        return showNum;
    }

    public List<ComInfo> getComInfo() {
        return comInfo;
    }

    public DecorationEntity.DecorationDetail getDetail() {
        return detail;
    }

    public void setDetail(DecorationEntity.DecorationDetail detail) {
        this.detail = detail;
    }

    public static class ComInfo implements Serializable {
        private String couponId;

        public String getCouponId() {
            return couponId;
        }
    }
}
