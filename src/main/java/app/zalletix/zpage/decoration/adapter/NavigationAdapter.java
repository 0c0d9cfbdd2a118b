/*
 * Lists navigation entries as icon-and-name cells for a plain RecyclerView, one cell per
 * decoration detail. Each detail's value is JSON that Gson parses into a navigation entity, which
 * supplies the icon URL and the name. The icon size comes from a per-column table read when
 * holders are created. A click on a cell hands the detail, the module and the position to
 * DecorationClickProxy.
 */
package app.zalletix.zpage.decoration.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

public class NavigationAdapter extends RecyclerView.Adapter<NavigationAdapter.NavigationViewHolder> {

    /**
     * Number of cells per row. It serves as the key into Decoration.itemHeight and as the divisor
     * basis in the spacing calculation.
     */
    private int column;
    private List<DecorationEntity.DecorationDetail> list;
    private Gson gson;
    private PlaceholderDrawable placeholderDrawable;
    /**
     * Icon edge in pixels. onCreateViewHolder sets it and every bind reuses it, so a bind relies
     * on a holder having been created first.
     */
    private int height;
    private int indexMargin;
    private DecorationEntity.DecorationModule decorationModule;

    public NavigationAdapter(int column) {
        this.column = column;
    }

    @Override
    public int getItemCount() {
        // Zero for a null list, otherwise one cell per detail.
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    public void setList(List<DecorationEntity.DecorationDetail> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setDecorationModule(DecorationEntity.DecorationModule decorationModule) {
        this.decorationModule = decorationModule;
    }

    @NonNull
    @Override
    public NavigationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = Decoration.createView(parent.getContext(), R.layout.view_decoration_navigation);

        height = Decoration.itemHeight.get(column);
        // Splits the width left over after the column icons and two dp15 side margins into column
        // - 1 gaps. For example, with 1080 px of width, 4 icons of 200 px and 45 px per dp15, the
        // gap is (1080 - 800 - 90) / 3 = 63 px.
        indexMargin = (parent.getContext().getResources().getDisplayMetrics().widthPixels - height * column - Decoration.getDp15() * 2) / (column - 1);

        return new NavigationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NavigationViewHolder holder, int position) {
        // The Gson instance and the placeholder are created on the first bind and shared by all
        // later binds.
        if (gson == null) {
            gson = new Gson();
        }
        if (placeholderDrawable == null) {
            placeholderDrawable = Decoration.createPlaceholderDrawable(holder.itemView.getContext());
        }

        if (list != null) {

            ImageView navigationImage = holder.navigationImage;
            // Each bind sets square height-by-height params on the icon, replacing whatever size
            // the layout declared.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(height, height);
            navigationImage.setLayoutParams(layoutParams);


            // Gson returns null for a null value, and then the image shows the placeholder and the
            // name is cleared.
            DecorationNavigationEntity navigationEntity = gson.fromJson(list.get(position).getValue(), DecorationNavigationEntity.class);

            if (navigationEntity != null) {
                // Requests the icon at the same square size as the view and passes the placeholder
                // drawable along.
                Decoration.dealPic(
                        holder.itemView.getContext(),
                        navigationEntity.getIconUrl(),
                        navigationImage,
                        height,
                        height,
                        null,
                        placeholderDrawable);
                holder.navigationName.setText(navigationEntity.getName());
            } else {
                navigationImage.setImageDrawable(placeholderDrawable);
                holder.navigationName.setText("");
            }

            // The lambda calls list.get(position) at click time, using the list held at that
            // moment and the position captured at bind.
            holder.navigationParent.setOnClickListener(v -> DecorationClickProxy.getInstance().jumpByLinkType(v.getContext(), list.get(position), decorationModule,position));
        }
    }





    class NavigationViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.navigationImage)
        ImageView navigationImage;
        @BindView(R.id.navigationName)
        TextView navigationName;
        @BindView(R.id.navigationParent)
        LinearLayout navigationParent;

        public NavigationViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
