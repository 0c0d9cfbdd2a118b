/*
 * Presents the navigation entries as one vlayout item that holds a horizontally scrolling list,
 * built by NavigationScrollParentAdapter from the row and column counts. An indicator shows how
 * far that list has scrolled. The setters store the entries, module and text color, but only
 * setList requests a refresh, so the others take effect at the next bind. Each bind creates a new
 * layout manager, inner adapter and scroll listener, and resets the tracked scroll offset.
 */
package app.zalletix.zpage.decoration.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.view.customeview.NavigationIndicator;
import app.zalletix.zpage.decoration.Decoration;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import java.math.BigDecimal;
import java.util.List;

public class NavigationScrollAdapter extends DelegateAdapter.Adapter<NavigationScrollAdapter.NavigationScrollHolder> {

    private int column;
    private int row;
    private LayoutHelper layoutHelper;
    private List<DecorationEntity.DecorationDetail> list;
    private String navigationNameTextColor;

    /**
     * Horizontal offset summed from scroll deltas and clamped to the range 0 to
     * getOverScreenWidth(). The listener shares it, and each bind resets it to 0.
     */
    private int scrollX = 0;
    private DecorationEntity.DecorationModule decorationModule;

    public NavigationScrollAdapter(LayoutHelper layoutHelper, int row, int column) {
        this.layoutHelper = layoutHelper;
        this.row = row;
        this.column = column;
    }

    @Override
    public int getItemCount() {
        if (list != null) {
            // One item for any non-null list, including an empty one.
            return 1;
        }
        return 0;
    }

    @NonNull
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public NavigationScrollHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = Decoration.createView(parent.getContext(), R.layout.view_decoration_navigation_scroll, parent, false);
        return new NavigationScrollHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NavigationScrollHolder viewHolder, int position) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(viewHolder.itemView.getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        // Old listeners are dropped before the new one is added, so a rebound holder does not pile
        // up listeners that all update scrollX.
        viewHolder.navigationRecyclerView.clearOnScrollListeners();
        // Reset to match the new layout manager set next, which starts at the first position.
        scrollX = 0;
        viewHolder.navigationRecyclerView.setLayoutManager(layoutManager);

        NavigationScrollParentAdapter parentAdapter = new NavigationScrollParentAdapter(row, column);
        parentAdapter.bindNavigationIndicator(viewHolder.navigationIndicator);
        parentAdapter.setDecorationModule(decorationModule);
        parentAdapter.setList(list);
        parentAdapter.setNavigationNameTextColor(navigationNameTextColor);
        viewHolder.navigationRecyclerView.setAdapter(parentAdapter);

        viewHolder.navigationRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Offsets are tracked only while the indicator is visible. Deltas that arrive
                // while it is hidden are not added.
                if (viewHolder.navigationIndicator.getVisibility() == View.VISIBLE) {
                    float percent = 0;
                    int scrollWidth = parentAdapter.getOverScreenWidth();
                    // A width of zero or less means nothing extends past the screen, and the
                    // indicator receives 0.
                    if (scrollWidth > 0) {
                        //还原滚动条的实际位置
                        scrollX = scrollX + dx;

                        // Clamping keeps overscroll deltas from pushing the fraction outside the
                        // range 0 to 1.
                        if (scrollX > scrollWidth) {
                            scrollX = scrollWidth;
                        }

                        if (scrollX < 0) {
                            scrollX = 0;
                        }

                        // The fraction is rounded to two decimals. For example, scrollX 150 over a
                        // width of 400 is 0.375, which ROUND_HALF_DOWN turns into 0.37.
                        percent = new BigDecimal(scrollX).divide(new BigDecimal(scrollWidth), 2, BigDecimal.ROUND_HALF_DOWN).floatValue();
                    }
                    viewHolder.navigationIndicator.scroll(percent);
                }
            }
        });
    }

    /**
     * Triggers a rebind, which builds a new inner adapter with the current module and text color.
     */
    public void setList(List<DecorationEntity.DecorationDetail> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setDecorationModule(DecorationEntity.DecorationModule decorationModule) {
        this.decorationModule = decorationModule;
    }

    public void setNavigationNameTextColor(String navigationNameTextColor) {
        this.navigationNameTextColor = navigationNameTextColor;
    }



    /**
     * A static holder, so it keeps no reference to the adapter instance.
     */
    static class NavigationScrollHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.navigationRecyclerView)
        RecyclerView navigationRecyclerView;
        @BindView(R.id.navigationIndicator)
        NavigationIndicator navigationIndicator;

        public NavigationScrollHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
