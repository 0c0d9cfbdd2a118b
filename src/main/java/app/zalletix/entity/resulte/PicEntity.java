/*
 * Pairs a carousel entry's URL with the views built for it. imgView and mainView are set by
 * callers, and the object only stores the references it is given.
 */
package app.zalletix.entity.resulte;

import android.view.View;
import java.io.Serializable;

/**
 * 商品详情轮播：图片或视频视图
 */
public class PicEntity implements Serializable {
    private String url;
    private View imgView;
    private View mainView;

    public PicEntity() {
    }

    public View getImgView() {
        return imgView;
    }

    public void setImgView(View imgView) {
        this.imgView = imgView;
    }

    public View getMainView() {
        return mainView;
    }

    public void setMainView(View mainView) {
        this.mainView = mainView;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
