/*
 * Hands one vertical drag between this inner list and an outer list that share a tag in
 * NestScrollHelper. The helper reports through onParentToBottom whether the outer list has reached
 * its bottom. On touch down with the outer list at its bottom, the inner list tells the helper it
 * takes over and stops the parent from intercepting. Pulling down while already at the inner
 * list's top hands the drag back. Registration follows attach and detach so the helper only
 * reaches attached lists.
 */
package app.zalletix.view.customeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.zpage.decoration.help.NestScrollHelper;

/**
 * 嵌在 ParentRecyclerView 里的内层列表: 外层滑到底部后由内层接着滑，
 * 内层回到顶部再向下拉时把滑动交还外层。两者用 bindParentRecycleTag 的 tag 配对。
 */
public class ChildRecyclerView extends RecyclerView implements NestScrollHelper.NestChildListener {

    /**
     * -1 means not bound: touch handling and registration with the helper are all skipped until
     * bindParentRecycleTag is called.
     */
    private int tag = -1;
    /**
     * Last state pushed by the helper; it is only read on ACTION_DOWN, so it decides who owns a
     * whole gesture.
     */
    private boolean parentToBottom = false;
    private float lastY;

    public ChildRecyclerView(Context context) {
        super(context);
    }

    public ChildRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChildRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void bindParentRecycleTag(int tag) {
        // Drops the old registration first so the list is never registered under two tags.
        if (this.tag != -1) {
            NestScrollHelper.getInstance().unregistNestChildListener(this.tag, this);
        }
        this.tag = tag;
        NestScrollHelper.getInstance().registNestChildListener(tag, this);
    }

    @Override
    public void onParentToBottom(boolean toBottom) {
        parentToBottom = toBottom;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (tag != -1) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastY = ev.getY();
                    if (parentToBottom) {
                        // 外层已到底: 这次手势交给内层
                        NestScrollHelper.getInstance().dispatchToParent(tag, false);
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Per-event delta, because lastY is updated on every move; a positive value
                    // means the finger is moving down.
                    float dy = ev.getY() - lastY;
                    lastY = ev.getY();
                    // canScrollVertically(-1) is false when the list cannot scroll further up,
                    // that is, it already shows its first item.
                    if (dy > 0 && !canScrollVertically(-1)) {
                        // 内层已在顶部还向下拉: 交还外层
                        NestScrollHelper.getInstance().dispatchToParent(tag, true);
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    break;
                default:
                    break;
            }
        }
        // Always forwarded, so the list's own scrolling runs whatever was decided above.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (tag != -1) {
            NestScrollHelper.getInstance().unregistNestChildListener(tag, this);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        // Registers again after reattaching, because detaching removed the listener from the
        // helper.
        super.onAttachedToWindow();
        if (tag != -1) {
            NestScrollHelper.getInstance().registNestChildListener(tag, this);
        }
    }
}
