/*
 * Lets the user save the invite poster as an image. Tapping the save button first asks for
 * external storage write permission, and the rl_shot layout is captured and passed to
 * ScreenShotCenter only if that permission is granted. The save observer's result decides the
 * outcome: a non-empty string shows a success toast and closes the screen, while null or empty
 * shows a retry toast and leaves the screen open.
 */
package app.zalletix.zpage.zhuli.activity

import android.os.Bundle
import android.text.TextUtils
import android.widget.RelativeLayout
import android.widget.TextView

import app.zalletix.R
import app.zalletix.center.ScreenShotCenter
import app.zalletix.center.ToastCenter
import app.zalletix.common.base.BaseActivity
import app.zalletix.common.base.BaseObserver
import app.zalletix.common.permission.PermissionCallBack
import app.zalletix.common.permission.PermissionCenter

class SupportActivePosterActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This overload gets the content and title layouts, and initListener runs only after it
        // returns.
        onCreate(savedInstanceState, R.layout.layout_support_active, R.layout.title_default)
        initListener()
    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.tv_title).text = "邀请好友"
    }

    override fun initData() {
        super.initData()
    }

    private fun initListener() {
        findViewById<TextView>(R.id.save).setOnClickListener {
            // If permission is denied, nothing is captured and only a toast explains that the
            // image can't be saved.
            PermissionCenter.getInstance().checkPermission(this, object : PermissionCallBack {
                override fun onSuccess(permission: String) {
                    shot()
                }

                override fun onfail(permission: String) {
                    ToastCenter.init().showCenter("权限获取失败，无法保存到手机")
                }
            }, "android.permission.WRITE_EXTERNAL_STORAGE"
            )
        }
    }

    private fun shot() {
        // When shot returns null, the let block is skipped, so nothing is saved and no toast
        // appears.
        ScreenShotCenter.shot(findViewById<RelativeLayout>(R.id.rl_shot))?.let {
            ScreenShotCenter.saveShot(it, "", "", true, object : BaseObserver<String?>() {
                override fun onNext(t: String?) {
                    super.onNext(t)
                    // Null and "" both count as failure.
                    if (TextUtils.isEmpty(t)) {
                        ToastCenter.init().showCenter("保存失败，请重试")
                    } else {
                        ToastCenter.init().showCenter("保存成功")
                        this@SupportActivePosterActivity.finishAnimation()
                    }
                }
            })
        }
    }
}
