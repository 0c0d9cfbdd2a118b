/*
 * Shows a coupon-package poster dialog with a text, a QR image and a cover image, then saves a
 * screenshot of the poster. Loading is chained: the QR image from qrCodePath loads first. When it
 * is ready, the cover stored in localPath loads. If the cover loads, the dialog asks for storage
 * permission, captures saveLayout into shopBmp and reveals saveStatus. On dismiss, shopBmp is
 * recycled.
 */
package app.zalletix.zpage.coupon.buy

import android.Manifest
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

import app.zalletix.R
import app.zalletix.center.ScreenShotCenter
import app.zalletix.center.ToastCenter
import app.zalletix.common.base.BaseObserver
import app.zalletix.common.permission.PermissionCallBack
import app.zalletix.common.permission.PermissionCenter
import app.zalletix.common.utils.GlideNUtils
import app.draleria.bussinessutils.base.BaseDialog

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.transition.Transition

import io.reactivex.functions.Consumer

/**
 * 优惠券包海报
 */
class CouponPackagePosterDialog(private val activity: AppCompatActivity, contentStr: String, couponPackageBillCover: String, private val qrCodePath: String) : BaseDialog(activity) {

    private val view: View = LayoutInflater.from(context).inflate(R.layout.dialog_coupon_package_poster, null)
    private val postTopBg: ImageView = view.findViewById(R.id.postTopBg)
    private val qrCode: ImageView = view.findViewById(R.id.qrCode)
    private val content: TextView = view.findViewById(R.id.content)
    internal val iKnow: TextView = view.findViewById(R.id.iKnow)
    private val saveStatus: Group = view.findViewById(R.id.saveStatus)
    private val saveLayout: ConstraintLayout = view.findViewById(R.id.saveLayout)
    /**
     * Cover source from the latest loadQrcode call, either the cover string or a drawable id; it
     * is read once the QR image is ready.
     */
    private var localPath: Any? = null
    /**
     * Kept so dismiss can recycle the captured bitmap.
     */
    private var shopBmp: Bitmap? = null

    init {
        // The dialog cancels on an outside touch, and the screen behind it is dimmed to 0.6.
        contentView(view).canceledOnTouchOutside(true).dimAmount(0.6f)
        content.text = contentStr
        iKnow.setOnClickListener { dismiss() }
        loadQrcode(couponPackageBillCover)
    }

    /**
     * Replaces the cover with a drawable resource; the QR image reloads first, then this cover
     * loads.
     */
    fun setLocalBillCover(drawable: Int) {
        loadQrcode(drawable)
    }

    /**
     * Records the cover source before the QR request starts, so the callback uses the newest
     * cover.
     */
    private fun loadQrcode(path: Any) {
        localPath = path
        Glide.with(qrCode)
                .load(qrCodePath)
                .into(object : DrawableImageViewTarget(qrCode) {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        super.onResourceReady(resource, transition)
                        // The cover loads only after the QR image is ready, so the later
                        // screenshot includes both images.
                        if (localPath != null) {
                            //异步请求
                            loadBillCover(localPath!!)
                        }
                        qrCode.setImageDrawable(resource)
                    }
                })
    }

    private fun loadBillCover(path: Any) {
        GlideNUtils.loadTopCorner(postTopBg, path, 6, Consumer<Boolean> { isLoadSuccess ->
            if (isLoadSuccess) {
                // Waits 300 ms on iKnow's handler before capturing, and only after the cover
                // loaded successfully.
                iKnow.postDelayed({ saveIntoLocal() }, 300)
            }
            // The button is enabled whether the cover load succeeded or failed.
            iKnow.isEnabled = true
        })
    }

    internal fun saveIntoLocal() {
        // Writing the image to storage needs WRITE_EXTERNAL_STORAGE; if it is denied, a toast is
        // shown and nothing is saved.
        PermissionCenter.getInstance().checkPermission(activity, object : PermissionCallBack {
            override fun onSuccess(permission: String) {
                shot()
            }

            override fun onfail(permission: String) {
                ToastCenter.init().showCenter("权限获取失败，无法保存到手机")
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    private fun shot() {
        // If the capture returns null, nothing is saved and saveStatus stays hidden.
        shopBmp = ScreenShotCenter.shot(saveLayout)
        if (shopBmp != null) {
            // The observer has no overrides, so the save result is not handled here.
            ScreenShotCenter.saveShot(shopBmp, "", "", true, object : BaseObserver<String>() {})
            saveStatus.visibility = View.VISIBLE
        }
    }

    override fun dismiss() {
        // Resets dim to 1 before the base dismiss runs.
        dimAmount(1f)
        shopBmp?.recycle()
        super.dismiss()
    }
}
