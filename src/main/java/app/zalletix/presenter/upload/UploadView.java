/*
 * Callback that receives the url the server returned for an uploaded image.
 */
package app.zalletix.presenter.upload;

/**
 * 上传图片回调
 */
public interface UploadView {
    void getUpload(String url);
}
