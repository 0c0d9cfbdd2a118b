/*
 * Shows a queue of home-page pop-ups one at a time. setData keeps only entries whose stored value
 * under "pop_" + id is not today's date. show binds the current entry and opens the dialog. The
 * close button advances with showNext, and a tap on the image opens its link and ends the queue.
 * Each bind records today's date under the entry's key in the "home_pop" store. An entry therefore
 * counts as seen as soon as it is displayed, even if it is never tapped.
 */
package app.zalletix.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.SpManager;
import app.zalletix.common.utils.GlideNUtils;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.HomePageEntity;
import app.zalletix.zpage.decoration.DecorationClickProxy;
import app.draleria.bussinessutils.base.BaseDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 首页活动弹窗: 每个弹窗一天只弹一次；多个时关闭一个接着显示下一个，点图片按链接类型跳转。
 */
public class HomePopDialog extends BaseDialog {

    /**
     * Name of the preference file passed to SpManager for every read and write here.
     */
    private static final String SP_FILE = "home_pop";

    private final ImageView ivImg;
    private final TextView tvTitle;
    /**
     * 今天还没弹过的弹窗，setData 时筛出
     */
    private final List<HomePageEntity> showList = new ArrayList<>();
    /**
     * Position in showList of the entry on screen; setData resets it to 0, and showNext only moves
     * it forward.
     */
    private int index = 0;

    public HomePopDialog(Context context) {
        super(context);
        contentView(R.layout.dialog_home_pop);
        layoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        canceledOnTouchOutside(false);
        dimAmount(0.6f);
        animType(AnimInType.CENTER);
        ivImg = findViewById(R.id.iv_home_pop_img);
        tvTitle = findViewById(R.id.tv_home_pop_title);
        ivImg.setOnClickListener(v -> {
            // Uses the entry currently shown. show opens the dialog only after binding an entry,
            // so the list is not empty when the image can be tapped.
            HomePageEntity entity = showList.get(index);
            DecorationEntity.DecorationDetail detail = new DecorationEntity.DecorationDetail();
            detail.setLinkType(entity.getLinkType());
            detail.setLinkValue(entity.getLinkValue());
            DecorationClickProxy.getInstance().jumpByLinkType(getContext(), detail);
            // Dismissing on a link tap skips the rest of the queue this time. Those entries were
            // never bound, so they stay eligible today.
            dismiss();
        });
        findViewById(R.id.iv_home_pop_close).setOnClickListener(v -> showNext());
    }

    public void setData(List<HomePageEntity> list) {
        showList.clear();
        index = 0;
        if (list != null) {
            String today = today();
            for (HomePageEntity entity : list) {
                // Skips null entries and any whose saved string equals today's. An entry never
                // shown has no saved value, and one saved on an earlier day differs from today's
                // string, so both pass.
                if (entity != null && !today.equals(SpManager.getInstance().getString(SP_FILE, key(entity)))) {
                    showList.add(entity);
                }
            }
        }
    }

    /**
     * 今天的弹窗都弹过时为 false，首页跳过这个弹窗
     */
    public boolean isCanShow() {
        return !showList.isEmpty();
    }

    @Override
    public void show() {
        // With nothing left the dialog is not opened at all, so a show call on an empty queue does
        // nothing.
        if (showList.isEmpty()) {
            return;
        }
        bind(showList.get(index));
        super.show();
    }

    private void showNext() {
        // Example: with 3 entries and index 2, 3 < 3 fails, so the dialog closes instead of
        // reading past the end.
        if (index + 1 < showList.size()) {
            index++;
            bind(showList.get(index));
        } else {
            dismiss();
        }
    }

    /**
     * 显示即记为今天已弹
     */
    private void bind(HomePageEntity entity) {
        GlideNUtils.loadImage(getContext(), entity.getImgUrl(), ivImg);
        if (TextUtils.isEmpty(entity.getTitle())) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(entity.getTitle());
        }
        SpManager.getInstance().putString(SP_FILE, key(entity), today());
    }

    private static String key(HomePageEntity entity) {
        return "pop_" + entity.getId();
    }

    private static String today() {
        // A fixed pattern and locale keep the stored string comparable between calls; the date
        // follows the device's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }
}
