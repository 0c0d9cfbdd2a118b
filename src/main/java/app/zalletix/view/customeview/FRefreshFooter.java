/*
 * Gives SmartRefreshLayout an empty footer: a plain LinearLayout that meets the RefreshFooter
 * contract, has no content of its own and ignores every drag, release, state and colour callback.
 * Its fixed return values tell the refresh layout to translate it with the content, to wait no
 * time for a finish animation and that it does not handle the no-more-data state.
 */
package app.zalletix.view.customeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class FRefreshFooter extends LinearLayout implements RefreshFooter {
    /**
     * Both shorter constructors chain down to the three-argument one with null attributes and
     * style 0.
     */
    public FRefreshFooter(Context context) {
        this(context, null);
    }

    public FRefreshFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FRefreshFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public View getView() {
        // The footer is itself the view the refresh layout adds and moves.
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the footer slide along with the content while it is dragged.
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        // Returns 0, so no time is reserved for a finish animation.
        return 0;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        // Returning false reports that horizontal drag is not handled, which matches the empty
        // onHorizontalDrag.
        return false;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Returning false reports that the no-more-data flag was not applied by this footer.
        return false;
    }
}
