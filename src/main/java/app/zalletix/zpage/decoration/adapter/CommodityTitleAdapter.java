/*
 * Supplies a single-row title block to a vlayout DelegateAdapter: a header image with a more link.
 * The constructor takes the layout helper, the image address and the jump parameters, and
 * setDecorationModule adds the module that is passed on when the link is tapped. Binding loads the
 * image and wires the link only when an image address is present.
 */
package app.zalletix.zpage.decoration.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.decoration.DecorationClickProxy;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;

/**
 * @Description: 商品标题
 */
public class CommodityTitleAdapter extends DelegateAdapter.Adapter<CommodityTitleAdapter.TitleViewHolder> {

    private String imageUrl;
    private int type;
    private String idValue;
    private int groupType;
    private LayoutHelper layoutHelper;
    private DecorationEntity.DecorationModule decorationModule;
    /**
     * onCreateLayoutHelper returns layoutHelper unchanged, so the caller decides where this row
     * goes and how it is spaced.
     */
    public CommodityTitleAdapter(LayoutHelper layoutHelper,String imageUrl,int type,String idValue,int groupType) {
        this.layoutHelper=layoutHelper;
        this.imageUrl = imageUrl;
        this.type=type;
        this.idValue=idValue;
        this.groupType=groupType;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }
    public void setDecorationModule(DecorationEntity.DecorationModule decorationModule){
        this.decorationModule=decorationModule;
    }
    @NonNull
    @Override
    public TitleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TitleViewHolder(Decoration.createView(parent.getContext(),R.layout.view_commodity_title));
    }

    @Override
    public void onBindViewHolder(@NonNull TitleViewHolder holder, int position) {
        // vlayout lays out its children with its own LayoutParams, so each bind gives the row full
        // width and content height.
        holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        // When imageUrl is empty, the row still exists but loads no image and its more link gets
        // no click listener.
        if(!TextUtils.isEmpty(imageUrl)){
            final Context context=holder.itemView.getContext();

            Decoration.dealPic(context,imageUrl,holder.titleImage,0, 0,null,null);
            // The lambda reads idValue, groupType and decorationModule at tap time, so a module
            // set after binding is still passed on.
            holder.titleMore.setOnClickListener(v -> DecorationClickProxy.getInstance().jumpMore(v.getContext(),idValue,groupType,decorationModule));
        }
    }

    @Override
    public int getItemCount() {
        // The count is always one row, with or without an image address.
        return 1;
    }

    class TitleViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.titleParent)
        ConstraintLayout titleParent;
        @BindView(R.id.titleImage)
        ImageView titleImage;
        @BindView(R.id.titleMore)
        TextView titleMore;
        public TitleViewHolder(View inflate) {
            super(inflate);
            ButterKnife.bind(this,inflate);
        }
    }
}
