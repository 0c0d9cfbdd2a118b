/*
 * Supplies an optional footer row to a vlayout DelegateAdapter. It has no rows until
 * showOrHide(true), then one row laid out by a SingleLayoutHelper. The footer shows either the
 * layout's own text or a tips string, and it shows or hides the company view depending on
 * isShowCompany.
 */
package app.zalletix.zpage.decoration.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.zpage.decoration.Decoration;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

public class NoMoreAdapter extends DelegateAdapter.Adapter<NoMoreAdapter.NoMoreViewHolder> {
    private boolean isShow = false;
    private boolean isShowCompany = true;
    private String tips;

    /**
     * With this constructor, isShowCompany keeps its default of true.
     */
    public NoMoreAdapter(String tips) {
        this.tips = tips;
    }

    /**
     * With this constructor, tips stays null, so tvMore keeps the text it already has.
     */
    public NoMoreAdapter(boolean isShowCompany){
        this.isShowCompany = isShowCompany;
    }


    public void showOrHide(boolean isShow) {
        this.isShow = isShow;
        notifyDataSetChanged();
    }

    @Override
    public NoMoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NoMoreViewHolder(Decoration.createView(parent.getContext(), R.layout.coupon_view_more, parent, false));
    }

    @Override
    public void onBindViewHolder(NoMoreViewHolder holder, int position) {
        if (tips != null) {
            holder.tvMore.setText(tips);
        }
        // Visibility is set both ways on every bind, so a recycled view never keeps an earlier
        // state.
        holder.company.setVisibility(isShowCompany ? View.VISIBLE :View.GONE);
    }

    @Override
    public int getItemCount() {
        // Hidden by default, because isShow starts false.
        return isShow ? 1 : 0;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    class NoMoreViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvMore)
        TextView tvMore;
        @BindView(R.id.company)
        TextView company;

        public NoMoreViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
