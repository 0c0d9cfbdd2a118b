/*
 * Maps a view-type constant to its FloatViewProxy; an unknown type yields null, so callers must
 * check the result.
 */
package app.zalletix.floatview;

import android.view.ViewGroup;

public class FloatViewFactory {
    public static final int SHARE_EARN = 1;

    public static FloatViewProxy createProxy(int viewType, ViewGroup parentView) {
        switch (viewType) {
            case SHARE_EARN:
                return new ShareEarnProxy(parentView);
        }
        return null;
    }
}
