/*
 * Turns a decoration module into a single square media carousel. startDecoration collects the
 * non-empty detail values as URLs and adds a one-row MediaBannerAdapter to the vlayout adapter
 * list. The adapter builds a FrameLayout holding a screen-width ViewPager and a "current/total"
 * indicator. On bind it makes one page per URL: a video player when isVideo matches the extension,
 * otherwise an ImageView. These pages go to PicAndVideoPagerAdapter. Video is released when the
 * page changes, and also when the carousel leaves the window, provided setRecyclerView was called
 * before startDecoration.
 */
package app.zalletix.zpage.decoration.help;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.zalletix.common.base.BaseDecorationHelper;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.DecorationExtendEntity;
import app.zalletix.entity.resulte.PicEntity;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.decoration.adapter.PicAndVideoPagerAdapter;
import app.zalletix.zpage.prodetails.widget.MyDecorationJZVideo;
import app.draleria.bussinessutils.utils.ListUtils;

import cn.jzvd.JZVideoPlayer;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 商品详情的图片/视频轮播（广告模块在商品详情中）：每个明细的值是一张图或一个视频地址，
 * 放进一个正方形的 ViewPager；翻页或轮播滑出列表时停止播放视频
 */
public class PicAndVideoHelper implements BaseDecorationHelper {

    /**
     * The adapter only checks this for null: when it is null, no detach listener is installed and
     * leaving the window does not release video.
     */
    private RecyclerView recyclerView;

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void startDecoration(List<DelegateAdapter.Adapter> adapters, DecorationEntity.DecorationModule module, DecorationExtendEntity extendEntity) {
        // A missing module or an empty detail list adds no adapter, so nothing is shown for this
        // module.
        if (module == null || ListUtils.isEmpty(module.getDetails())) {
            return;
        }
        List<String> urls = new ArrayList<>();
        for (DecorationEntity.DecorationDetail detail : module.getDetails()) {
            if (detail != null && !TextUtils.isEmpty(detail.getValue())) {
                urls.add(detail.getValue());
            }
        }
        // If every detail value is empty, no adapter is added either, which keeps the page count
        // above zero in onBindViewHolder.
        if (urls.isEmpty()) {
            return;
        }
        SingleLayoutHelper layoutHelper = new SingleLayoutHelper();
        if (extendEntity != null) {
            layoutHelper.setBgColor(extendEntity.getBackgroundColorInt());
        }
        adapters.add(new MediaBannerAdapter(layoutHelper, urls, recyclerView));
    }

    /**
     * 按扩展名判断是不是视频
     */
    static boolean isVideo(String url) {
        // The root locale keeps lowercasing independent of device language. Example:
        // "clip.MP4?t=1" lowercases, is cut at '?' to "clip.mp4", and counts as video. A URL with
        // no listed extension is treated as an image. url must be non-null, which startDecoration
        // ensures.
        String path = url.toLowerCase(Locale.ROOT);
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        return path.endsWith(".mp4") || path.endsWith(".m3u8") || path.endsWith(".mov") || path.endsWith(".3gp");
    }

    static class MediaBannerAdapter extends DelegateAdapter.Adapter<MediaBannerAdapter.BannerHolder> {
        private final LayoutHelper layoutHelper;
        private final List<String> urls;
        private final RecyclerView recyclerView;

        MediaBannerAdapter(LayoutHelper layoutHelper, List<String> urls, RecyclerView recyclerView) {
            this.layoutHelper = layoutHelper;
            this.urls = urls;
            this.recyclerView = recyclerView;
        }

        @Override
        public LayoutHelper onCreateLayoutHelper() {
            return layoutHelper;
        }

        @NonNull
        @Override
        public BannerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            // The same screenWidth value is used as the height below, so the carousel is as tall
            // as the screen is wide.
            int size = Decoration.screenWidth();
            FrameLayout root = new FrameLayout(context);
            root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            ViewPager viewPager = new ViewPager(context);
            root.addView(viewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            TextView indicator = new TextView(context);
            indicator.setTextColor(Color.WHITE);
            // ARGB 0x66000000 is black at about 40% opacity, so white text stays readable over any
            // picture.
            indicator.setBackgroundColor(0x66000000);
            int padding = Decoration.getDp5();
            // Horizontal padding is twice dp5 and vertical padding is half of it, rounded down by
            // integer division.
            indicator.setPadding(padding * 2, padding / 2, padding * 2, padding / 2);
            FrameLayout.LayoutParams indicatorParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.BOTTOM);
            indicatorParams.setMargins(0, 0, Decoration.getDp15(), Decoration.getDp15());
            root.addView(indicator, indicatorParams);
            if (recyclerView != null) {
                // 轮播滑出列表时停止视频
                root.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(@NonNull View view) {
                    }

                    @Override
                    public void onViewDetachedFromWindow(@NonNull View view) {
                        // Detach happens when the row scrolls out of the RecyclerView or the list
                        // is torn down, so video stops instead of playing off-screen.
                        if (view == root) {
                            JZVideoPlayer.releaseAllVideos();
                        }
                    }
                });
            }
            return new BannerHolder(root, viewPager, indicator);
        }

        @Override
        public void onBindViewHolder(@NonNull BannerHolder holder, int position) {
            Context context = holder.itemView.getContext();
            // Every bind builds fresh page views from the URL list, so a rebound holder gets new
            // players rather than reusing old ones.
            List<PicEntity> entities = new ArrayList<>();
            for (String url : urls) {
                PicEntity entity = new PicEntity();
                entity.setUrl(url);
                if (isVideo(url)) {
                    MyDecorationJZVideo video = new MyDecorationJZVideo(context);
                    video.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    video.setUp(url, JZVideoPlayer.SCREEN_WINDOW_NORMAL, "");
                    // 视频的首帧作封面
                    video.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    entity.setMainView(video);
                    // The player itself becomes the page view, and its thumbnail view is recorded
                    // as the entity's image view.
                    entity.setImgView(video.thumbImageView);
                } else {
                    ImageView imageView = new ImageView(context);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    entity.setMainView(imageView);
                }
                entities.add(entity);
            }
            int count = entities.size();
            holder.indicator.setText("1/" + count);
            // With a single URL the indicator is hidden, since "1/1" adds nothing.
            holder.indicator.setVisibility(count > 1 ? View.VISIBLE : View.GONE);
            // Clearing first stops a reused holder from stacking listeners from earlier binds,
            // each of which would rewrite the indicator and release video again.
            holder.viewPager.clearOnPageChangeListeners();
            holder.viewPager.setAdapter(new PicAndVideoPagerAdapter(entities));
            holder.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int page) {
                    // page is zero-based, so the second page shows "2/" followed by the count.
                    holder.indicator.setText((page + 1) + "/" + count);
                    // 翻到别的页时停止视频
                    JZVideoPlayer.releaseAllVideos();
                }
            });
        }

        @Override
        public int getItemCount() {
            // The whole carousel is one row in the outer list, however many URLs it holds.
            return 1;
        }

        static class BannerHolder extends RecyclerView.ViewHolder {
            final ViewPager viewPager;
            final TextView indicator;

            BannerHolder(View itemView, ViewPager viewPager, TextView indicator) {
                super(itemView);
                this.viewPager = viewPager;
                this.indicator = indicator;
            }
        }
    }
}
