/*
 * Uploads one local image file as a multipart field and passes the returned url to the UploadView.
 * The observer takes the Activity given to each call, or the constructor's Activity when that one
 * is null.
 */
package app.zalletix.presenter.upload;

import android.app.Activity;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BDialogObserver;
import app.zalletix.remote.NetFactory;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 上传本地图片（表单字段 file），把服务端返回的图片地址交给页面
 */
public class UploadPresenter extends BaseNPresenter {

    private UploadView mUploadView;
    private Activity activity;

    public UploadPresenter(UploadView uploadView, Activity activity) {
        mUploadView = uploadView;
        this.activity = activity;
    }

    public void getUpload(Activity activity, String path) {
        // The path is not checked here. A missing file shows up only when OkHttp writes the
        // request body.
        File file = new File(path);
        RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
        // The form field is named "file" and carries the file's own name, which is what the upload
        // endpoint receives.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
        NetFactory.SERVICE_API.uploadImg(part)
                .subscribe(new BDialogObserver<String>(this, activity != null ? activity : this.activity) {
                    @Override
                    public void onSuccess(String url) {
                        // Only success is forwarded here, so the view gets no call from this code
                        // when the upload fails.
                        mUploadView.getUpload(url);
                    }
                });
    }
}
