/*
 * Fills a section of navigation entries, one per DecorationDetail, using the layout helper chosen
 * by the caller. On bind, each detail's JSON value is parsed into a DecorationNavigationEntity.
 * Its icon is loaded into a square of side height and its name is shown. A tap hands the detail,
 * the module and the position to DecorationClickProxy. The list, height and module setters only
 * store values, so the caller must notify the adapter for changes to reach the screen.
 */
package app.zalletix.zpage.decoration.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.entity.resulte.DecorationEntity.DecorationDetail;
import app.zalletix.entity.resulte.DecorationEntity.DecorationModule;
import app.zalletix.entity.resulte.DecorationNavigationEntity;
import app.zalletix.view.customeview.PlaceholderDrawable;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.decoration.DecorationClickProxy;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.google.gson.Gson;

import java.util.List;

/**
 * @Describe 装修 导航菜单
 */
public class DecorationNavigationAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    /**
     * May be null, which yields zero items and skips all binding.
     */
    private List<DecorationDetail> list;
    /**
     * gson and placeholderDrawable are created on the first bind and reused for every later row.
     */
    private Gson gson;
    private PlaceholderDrawable placeholderDrawable;
    private LayoutHelper layoutHelper;
    /**
     * 内容 高度
     */
    private int height;

    private DecorationModule decorationModule;

    public DecorationNavigationAdapter(List<DecorationDetail> list, LayoutHelper layoutHelper, int height) {
        this.list = list;
        this.layoutHelper = layoutHelper;
        this.height = height;
    }

    public void setList(List<DecorationDetail> list) {
        this.list = list;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Passed unchanged to the click proxy on each tap; it stays null until this is called.
     */
    public void setDecorationModule(DecorationModule decorationModule) {
        this.decorationModule = decorationModule;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // The same helper instance supplied to the constructor is handed to vlayout, so the
        // section's arrangement and spacing come entirely from the caller.
        return layoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent leaves out the root's layout_ attributes from the XML, so
        // the entry's size comes from its content and the helper.
        return new NavigationViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_decoration_navigation, null));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (gson == null) {
            gson = new Gson();
        }

        if (placeholderDrawable == null) {
            placeholderDrawable = Decoration.createPlaceholderDrawable(holder.itemView.getContext());
        }

        if (list != null && holder instanceof NavigationViewHolder) {
            NavigationViewHolder navigationViewHolder = (NavigationViewHolder) holder;
            // The icon is forced square. A height of 120 gives a 120 by 120 image, and the same
            // size is passed to dealPic so the loaded picture matches the view.
            navigationViewHolder.navigationImage.setLayoutParams(new LinearLayout.LayoutParams(height, height));
            // Each detail's value holds the JSON for one menu entry. Gson gives null for a null or
            // empty value, and then the icon shows the placeholder and the name is cleared.
            DecorationNavigationEntity navigationEntity = gson.fromJson(list.get(position).getValue(), DecorationNavigationEntity.class);
            if (navigationEntity != null) {
                Context context = holder.itemView.getContext();
                Decoration.dealPic(context, navigationEntity.getIconUrl(), navigationViewHolder.navigationImage, height, height, null, placeholderDrawable);
                navigationViewHolder.navigationName.setText(navigationEntity.getName());
            } else {
                navigationViewHolder.navigationImage.setImageDrawable(placeholderDrawable);
                navigationViewHolder.navigationName.setText("");
            }
            // The lambda keeps the position from this bind but reads the list field when tapped.
            // If the list is replaced without a refresh, the tap uses the new list's entry at that
            // index.
            navigationViewHolder.navigationParent.setOnClickListener(view -> {
                DecorationClickProxy.getInstance().jumpByLinkType(view.getContext(), list.get(position), decorationModule, position);
            });
        }
    }

    @Override
    public int getItemCount() {
        // The count follows the list size directly, with no cap.
        if (list != null){
            return list.size();
        }
        return 0;
    }

    class NavigationViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.navigationName)
        TextView navigationName;
        @BindView(R.id.navigationImage)
        ImageView navigationImage;
        @BindView(R.id.navigationParent)
        LinearLayout navigationParent;

        public NavigationViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
