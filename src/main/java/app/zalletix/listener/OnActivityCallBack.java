/*
 * Contract for passing on an activity result's request code, result code and returned intent.
 */
package app.zalletix.listener;

import android.content.Intent;

/**
 * 类描述：activity返回
 */

public interface OnActivityCallBack {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
