/*
 * Single-method callback that takes the URL of an image to remove.
 */
package app.zalletix.presenter.upload;

/**
 * 删除已上传图片回调
 */
public interface DeleteImgView {
    void deleteImg(String url);
}
