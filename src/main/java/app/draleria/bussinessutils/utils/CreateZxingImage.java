/*
 * Renders a string as a QR code bitmap sized to an ImageView, with error correction level M.
 */
package app.draleria.bussinessutils.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

/**
 * 把内容生成二维码显示到 ImageView 上
 */
public class CreateZxingImage {

    /**
     * 默认边长（px），ImageView 还没量出尺寸时使用
     */
    private static final int DEFAULT_SIZE = 500;

    /**
     * 按 ImageView 的尺寸生成二维码并显示；内容为空时不改变 ImageView
     */
    public void createQRImage(String content, ImageView imageView) {
        // Before layout, getWidth and getHeight return 0, so each side falls back to 500 on its
        // own; a width of 300 with an unmeasured height gives 300x500.
        int width = imageView.getWidth() > 0 ? imageView.getWidth() : DEFAULT_SIZE;
        int height = imageView.getHeight() > 0 ? imageView.getHeight() : DEFAULT_SIZE;
        Bitmap bitmap = ZXingUtils.createQRImage(content, width, height, ErrorCorrectionLevel.M);
        // A null result from ZXingUtils leaves the current image in place.
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }
}
