/*
 * Contract for a header view that getView supplies; the other four methods each receive a head
 * view along with stage-specific values such as pull distance and progress.
 */
package app.zalletix.view.customeview;

import android.view.View;
import android.view.ViewGroup;

public interface RefreshHeader {
    View getView(ViewGroup parent);
    void onStart(int offsetToKeepHeaderWhileLoading, View head);
    void onDragging(float pullDistance, float pullProgress, View head);
    void onReadyToRelease(View head);
    void onRefreshing(View head);
}
