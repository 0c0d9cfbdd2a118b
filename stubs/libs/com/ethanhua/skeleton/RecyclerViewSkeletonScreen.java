/*
 * Stand-in for the Skeleton library's RecyclerViewSkeletonScreen: while shown, the RecyclerView
 * displays `count` rows of a placeholder layout (optionally with a moving shimmer band) instead of
 * its real adapter, and, when frozen, ignores touches; hide() puts the real adapter back.
 */
package com.ethanhua.skeleton;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewSkeletonScreen implements SkeletonScreen {

    private final RecyclerView recyclerView;
    private final RecyclerView.Adapter actualAdapter;
    private final SkeletonAdapter skeletonAdapter;
    /**
     * Frozen only blocks touches through the item touch listener, while the library calls
     * setLayoutFrozen(true) on the list, which also holds back its layout passes while the
     * skeleton shows.
     */
    private final boolean frozen;

    /** 冻结时吃掉列表的所有触摸 */
    private final RecyclerView.OnItemTouchListener touchBlocker = new RecyclerView.SimpleOnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            return true;
        }
    };

    private RecyclerViewSkeletonScreen(Builder builder) {
        recyclerView = builder.recyclerView;
        actualAdapter = builder.actualAdapter;
        frozen = builder.frozen;
        Context context = recyclerView.getContext();
        // Without a color resource the stub uses a fixed half-transparent white, while the library
        // falls back to its own shimmer color resource.
        int shimmerColor = builder.shimmerColor != 0
                ? ContextCompat.getColor(context, builder.shimmerColor) : 0x80FFFFFF;
        skeletonAdapter = new SkeletonAdapter(builder.layoutResId, builder.count, builder.shimmer,
                shimmerColor, builder.angle, builder.duration);
    }

    @Override
    public void show() {
        recyclerView.removeOnItemTouchListener(touchBlocker);
        if (frozen) {
            recyclerView.addOnItemTouchListener(touchBlocker);
        }
        recyclerView.setAdapter(skeletonAdapter);
    }

    @Override
    public void hide() {
        recyclerView.removeOnItemTouchListener(touchBlocker);
        recyclerView.setAdapter(actualAdapter);
    }

    public static class Builder {
        private final RecyclerView recyclerView;
        private RecyclerView.Adapter actualAdapter;
        /**
         * This stays 0 unless load() is called, so inflating a row then fails, while the library
         * uses its own default item layout instead.
         */
        private int layoutResId;
        private int count = 10;
        private boolean shimmer = true;
        private int shimmerColor;
        private int angle = 20;
        private int duration = 1000;
        private boolean frozen = true;

        public Builder(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        /** 隐藏骨架后要恢复的真实 adapter */
        public Builder adapter(RecyclerView.Adapter adapter) {
            this.actualAdapter = adapter;
            return this;
        }

        public Builder shimmer(boolean shimmer) {
            this.shimmer = shimmer;
            return this;
        }

        /** 闪光的倾斜角度（度） */
        public Builder angle(int angle) {
            this.angle = angle;
            return this;
        }

        /** 闪光颜色（颜色资源） */
        public Builder color(@ColorRes int shimmerColor) {
            this.shimmerColor = shimmerColor;
            return this;
        }

        public Builder frozen(boolean frozen) {
            this.frozen = frozen;
            return this;
        }

        /** 闪光扫过一次的毫秒数 */
        public Builder duration(int duration) {
            this.duration = duration;
            return this;
        }

        /** 占位行数 */
        public Builder count(int count) {
            this.count = count;
            return this;
        }

        /** 占位行的布局 */
        public Builder load(@LayoutRes int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        public RecyclerViewSkeletonScreen show() {
            RecyclerViewSkeletonScreen screen = new RecyclerViewSkeletonScreen(this);
            screen.show();
            return screen;
        }
    }

    private static class SkeletonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int layoutResId;
        private final int count;
        private final boolean shimmer;
        private final int shimmerColor;
        private final int angle;
        private final int duration;

        SkeletonAdapter(int layoutResId, int count, boolean shimmer, int shimmerColor, int angle, int duration) {
            this.layoutResId = layoutResId;
            this.count = count;
            this.shimmer = shimmer;
            this.shimmerColor = shimmerColor;
            this.angle = angle;
            this.duration = duration;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View row;
            if (shimmer) {
                ShimmerFrame frame = new ShimmerFrame(parent.getContext(), shimmerColor, angle, duration);
                View content = LayoutInflater.from(parent.getContext()).inflate(layoutResId, frame, false);
                frame.setLayoutParams(new RecyclerView.LayoutParams(
                        content.getLayoutParams().width, content.getLayoutParams().height));
                frame.addView(content);
                row = frame;
            } else {
                row = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
            }
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }
}
