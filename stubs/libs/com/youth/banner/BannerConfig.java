/*
 * Stand-in for Banner 1.4.x's BannerConfig: the banner style constants the app uses.
 */
package com.youth.banner;

public class BannerConfig {

    /** 不显示指示器 */
    public static final int NOT_INDICATOR = 0;
}
