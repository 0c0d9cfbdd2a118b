/*
 * Shows a slide-puzzle captcha dialog. It first shows a default background, then requests a puzzle
 * from the server and loads the base image and slider piece into the drag view. Each drag result
 * sends the slider's x offset, encrypted with the returned secret key, together with the token. On
 * a pass it waits 1.2 seconds, builds an encrypted verification string from the token and point
 * JSON, hands it to the listener and closes. On a failure it marks the view failed and fetches a
 * fresh puzzle. token, key and mPointStr carry state between the load, check and success steps, so
 * a check always uses the puzzle loaded last.
 */
package app.zalletix.zpage.login.imagesafe;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.common.observable.SuccessObserver;
import app.zalletix.entity.resulte.SMSBody;
import app.zalletix.remote.NetFactory;
import app.zalletix.zpage.login.imagesafe.model.BaseResponse;
import app.zalletix.zpage.login.imagesafe.model.CaptchaCheckIt;
import app.zalletix.zpage.login.imagesafe.model.CaptchaGetIt;
import app.zalletix.zpage.login.imagesafe.model.Point;
import app.zalletix.zpage.login.imagesafe.util.AESUtil;
import app.zalletix.zpage.login.imagesafe.util.ImageUtil;

import com.google.gson.Gson;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * 拖拽方式验证码验证dialog
 */
public class BlockPuzzleDialog extends Dialog {
    private Context mContext;
    private RxAppCompatActivity mActivty;
    /**
     * Created on the constructing thread and used only to delay the success step.
     */
    private Handler handler = new Handler();
    private OnBlockPuzzleListener mlistener;
    /**
     * Replaced by every successful load; key encrypts both the point and the final verification
     * string.
     */
    private String token;
    private String key;
    private String baseImageBase64;
    private String slideImageBase64;
    /**
     * Plain point JSON of the latest check, reused when building the verification string.
     */
    private String mPointStr;
    private ImageView tvDelete;
    private DragImageView dragView;

    public BlockPuzzleDialog(Context context, RxAppCompatActivity activty) {
        super(context, R.style.blockDialog);
        mContext = context;
        mActivty = activty;
        // The layout is set in the constructor, so its views exist before onCreate looks them up.
        // The window fills the width, wraps its height, and is not cancelled by outside touches.
        setContentView(R.layout.dialog_block_puzzle);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // Runs after initView because the response handler writes into dragView.
        loadCaptcha();
        tvDelete.setOnClickListener(v -> dismiss());
    }

    private void initView() {
        tvDelete = findViewById(R.id.tv_delete);
        dragView = findViewById(R.id.dragView);
        dragView.setRefreshOnClickListener(v -> loadCaptcha());
        Bitmap backgroundBitmap = ImageUtil.getBitmap(getContext(), R.drawable.bg_default);
        // The placeholder serves as both images until a puzzle arrives. setSBUnMove is called with
        // false here and with true once a puzzle has loaded.
        dragView.setUp(backgroundBitmap, backgroundBitmap);
        dragView.setSBUnMove(false);
    }

    private void loadCaptcha() {
        Map<String, String> json = new HashMap<>();
        json.put("captchaType", "blockPuzzle");
        JSONObject jsonObject = new JSONObject(json);
        // Body is the JSON object with captchaType set to blockPuzzle.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        NetFactory.SERVICE_API_2.getAsync(requestBody).subscribe(new SuccessObserver<BaseResponse<CaptchaGetIt>>() {
            @Override
            public void onSuccess(BaseResponse<CaptchaGetIt> getResponse) {
                baseImageBase64 = getResponse.getRepData().getOriginalImageBase64();
                slideImageBase64 = getResponse.getRepData().getJigsawImageBase64();
                token = getResponse.getRepData().getToken();
                key = getResponse.getRepData().getSecretKey();
                dragView.setUp(ImageUtil.base64ToBitmap(baseImageBase64), ImageUtil.base64ToBitmap(slideImageBase64));
                dragView.setSBUnMove(true);
                // initEvent is called only here, so drags are not sent for checking before a token
                // and key exist.
                initEvent();
            }
        });
    }

    private void checkCaptcha(double pointNumber) {
        Point point = new Point();
        // 截图误差
        double initialY = 5.0;
        // y is fixed, so only the drag offset varies. A drag of 123.4 sends a point with x 123.4
        // and y 5.0.
        point.setY(initialY);
        point.setX(pointNumber);
        String json = new Gson().toJson(point);
        Map<String, String> ajson = new HashMap<>();
        ajson.put("captchaType", "blockPuzzle");
        ajson.put("token", token);
        // The point is encrypted with the key from the latest load, while the raw JSON is kept for
        // the success step.
        ajson.put("pointJson", AESUtil.encode(json, key));
        JSONObject jsonObject = new JSONObject(ajson);
        mPointStr = json;
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        NetFactory.SERVICE_API_2.checkAsync(requestBody).subscribe(new SuccessObserver<BaseResponse<CaptchaCheckIt>>() {
            @Override
            public void onSuccess(BaseResponse<CaptchaCheckIt> getResponse) {
                // A response that arrives here but carries an error flag takes the same onFail
                // path, so the view shows failure and reloads.
                if(!getResponse.isError()){
                    dragView.ok();
                    // The 1200 ms delay lets the success state show before the dialog closes.
                    handler.postDelayed(() -> {
                        // With an empty key the listener is skipped, but the dialog still closes.
                        if (!TextUtils.isEmpty(key)) {
                            SMSBody.CaptchaBean captchaBean = new SMSBody.CaptchaBean();
                            // The verification is token, then three dashes, then the point JSON,
                            // encrypted with the same key. For example, token abc gives abc---
                            // followed by the JSON.
                            captchaBean.setCaptchaVerification(AESUtil.encode(token + "---" + mPointStr, key));
                            mlistener.onCheckSuccess(captchaBean);
                        }
                        BlockPuzzleDialog.this.dismiss();
                    }, 1200L);
                }else {
                    onFail("","");
                }
            }

            @Override
            protected boolean onFail(String code, String msg) {
                dragView.fail();
                // Every failure fetches a new puzzle, replacing token and key, so the next drag is
                // checked against the fresh one.
                loadCaptcha();
                return super.onFail(code, msg);
            }
        });

    }

    private void initEvent() {
        // The drag value is passed unchanged as the point's x.
        dragView.setDragListenner(move -> {
            checkCaptcha(move);
        });
    }

    /**
     * The listener receives the encrypted verification after a passed check.
     */
    public void setOnBlockPuzzleListener(OnBlockPuzzleListener listener) {
        mlistener = listener;
    }

    public interface OnBlockPuzzleListener {
        void onCheckSuccess(SMSBody.CaptchaBean captchaBean);
    }
}
