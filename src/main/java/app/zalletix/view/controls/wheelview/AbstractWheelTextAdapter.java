/*
 * Base for wheel adapters that show text. A subclass supplies getItemsCount, declared by
 * WheelViewAdapter, and getItemText. getItem checks the index, inflates a row or reuses the one it
 * is given, and fills in the text.
 */
package app.zalletix.view.controls.wheelview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 文字滚轮适配器: 用 itemResource 布局生成每一项，把 getItemText 的文字填到 itemTextResource 控件；
 * itemTextResource 为 0 时若根布局是 TextView 就填到根布局。
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

    protected Context context;
    protected LayoutInflater inflater;
    protected int itemResource;
    protected int itemTextResource;

    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
        this.context = context;
        this.itemResource = itemResource;
        this.itemTextResource = itemTextResource;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * getItem calls this only for indexes already checked to lie between 0 and getItemsCount() -
     * 1.
     */
    protected abstract CharSequence getItemText(int index);

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // Out-of-range indexes return null; WheelView puts a blank view in that slot.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        // A passed-in view is reused as is; WheelView always passes null, so each of its calls
        // inflates a new row.
        View view = convertView != null ? convertView : inflater.inflate(itemResource, parent, false);
        TextView textView = null;
        if (itemTextResource != 0) {
            textView = view.findViewById(itemTextResource);
        } else if (view instanceof TextView) {
            textView = (TextView) view;
        }
        // If neither lookup finds a TextView, the row comes back without text.
        if (textView != null) {
            textView.setText(getItemText(index));
        }
        return view;
    }
}
