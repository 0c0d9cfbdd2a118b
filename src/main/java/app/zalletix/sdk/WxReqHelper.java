/*
 * Builds WeChat SendMessageToWX requests for mini-program and web-page shares. Thumbnails are
 * shrunk by dealBmp, which does not return its result: it stores the bytes in the picByte field,
 * and the builders read that field right after the call. Because of this shared field, builds on
 * one helper must not interleave. createCommonReq sets the transaction, message and scene, and
 * reCreateReq copies a request for a different scene.
 */
package app.zalletix.sdk;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import app.zalletix.R;
import app.zalletix.common.App;
import app.draleria.bussinessutils.utils.BmpUtils;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class WxReqHelper {

    private final String TAG = getClass().getSimpleName();

    public byte[] getPicByte() {
        return picByte;
    }

    /**
     * Holds the output of the latest dealBmp run; every build overwrites it.
     */
    private byte[] picByte;
    private Gson gson;


    /**
     * 构建小程序对象
     */
    public SendMessageToWX.Req buildWXminiProgramObj(String webUrl, String pagePath, String title, Bitmap bitmap) {
        if (gson == null)
            gson = new Gson();
        // Cleared first so that a thumbnail from an earlier build cannot leak into this message.
        picByte = null;

        //初始化一个WXMiniProgramObject对象
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
//        低版本微信时的跳转链接
        miniProgramObj.webpageUrl = TextUtils.isEmpty(webUrl) ? "http://www.qq.com" : webUrl; // 兼容低版本的网页链接
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = App.getContext().getString(R.string.WX_APP_ID);     // 小程序原始id
        miniProgramObj.path = pagePath;            //小程序页面路径；对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"
        Log.e(TAG, miniProgramObj.path);

        //用WXMiniProgramObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = title;           // 小程序消息title
        //bitmap的格式
        if (bitmap != null) {
            byte[] thumbByteArray = BmpUtils.bmpToByteArray(bitmap, 100);
            // The size uses integer division, so the cut-off is 131072 bytes. For example, 131071
            // bytes gives 127 and is sent as is, while 200 KB is shrunk below 128 KB.
            if ((thumbByteArray.length / 1024) >= 128) //缩略图不小于128kb时压缩
            {
                dealBmp(bitmap, 1.5f, 128);
                msg.thumbData = picByte;
            } else {
                msg.thumbData = thumbByteArray;
            }
        } else {
            // With no bitmap, the thumbnail is an empty byte array rather than null.
            msg.thumbData = "".getBytes();
        }

        return createCommonReq("miniProgram", msg, SendMessageToWX.Req.WXSceneSession);
    }

    /**
     * 处理bitmap大小
     */
    public void dealBmp(Bitmap bitmap, float overTime, int kb) {
        // Each call scales the original bitmap by 1/overTime, not the previous result, so the
        // divisor grows between calls. For example, 1.5 gives 40 KB against a 32 KB limit, which
        // retries at 2.0.
        Bitmap bmp = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() / overTime), (int) (bitmap.getHeight() / overTime), false);

        byte[] byteArray = BmpUtils.bmpToByteArray(bmp, 50);
//        回收缩放图
        bmp.recycle();
        // Logged only; acceptance below uses strict less-than, so a size exactly equal to kb
        // retries with a divisor 0.1 larger instead of 0.5.
        boolean fixed = byteArray.length / 1024 <= kb;
        Log.e(TAG, "size大小：" + byteArray.length / 1024 + ",是否thumb符合：" + fixed);
        if (byteArray.length / 1024 < kb) {
            picByte = byteArray;
        } else {
//            递归至合适大小
            dealBmp(bitmap, overTime + ((byteArray.length / 1024 == kb) ? 0.1f : 0.5f), kb);
        }

    }


    /**
     * 构建WebPage对象 ，便于复用
     */
    public SendMessageToWX.Req buildWXWebPageObj(String webUrl, String title, String res, Bitmap bitmap, @SceneType int sceneType) {

        //初始化一个WXWebpageObject对象
        WXWebpageObject wxWebpageObject = new WXWebpageObject();
        wxWebpageObject.webpageUrl = webUrl;
        WXMediaMessage textMessage = new WXMediaMessage(wxWebpageObject);
        textMessage.title = title;
        textMessage.description = res;
        //bitmap的格式
        if (bitmap != null) {
            // Web-page thumbnails always go through dealBmp with a 32 KB limit, even when the
            // bitmap is already small.
            dealBmp(bitmap, 1.5f, 32);
            textMessage.thumbData = picByte;
        } else {
            textMessage.thumbData  = "".getBytes();
        }

        return createCommonReq( "webpage", textMessage, sceneType);
    }


    /**
     * Source-only marker with no constraints, documenting that the int is a WeChat scene value;
     * nothing is checked at compile time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface SceneType {

    }

    public SendMessageToWX.Req createCommonReq(String text, WXMediaMessage wxMediaMessage, @SceneType int sceneType) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction is a fixed word, "miniProgram" or "webpage", so requests of the same
        // kind carry the same value.
        req.transaction = text; //transaction字段用于唯一标识一个请求
        req.message = wxMediaMessage;
        req.scene = sceneType;
        return req;
    }

    /**
     * 复制req
     */
    public SendMessageToWX.Req reCreateReq(SendMessageToWX.Req req, @SceneType int type) {
        // The message object is shared with the source request, not copied; only the scene
        // differs.
        SendMessageToWX.Req targetReq = new SendMessageToWX.Req();
        targetReq.transaction = req.transaction;
        targetReq.message = req.message;
        targetReq.scene = type;
        targetReq.userOpenId = req.userOpenId;
        return targetReq;
    }


}
