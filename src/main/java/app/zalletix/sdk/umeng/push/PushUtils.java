/*
 * Handles a Umeng push by parsing either the given JSON body or the message's raw JSON, then
 * reading extra.url as JSON into a PushResult. Type 5 opens SupportDetailActivity directly. Every
 * other type is posted to checkPageDecoration with the store id, channel id and a postExt JSON
 * copy of the type and value. The reply is passed to dealPageDecoration, which opens commodity
 * details, a decoration page or the coupon center. mPushResult keeps the latest push for that
 * reply handling, and the static dis allows only one pending request at a time.
 */
package app.zalletix.sdk.umeng.push;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import app.zalletix.MainActivity;
import app.zalletix.R;
import app.zalletix.center.ToastCenter;
import app.zalletix.common.Constants;
import app.zalletix.entity.BaseResultEntity;
import app.zalletix.entity.resulte.PageDecorationResult;
import app.zalletix.remote.NetFactory;
import app.zalletix.zpage.decoration.DecorationSecondActivity;
import app.zalletix.zpage.me.activity.CouponActivity;
import app.zalletix.zpage.me.activity.PastCouponActivity;
import app.zalletix.zpage.prodetails.ProDetailsActivity;
import app.zalletix.zpage.zhuli.activity.SupportDetailActivity;

import com.google.gson.Gson;
import com.umeng.message.entity.UMessage;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class PushUtils {

    private Context context;

    /**
     * This private field is never assigned, so getPushUtils returns a new instance bound to the
     * given context on every call.
     */
    private static PushUtils pushUtils;
    private PushResult mPushResult;
    private HashMap<String, Object> map;
    /**
     * Static, so a request started from any instance cancels the pending one of any other
     * instance.
     */
    static Disposable dis;



    private PushUtils(Context context) {
        this.context = context;
    }

    public static PushUtils getPushUtils(Context context) {
        if (pushUtils == null) {
            return new PushUtils(context);
        } else {
            return pushUtils;
        }
    }

    /**
     * Together with map, this is created lazily and reused across onMsg calls on the same
     * instance; each push overwrites the same keys.
     */
    private Map<String, Object> hashMap;

    public void onMsg(UMessage msg, String jsonBody) {
        try {

            JSONObject jsonObject;
            // A null body falls back to the message's raw JSON. A missing "extra" object throws
            // JSONException, which is caught below and only logged.
            if (jsonBody == null) {
                jsonObject = msg.getRaw();

            } else {
                jsonObject = new JSONObject(jsonBody);
            }
            Log.d("==友盟推送消息==>", jsonObject.toString());
            // optString yields an empty string when "url" is absent, and Gson turns that into
            // null, so the push is dropped at the check below.
            String urlJsonStr = jsonObject.getJSONObject("extra").optString("url");

            Gson gson = new Gson();
            PushResult pushResult = gson.fromJson(urlJsonStr, PushResult.class);
            if (pushResult == null) {
                return;
            }
            mPushResult = pushResult;
            Log.e("1111111111111", "onMsg: " + mPushResult.getUrlType() + "-----" + mPushResult.getUrlValue());
            if (hashMap == null) {
                hashMap = new HashMap<>();
            }
            if (map == null) {
                map = new HashMap<>();
            }
            hashMap.put("urlType", mPushResult.getUrlType());
            hashMap.put("urlValue", mPushResult.getUrlValue());
            map.put("storeId", Constants.getStoreId());
            map.put("channelId", Constants.getChannelId());
            // postExt is a JSON string of the type and value, for example
            // {"urlType":1,"urlValue":"abc"}.
            map.put("postExt", gson.toJson(hashMap));


            //转赠
            if (mPushResult.getUrlType() == 5) {
                String url = mPushResult.getUrlValue();
                // The value is split at commas and the parts are passed in reverse order: "a,b"
                // calls pushStart(context, "b", "a"). A value without a comma does nothing.
                if (url.contains(",")) {
                    String[] item = url.split(",");
                    SupportDetailActivity.pushStart(context, item[1], item[0]);

                }
            } else {
                getResult(map);

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void intentCouponDetail(String url, int flag) {
        Intent push = new Intent();
        push.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The flag is passed through as the couponType extra; the url argument is not put into the
        // intent.
        push.putExtra("couponType", flag);//1：可用优惠券优惠券   2：优惠券中心
        push.setClass(context, PastCouponActivity.class);
        context.startActivity(push);
    }

    private void changeStore(int type) {
        AlertDialog.Builder switchDialogBuilder = new AlertDialog.Builder(context);
        switchDialogBuilder.setView(R.layout.dailog_open_store);
        final Dialog dialog = switchDialogBuilder.create();
        // The dialog is shown as a system-alert window so it can appear over other apps.
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        // The daemon Timer waits 2000 ms, then dismisses the dialog and starts MainActivity with
        // the home tab selected.
        new Timer(true).schedule(new TimerTask() {
            @Override
            public void run() {
                dialog.dismiss();
                MainActivity.lastTabCurrent = MainActivity.TAB_HOME;//本地维护刷新主页位置
                Intent intent = new Intent(context, MainActivity.class);
                intent.putExtra("", 0);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }, 2000);
    }

    public void goStoreCommodity(String url) {
        // An empty or null id is ignored; otherwise the id is sent as the storeCommodityId extra.
        if (TextUtils.isEmpty(url)) return;
        Intent push = new Intent();
        push.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        push.setClass(context, ProDetailsActivity.class);
        push.putExtra("storeCommodityId", url);
        context.startActivity(push);
    }

    public void onError(String msg) {
        ToastCenter.init().showCenter(msg);

    }

    public void dealPageDecoration(PageDecorationResult model) {
        // A null model or null postExtMap means nothing is opened.
        if (model != null && model.getPostExtMap()!= null) {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            switch (model.getPostExtMap().getUrlType()) {
                case 1://跳转商品详情
                    goStoreCommodity(model.getData());
                    break;
                case 3://devcode
                    intent.setClass(context, DecorationSecondActivity.class);
                    // The page id comes from mPushResult, the latest push on this instance, not
                    // from the reply. A newer push that arrives before the reply changes which
                    // page is cached.
                    Constants.cachePageId(mPushResult.getUrlValue());
                    Constants.cacheIsStorePageId(true);
                    context.startActivity(intent);
                    break;
                case 4://领券中心
                    intent.setClass(context, CouponActivity.class);
                    context.startActivity(intent);
                    break;
                // Type 6 and unknown types open nothing.
                case 6://切换店铺
                    break;
                default:
                    break;
            }
        }

    }

    public void getResult(HashMap<String, Object> map) {
        // Cancels any earlier request still in flight, so only the newest push gets a reply.
        if (dis != null && !dis.isDisposed()) {
            dis.dispose();
        }
        dis = NetFactory.SERVICE_API_2.checkPageDecoration(map)
                .subscribe(new Consumer<BaseResultEntity<PageDecorationResult>>() {
                    @Override
                    public void accept(BaseResultEntity<PageDecorationResult> entity) throws Exception {
                        if (entity == null) {
                            return;
                        }
                        // Only code "0" counts as success; any other code shows the server message
                        // as a centered toast.
                        if (entity.getCode().equals("0")) {
                            dealPageDecoration(entity.getData());
                        } else {
                            onError(entity.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network or parsing failures show the throwable's message the same way.
                        onError(throwable.getMessage());
                    }
                });

    }
}
