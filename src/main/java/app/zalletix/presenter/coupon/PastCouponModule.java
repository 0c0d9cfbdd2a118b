/*
 * Immutable request bean: coupon type, page index, page size and channel id are fixed in the
 * constructor and exposed only through getters.
 */
package app.zalletix.presenter.coupon;

import java.io.Serializable;

/**
 * 我的优惠券（分类型分页）
 */
public class PastCouponModule implements Serializable {
    private String type;
    /**
     * Paging values are strings, so callers format the numbers themselves, for example "1" and
     * "20".
     */
    private String pageIndex;
    private String pageSize;
    private String channelId;

    public PastCouponModule(String type, String pageIndex, String pageSize, String channelId) {
        this.type = type;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.channelId = channelId;
    }

    public String getType() {
        return type;
    }

    public String getPageIndex() {
        return pageIndex;
    }

    public String getPageSize() {
        return pageSize;
    }

    public String getChannelId() {
        return channelId;
    }
}
