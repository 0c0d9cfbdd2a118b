package app.zalletix.zpage.confirmorder.contact;

import android.app.Activity;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BDialogObserver;
import app.zalletix.remote.NetFactory;

import java.io.File;
import java.util.HashMap;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 跨境实名：上传身份证照片，新增/修改实名信息
 */
public class RealPresenter extends BaseNPresenter implements RealContact.Presenter {

    private final RealContact.View view;
    private final Activity activity;

    public RealPresenter(Activity activity, RealContact.View view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * @param imagePath 本地图片路径
     * @param postion 0 正面 1 反面（由页面记住是哪一面）
     */
    @Override
    public void ossCard(String imagePath, Activity activity, int postion) {
        File file = new File(imagePath);
        RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
        // A null activity argument falls back to the one given at construction, which the dialog
        // observer needs.
        NetFactory.SERVICE_API.uploadImg(part)
                .subscribe(new BDialogObserver<String>(this, activity != null ? activity : this.activity) {
                    @Override
                    public void onSuccess(String url) {
                        view.ossCard(url);
                    }
                });
    }

    @Override
    public void saveAttachment(HashMap<String, Object> stringObjectHashMap) {
        submit(NetFactory.SERVICE_API.saveAttachment(stringObjectHashMap));
    }

    @Override
    public void updateAttachment(HashMap<String, Object> stringObjectHashMap) {
        submit(NetFactory.SERVICE_API.updateAttachment(stringObjectHashMap));
    }

    /**
     * Both save paths use this, so the view's callbacks cannot tell a new record from an update.
     */
    private void submit(Observable<String> request) {
        request.subscribe(new BDialogObserver<String>(this, activity) {
            @Override
            public void onSuccess(String authenSerialNum) {
                view.submitSuccess(authenSerialNum);
            }

            @Override
            protected boolean onFail(String code, String msg) {
                // The page falls back to its own failure text when this message is empty.
                view.checkError(msg);
                return false;
            }
        });
    }
}
