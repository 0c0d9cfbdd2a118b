/*
 * Supplies a poster's QR code image URL and the boost description text, both read-only strings.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 助力商品详情（海报）
 */
public class BoostCommDetailEntity implements Serializable {
    private String qrCodeUrl;
    private String boostDescription;

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public String getBoostDescription() {
        return boostDescription;
    }
}
