/*
 * Shows the integral rules as one vlayout cell that holds a two-column grid. Sign-in rules, those
 * with integralWay 0, are left out. setList filters the incoming rules, stores the rest with the
 * config and refreshes. onBindViewHolder hands that filtered list to one inner
 * IntegralItemRaidersAdapter shared across binds. It wires a holder's grid to that adapter only
 * when the grid is not already using it. getItemCount shows or hides the whole cell depending on
 * whether the filtered list has entries.
 */
package app.zalletix.zpage.integral.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.entity.resulte.IntegralConfigEntity;
import app.zalletix.zpage.decoration.Decoration;
import app.draleria.bussinessutils.utils.ListUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

import java.util.ArrayList;
import java.util.List;

public class IntegralRaidersAdapter extends DelegateAdapter.Adapter<IntegralRaidersAdapter.IntegralRaidersViewHolder>{

    private List<IntegralConfigEntity.IntegralRule> list;

    private IntegralConfigEntity configEntity;

    public void setList(List<IntegralConfigEntity.IntegralRule> list, IntegralConfigEntity configEntity) {
        // A null list is ignored, and the previous config is kept as well.
        if (list == null) {
            return;
        }
        /*
         * 对传入的列表 做对应的过滤
         * 过滤去掉每日签到
         * */
        List<IntegralConfigEntity.IntegralRule> filterList = new ArrayList<>();
        for (IntegralConfigEntity.IntegralRule rule : list) {
            if (rule.getIntegralWay() == 0) {
                //签到过滤掉
            } else {
                // Example: rules with ways 0, 1 and 2 leave only the 1 and 2 rules, while a list
                // of only way-0 rules leaves an empty list and so no cell.
                filterList.add(rule);
            }
        }
        this.configEntity = configEntity;
        this.list = filterList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public IntegralRaidersViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new IntegralRaidersViewHolder(Decoration.createView(parent.getContext(), R.layout.item_intergral_raiders, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull IntegralRaidersViewHolder holder, int position) {
        // The grid, its layout manager and its decoration are set up once per holder view. Every
        // bind passes the current list to the shared inner adapter.
        if (itemRaidersAdapter == null) {
            // Created lazily on the first bind and then reused, so every holder shows the same
            // inner adapter with its latest list.
            itemRaidersAdapter = new IntegralItemRaidersAdapter();
        }
        itemRaidersAdapter.setList(list, configEntity);
        // Checking against the shared adapter keeps a rebound holder from getting a second layout
        // manager or a stacked second decoration.
        if (holder.raidersRecyclerView.getAdapter() != itemRaidersAdapter) {
            Context context = holder.itemView.getContext();
            GridLayoutManager manager = new GridLayoutManager(context, 2);
            holder.raidersRecyclerView.setLayoutManager(manager);
            holder.raidersRecyclerView.setAdapter(itemRaidersAdapter);
            holder.raidersRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
                    // With two columns, positions 0 and 1 form the first row. From position 2 on,
                    // each cell gets the Decoration.getDp10 gap above it, so rows are spaced apart
                    // but the top row is not.
                    if (params != null && params.getViewAdapterPosition() > 1) {
                        outRect.top = Decoration.getDp10();
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if (!ListUtils.isEmpty(list)) {
            // The whole grid is a single cell, so the count is 1 and not the number of rules.
            return 1;
        }
        return 0;
    }

    public class IntegralRaidersViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.raidersRecyclerView)
        RecyclerView raidersRecyclerView;

        public IntegralRaidersViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Shared inner grid adapter; it stays null until the first bind.
     */
    private IntegralItemRaidersAdapter itemRaidersAdapter;

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }
}
