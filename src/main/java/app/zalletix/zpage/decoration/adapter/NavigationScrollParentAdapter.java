/*
 * Wraps a whole navigation grid as one RecyclerView row. The row and column counts, name color,
 * item list, module and indicator are stored first, and each bind hands all of them to the
 * NavigationGridView in one initData call. After the grid's next layout, the adapter records how
 * far the grid's width exceeds the screen width, and callers read that value through
 * getOverScreenWidth.
 */
package app.zalletix.zpage.decoration.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.view.customeview.NavigationGridView;
import app.zalletix.view.customeview.NavigationIndicator;
import app.zalletix.zpage.decoration.Decoration;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class NavigationScrollParentAdapter extends RecyclerView.Adapter<NavigationScrollParentAdapter.NavigationScrollParentHolder> {

    /**
     * row and column are fixed at construction and passed unchanged to initData on every bind.
     */
    private int row;
    private int column;
    private String navigationNameTextColor;
    private List<DecorationEntity.DecorationDetail> list;
    private DecorationEntity.DecorationModule decorationModule;
    /**
     * Stored only to be passed on to the grid, so setting it after a bind takes effect only on the
     * next bind.
     */
    private NavigationIndicator navigationIndicator;

    public void bindNavigationIndicator(NavigationIndicator navigationIndicator) {
        this.navigationIndicator = navigationIndicator;
    }

    public NavigationScrollParentAdapter(int row, int column) {
        super();
        this.row = row;
        this.column = column;
    }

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

    @Override
    public NavigationScrollParentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = Decoration.createView(parent.getContext(), R.layout.view_decoration_navigation_scroll_parent, parent, false);
        return new NavigationScrollParentHolder(view);
    }

    @Override
    public void onBindViewHolder(NavigationScrollParentHolder viewHolder, int position) {
        // The color is passed through unchecked; unlike the item adapter's setter, null or empty
        // values reach the grid as given.
        viewHolder.navigationGridView.setNavigationNameTextColor(navigationNameTextColor);
        viewHolder.navigationGridView.initData(row, column, list, decorationModule, navigationIndicator);
        // A fresh listener is added on each bind. It removes itself on its first call, so each
        // listener runs only once.
        viewHolder.navigationGridView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                viewHolder.navigationGridView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Positive when the grid is wider than the screen, zero or negative otherwise; for
                // example, a grid width of 1500 against a screenWidth of 1080 stores 420.
                overScreenWidth = viewHolder.navigationGridView.getWidth() - Decoration.screenWidth();
            }
        });
    }

    /**
     * Stays 0 until the first layout after a bind, so reading it any earlier gives 0.
     */
    private int overScreenWidth = 0;

    public int getOverScreenWidth() {
        return overScreenWidth;
    }

    @Override
    public int getItemCount() {
        // At most one row, because the single grid shows the whole list; an empty but non-null
        // list still gives one row.
        return list != null ? 1 : 0;
    }

    class NavigationScrollParentHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.navigationGridView)
        NavigationGridView navigationGridView;

        NavigationScrollParentHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
