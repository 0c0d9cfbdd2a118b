/*
 * Drives a two-step payment-password entry using two custom keyboards and two password fields.
 * When the first field completes, its text is stored, the field is cleared and the second pair of
 * views is shown. When the second field completes, its text is compared with the stored one: a
 * match calls the onNextWork callback, and a mismatch shows the error view. setOnNextWork must be
 * called before a matching second entry finishes, since the callback is used without a null check.
 */
package app.zalletix.zpage.me.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * 支付密码助手
 */

public class PayManage {
    /**
     * Twelve keys form a 4x3 pad. The empty strings at positions 9 and 11 are the non-digit slots
     * that the key handlers treat specially.
     */
    private static final String[] KEY = {"1", "2", "3",
            "4", "5", "6",
            "7", "8", "9",
            "", "0", ""};
    private onNextWork mOnNextWork;
    private String mPassword_one;

    public void getKeyboard(Context context, Keyboard keyboardView_pay,PayEditText payEditText_pay,Keyboard keyboardView_pay_2,PayEditText payEditText_pay_2,TextView tv_setting_pay_ti,TextView tv_setting_pay_error) {
        //设置按键
        keyboardView_pay.setKeyboardKeys(KEY);
        //设置键盘点击时间监听器
        keyboardView_pay.setOnClickKeyboardListener(new Keyboard.OnClickKeyboardListener() {
            @Override
            public void onKeyClick(int position, String value) {
                //如果点击的不是软删除键
                if (position < KEY.length - 1 && position != KEY.length - 3) {
                    //往密码输入框加数据
                    payEditText_pay.add(value);
                } else if (position == KEY.length - 1) {
                    //删除最后一位密码
                    payEditText_pay.remove();
                }
            }
        });
        //设置密码输入监听器
        payEditText_pay.setOnInputFinishedListener(new PayEditText.OnInputFinishedListener() {
            @Override
            public void onInputFinished(String password) {
                // This reads the field's text rather than the password argument. The field is then
                // cleared so it starts empty if shown again.
                mPassword_one = payEditText_pay.getText();
                tv_setting_pay_ti.setText("请再次输入密码,进行确认");
                payEditText_pay.removeAll();
                keyboardView_pay.setVisibility(View.GONE);
                payEditText_pay.setVisibility(View.GONE);
                payEditText_pay_2.setVisibility(View.VISIBLE);
                keyboardView_pay_2.setVisibility(View.VISIBLE);
            }
        });
        //设置按键
        keyboardView_pay_2.setKeyboardKeys(KEY);
        //设置键盘点击时间监听器
        keyboardView_pay_2.setOnClickKeyboardListener(new Keyboard.OnClickKeyboardListener() {
            @Override
            public void onKeyClick(int position, String value) {
                //如果点击的不是软删除键
                if (position < KEY.length - 1 && position != KEY.length - 3) {
                    //往密码输入框加数据
                    payEditText_pay_2.add(value);
                } else if (position == KEY.length - 1) {
                    //删除最后一位密码
                    payEditText_pay_2.remove();
                    // Deleting on the confirm pad also hides any mismatch error left from the
                    // previous attempt.
                    tv_setting_pay_error.setVisibility(View.GONE);
                }
            }
        });
        //设置密码输入监听器
        payEditText_pay_2.setOnInputFinishedListener(new PayEditText.OnInputFinishedListener() {
            @Override
            public void onInputFinished(String password) {

                //判断两次密码是否相同
                if (mPassword_one.equals(password)){
                    // On a match, the same password is passed for all three arguments.
                    mOnNextWork.onClick(mPassword_one,password,password);
                }else {
                    tv_setting_pay_error.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public void setOnNextWork(onNextWork onNextWork) {
        mOnNextWork = onNextWork;
    }

    public interface onNextWork{
        void onClick(String password_one,String password_two,String old);
    }
}
