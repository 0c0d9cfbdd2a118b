package app.zalletix.zpage.login.imagesafe.model;

import java.io.Serializable;

/**
 * 滑块位置（底图像素坐标），以 {"x":..,"y":..} 加密后提交
 */
public class Point implements Serializable {
    private double x;
    private double y;

    public void setX(double x) {
        this.x = x;
    }

    public void setY(double y) {
        this.y = y;
    }
}
