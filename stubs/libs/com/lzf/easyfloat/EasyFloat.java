/*
 * Stand-in for EasyFloat 1.x's EasyFloat (activity floats): with(activity) builds a float from a layout, shown
 * over the activity's content at a gravity plus offsets; it can be dragged (and then snaps to a side with
 * SidePattern.RESULT_SIDE) and is found again by its tag to hide it.
 */
package com.lzf.easyfloat;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnInvokeView;

public class EasyFloat {
    private static final String DEFAULT_TAG = "default";

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    /** 隐藏该页面上此 tag 的浮窗 */
    public static void hide(Activity activity, String tag) {
        View view = findFloat(activity, tag);
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    private static ViewGroup contentOf(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    private static View findFloat(Activity activity, String tag) {
        ViewGroup content = contentOf(activity);
        return content == null ? null : content.findViewWithTag(floatTag(tag));
    }

    private static String floatTag(String tag) {
        return "EasyFloat:" + (tag == null ? DEFAULT_TAG : tag);
    }

    public static class Builder {
        private final Activity activity;
        private String tag;
        private int layoutId;
        private OnInvokeView invokeView;
        private int gravity = Gravity.START | Gravity.TOP;
        private int offsetX;
        private int offsetY;
        private SidePattern sidePattern = SidePattern.DEFAULT;
        private boolean dragEnable = true;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setLayout(int layoutId, OnInvokeView invokeView) {
            this.layoutId = layoutId;
            this.invokeView = invokeView;
            return this;
        }

        /** 按 gravity 放好后再偏移 offsetX / offsetY 像素 */
        public Builder setGravity(int gravity, int offsetX, int offsetY) {
            this.gravity = gravity;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            return this;
        }

        public Builder setSidePattern(SidePattern sidePattern) {
            this.sidePattern = sidePattern;
            return this;
        }

        public Builder setDragEnable(boolean dragEnable) {
            this.dragEnable = dragEnable;
            return this;
        }

        /** 同 tag 的旧浮窗先移除 */
        public void show() {
            ViewGroup content = contentOf(activity);
            // Without a content view or a layout this stub returns silently, unlike EasyFloat,
            // which reports the failed creation to its float callbacks.
            if (content == null || layoutId == 0) {
                return;
            }
            View old = findFloat(activity, tag);
            if (old != null && old.getParent() instanceof ViewGroup) {
                ((ViewGroup) old.getParent()).removeView(old);
            }
            FloatContainer container = new FloatContainer(activity, dragEnable, sidePattern);
            container.setTag(floatTag(tag));
            View view = LayoutInflater.from(activity).inflate(layoutId, container, false);
            container.addView(view);
            container.setTranslationX(offsetX);
            container.setTranslationY(offsetY);
            content.addView(container, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
            if (invokeView != null) {
                invokeView.invoke(view);
            }
        }
    }

    /** 浮窗外壳：横竖移动超过 slop 时接管触摸并拖动，子视图照常收到点击 */
    private static class FloatContainer extends FrameLayout {
        private final boolean dragEnable;
        private final SidePattern sidePattern;
        private final int touchSlop;
        private float downX;
        private float downY;
        private float startTx;
        private float startTy;
        private boolean dragging;

        FloatContainer(Context context, boolean dragEnable, SidePattern sidePattern) {
            super(context);
            this.dragEnable = dragEnable;
            this.sidePattern = sidePattern;
            this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            if (!dragEnable) {
                return false;
            }
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getRawX();
                    downY = ev.getRawY();
                    startTx = getTranslationX();
                    startTy = getTranslationY();
                    dragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (Math.hypot(ev.getRawX() - downX, ev.getRawY() - downY) > touchSlop) {
                        dragging = true;
                    }
                    break;
                default:
                    break;
            }
            return dragging;
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            if (!dragEnable) {
                return super.onTouchEvent(ev);
            }
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getRawX();
                    downY = ev.getRawY();
                    startTx = getTranslationX();
                    startTy = getTranslationY();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    dragging = true;
                    // The float can be dragged past the edges of its parent in this stub, unlike
                    // EasyFloat, which keeps a dragged float inside its parent's bounds.
                    setTranslationX(startTx + ev.getRawX() - downX);
                    setTranslationY(startTy + ev.getRawY() - downY);
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (dragging && sidePattern == SidePattern.RESULT_SIDE) {
                        stickToSide();
                    }
                    dragging = false;
                    return true;
                default:
                    return true;
            }
        }

        private void stickToSide() {
            View parent = (View) getParent();
            if (parent == null) {
                return;
            }
            float left = getLeft() + getTranslationX();
            float center = left + getWidth() / 2f;
            float target = center < parent.getWidth() / 2f
                    ? -getLeft()
                    : parent.getWidth() - getRight();
            animate().translationX(target).setDuration(200).start();
        }
    }
}
