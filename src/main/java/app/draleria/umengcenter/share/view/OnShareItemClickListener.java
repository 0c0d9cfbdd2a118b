/*
 * Receives the platform the user tapped in the share panel.
 */
package app.draleria.umengcenter.share.view;

import app.draleria.umengcenter.share.Platform;

/**
 * 点击分享面板中的平台
 */
public interface OnShareItemClickListener {
    void onShareItemClick(Platform platform);
}
