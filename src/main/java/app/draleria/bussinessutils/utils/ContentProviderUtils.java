/*
 * Saves bitmaps into the system image collection and resolves file or content URIs to filesystem
 * paths through MediaStore's DATA column.
 */
package app.draleria.bussinessutils.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 媒体库读写
 */
public class ContentProviderUtils {

    private ContentProviderUtils() {
    }

    /**
     * 把图片存入系统相册
     *
     * @return 图片的 content uri 字符串，失败为 null
     */
    @SuppressWarnings("deprecation")
    public static String insertPic(Context context, Bitmap bitmap, String title, String description) {
        return MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, title, description);
    }

    /**
     * content uri 对应的文件路径，查不到返回 null
     */
    @SuppressWarnings("deprecation")
    public static String getFileUrl(Context context, Uri uri, String selection, String[] selectionArgs) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Only the DATA column is requested; selection and selectionArgs go straight to the query,
        // and both are null for a plain lookup.
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                // An empty result leaves moveToFirst false and falls through to null; a missing
                // DATA column throws and is caught below.
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                // Closing in finally releases the cursor after the return inside the try as well
                // as after errors.
                cursor.close();
            }
        }
        return null;
    }
}
