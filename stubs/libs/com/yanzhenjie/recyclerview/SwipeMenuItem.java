/*
 * Stand-in for SwipeRecyclerView 1.3.2's SwipeMenuItem with setMargin added (the served one has none): one
 * button of a swipe menu. Keeps every member the app and the served SwipeMenuView use; the served SwipeMenuView
 * lays items out without margins, so the margin is applied by insetting the item's background.
 */
package com.yanzhenjie.recyclerview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;

import androidx.core.content.ContextCompat;

public class SwipeMenuItem {
    private final Context mContext;
    private Drawable background;
    private Drawable icon;
    private int width = -2;
    private int height = -2;
    private int weight = 0;
    private int margin = 0;

    public SwipeMenuItem(Context context) {
        mContext = context;
    }

    public SwipeMenuItem setBackground(int resId) {
        background = resId == 0 ? null : ContextCompat.getDrawable(mContext, resId);
        return this;
    }

    /** 有边距时，背景向内缩进 margin */
    public Drawable getBackground() {
        return background != null && margin > 0 ? new InsetDrawable(background, margin) : background;
    }

    public SwipeMenuItem setImage(int resId) {
        icon = resId == 0 ? null : ContextCompat.getDrawable(mContext, resId);
        return this;
    }

    public Drawable getImage() {
        return icon;
    }

    public SwipeMenuItem setWidth(int width) {
        this.width = width;
        return this;
    }

    public int getWidth() {
        return width;
    }

    /** -1 = MATCH_PARENT */
    public SwipeMenuItem setHeight(int height) {
        this.height = height;
        return this;
    }

    public int getHeight() {
        return height;
    }

    public int getWeight() {
        return weight;
    }

    /** 按钮四周留白（像素） */
    public SwipeMenuItem setMargin(int margin) {
        this.margin = margin;
        return this;
    }

    // 文字按钮：app 的菜单只有图标，served SwipeMenuView 仍会读这些

    public String getText() {
        return null;
    }

    public ColorStateList getTitleColor() {
        return null;
    }

    public int getTextSize() {
        return 0;
    }

    public int getTextAppearance() {
        return 0;
    }

    public Typeface getTextTypeface() {
        return null;
    }
}
