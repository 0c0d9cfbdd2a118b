/*
 * Adds a fixed gap of mDistance pixels on one side of each RecyclerView item, with the side chosen
 * by the direction code given to the constructor. By default the final adapter item gets no gap,
 * so a list spaced with BOTTOM has no trailing space after its last row.
 */
package app.zalletix.common.base;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表项间距：按方向在每一项的一侧留出 distance，默认最后一项不留
 */
public class BaseDecoration extends RecyclerView.ItemDecoration {

    /**
     * 左侧
     */
    private static final int LEFT = 0;
    /**
     * 右侧（横向列表）
     */
    private static final int RIGHT = 1;
    /**
     * 上方
     */
    private static final int TOP = 2;
    /**
     * 下方（纵向列表）
     */
    private static final int BOTTOM = 3;

    private final int mDirection;
    private final int mDistance;
    private boolean mLastHaveOffsets = false;

    public BaseDecoration(int direction, int distance) {
        this.mDirection = direction;
        this.mDistance = distance;
    }

    /**
     * 最后一项是否也留出间距
     */
    public void setLastHaveOffsets(boolean lastHaveOffsets) {
        this.mLastHaveOffsets = lastHaveOffsets;
    }

    /**
     * Example: BOTTOM with distance 10 over 5 items gives positions 0 to 3 a bottom offset of 10
     * and position 4 none, unless setLastHaveOffsets(true) was called. Views whose adapter
     * position is unknown get no offset.
     */
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        if (!mLastHaveOffsets && position == count - 1) {
            return;
        }
        switch (mDirection) {
            case LEFT:
                outRect.left = mDistance;
                break;
            case RIGHT:
                outRect.right = mDistance;
                break;
            case TOP:
                outRect.top = mDistance;
                break;
            case BOTTOM:
            // Any direction code other than 0, 1 or 2 falls through to a bottom gap.
            default:
                outRect.bottom = mDistance;
                break;
        }
    }
}
