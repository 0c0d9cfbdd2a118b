/*
 * RecyclerView adapter for rows that all share one layout. It inflates that layout into a
 * BaseViewHolder and passes the holder and the position to the subclass's convert.
 */
package app.zalletix.common.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 单一布局的 RecyclerView 通用适配器，子类在 convert 里绑定第 position 项
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    protected Context mContext;
    protected int mLayoutId;
    protected List<T> mDatas;
    protected LayoutInflater mInflater;

    public CommonAdapter(int layoutId, List<T> datas, Context context) {
        this.mLayoutId = layoutId;
        // A null list becomes an empty ArrayList, so getItemCount returns 0.
        this.mDatas = datas == null ? new ArrayList<>() : datas;
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but with attachToRoot false gives the row the parent's layout
        // params and leaves attaching it to RecyclerView.
        View itemView = mInflater.inflate(mLayoutId, parent, false);
        return new BaseViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // convert receives the position rather than the item; subclasses read the item with
        // getData(position).
        convert(holder, position);
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public T getData(int position) {
        return mDatas.get(position);
    }

    /**
     * 换成新的数据并刷新
     */
    public void setDataList(List<T> datas) {
        // The caller's list is kept as it is, so later changes to it show after the next notify.
        this.mDatas = datas == null ? new ArrayList<>() : datas;
        notifyDataSetChanged();
    }

    protected abstract void convert(BaseViewHolder holder, int position);
}
