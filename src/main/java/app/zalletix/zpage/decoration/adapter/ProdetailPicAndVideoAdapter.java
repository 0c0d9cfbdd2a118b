/*
 * Shows one square carousel row at the top of a detail page. Each non-null detail value becomes
 * one page: a video player when the value looks like a video URL, otherwise a center-cropped image
 * view whose URL is stored on the entity. Pages are built on the first bind and cached in
 * picEntities until release() stops every player and clears the cache. Binding sets the row height
 * to the screen width and keeps the pager adapter while the page count is unchanged. It also keeps
 * a "current/total" label in step with the pager and stops all videos whenever the page changes.
 */
package app.zalletix.zpage.decoration.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.zalletix.R;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.PicEntity;
import app.zalletix.zpage.decoration.Decoration;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

import java.util.ArrayList;
import java.util.List;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

/**
 * @Description: 详情页顶部图片/视频轮播（正方形），视频地址用播放器，其余按图片展示，右下角显示页码
 */
public class ProdetailPicAndVideoAdapter extends DelegateAdapter.Adapter<ProdetailPicAndVideoAdapter.PicAndVideoViewHolder> {

    /**
     * Source items; any non-empty list yields exactly one carousel row, however many entries it
     * has.
     */
    private List<DecorationEntity.DecorationDetail> details;
    /**
     * Page views built on the first bind and reused by later binds; null means they are rebuilt on
     * the next bind.
     */
    private List<PicEntity> picEntities;

    public ProdetailPicAndVideoAdapter(List<DecorationEntity.DecorationDetail> details) {
        this.details = details;
    }

    /**
     * 页面销毁时释放视频播放
     */
    public void release() {
        JZVideoPlayer.releaseAllVideos();
        // With the cache cleared, the next bind creates fresh players and image views instead of
        // reusing released ones.
        picEntities = null;
    }

    /**
     * Case-insensitive substring test anywhere in the URL, so "a.MP4?x=1" counts as a video; null
     * counts as an image.
     */
    static boolean isVideo(String url) {
        if (url == null) {
            return false;
        }
        String lower = url.toLowerCase();
        return lower.contains(".mp4") || lower.contains(".m3u8") || lower.contains(".mov");
    }

    private List<PicEntity> createPicEntities(Context context) {
        List<PicEntity> list = new ArrayList<>();
        for (DecorationEntity.DecorationDetail detail : details) {
            if (detail == null) {
                continue;
            }
            PicEntity entity = new PicEntity();
            // Video entities carry only the prepared player as their view, while image entities
            // also carry the URL.
            if (isVideo(detail.getValue())) {
                JZVideoPlayerStandard player = new JZVideoPlayerStandard(context);
                // The player is set up in normal (non-fullscreen) window mode with an empty title.
                player.setUp(detail.getValue(), JZVideoPlayer.SCREEN_WINDOW_NORMAL, "");
                entity.setMainView(player);
            } else {
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                entity.setUrl(detail.getValue());
                entity.setMainView(imageView);
            }
            list.add(entity);
        }
        return list;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @NonNull
    @Override
    public PicAndVideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PicAndVideoViewHolder(Decoration.createView(parent.getContext(), R.layout.view_prodetail_pic_video));
    }

    @Override
    public void onBindViewHolder(@NonNull PicAndVideoViewHolder holder, int position) {
        // Using the screen width as the height makes the row square.
        int width = Decoration.screenWidth();
        holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width));
        if (picEntities == null) {
            picEntities = createPicEntities(holder.itemView.getContext());
        }
        final int count = picEntities.size();
        // The adapter is replaced only when missing or when the page count differs, so a plain
        // rebind keeps the pager on its current page.
        if (holder.picPager.getAdapter() == null || holder.picPager.getAdapter().getCount() != count) {
            holder.picPager.setAdapter(new PicAndVideoPagerAdapter(picEntities));
        }
        // The page label is hidden when there is one page or none.
        holder.picIndex.setVisibility(count > 1 ? View.VISIBLE : View.GONE);
        // Uses the pager's current page, so a rebind on index 2 of 5 pages shows "3/5".
        holder.picIndex.setText((holder.picPager.getCurrentItem() + 1) + "/" + count);
        // Clearing first stops listeners from piling up each time the same holder is rebound.
        holder.picPager.clearOnPageChangeListeners();
        holder.picPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int page) {
                // The captured count is the one from this bind, which matches the adapter unless
                // the cache is rebuilt.
                holder.picIndex.setText((page + 1) + "/" + count);
                // 翻走时停止播放
                JZVideoPlayer.releaseAllVideos();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Null or empty details give no row.
        return details == null || details.isEmpty() ? 0 : 1;
    }

    static class PicAndVideoViewHolder extends RecyclerView.ViewHolder {
        ViewPager picPager;
        TextView picIndex;

        PicAndVideoViewHolder(View itemView) {
            super(itemView);
            picPager = itemView.findViewById(R.id.picPager);
            picIndex = itemView.findViewById(R.id.picIndex);
        }
    }
}
