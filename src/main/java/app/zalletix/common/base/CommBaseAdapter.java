/*
 * Base adapter for ListView and GridView that holds a list of items and leaves building each row
 * to getContentView.
 */
package app.zalletix.common.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView / GridView 的通用适配器，子类在 getContentView 里创建和绑定每一行
 */
public abstract class CommBaseAdapter<T> extends BaseAdapter {

    protected List<T> list;
    protected Context context;
    protected LayoutInflater inflater;

    public CommBaseAdapter(List<T> list, Context context) {
        // A null list becomes an empty ArrayList, so getCount reports 0 instead of failing.
        this.list = list == null ? new ArrayList<>() : list;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        // There is no bounds check; an out-of-range position throws from the list.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getContentView(position, convertView, parent);
    }

    public abstract View getContentView(int position, View convertView, ViewGroup parent);
}
