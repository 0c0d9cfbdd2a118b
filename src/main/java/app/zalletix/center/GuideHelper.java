/*
 * Shows a multi-step tutorial over an activity by adding views to its window's decor view: a
 * GuideView highlighting one rectangle, a tip ImageView placed next to it, and a skip label.
 * Callers run with() first, then add one location and one tip view per step in the same order,
 * because index i of rectFS, configs and imageViews describes step i; then they call show().
 * Tapping a tip calls nextStep, which swaps in the next tip. After the last step or a skip tap,
 * the guide is marked shown in SpManager and dismiss removes the views and clears the lists, so
 * reuse needs a new with() call.
 */
package app.zalletix.center;

import android.app.Activity;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.SpManager;
import app.zalletix.entity.resulte.GuideConfig;
import app.zalletix.view.customeview.GuideView;
import app.zalletix.zpage.decoration.Decoration;

import com.belrotia.point.BPSDK;

import java.util.ArrayList;
import java.util.List;

/**
 * 批量引导指南
 * <p>
 * 功能说明：
 * 1、添加想要启动的控件的位置
 * 2、在相应的位置添加想要启动的图片资源，并且加载
 * 3、点击的时候会切换到下一个页面，最后的页面退出指南
 * 4、点击"跳过提示"即跳过引导
 */
public class GuideHelper {

    private GuideView guideView;

    private ViewGroup viewGroup;

    private List<RectF> rectFS;

    private List<ImageView> imageViews;

    private List<GuideConfig> configs;

    /**
     * Index of the step being shown; show() resets it and nextStep advances it.
     */
    private int current = 0;

    private boolean isShow = false;

    private int screenWidth;

    private ImageView currentShowImage;

    private TextView skipText;

    public GuideHelper with(Activity activity) {
        if (activity == null) {
            throw new RuntimeException("activity can not null");
        }
        viewGroup = ((ViewGroup) activity.getWindow().getDecorView());
        // Read only once, here. If the decor view has not been laid out yet this is 0, which
        // shifts the right margins computed for direction 1.
        screenWidth = viewGroup.getWidth();
        guideView = new GuideView(activity);
        viewGroup.addView(guideView);
        addSkipText(activity);
        return this;
    }

    private void addSkipText(Activity activity) {
        int padding = Decoration.getDp5();
        skipText = new TextView(activity);
        skipText.setTextSize(11);
        skipText.setTextColor(activity.getResources().getColor(R.color.white));
        skipText.setBackgroundResource(R.drawable.bg_skip_text);
        skipText.setPadding(padding, padding, padding, padding);
        skipText.setText("跳过提示");
        FrameLayout.LayoutParams skipParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        skipParam.gravity = Gravity.END;
        skipParam.rightMargin = activity.getResources().getDimensionPixelSize(R.dimen.dp_15);
        skipParam.topMargin = activity.getResources().getDimensionPixelSize(R.dimen.dp_30);
        if (viewGroup != null) {
            viewGroup.addView(skipText, skipParam);
            // Skipping records the guide as shown, exactly as finishing the last step does.
            skipText.setOnClickListener(view -> {
                BPSDK.getInstance().track(activity, "mine_tutorial_skip");
                saveGuideHasShow();
                dismiss();
            });
        }
    }

    /**
     * 添加引导区域，四周分别按rx、ry向外扩展
     */
    public GuideHelper addGuideLocation(int widht, int height, int[] location, int rx, int ry) {
        if (rectFS == null) {
            rectFS = new ArrayList<>();
        }
        // location[0] is taken as the left and location[1] as the top, so the array needs at least
        // two entries.
        int left = location[0];
        int top = location[1];
        // Grows the rectangle by rx on both sides and by ry above and below: width 100 and height
        // 40 at (20, 300) with rx 10 and ry 5 give left 10, top 295, right 130, bottom 345.
        RectF rectF = new RectF(left - rx, top - ry, left + widht + rx, top + height + ry);
        rectFS.add(rectF);
        return this;
    }

    public GuideHelper addGuideLocation(int widht, int height, int[] location) {
        if (rectFS == null) {
            rectFS = new ArrayList<>();
        }
        int left = location[0];
        int top = location[1];
        RectF rectF = new RectF(left, top, left + widht, top + height);
        rectFS.add(rectF);
        return this;
    }

    public GuideHelper addGuideTipsView(ImageView imageView, GuideConfig config) {
        if (imageViews == null) {
            imageViews = new ArrayList<>();
        }
        if (configs == null) {
            configs = new ArrayList<>();
        }
        configs.add(config);
        imageViews.add(imageView);
        // Each tip view advances the guide when tapped.
        imageView.setOnClickListener(v -> nextStep());
        return this;
    }

    public void show() {
        current = 0;
        show(current);
    }

    public void show(int index) {
        try {
            // An out-of-range index throws inside this block and is only printed, so nothing new
            // is shown.
            if (guideView != null && rectFS != null && configs != null) {
                guideView.setRectF(rectFS.get(index));
                guideView.isCircle(configs.get(index).getRx(), configs.get(index).getRy());
            }
            if (imageViews != null && viewGroup != null) {
                currentShowImage = imageViews.get(index);
                viewGroup.addView(currentShowImage, getLocationWithIndex(index));
                // isShow turns true only once a tip image has actually been added.
                isShow = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private FrameLayout.LayoutParams getLocationWithIndex(int index) {
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        try {
            if (rectFS != null && configs != null) {
                RectF rectF = rectFS.get(index);
                GuideConfig guideConfig = configs.get(index);
                // Below the target, the tip starts topMargin under its bottom edge, so bottom 345
                // plus 20 gives 365; above it, bottomMargin is subtracted from the top edge.
                if (!guideConfig.isTop()) {
                    param.topMargin = (int) rectF.bottom + guideConfig.getTopMargin();
                } else {
                    //需要减去预留的高度
                    param.topMargin = (int) rectF.top - guideConfig.getBottomMargin();
                }
                // Direction 0 starts the tip getSize() rectangle widths right of the rectangle's
                // left edge, and 2 starts it that far left of that edge. Direction 1 anchors the
                // tip to the end with a right margin measured from screenWidth. Any other value
                // sets no horizontal margin.
                int direction = guideConfig.getDirection();
                switch (direction) {
                    case 0:
                        param.gravity = Gravity.START;
                        param.leftMargin = (int) (
                                rectF.left
                                        +
                                        rectF.width() * guideConfig.getSize()
                        );
                        break;
                    case 1:
                        param.gravity = Gravity.END;
                        // With a rectangle right edge of 130, width 120, size 0 and screenWidth
                        // 1080, the margin is 950, which lines the tip's right edge up with the
                        // rectangle's right edge.
                        param.rightMargin = (int) (
                                rectF.width() * guideConfig.getSize()
                                        +
                                        (screenWidth)
                                        -
                                        rectF.right
                        );
                        break;
                    case 2:
                        param.gravity = Gravity.START;
                        param.leftMargin = (int) (
                                rectF.left
                                        -
                                        rectF.width() * guideConfig.getSize()
                        );
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return param;
    }

    private void nextStep() {
        // Pre-increment moves current before the check: with three tips, leaving step 2 gives next
        // 3, which ends the guide.
        int next = ++current;
        if (imageViews != null && next >= imageViews.size()) {
            /*无剩余项即退出引导*/
            saveGuideHasShow();
            dismiss();
            return;
        }
        if (viewGroup != null && imageViews != null) {
            // Removes the previous tip before adding the next one, since show only ever adds
            // views.
            viewGroup.removeView(imageViews.get(current - 1));
            show(current);
        }
    }

    public boolean isShow() {
        return isShow;
    }

    public void dismiss() {
        if (viewGroup != null) {
            // Only the current tip is removed here; nextStep removed the earlier tips as the guide
            // advanced.
            if (currentShowImage != null) {
                viewGroup.removeView(currentShowImage);
            }
            if (guideView != null) {
                viewGroup.removeView(guideView);
            }
            if (skipText != null) {
                viewGroup.removeView(skipText);
            }
        }
        // Clearing these makes later show or nextStep calls do nothing until with() is called
        // again.
        viewGroup = null;
        guideView = null;
        imageViews = null;
        rectFS = null;
        configs = null;
        isShow = false;
    }

    /**
     * 检查是否显示过引导
     */
    public boolean checkIHasShow() {
        String isShow = SpManager.getInstance().getString("qqw_login", "show_guide", "0");
        // Any stored value other than "0" counts as shown; saveGuideHasShow writes "1".
        return !isShow.equals("0");
    }

    private void saveGuideHasShow() {
        SpManager.getInstance().putString("qqw_login", "show_guide", "1");
    }
}
