/*
 * Drives a horizontal strip of anchor tabs kept in step with a ViewPager. Each tab has an optional
 * round icon, a name and an underline. setList supplies the entries and colours and marks the
 * first entry selected, and bindRecyclerLayoutManager and bindViewPager link the strip to its list
 * layout and its pager. Selection lives in each entry's own selected flag: dealSelect rewrites the
 * flags and onBindViewHolder reads them to pick the underline visibility and the text colour. A
 * tap selects the tab locally and then moves the pager, and any page change scrolls the strip when
 * needed and selects the matching tab.
 */
package app.zalletix.zpage.decoration.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.zalletix.R;
import app.zalletix.center.PictureDealCenter;
import app.zalletix.entity.resulte.DecorationExtendEntity;
import app.zalletix.entity.resulte.DecorationStickTitleEntity;
import app.zalletix.zpage.decoration.Decoration;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * @Description: 锚点+标题样式
 */
public class AnchorStyle8Adapter extends RecyclerView.Adapter<AnchorStyle8Adapter.AnchorStyle8ViewHolder> {

    /**
     * Tab i corresponds to page i of the bound pager, and a null list gives an empty strip.
     */
    private List<DecorationStickTitleEntity> list;
    private LinearLayoutManager linearLayoutManager;
    private ViewPager viewPager;
    private RequestOptions requestOption;
    /**
     * Optional colour strings for the text and the underline; when null, the app's colour
     * resources are used instead.
     */
    private DecorationExtendEntity extendEntity;
    public void setList(List<DecorationStickTitleEntity> list, DecorationExtendEntity extendEntity){
        this.list = list;
        this.extendEntity=extendEntity;
        // Only the first flag is set here, so flags already true on other entries stay set until
        // the next dealSelect.
        if(list!=null && !list.isEmpty()){
            list.get(0).setSelected(true);
        }
        notifyDataSetChanged();
    }
    /**
     * This must be the manager of the RecyclerView that shows this adapter, because page changes
     * ask it which tabs are on screen; without it the strip never scrolls by itself.
     */
    public void bindRecyclerLayoutManager(LinearLayoutManager linearLayoutManager){
        this.linearLayoutManager=linearLayoutManager;
    }
    public void bindViewPager(ViewPager viewPager){
        this.viewPager=viewPager;
        // Each call adds another listener, and listeners added by earlier calls stay registered.
        if(viewPager!=null){
            this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    if(linearLayoutManager!=null){
                        // The strip scrolls only when the new tab lies past the last fully visible
                        // tab or before the first visible one, and the scroll pins that tab to the
                        // left edge. Example: with tabs 2 to 5 fully visible, selecting page 7
                        // brings tab 7 to the start, while selecting page 4 leaves the strip where
                        // it is.
                        if(position>linearLayoutManager.findLastCompletelyVisibleItemPosition()||
                                position<linearLayoutManager.findFirstVisibleItemPosition()){
                            linearLayoutManager.scrollToPositionWithOffset(position,0);
                        }
                    }
                    dealSelect(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }
    @NonNull
    @Override
    public AnchorStyle8ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AnchorStyle8ViewHolder(Decoration.createView(parent.getContext(),R.layout.view_decoration_anchor_style8));
    }

    @Override
    public void onBindViewHolder(@NonNull AnchorStyle8ViewHolder holder, int position) {
        if(list!=null){
            final Context context=holder.itemView.getContext();
            // The circle-crop options are built on the first bind and reused for every icon after
            // that.
            if(requestOption==null){
                requestOption= PictureDealCenter.createCircle();
            }
            final DecorationStickTitleEntity entity=list.get(position);
            if(entity!=null){
                if(TextUtils.isEmpty(entity.getAnchorPicUrl())){
                    // INVISIBLE rather than GONE keeps the icon's space reserved in the row.
                    holder.anchorPic.setVisibility(View.INVISIBLE);
                }else {
                    holder.anchorPic.setVisibility(View.VISIBLE);
                    Decoration.dealPic(context,entity.getAnchorPicUrl(),holder.anchorPic,0, 0,requestOption,null);
                }
                holder.anchorText.setText(entity.getName());
                holder.bottomLine.setVisibility(entity.isSelected()?View.VISIBLE:View.INVISIBLE);
                if(extendEntity==null){
                    holder.anchorText.setTextColor(entity.isSelected()?context.getResources().getColor(R.color.color_copy):context.getResources().getColor(R.color.dk_color_333333));
                    holder.bottomLine.setBackgroundColor(context.getResources().getColor(R.color.color_copy));
                }else {
                    // Color.parseColor throws IllegalArgumentException on a string it cannot
                    // parse, so both colour strings must be valid whenever extendEntity is set.
                    holder.anchorText.setTextColor(entity.isSelected()?Color.parseColor(extendEntity.getAnchorCheckedTextColor()):Color.parseColor(extendEntity.getAnchorTextColor()));
                    holder.bottomLine.setBackgroundColor(Color.parseColor(extendEntity.getAnchorCheckedTextColor()));
                }

                // The listener captures the position at bind time; because dealSelect rebinds
                // every row, the listeners are rebuilt on each selection change.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dealSelect(position);
                        // If this changes the page, the pager listener runs dealSelect again for
                        // the same position and may also scroll the strip.
                        viewPager.setCurrentItem(position);
                    }
                });
            }
        }

    }

    /**
     * Selects exactly the entry at position, clears all the others and rebinds every row; a
     * position outside the list leaves no entry selected.
     */
    private void dealSelect(int position){
        if(list!=null){
            for (int i = 0; list!=null && i < list.size(); i++) {
                list.get(i).setSelected(position==i);
            }
            notifyDataSetChanged();
        }
    }
    @Override
    public int getItemCount() {
        int size=0;
        if(list!=null){
            size=list.size();
        }
        return size;
    }

    class AnchorStyle8ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.anchorPic)
        ImageView anchorPic;
        @BindView(R.id.anchorText)
        TextView anchorText;
        @BindView(R.id.bottomLine)
        View bottomLine;
        public AnchorStyle8ViewHolder(View inflate) {
            super(inflate);
            ButterKnife.bind(this,inflate);
        }
    }
}
