/*
 * Holds one group-buy participant's avatar image address, read-only.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 拼团参与人
 */
public class FightTogetherEntity implements Serializable {
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }
}
