/*
 * Stand-in for the flowlayout library's TagFlowLayout: a FlowLayout whose tags come from a
 * TagAdapter; a tap on a tag is reported to the OnTagClickListener with the tag's position.
 * Each tag view sits in a small frame that takes the tap, so a tag view with its own click
 * listener keeps handling its taps itself.
 */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class TagFlowLayout extends FlowLayout {

    public interface OnTagClickListener {
        /** 返回 true 表示已处理 */
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter adapter;
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        adapter.setOnDataChanged(this::changeAdapter);
        changeAdapter();
    }

    public TagAdapter getAdapter() {
        return adapter;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            // 标签自己的外边距移到外框上
            MarginLayoutParams frameParams;
            ViewGroup.LayoutParams lp = tagView.getLayoutParams();
            if (lp instanceof MarginLayoutParams) {
                frameParams = new MarginLayoutParams((MarginLayoutParams) lp);
                frameParams.width = LayoutParams.WRAP_CONTENT;
                frameParams.height = LayoutParams.WRAP_CONTENT;
            } else {
                frameParams = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            }
            FrameLayout frame = new FrameLayout(getContext());
            frame.addView(tagView, new FrameLayout.LayoutParams(
                    lp != null ? lp.width : LayoutParams.WRAP_CONTENT,
                    lp != null ? lp.height : LayoutParams.WRAP_CONTENT));
            final int position = i;
            frame.setOnClickListener(v -> {
                if (onTagClickListener != null) {
                    onTagClickListener.onTagClick(tagView, position, TagFlowLayout.this);
                }
            });
            addView(frame, frameParams);
        }
    }
}
