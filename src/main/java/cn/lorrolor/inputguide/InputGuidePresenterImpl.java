/*
 * Decides when to ask for input guides as the user types, and passes results to the view. Each
 * edit is checked against the server's enable_input_guide setting and a local flag kept in config;
 * the content must also be at least two characters after trimming. If it passes, a new
 * InputGuideModelImpl for that content is posted with no delay. Results return through
 * onGuideResult, which drops those whose keyword no longer equals the view's text and otherwise
 * posts message 13, so handleMessage updates the view.
 */
package cn.lorrolor.inputguide;

import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import cn.lorrolor.api.impl.XNSDKUICore;
import cn.lorrolor.inputguide.baseimpl.BasePresenterImpl;
import cn.lorrolor.manager.SDKCoreManager;

public class InputGuidePresenterImpl extends BasePresenterImpl<InputGuideContract.InputGuideView>
        implements InputGuideContract.InputGuidePresenter<InputGuideContract.InputGuideModel, InputGuideContract.InputGuideView> {

    // 本地输入引导开关
    private static boolean sEnableInputGuideLocal = true;
    // 服务器端输入引导开关
    private static boolean sEnableInputGuideServer = true;
    private long mLastSendTimeMillis;

    public InputGuidePresenterImpl(Context context, InputGuideContract.InputGuideView view) {
        super(context, view);
        initInputGuide(context);
    }
    public InputGuidePresenterImpl(Context context, InputGuideContract.InputGuideView view, Looper mainLooper) {
        super(context, view, mainLooper);
        initInputGuide(context);
    }
    

    /**
     * The flag is static, so the change applies to every presenter, and it is saved to config.
     */
    public static void toggleEnableInputGuideLocal(boolean enable) {
        sEnableInputGuideLocal = enable;
        SDKCoreManager.getInstance().saveConfig("ENABLE_INPUT_GUIDE", sEnableInputGuideLocal, "ENABLE_INPUT_GUIDE");
    }

    public static boolean getEnableInputGuideLocal() {
        // Overwrites the static flag with the stored value, so the field's initial true lasts only
        // until the first presenter is built.
        sEnableInputGuideLocal = (boolean) SDKCoreManager.getInstance().getConfig(
        		"ENABLE_INPUT_GUIDE", false, "ENABLE_INPUT_GUIDE");
        return sEnableInputGuideLocal;
    }

    @Override
    public boolean sendDirectlyOnGuideClicked() {
        return true;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // 13 is the what-code that onGuideResult posts.
            case 13:
                notifyGuideList((InputGuideBean) msg.obj);
                break;
            default:
                break;
        }
    }

    @Override
    public void onEditContentChanged(String content) {
        // 检查是否开启输入引导
        if (!checkEnableInputGuide()) return;
        if (isKeywordInvalid(content)) return;

        requestGuideAtOnce(content);
    }

    @Override
    public void onGuideResult(InputGuideBean bean) {
        // Stale results are dropped: a reply for "ab" that arrives after the user typed "abc"
        // fails the comparison.
        if (bean != null && bean.getGuideList() != null && isKeywordValid(bean.getKeyword())) {
            sendMessage(Message.obtain(this, 13, bean));
        }
    }

    /**
     * 初始化输入引导
     */
    private void initInputGuide(Context context) {
        getEnableInputGuideLocal();
        getEnableFromServer(context);
    }


    /**
     * 清除默认的扩展功能
     */
    private void getEnableFromServer(Context context) {
    	// Only clears the UI core's default plus functions; the server switch is read on each edit
    	// in checkEnableInputGuide.
    	XNSDKUICore.getInstance().clearAllDefaultPlusFunctions();
    }

    private boolean checkEnableInputGuide() {
        // The server setting is read again on every edit, so a settings change takes effect
        // without rebuilding the presenter.
        boolean enableInputGuideServer = SDKCoreManager.getInstance().getSettings().getVisitorSettingManagerByServer().chatWindowConfig.enable_input_guide==1;
        return enableInputGuideServer && sEnableInputGuideLocal;
    }

    private boolean isKeywordInvalid(String str) {
        // Example: "a " trims to length 1 and is rejected; "ab" passes.
        return str == null ||  TextUtils.getTrimmedLength(str) < 2;
    }

    private boolean isFrequencyTooHigh() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean withinInterval = Math.abs(currentTimeMillis - mLastSendTimeMillis) < 3000;
        if (withinInterval) {
            mLastSendTimeMillis = currentTimeMillis;
            return false;
        }
        return true;
    }

    private void requestGuideAtOnce(String content) {
        requestGuideDelayed(content, 0);
    }

    private void requestGuideDelayed(String keyword, long delayMillis) {
    	// The model is itself the Runnable, and its run starts the request off this handler's
    	// thread.
    	postDelayed(new InputGuideModelImpl(this, keyword), delayMillis);
    }

    private boolean isKeywordValid(String target) {
        return TextUtils.equals(target, getEditContent());
    }

    private String getEditContent() {
        return getView() != null ? getView().getEditContent() : null;
    }

    private void notifyGuideList(InputGuideBean data) {
        if (getView() != null) {
            getView().onGuideUpdate(data);
        }
    }
}
