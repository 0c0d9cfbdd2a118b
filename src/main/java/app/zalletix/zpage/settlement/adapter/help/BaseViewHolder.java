/*
 * Lets adapters find a row's child views by id and caches each result in a SparseArray keyed by
 * id, so repeated binds skip findViewById. setText, setGone and setVisible all go through getView
 * and return the holder, so calls can be chained.
 */
package app.zalletix.zpage.settlement.adapter.help;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 通用 ViewHolder：按 id 取子 View（取过的缓存起来），并提供常用的设值方法
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(@IdRes int viewId) {
        // A missing id is looked up once and stored; if findViewById returns null, the cached null
        // reads as absent and the lookup runs again on the next call.
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked, so asking for the wrong view type throws ClassCastException where
        // the result is assigned.
        return (T) view;
    }

    public BaseViewHolder setText(@IdRes int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    /**
     * gone 为 true 时隐藏（GONE），false 时显示
     */
    public BaseViewHolder setGone(@IdRes int viewId, boolean gone) {
        getView(viewId).setVisibility(gone ? View.GONE : View.VISIBLE);
        return this;
    }

    /**
     * visible 为 true 时显示，false 时不可见但占位（INVISIBLE）
     */
    public BaseViewHolder setVisible(@IdRes int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }
}
