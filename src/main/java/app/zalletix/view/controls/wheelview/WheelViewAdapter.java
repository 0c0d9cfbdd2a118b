/*
 * Supplies the wheel with how many items it has and a view for each index, reusing convertView
 * when one is passed in.
 */
package app.zalletix.view.controls.wheelview;

import android.view.View;
import android.view.ViewGroup;

/**
 * 滚轮的数据源
 */
public interface WheelViewAdapter {

    int getItemsCount();

    /**
     * @param convertView 可复用的旧控件，可能为 null
     */
    View getItem(int index, View convertView, ViewGroup parent);
}
