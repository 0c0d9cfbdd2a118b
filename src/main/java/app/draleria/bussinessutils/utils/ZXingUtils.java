/*
 * Builds black-and-white QR bitmaps with ZXing. createQRImage encodes the text into a BitMatrix of
 * the requested size and copies it pixel by pixel into an ARGB_8888 bitmap. createQRImageWithLogo
 * asks for the highest error-correction level and then paints a logo over the center of that same
 * bitmap.
 */
package app.draleria.bussinessutils.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * 生成二维码（ZXing）
 */
public class ZXingUtils {

    private ZXingUtils() {
    }

    /**
     * 生成带 logo 的二维码：logo 缩放到二维码边长的 1/5 画在中间（容错级别 H）
     *
     * @return 二维码图片，内容为空或编码失败返回 null
     */
    public static Bitmap createQRImageWithLogo(String content, int width, int height, Bitmap logo) {
        Bitmap qr = createQRImage(content, width, height, ErrorCorrectionLevel.H);
        if (qr == null || logo == null) {
            return qr;
        }
        Canvas canvas = new Canvas(qr);
        // The logo is a square one fifth of the shorter side; for 500 by 300 it is 60 px, placed
        // at left 220 and top 120.
        float logoSize = Math.min(width, height) / 5f;
        float left = (width - logoSize) / 2f;
        float top = (height - logoSize) / 2f;
        // A null source rect draws the whole logo scaled into the destination square, directly
        // onto the bitmap that is returned.
        canvas.drawBitmap(logo, null, new RectF(left, top, left + logoSize, top + logoSize), null);
        return qr;
    }

    /**
     * 黑白二维码，白底黑块
     */
    static Bitmap createQRImage(String content, int width, int height, ErrorCorrectionLevel level) {
        if (content == null || content.isEmpty() || width <= 0 || height <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, level);
        // Quiet-zone margin of one module around the code.
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Row-major layout matching setPixels with stride width: pixel (x, y) sits at y *
                // width + x.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
