/*
 * Works in one of two modes chosen from the intent in initView. When "picture" holds a list, the
 * screen is a full-screen pager of the PicEntity URLs, opened at "position". Otherwise it shows a
 * review that is still under audit: the shop image is loaded directly, and ExaminePublishPresenter
 * fetches the score, text, time and photos for the id in "commentCommodity". The presenter's
 * callback fills views that only the review branch looks up, so those fields stay null in picture
 * mode.
 */
package app.zalletix.zpage.me.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.utils.GlideNUtils;
import app.zalletix.entity.resulte.ExaminePublishResult;
import app.zalletix.entity.resulte.PicEntity;
import app.zalletix.presenter.publish.ExaminePublishPresenter;
import app.zalletix.presenter.publish.ExaminePublishView;
import app.zalletix.view.controls.RatingBar;
import app.draleria.bussinessutils.utils.BaseParser;
import app.draleria.bussinessutils.utils.ListUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 审核中的评价：带 "shopPic"、"commentCommodity" 时查这条评价（评分、内容、晒图）；
 * 带 "picture"（PicEntity 列表）、"position" 时大图翻看这些图片。
 */
public class ExaminePublishActivity extends BaseActivity implements ExaminePublishView {
    /**
     * Assigned only in review mode.
     */
    private LinearLayout llImgs;
    private TextView tvContent, tvTime;
    private RatingBar rbScore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_examine_publish, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        Serializable pictures = getIntent().getSerializableExtra("picture");
        View llComment = findViewById(R.id.ll_examine_comment);
        ViewPager viewPager = findViewById(R.id.vp_examine_pictures);
        // A missing extra is null and fails instanceof, so it falls through to review mode.
        if (pictures instanceof List) {
            setTitleContent("查看图片");
            llComment.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
            List<String> urls = new ArrayList<>();
            for (Object o : (List<?>) pictures) {
                // Each element is cast to PicEntity, so an element of any other type throws
                // ClassCastException.
                urls.add(((PicEntity) o).getUrl());
            }
            viewPager.setAdapter(new PicturePagerAdapter(urls));
            // ViewPager clamps an out-of-range position to a valid page.
            viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
            // Returning here skips review setup, leaving the review fields null.
            return;
        }
        setTitleContent("审核中");
        viewPager.setVisibility(View.GONE);
        llComment.setVisibility(View.VISIBLE);
        GlideNUtils.loadIcon(findViewById(R.id.iv_examine_shop), getIntent().getStringExtra("shopPic"));
        tvContent = findViewById(R.id.tv_examine_content);
        tvTime = findViewById(R.id.tv_examine_time);
        rbScore = findViewById(R.id.rb_examine_score);
        llImgs = findViewById(R.id.ll_examine_imgs);
        ExaminePublishPresenter presenter = new ExaminePublishPresenter(this, this);
        getLifecycle().addObserver(presenter);
        // The id arrives as a string and is parsed to an int before the request is sent.
        presenter.getExaminePublish(BaseParser.parseInt(0, getIntent().getStringExtra("commentCommodity")));
    }

    @Override
    public void getExaminePublish(ExaminePublishResult result) {
        // A null result leaves the review views unchanged.
        if (result == null) {
            return;
        }
        rbScore.setStar(result.getScore());
        tvContent.setText(result.getContent());
        tvTime.setText(result.getCreateTime());
        // Old thumbnails are cleared first, so a repeated callback does not add duplicates.
        llImgs.removeAllViews();
        if (!ListUtils.isEmpty(result.getImgList())) {
            // Each thumbnail is a square twice the placeholder dimension, with a gap of one eighth
            // of that side. A 40 px placeholder gives 80 px squares with 10 px gaps.
            int size = getResources().getDimensionPixelSize(R.dimen.res_placeholder_image) * 2;
            for (String url : result.getImgList()) {
                ImageView iv = new ImageView(this);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
                lp.rightMargin = size / 8;
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                llImgs.addView(iv, lp);
                GlideNUtils.loadIcon(iv, url);
            }
        }
    }

    private static class PicturePagerAdapter extends PagerAdapter {
        private final List<String> urls;

        PicturePagerAdapter(List<String> urls) {
            this.urls = urls;
        }

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page object is its ImageView, so comparing identity is enough.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView iv = new ImageView(container.getContext());
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            container.addView(iv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            GlideNUtils.loadIcon(iv, urls.get(position));
            return iv;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the same ImageView that instantiateItem added for this position.
            container.removeView((View) object);
        }
    }
}
