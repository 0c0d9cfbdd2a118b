/*
 * Shows a dialog with a QR code of the share link and an optional title, closed by its close icon
 * or by a touch outside. show() runs before setContentView because AlertDialog installs its own
 * content when first shown. Any layout set earlier would be replaced. The title comes from the
 * first QRCodeExtra in the bean's extras that has a non-empty name. The callback is never called,
 * and the link gets no platformId.
 */
package app.draleria.umengcenter.share.engine;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.draleria.bussinessutils.utils.CreateZxingImage;
import app.draleria.bussinessutils.utils.DimensUtil;
import app.draleria.bussinessutils.utils.StringUtils;
import app.draleria.umengcenter.R;
import app.draleria.umengcenter.share.ShareBean;
import app.draleria.umengcenter.share.ShareCallback;

import java.util.List;

/**
 * 二维码分享引擎
 */
public class QRCodeShareEngine implements IShareEngine {
    @Override
    public void share(Context context, ShareBean shareBean, ShareCallback callback) {
        final AlertDialog qrDialog = new AlertDialog.Builder(context).create();
        qrDialog.show();
        qrDialog.setContentView(R.layout.dialog_share_qr);
        qrDialog.getWindow().setBackgroundDrawableResource(R.drawable.background_transparent);
        // The width is fixed at 280dp converted to pixels; the height follows the content.
        qrDialog.getWindow().setLayout(DimensUtil.dpToPixels(context, 280.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
        qrDialog.setCanceledOnTouchOutside(true);
        ImageView qrClose = qrDialog.getWindow().findViewById(R.id.qr_colse);
        ImageView qrImg   = qrDialog.getWindow().findViewById(R.id.qr_img);
        TextView  qrTitle = qrDialog.getWindow().findViewById(R.id.qr_title);
        // With no target URL, the image view keeps whatever the layout gives it.
        if (!StringUtils.isEmpty(shareBean.getTargetUrl())){
            new CreateZxingImage().createQRImage(shareBean.getTargetUrl(), qrImg);
        }
        List<Object> extraList = shareBean.getExtra();
        // Scans the extras in order and stops at the first QRCodeExtra with a non-empty name.
        // Other object types and empty names are skipped, so with no match the title stays as the
        // layout sets it.
        if (extraList != null && extraList.size() > 0){
            for (int i = 0; i < extraList.size(); i++) {
                Object extra = extraList.get(i);
                if (extra instanceof  QRCodeExtra){
                    QRCodeExtra ex = (QRCodeExtra)extra;
                    if (!StringUtils.isEmpty(ex.getQrName())){
                        qrTitle.setText(ex.getQrName());
                        break;
                    }
                }
            }
        }


        qrClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses only while the dialog is still showing.
                if(qrDialog.isShowing()){
                    qrDialog.dismiss();
                }
            }
        });
    }
}
