/*
 * Supplies one header item to a vlayout delegate list: an auto-playing image banner over a
 * gradient background whose colors follow the current slide, plus an optional picture. setList
 * fills both the gradient entries and the URL list derived from them. setPic and
 * setDecorationModule only store values, because only setList requests a refresh. On bind, the
 * indicator's page listener lets the slide index pick the gradient colors, and a banner click is
 * routed to the module detail at the same index.
 */
package app.zalletix.zpage.decoration.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.zalletix.DefaultImageLoader;
import app.zalletix.R;
import app.zalletix.center.PictureDealCenter;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.GradientEntity;
import app.zalletix.proxy.CommodityDealProxy;
import app.zalletix.view.controls.StatusBarUtil;
import app.zalletix.view.controls.round.RCRelativeLayout;
import app.zalletix.view.customeview.CustomerIndicator;
import app.zalletix.view.customeview.DecorationGradientView;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.decoration.DecorationClickProxy;
import app.draleria.bussinessutils.utils.ListUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class GradientAdvertAdapter extends DelegateAdapter.Adapter<GradientAdvertAdapter.GradientAdvertViewHolder> {

    /**
     * Gradient entries. Each entry supplies a slide URL, which setList copies into picList, and a
     * comma-separated color string. A non-null list makes the adapter show its single item.
     */
    private List<GradientEntity> list;
    /**
     * Banner URLs in list order. setList builds this list only for a non-empty input; otherwise it
     * keeps whatever it held before.
     */
    private List<String> picList;
    private DecorationEntity.DecorationModule decorationModule;
    private RequestOptions requestOptions;
    private String pic;

    @Override
    public void onBindViewHolder(@NonNull GradientAdvertViewHolder holder, int position) {
        // getItemCount reports one item for an empty non-null list, so a bind can still reach this
        // point with nothing to show. Returning early keeps list.get(0) below from running on an
        // empty list.
        if (ListUtils.isEmpty(list)) {
            return;
        }

        // The options are created on the first bind and reused for every later bind of the
        // picture.
        if (requestOptions == null) {
            requestOptions = PictureDealCenter.createRequestOptions(new CenterCrop());
        }

        Context context = holder.itemView.getContext();

        int statusBarHeight = StatusBarUtil.getStatusBarHeight(context);

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.bannerLayout.getLayoutParams();
        if (layoutParams != null){
            // Places the banner below the status bar. For example, a 24 px status bar plus
            // whatever Decoration.getDistance returns for dp_105 gives the top margin.
            layoutParams.topMargin = statusBarHeight+ Decoration.getDistance(R.dimen.dp_105);
            // Setting the params again makes the layout apply the changed margin.
            holder.bannerLayout.setLayoutParams(layoutParams);
        }

        // An empty or null pic hides the image view, so a recycled holder does not keep showing an
        // earlier picture.
        if (!TextUtils.isEmpty(pic)) {
            holder.pic.setVisibility(View.VISIBLE);
            CommodityDealProxy.
                    getDefault()
                    .
                            with(context)
                    .
                            dealCommodityPic(holder.pic, pic, requestOptions, null, 0, 0);

        }else {
            holder.pic.setVisibility(View.GONE);
        }
        // The banner's own indicator is switched off, and the CustomerIndicator attached below
        // shows the position instead.
        holder.banner.setBannerStyle(BannerConfig.NOT_INDICATOR);    //设置banner样式
        holder.banner.setDelayTime(5000);
        holder.banner.setImageLoader(new DefaultImageLoader());     //设置图片加载器
        // Without a non-empty URL list, no images are set on the banner during this bind.
        if (!ListUtils.isEmpty(picList)) {
            holder.banner.setImages(picList);        //设置图片集合
        }
        holder.banner.isAutoPlay(true);
        // start is called after the style, delay, loader and images are set, so the banner begins
        // with that setup.
        holder.banner.start();

        // The color string is split on commas; for example "#FF0000,#0000FF" yields two colors for
        // the gradient. The first entry's colors show until the first page change.
        holder.gradientView.setColor(list.get(0).getColor().split(","));

        // The indicator is given list.size() pages and forwards page events to this listener.
        holder.indicator.attachToBanner(holder.banner, list.size(), new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The bound check skips page indexes beyond the gradient entries, so only the
                // first list.size() slides recolor the gradient.
                if (i < list.size()) {
                    holder.gradientView.setColor(list.get(i).getColor().split(","));
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        holder.banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Clicks do nothing until setDecorationModule has supplied a module. After that,
                // the slide position selects the module detail at the same index.
                if (decorationModule != null) {
                    List<DecorationEntity.DecorationDetail> list = decorationModule.getDetails();
                    DecorationClickProxy.getInstance().jumpByLinkType(context, list.get(position), decorationModule);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // At most one item. The whole banner block is a single row whether list holds one entry or
        // many.
        if (list != null) {
            return 1;
        }
        return 0;
    }

    public void setList(List<GradientEntity> list) {
        this.list = list;
        if (!ListUtils.isEmpty(list)) {
            // A new list is built on each call, so URLs from an earlier call are not mixed in.
            picList = new ArrayList<>();
            for (GradientEntity entity : list) {
                picList.add(entity.getUrl());
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Only stores the value. The new picture appears at the next bind, since no refresh is
     * requested here.
     */
    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setDecorationModule(DecorationEntity.DecorationModule decorationModule) {
        this.decorationModule = decorationModule;
    }

    @NonNull
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A single-item helper matches getItemCount, which never exceeds one.
        return new SingleLayoutHelper();
    }

    @NonNull
    @Override
    public GradientAdvertViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GradientAdvertViewHolder(Decoration.createView(parent.getContext(), R.layout.view_decoration_gradient, parent, false));
    }


    /**
     * Inner holder whose view fields are filled by ButterKnife.bind through the matching binding
     * class.
     */
    class GradientAdvertViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.gradientView)
        DecorationGradientView gradientView;
        @BindView(R.id.banner)
        Banner banner;
        @BindView(app.eldatix.hongtong.R.id.indicator)
        CustomerIndicator indicator;
        @BindView(R.id.pic)
        ImageView pic;
        @BindView(R.id.bannerLayout)
        RCRelativeLayout bannerLayout;
        @BindView(R.id.parent)
        ConstraintLayout parent;

        public GradientAdvertViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
