/*
 * Share panel contract: show lists the platforms, and taps come back through the registered click
 * listener.
 */
package app.draleria.umengcenter.share.view;

import app.draleria.umengcenter.share.Platform;

/**
 * 分享面板
 */
public interface IShareUi {

    void setOnShareItemClickListener(OnShareItemClickListener listener);

    /**
     * 展示这些平台
     */
    void show(Platform[] platforms);
}
