/*
 * Dialog that shows a face-to-face invite QR code loaded from the given path. It is centred, 242dp
 * wide, dims what is behind it, and can be closed by a touch outside.
 */
package app.zalletix.zpage.invitenew

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import app.zalletix.R
import app.zalletix.common.utils.DisplayUtils
import app.zalletix.common.utils.GlideNUtils
import app.draleria.bussinessutils.base.BaseDialog

class InviteNewFaceToFaceDialog(activity: AppCompatActivity,qrCodePath: String) : BaseDialog(activity) {


    private val view = LayoutInflater.from(context).inflate(R.layout.dialog_invitenew_face_to_face_qrcode, null)
    private val qrCode = view.findViewById<ImageView>(R.id.qrCode)


    init {
        contentView(view)
                .canceledOnTouchOutside(true)
                .dimAmount(0.6f)
        // The image loads into the view inflated above, after the content view is set.
        GlideNUtils.loadImage(activity, qrCodePath, qrCode)
    }

    override fun dismiss() {
        // The dim is set to 1f before the base dismiss runs.
        dimAmount(1f)
        super.dismiss()
    }

    override fun onStart() {
        super.onStart()
        // The size and gravity are applied in onStart, when the dialog window exists; window can
        // be null, and then nothing is changed.
        window?.let { window ->
            val dialogWindowParams = window.attributes.apply {
                width = DisplayUtils.dp2px(242f)
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                gravity = Gravity.CENTER
            }
            window.attributes = dialogWindowParams
        }
    }
}
