/*
 * Converts a Bitmap to in-memory JPEG bytes and decodes byte arrays back into a Bitmap.
 */
package app.draleria.bussinessutils.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

/**
 * Bitmap 与字节数组互转
 */
public class BmpUtils {

    private BmpUtils() {
    }

    /**
     * 按 quality（0-100）压成 JPEG 字节
     */
    public static byte[] bmpToByteArray(Bitmap bitmap, int quality) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // JPEG drops any alpha channel; compress rejects a quality outside 0-100.
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, output);
        return output.toByteArray();
    }

    /**
     * 字节数组解码为 Bitmap，空数组返回 null
     */
    public static Bitmap bytesToBitmap(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        // Returns null when the bytes are not a decodable image.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
