/*
 * Wraps the JiGuang JVerification one-click login SDK. initDelay turns on SDK debug logging,
 * starts initialization and then calls init, which begins a phone-number prefetch and a token
 * request with 5000 ms timeouts each; both results are only logged. isVerifyUnavailable asks the
 * SDK whether the current network can verify at all. jiguang builds the custom login page (hint
 * toast, three custom text views, a privacy-page back button and the builder's layout) and
 * registers it with the SDK without opening it. The class keeps no state of its own; everything it
 * sets up lives inside the SDK.
 */
package app.zalletix.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.zalletix.R;
import app.zalletix.common.utils.DisplayUtils;
import app.zalletix.zpage.live.widget.DisplayUtil;
import app.zalletix.zpage.login.LoginActivity;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.PreLoginListener;
import cn.jiguang.verifysdk.api.VerifyListener;

public class JiGuangHelp {

    /**
     * 延迟初始化
     */
    public static void initDelay(Context context) {
        JVerificationInterface.setDebugMode(true);
        // The init callback only logs its code and result. init(context) runs right after this
        // call without waiting for the callback, so the prefetch and token requests can start
        // before initialization has reported back.
        JVerificationInterface.init(context, (code, result) -> Log.e("极光认证信息======> App", "[init] code = " + code + " result = " + result));
        init(context);
    }


    //调用预取号和取号接口。
    public static void init(Context context) {

        // Prefetches the local number with a 5000 ms timeout. The result is only logged; nothing
        // here stores it or gates later calls on it.
        JVerificationInterface.preLogin(context, 5000, new PreLoginListener() {
            @Override
            public void onResult(int code, String message) {
                Log.e("极光认证信息======>预留号", "[" + code + "]message=" + message);
            }
        });
        // Requests a token with a 5000 ms timeout. The token itself (content) is not kept: on
        // success only the operator is logged, otherwise the code and message.
        JVerificationInterface.getToken(context, 5000, new VerifyListener() {

            @Override
            public void onResult(int code, String content, String operator) {
                // 2000 is the only code this callback treats as success; every other code goes to
                // the error log line.
                if (code == 2000) {
                    Log.e("极光认证信息======>极光运营商", "operator=" + operator);
                } else {
                    Log.e("极光认证信息======>极光运营商", "code=" + code + ", message=" + content);
                }
            }
        });

    }


    /**
     * 检查当前网络环境是否不支持认证
     *
     * @return 不支持认证时返回 true
     */
    public static boolean isVerifyUnavailable(Activity activity) {
        // The SDK answers "can verify", and this method returns the inverse, so true means
        // one-click login should not be offered.
        boolean verifyEnable = JVerificationInterface.checkVerifyEnable(activity);
        if (!verifyEnable) {
            //当前网络环境不支持认证
            Log.e("极光认证信息-------。", "当前网络环境不支持认证");
            return true;
        }
        return false;
    }


    /**
     * Only builds and registers the UI config. The login page that the SDK opens later uses
     * whatever config was registered last, so this must run before that page is shown.
     */
    public static void jiguang(Context context) {

        // The layout is inflated with a null parent, so the root's XML layout params are dropped;
        // the next lines give the inner layout an explicit 130 by 40 dp size.
        View toastRoot = LayoutInflater.from(context).inflate(R.layout.toast_layout,null);

        LinearLayout linearLayout = toastRoot.findViewById(R.id.toast_linear);
        linearLayout.setLayoutParams(new RelativeLayout.LayoutParams(DisplayUtils.dp2px(130) ,DisplayUtils.dp2px(40)));

        TextView messagTextView = toastRoot.findViewById(R.id.tv_toast_clear);
        messagTextView.setText("请勾选登录协议");

        // This toast carries the "please tick the agreement" text and is handed to enableHintToast
        // below. There it pairs with setPrivacyState(false), which starts the agreement box
        // unticked.
        android.widget.Toast toast = new android.widget.Toast(context);
//设置Toast显示的位置，居中，X轴、Y轴均不偏移
        toast.setDuration(android.widget.Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(toastRoot);

        //界面内容
        TextView tv0 = new TextView(context);
        tv0.setText(context.getResources().getString(R.string.welcome_qqw));
        tv0.setBackgroundColor(context.getResources().getColor(R.color.white));
        tv0.setTextColor(context.getResources().getColor(R.color.tv_color_black));
        tv0.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
        tv0.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        RelativeLayout.LayoutParams lp0 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Compare these top margins with the builder's Y offsets: tv0 at 67 sits above the logo at
        // 130; tv1 at 275 falls between the slogan at 253 and the login button at 307; tv2 at 350
        // lies below the button.
        int dp67 = DisplayUtil.dip2px(context, 67);
        lp0.setMargins(0, dp67, 0, 0);
        tv0.setGravity(Gravity.CENTER);
        tv0.setLayoutParams(lp0);

        TextView tv1 = new TextView(context);
        tv1.setText("未注册的手机号将直接为您创建账户");
        tv1.setBackgroundColor(context.getResources().getColor(R.color.white));
        tv1.setTextColor(context.getResources().getColor(R.color.tv_color_666));
        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        int dp275 = DisplayUtil.dip2px(context, 275);
        lp1.setMargins(0, dp275, 0, 0);
        tv1.setGravity(Gravity.CENTER);
        tv1.setLayoutParams(lp1);

        TextView tv2 = new TextView(context);
        tv2.setText("其他登录方式");
        // Padding here is in raw pixels, unlike the dp-converted margins, so the tap area of
        // "other login methods" varies with screen density.
        tv2.setPadding(40, 40, 40, 40);
        tv2.setBackgroundColor(context.getResources().getColor(R.color.white));

        tv2.setTextColor(context.getResources().getColor(R.color.tv_color_black));
        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        int dp350 = DisplayUtil.dip2px(context, 350);
        lp2.setMargins(0, dp350, 0, 0);
        tv2.setGravity(Gravity.CENTER);
        tv2.setLayoutParams(lp2);

        // Used only as the back button on the privacy-policy page through setPrivacyNavReturnBtn;
        // its padding is also in raw pixels.
        ImageButton imageButton = new ImageButton(context);
        imageButton.setBackgroundColor(context.getResources().getColor(R.color.white));
        imageButton.setPadding(30 ,40 ,0 ,0);
        imageButton.setImageDrawable(context.getResources().getDrawable(R.drawable.system_icon_back));

        // The ...ImgPath setters take resource names as strings (for example "main_bg" and
        // "icon_check_true") rather than R ids, so renaming those drawables is not caught at
        // compile time. Of the three custom views, only tv2 has a click action: it opens
        // LoginActivity as the alternative login route, while tv0 and tv1 have empty callbacks.
        JVerifyUIConfig uiConfig = new JVerifyUIConfig.Builder()
                .setAuthBGImgPath("main_bg") //背景（全屏，支持.gif）
                .setNavColor(context.getResources().getColor(R.color.white))
                .setNavText(context.getResources().getString(R.string.welcome_qqw))
                .setNavHidden(true)  //是否隐藏导航栏
                .setNavTextBold(true)
                .setStatusBarDarkMode(true)
                .setStatusBarColorWithNav(true)
                .setNavTextColor(context.getResources().getColor(R.color.tv_color_black))  //标题栏文字颜色
                .setNavReturnImgPath("system_icon_back")  //返回按钮图片
                .setLogoWidth(80)  //logo宽度
                .setLogoHeight(80) //logo高度
                .setLogoHidden(false)  //是否隐藏logo
                .setNumberColor(context.getResources().getColor(R.color.tv_color_black))  //手机号码颜色
                .setLogBtnText("本机号码一键登录")
                .setLogBtnHeight( 44)
                .setLogBtnTextColor(context.getResources().getColor(R.color.tv_color_222))
                .setLogBtnImgPath("bg_round_main_color")
                .setAppPrivacyOne("《" + context.getResources().getString(R.string.app_name) + "会员协议》",Constants.VIP_DETAIL)
                .setAppPrivacyTwo("《隐私政策》",Constants.USER_DETAIL_INTIMATE)
                .setAppPrivacyColor(context.getResources().getColor(R.color.tv_color_b2),context.getResources().getColor(R.color.color_orange))
                //隐私政策
                .setPrivacyNavColor(context.getResources().getColor(R.color.white)) //隐私政策标题栏颜色
                .setPrivacyWithBookTitleMark(true)
                .setPrivacyNavTitleTextColor(context.getResources().getColor(R.color.tv_color_black)) //隐私政策标题栏标题颜色
                .setPrivacyNavReturnBtn(imageButton)
                .setPrivacyStatusBarColorWithNav(true)
                .setPrivacyStatusBarDarkMode(true)
                .setUncheckedImgPath("icon_check_false")
                .setCheckedImgPath("icon_check_true")
                .setSloganTextColor(context.getResources().getColor(R.color.tv_color_b2))
                .setPrivacyCheckboxSize(20)
                .setPrivacyText("我已阅读并同意", "、", "与", "并授权"+context.getResources().getString(R.string.app_name)+"获取本地号码")
                .setSloganTextSize(12)
                .setLogoOffsetY(130)
                .setLogoImgPath("center_icon_moren_touxiang")
                .setNumFieldOffsetY(223)
                .setSloganOffsetY(253)
                .setLogBtnOffsetY(307)
                .setNumberSize(22)
                .setPrivacyState(false)
                .setPrivacyTextSize(11)
                .enableHintToast(true, toast)
                .setPrivacyOffsetX(20)
                .addCustomView(tv0, false, (context1, v) -> {})
                .addCustomView(tv1, false, (context1, v) -> {})
                .addCustomView(tv2, false, (context1, v) -> context.startActivity(new Intent(context , LoginActivity.class)))
                .setPrivacyOffsetY(30)
                .build();
        // Registers the config with the SDK globally; calling jiguang again replaces it with a
        // freshly built one.
        JVerificationInterface.setCustomUIWithConfig(uiConfig);

    }
}
