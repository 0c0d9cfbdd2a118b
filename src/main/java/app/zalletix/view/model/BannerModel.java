/*
 * Serializable holder of banner settings: the image URL list plus playback and display options,
 * each with a plain getter and setter that checks nothing.
 */
package app.zalletix.view.model;

import java.io.Serializable;
import java.util.List;

public class BannerModel implements Serializable {
    private List<String> imageUrls;
    /**
     * Defaults are autoplay on, delay 3000, indicator gravity 7 and style 1, while imageUrls stays
     * null until it is set.
     */
    private boolean isAutoPlay = true;
    private int delayTime = 3000;
    private int indicatorGravity = 7;
    private int bannerStyle = 1;

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public boolean isAutoPlay() {
        return isAutoPlay;
    }

    public void setAutoPlay(boolean autoPlay) {
        isAutoPlay = autoPlay;
    }

    public int getDelayTime() {
        return delayTime;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public int getIndicatorGravity() {
        return indicatorGravity;
    }

    public void setIndicatorGravity(int indicatorGravity) {
        this.indicatorGravity = indicatorGravity;
    }

    public int getBannerStyle() {
        return bannerStyle;
    }

    public void setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
    }
}
