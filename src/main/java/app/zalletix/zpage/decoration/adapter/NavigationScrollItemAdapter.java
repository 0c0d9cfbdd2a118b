/*
 * Shows a scrolling row of navigation entries, each an icon and a name, from DecorationDetail
 * items whose value holds JSON. setList replaces the data and redraws the whole adapter. Each bind
 * parses one item's JSON into a DecorationNavigationEntity, loads its icon into a square of height
 * pixels and sets its name in the current text color. A tap on a row passes the item, the module
 * given to setDecorationModule and the position to DecorationClickProxy. The Gson instance and the
 * placeholder drawable are created on the first bind and reused for every later row.
 */
package app.zalletix.zpage.decoration.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.DecorationNavigationEntity;
import app.zalletix.view.customeview.PlaceholderDrawable;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.decoration.DecorationClickProxy;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import java.util.List;

public class NavigationScrollItemAdapter extends RecyclerView.Adapter<NavigationScrollItemAdapter.NavigationScrollItemViewHolder> {
    private List<DecorationEntity.DecorationDetail> list;
    private int height;
    private Gson gson;
    private PlaceholderDrawable placeholderDrawable;
    private DecorationEntity.DecorationModule decorationModule;

    /**
     * Hex color string for the names. It holds this default until setNavigationNameTextColor gets
     * a non-empty value, and Color.parseColor reads it on every bind, so it must be a form that
     * method accepts.
     */
    private String navigationNameTextColor = "#333333";

    /**
     * Null or empty input is ignored, so the last accepted color stays in place.
     */
    public void setNavigationNameTextColor(String navigationNameTextColor) {
        if (!TextUtils.isEmpty(navigationNameTextColor)) {
            this.navigationNameTextColor = navigationNameTextColor;
        }
    }

    /**
     * height is the side of each square icon, in pixels; it is used both as the icon's layout size
     * and as the size passed to the image loader.
     */
    public NavigationScrollItemAdapter(int height) {
        super();
        this.height = height;
    }

    public void setList(List<DecorationEntity.DecorationDetail> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setDecorationModule(DecorationEntity.DecorationModule decorationModule) {
        this.decorationModule = decorationModule;
    }

    @Override
    public NavigationScrollItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = Decoration.createView(parent.getContext(), R.layout.view_decoration_navigation_scroll_item, parent, false);
        return new NavigationScrollItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NavigationScrollItemViewHolder holder, int position) {
        if (gson == null) {
            gson = new Gson();
        }

        if (placeholderDrawable == null) {
            placeholderDrawable = Decoration.createPlaceholderDrawable(holder.itemView.getContext());
        }

        if (list != null) {
            // These new LinearLayout.LayoutParams replace any that the layout set, so the icon is
            // always height by height.
            holder.navigationImage.setLayoutParams(new LinearLayout.LayoutParams(height, height));
            // Parsing runs on every bind. Text that is not valid JSON for the entity makes Gson
            // throw, while a null or empty value gives a null result that takes the else branch.
            DecorationNavigationEntity decorationNavigationEntity = gson.fromJson(list.get(position).getValue(), DecorationNavigationEntity.class);
            // A null parse result shows the placeholder and clears the name; the click listener
            // is still replaced.
            if (decorationNavigationEntity != null) {
                Decoration.dealPic(holder.itemView.getContext(), decorationNavigationEntity.getIconUrl(), holder.navigationImage, height, height, null, placeholderDrawable);
                holder.navigationName.setText(decorationNavigationEntity.getName());
                // The color is set only in this branch, so a row that takes the else branch keeps
                // whatever color its recycled view already had.
                holder.navigationName.setTextColor(Color.parseColor(navigationNameTextColor));
            } else {
                holder.navigationImage.setImageDrawable(placeholderDrawable);
                holder.navigationName.setText("");
            }

            // The listener reads list at tap time, not bind time, and indexes it with the position
            // captured when the row was bound.
            holder.navigationParent.setOnClickListener(v -> DecorationClickProxy.getInstance().jumpByLinkType(v.getContext(), list.get(position), decorationModule, position));
        }
    }

    @Override
    public int getItemCount() {
        // With no list set, the adapter shows no rows.
        if (list != null)
            return list.size();
        return 0;
    }

    class NavigationScrollItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.navigationImage)
        ImageView navigationImage;
        @BindView(R.id.navigationName)
        TextView navigationName;
        @BindView(R.id.navigationParent)
        LinearLayout navigationParent;

        public NavigationScrollItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
