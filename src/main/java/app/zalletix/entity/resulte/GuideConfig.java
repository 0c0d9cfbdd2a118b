/*
 * Holds alignment, a size factor, top and bottom margins, a top flag and two corner radii for a
 * guide element. Fields start with defaults (direction LEFT, size 1, both margins 20, both radii
 * 20), which the constructors partly override and the setters change one at a time.
 */
package app.zalletix.entity.resulte;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 该类是对APP内所需要加载的聚焦内容以及样式的配置
 */
public class GuideConfig {
    /**
     * 0:left 1 right 2 center
     * default is left
     */
    private int direction = LEFT;

    /**
     * These are the values meant for direction, but setDirection does not check its argument, so
     * any other int is stored as given.
     */
    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    public static final int CENTER = 2;


    @Retention(RetentionPolicy.CLASS)
    @interface DIRECTION {
    }

    /**
     * cellType size control
     */
    private float size = 1;

    private int topMargin = 20;

    private int bottomMargin = 20;

    private boolean isTop = false;

    private float rx = 20;
    private float ry = 20;
    public GuideConfig() {
    }

    public GuideConfig(int direction, float size) {
        this.direction = direction;
        this.size = size;
    }

    /**
     * Sets direction, size and top margin only; bottomMargin, isTop, rx and ry keep their defaults
     * of 20, false, 20 and 20.
     */
    public GuideConfig(int direction, float size, int topMargin) {
        this.direction = direction;
        this.size = size;
        this.topMargin = topMargin;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public float getSize() {
        return size;
    }

    public void setSize(float size) {
        this.size = size;
    }

    public int getTopMargin() {
        return topMargin;
    }

    public void setTopMargin(int topMargin) {
        this.topMargin = topMargin;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    public int getBottomMargin() {
        return bottomMargin;
    }

    public void setBottomMargin(int bottomMargin) {
        this.bottomMargin = bottomMargin;
    }

    public float getRx() {
        return rx;
    }

    public void setRx(float rx) {
        this.rx = rx;
    }

    public float getRy() {
        return ry;
    }

    public void setRy(float ry) {
        this.ry = ry;
    }

    /**
     * Gives both radii the same value; setCircle(8) makes getRx() and getRy() both return 8.
     */
    public void setCircle(float r) {
        setRx(r);
        setRy(r);
    }
}
