// Stand-in for JiGuang JVerification 2.x's cn.jiguang.verifysdk.api.JVerifyUIConfig: the look of the
// one-tap authorisation page, set through its Builder. The page is never shown here (one-tap login
// is not available), so the config only holds the values.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class JVerifyUIConfig {

    /** 授权页上自定义控件的点击回调 */
    public interface CustomViewListener {
        void onClicked(Context context, View view);
    }

    private final Map<String, Object> settings;
    private final List<View> customViews;

    private JVerifyUIConfig(Builder builder) {
        settings = Collections.unmodifiableMap(new LinkedHashMap<>(builder.settings));
        customViews = Collections.unmodifiableList(new ArrayList<>(builder.customViews));
    }

    /** 某项设置的值 (多参数的设置为 Object[]), 未设置为 null */
    public Object getSetting(String name) {
        return settings.get(name);
    }

    public List<View> getCustomViews() {
        return customViews;
    }

    public static class Builder {

        private final Map<String, Object> settings = new LinkedHashMap<>();
        private final List<View> customViews = new ArrayList<>();

        public Builder setAuthBGImgPath(String value) {
            settings.put("authBGImgPath", value);
            return this;
        }

        public Builder setNavColor(int value) {
            settings.put("navColor", value);
            return this;
        }

        public Builder setNavText(String value) {
            settings.put("navText", value);
            return this;
        }

        public Builder setNavHidden(boolean value) {
            settings.put("navHidden", value);
            return this;
        }

        public Builder setNavTextBold(boolean value) {
            settings.put("navTextBold", value);
            return this;
        }

        public Builder setStatusBarDarkMode(boolean value) {
            settings.put("statusBarDarkMode", value);
            return this;
        }

        public Builder setStatusBarColorWithNav(boolean value) {
            settings.put("statusBarColorWithNav", value);
            return this;
        }

        public Builder setNavTextColor(int value) {
            settings.put("navTextColor", value);
            return this;
        }

        public Builder setNavReturnImgPath(String value) {
            settings.put("navReturnImgPath", value);
            return this;
        }

        public Builder setLogoWidth(int value) {
            settings.put("logoWidth", value);
            return this;
        }

        public Builder setLogoHeight(int value) {
            settings.put("logoHeight", value);
            return this;
        }

        public Builder setLogoHidden(boolean value) {
            settings.put("logoHidden", value);
            return this;
        }

        public Builder setNumberColor(int value) {
            settings.put("numberColor", value);
            return this;
        }

        public Builder setLogBtnText(String value) {
            settings.put("logBtnText", value);
            return this;
        }

        public Builder setLogBtnHeight(int value) {
            settings.put("logBtnHeight", value);
            return this;
        }

        public Builder setLogBtnTextColor(int value) {
            settings.put("logBtnTextColor", value);
            return this;
        }

        public Builder setLogBtnImgPath(String value) {
            settings.put("logBtnImgPath", value);
            return this;
        }

        public Builder setAppPrivacyOne(String name, String url) {
            settings.put("appPrivacyOne", new Object[]{name, url});
            return this;
        }

        public Builder setAppPrivacyTwo(String name, String url) {
            settings.put("appPrivacyTwo", new Object[]{name, url});
            return this;
        }

        public Builder setAppPrivacyColor(int baseColor, int protocolColor) {
            settings.put("appPrivacyColor", new Object[]{baseColor, protocolColor});
            return this;
        }

        public Builder setPrivacyNavColor(int value) {
            settings.put("privacyNavColor", value);
            return this;
        }

        public Builder setPrivacyWithBookTitleMark(boolean value) {
            settings.put("privacyWithBookTitleMark", value);
            return this;
        }

        public Builder setPrivacyNavTitleTextColor(int value) {
            settings.put("privacyNavTitleTextColor", value);
            return this;
        }

        public Builder setPrivacyNavReturnBtn(View value) {
            settings.put("privacyNavReturnBtn", value);
            return this;
        }

        public Builder setPrivacyStatusBarColorWithNav(boolean value) {
            settings.put("privacyStatusBarColorWithNav", value);
            return this;
        }

        public Builder setPrivacyStatusBarDarkMode(boolean value) {
            settings.put("privacyStatusBarDarkMode", value);
            return this;
        }

        public Builder setUncheckedImgPath(String value) {
            settings.put("uncheckedImgPath", value);
            return this;
        }

        public Builder setCheckedImgPath(String value) {
            settings.put("checkedImgPath", value);
            return this;
        }

        public Builder setSloganTextColor(int value) {
            settings.put("sloganTextColor", value);
            return this;
        }

        public Builder setPrivacyCheckboxSize(int value) {
            settings.put("privacyCheckboxSize", value);
            return this;
        }

        public Builder setPrivacyText(String begin, String separator1, String separator2, String end) {
            settings.put("privacyText", new Object[]{begin, separator1, separator2, end});
            return this;
        }

        public Builder setSloganTextSize(int value) {
            settings.put("sloganTextSize", value);
            return this;
        }

        public Builder setLogoOffsetY(int value) {
            settings.put("logoOffsetY", value);
            return this;
        }

        public Builder setLogoImgPath(String value) {
            settings.put("logoImgPath", value);
            return this;
        }

        public Builder setNumFieldOffsetY(int value) {
            settings.put("numFieldOffsetY", value);
            return this;
        }

        public Builder setSloganOffsetY(int value) {
            settings.put("sloganOffsetY", value);
            return this;
        }

        public Builder setLogBtnOffsetY(int value) {
            settings.put("logBtnOffsetY", value);
            return this;
        }

        public Builder setNumberSize(int value) {
            settings.put("numberSize", value);
            return this;
        }

        public Builder setPrivacyState(boolean value) {
            settings.put("privacyState", value);
            return this;
        }

        public Builder setPrivacyTextSize(int value) {
            settings.put("privacyTextSize", value);
            return this;
        }

        public Builder enableHintToast(boolean enable, Toast toast) {
            settings.put("enableHintToast", new Object[]{enable, toast});
            return this;
        }

        public Builder setPrivacyOffsetX(int value) {
            settings.put("privacyOffsetX", value);
            return this;
        }

        public Builder setPrivacyOffsetY(int value) {
            settings.put("privacyOffsetY", value);
            return this;
        }

        /** @param finishFlag 点击后是否关闭授权页 */
        public Builder addCustomView(final View view, final boolean finishFlag, final CustomViewListener listener) {
            customViews.add(view);
            if (listener != null) {
                view.setOnClickListener(v -> listener.onClicked(v.getContext(), v));
            }
            return this;
        }

        public JVerifyUIConfig build() {
            return new JVerifyUIConfig(this);
        }
    }
}
