// Stand-in for LiteAV's com.tencent.rtmp.ui.TXCloudVideoView: the view a player renders into. Here it is
// a plain FrameLayout (no native render surface); onDestroy drops whatever it holds.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {

    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 释放渲染资源 */
    public void onDestroy() {
        removeAllViews();
    }
}
