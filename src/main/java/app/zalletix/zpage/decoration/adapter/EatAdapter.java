/*
 * Shows a two-lane staggered grid of dish cards in a vlayout section, or one full-width
 * placeholder once switched to the empty state. The type field drives everything: getItemViewType
 * returns it for every position, and onCreateViewHolder picks the holder from it. getItemCount
 * gives one item in EMPTY, or the list size capped by maxSize in DEFAULT. Data arrives through
 * setDataList or addDataList, and showBottomMore reveals a bound SeeMoreAdapter when more items
 * exist than the cap. Card taps open the dish page and log an event; like taps go through
 * DecorationLikePresenter and redraw the card from its result.
 */
package app.zalletix.zpage.decoration.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.center.PictureDealCenter;
import app.zalletix.entity.resulte.DecorationExtendEntity;
import app.zalletix.entity.resulte.EatEntity;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.decoration.DecorationClickProxy;
import app.zalletix.zpage.decoration.DecorationLikePresenter;
import app.draleria.bussinessutils.utils.MapFactory;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.StaggeredGridLayoutHelper;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.belrotia.point.BPSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @Describe 装修 应季菜
 */
public class EatAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    /**
     * The two view types. type holds one of them for the whole adapter, not per item.
     */
    private static final int DEFAULT = 0;
    public static final int EMPTY = 1;

    /**
     * Null until data is set; binding and counting treat null as no items.
     */
    private List<EatEntity> list;
    /**
     * Built on the first card bind and then reused: a rounded center-crop for covers and a circle
     * for portraits.
     */
    private RequestOptions requestOptions, headRequestOptions;
    /**
     * 显示的最大个数
     */
    private int maxSize;
    /**
     * Set by bindMore; showBottomMore does nothing until it is.
     */
    private SeeMoreAdapter middleAdapter;
    /**
     * Only the two- and three-argument constructors create it. With the one-argument constructor,
     * isShowClickLike stays false and the like views are hidden.
     */
    private DecorationLikePresenter decorationLikePresenter;
    /**
     * 是否显示点赞
     */
    private boolean isShowClickLike;
    private int type = DEFAULT;
    /**
     * hw is the card picture width. Each constructor computes it once from the same lane count,
     * gap and side padding that onCreateLayoutHelper uses, so the images fit the lanes.
     */
    private int lane = 2, dp15 = Decoration.getDp15(), dp10 = Decoration.getDp10(), hw;
    private DecorationExtendEntity mExtendEntity;

    public EatAdapter(int maxSize) {
        this.maxSize = maxSize;
        hw = DecorationCommodityAdapter.calculatePictureHw(lane, dp10, dp15, dp15);
    }


    public EatAdapter(int maxSize, boolean isShowClickLike) {
        this.maxSize = maxSize;
        this.isShowClickLike = isShowClickLike;
        hw = DecorationCommodityAdapter.calculatePictureHw(lane, dp10, dp15, dp15);
        decorationLikePresenter = new DecorationLikePresenter();
    }

    public EatAdapter(int maxSize, boolean isShowClickLike, DecorationExtendEntity extendEntity) {
        this.maxSize = maxSize;
        this.isShowClickLike = isShowClickLike;
        hw = DecorationCommodityAdapter.calculatePictureHw(lane, dp10, dp15, dp15);
        decorationLikePresenter = new DecorationLikePresenter();
        mExtendEntity = extendEntity;
    }

    /**
     * When list is null, a fresh empty list is returned and not stored, so adding to it does not
     * change the adapter.
     */
    public List<EatEntity> getList() {
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * Always switches back to DEFAULT. A null list keeps the previous data and skips the refresh
     * unless the adapter was in EMPTY.
     */
    public void setDataList(List<EatEntity> eatList) {
        boolean wasEmpty = type == EMPTY;
        setType(DEFAULT);
        if (eatList != null) {
            this.list = eatList;
            notifyDataSetChanged();
        } else if (wasEmpty) {
            notifyDataSetChanged();
        }
    }

    /**
     * Switches to a single placeholder row. The list is kept and shows again when setDataList
     * switches back, even with a null argument.
     */
    public void empty(){
        setType(EMPTY);
        notifyDataSetChanged();
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Appends and announces only the newly shown range. For example, 4 old items plus 3 new ones
     * gives start 4 and count 3 when no cap applies.
     */
    public void addDataList(List<EatEntity> eatList) {
        // oldCount is taken before appending, so the announced range starts at the first newly
        // visible row.
        int oldCount = getItemCount();
        if (list == null) {
            list = new ArrayList<>();
        }
        // eatList must not be null, as it is passed straight to addAll.
        list.addAll(eatList);
        int newCount = getItemCount();
        // With a cap, fewer rows than were added may appear. With maxSize 6 and 4 shown, adding 5
        // gives a count of 6, so only 2 are inserted at 4. Nothing is announced once the cap is
        // reached, or while EMPTY keeps the count at 1.
        if (newCount > oldCount) {
            notifyItemRangeInserted(oldCount, newCount - oldCount);
        }
    }

    public void setExtendEntity(DecorationExtendEntity extendEntity) {
        mExtendEntity = extendEntity;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Two lanes with dp15 side padding and a dp10 gap. The background color is applied only
        // when mExtendEntity is set at the time this runs.
        StaggeredGridLayoutHelper staggeredGridLayoutHelper = new StaggeredGridLayoutHelper();
        staggeredGridLayoutHelper.setPaddingLeft(dp15);
        staggeredGridLayoutHelper.setPaddingRight(dp15);
        staggeredGridLayoutHelper.setLane(lane);
        staggeredGridLayoutHelper.setGap(dp10);
        if (mExtendEntity != null){
            staggeredGridLayoutHelper.setBgColor(mExtendEntity.getBackgroundColorInt());
        }

        return staggeredGridLayoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The holder is chosen by viewType, which getItemViewType takes from the adapter's
        // current type. onBindViewHolder checks the holder class, so either kind binds.
        if (viewType == EMPTY){
            return new EmptyViewHolder(Decoration.createView(parent.getContext(),R.layout.empty_common_nothing,parent,false));
        } else {
            return new EatViewHolder(Decoration.createView(parent.getContext(), R.layout.view_decoration_eat, parent, false));
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder class, not the position, decides the branch. A card holder is left untouched
        // while list is null.
        if (holder instanceof EatViewHolder) {
            EatViewHolder eatViewHolder = (EatViewHolder) holder;
            if (list != null) {
                if (headRequestOptions == null) {
                    headRequestOptions = PictureDealCenter.createCircle();
                }

                if (requestOptions == null) {
                    requestOptions = new RequestOptions().transform(new CenterCrop(), new RoundedCorners(Decoration.getDistance(R.dimen.dp_6)));
                }

                EatEntity eatEntity = list.get(position);
                Context context = eatViewHolder.itemView.getContext();
                ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Width is always hw. Type 9 gets a taller frame (hw 300 gives height 400, from 4
                // * 300 / 3); every other type gets a square.
                params.width = hw;
                if (eatEntity.getType() == 9) {
                    params.height = 4 * hw / 3;
                } else {
                    params.height = hw;
                }
                eatViewHolder.eatImage.setLayoutParams(params);
                eatViewHolder.eatDes.setText(eatEntity.getMainhead());
                eatViewHolder.personName.setText(eatEntity.getComposer());
                // Only type 8 shows the video mark. Other types set it to GONE, so a reused card
                // does not keep it.
                eatViewHolder.videoMark.setVisibility(eatEntity.getType() == 8 ? View.VISIBLE : View.GONE);
                Decoration.dealPic(context, eatEntity.getCoverPicture(), eatViewHolder.eatImage, 336, 336, requestOptions, null);
                Decoration.dealPic(context, eatEntity.getComposerPortrait(), eatViewHolder.personHead, 0, 0, headRequestOptions, null);
                // A new listener is set on each bind so the tap uses this row's entity. It opens
                // the detail page for the entity's pageId, then tracks a click event with the
                // title and pageId.
                eatViewHolder.eatParent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DecorationClickProxy.getInstance().jumpEatProDetail(context, eatEntity.getPageId(), 1);
                        HashMap<String, Object> map = MapFactory.ofObjectMap();
                        map.put("文章主标题", eatEntity.getMainhead());
                        map.put("pageId", eatEntity.getPageId());
                        BPSDK.getInstance().track(context, "recipe_recommend_click", map);
                    }
                });
                // The like style is applied before the listener is set, so the card first shows
                // the entity's current like state.
                dealLikeStyle(eatViewHolder, eatEntity);
                setLikeListener(eatViewHolder, eatEntity);
            }
        } else if (holder instanceof EmptyViewHolder){
            // The placeholder is stretched to the screen width and the parent's height, since it
            // is the section's only item.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Decoration.screenWidth(), ViewGroup.LayoutParams.MATCH_PARENT);
            ((EmptyViewHolder) holder).parent.setLayoutParams(params);
        }

    }

    /**
     * Decides like visibility and colors from the entity alone, so it can run again after a like
     * request to redraw the card.
     */
    private void dealLikeStyle(EatViewHolder holder, EatEntity eatEntity) {
        if (isShowClickLike) {
            holder.like.setVisibility(View.VISIBLE);
            // A null or "0" count hides the number and shows the not-liked icon, whatever the like
            // flag says. Otherwise a flag of "0" selects the not-liked drawable and light text
            // color, and any other value selects the liked drawable and color.
            if (eatEntity.getLikeCount() != null && !eatEntity.getLikeCount().equals("0")) {
                holder.likeNum.setVisibility(View.VISIBLE);
                holder.likeNum.setText(eatEntity.getLikeCount());
                if (eatEntity.getIsCustomerLike().equals("0")) {
                    holder.like.setImageResource(R.drawable.img_video_un_like);
                    holder.likeNum.setTextColor(holder.likeNum.getContext().getResources().getColor(R.color.light_text_color));
                } else {
                    holder.like.setImageResource(R.drawable.img_video_like);
                    holder.likeNum.setTextColor(holder.likeNum.getContext().getResources().getColor(R.color.color_f23d3d));
                }
            } else {
                holder.likeNum.setVisibility(View.GONE);
                holder.like.setImageResource(R.drawable.img_video_un_like);
            }
        } else {
            holder.like.setVisibility(View.GONE);
            holder.likeNum.setVisibility(View.GONE);
        }
    }

    private void setLikeListener(EatViewHolder holder, EatEntity eatEntity) {
        // Tapping the count behaves the same as tapping the icon.
        holder.likeNum.setOnClickListener(view -> {
            holder.like.performClick();
        });
        holder.like.setOnClickListener(view -> {
            // Each tap sends a request with the page id as text. The callback sets the icon
            // enabled, and on success it flips the flag between "0" and "1" and stores the
            // returned count. It always redraws, so a failure keeps the old state. The entity is
            // the one held in list, so later rebinds show the updated state.
            decorationLikePresenter.setContentMarketingLike(eatEntity.getPageId() + "", (success, likeCount) -> {
                holder.like.setEnabled(true);
                if (success) {
                    if (eatEntity.getIsCustomerLike().equals("0")) {
                        eatEntity.setIsCustomerLike("1");
                    } else {
                        eatEntity.setIsCustomerLike("0");
                    }
                    eatEntity.setLikeCount(likeCount);
                }
                dealLikeStyle(holder, eatEntity);
                return null;
            });
        });
    }

    public int getType() {
        return type;
    }

    @Override
    public int getItemViewType(int position) {
        return type;
    }

    @Override
    public int getItemCount() {
        // In DEFAULT, a positive maxSize caps the count: 10 items with maxSize 6 give 6, and with
        // maxSize 0 all 10 are shown. EMPTY always gives 1.
        if (type == DEFAULT){
            if (maxSize > 0 && list != null) {
                return list.size() > maxSize ? maxSize : list.size();
            } else if (list != null) {
                return list.size();
            } else {
                return 0;
            }
        } else {
            return 1;
        }

    }

    /**
     * Links the see-more footer adapter that showBottomMore may reveal.
     */
    public void bindMore(SeeMoreAdapter bottomTips) {
        this.middleAdapter = bottomTips;
    }

    /**
     * Acts only in DEFAULT with a footer bound. It stores the new cap and shows the footer when
     * the full count exceeds it; for example, 10 against 6 shows it. The cap is stored without a
     * notify call.
     */
    public void showBottomMore(int countListSize, int maxSize) {
        if (middleAdapter != null && type == DEFAULT) {
            this.maxSize = maxSize;
            if (countListSize > maxSize) {
                middleAdapter.show();
            }
        }
    }

    /**
     * Holds the placeholder views bound from the shared empty layout; only parent is resized on
     * bind.
     */
    class EmptyViewHolder extends RecyclerView.ViewHolder {
        @BindView(app.eldatix.hongtong.R.id.iv_empty)
        ImageView ivEmpty;
        @BindView(app.eldatix.hongtong.R.id.tv_empty)
        TextView tvEmpty;
        @BindView(R.id.parent)
        LinearLayout parent;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds one card's views. ButterKnife.bind fills the fields in the constructor, before any
     * bind call.
     */
    class EatViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.eatImage)
        ImageView eatImage;
        @BindView(R.id.eatDes)
        TextView eatDes;
        @BindView(R.id.personHead)
        ImageView personHead;
        @BindView(R.id.personName)
        TextView personName;
        @BindView(R.id.eatParent)
        ConstraintLayout eatParent;
        @BindView(R.id.videoMark)
        ImageView videoMark;
        @BindView(R.id.like)
        ImageView like;
        @BindView(R.id.likeNum)
        TextView likeNum;

        public EatViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
