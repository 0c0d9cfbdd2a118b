/*
 * Mutable x/y pair of doubles for where the slider stopped, in cover-image pixels. Both values
 * stay 0 until they are set.
 */
package app.zalletix.zpage.login.imagesafe.model;

import java.io.Serializable;

/**
 * 滑块停下的位置（底图像素坐标）
 */
public class Point implements Serializable {
    private double x;
    private double y;

    public double getX() {
        return x;
    }

    public void setX(double x) {
        this.x = x;
    }

    public double getY() {
        return y;
    }

    public void setY(double y) {
        this.y = y;
    }
}
