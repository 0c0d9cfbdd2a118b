/*
 * Reads the first clipboard item as text. When that text carries the marker built from the
 * startTag string plus "-", it stores the run of letters and digits that follows through
 * Constants.cacheSharUsreId. The full clipboard text is returned either way, or null when the
 * clipboard is empty or unavailable.
 */
package app.zalletix.common.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import app.zalletix.R;
import app.zalletix.common.Constants;

/**
 * 剪切板：读取邀请分享带过来的分享人
 */
public class Clipboard {

    private Clipboard() {
    }

    /**
     * 读取剪切板文本；含有分享标记 startTag + "-" 时，把其后的分享人 id 记下（注册时上报）
     *
     * @return 剪切板文本，没有时为 null
     */
    public static String getClipboardContent(Context context) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager == null || !manager.hasPrimaryClip()) {
            return null;
        }
        ClipData clip = manager.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return null;
        }
        // coerceToText turns non-text items, such as a URI, into text so they can still be
        // scanned.
        CharSequence text = clip.getItemAt(0).coerceToText(context);
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        String content = text.toString();
        String tag = context.getString(R.string.startTag) + "-";
        int index = content.indexOf(tag);
        if (index >= 0) {
            String rest = content.substring(index + tag.length()).trim();
            int end = 0;
            // The ID ends at the first character that is not a letter or digit. Example: if the
            // tag were "T-", the text "join T- ab12, now" would store "ab12". Only the first
            // marker is used, and an empty ID stores nothing.
            while (end < rest.length() && Character.isLetterOrDigit(rest.charAt(end))) {
                end++;
            }
            String shareUserId = rest.substring(0, end);
            if (!TextUtils.isEmpty(shareUserId)) {
                Constants.cacheSharUsreId(shareUserId);
            }
        }
        return content;
    }
}
