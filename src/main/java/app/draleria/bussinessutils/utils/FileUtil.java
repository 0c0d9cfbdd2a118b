/*
 * Resolves a file path from a URI by calling ContentProviderUtils.getFileUrl with no selection, so
 * the first row returned for that URI is used.
 */
package app.draleria.bussinessutils.utils;

import android.content.Context;
import android.net.Uri;

/**
 * 文件工具
 */
public class FileUtil {

    private FileUtil() {
    }

    /**
     * uri（file:// 或媒体库 content://）对应的文件路径，取不到返回 null
     */
    public static String getFilePathByUri(Context context, Uri uri) {
        return ContentProviderUtils.getFileUrl(context, uri, null, null);
    }
}
