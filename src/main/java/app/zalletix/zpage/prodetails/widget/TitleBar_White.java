/*
 * Builds a product-detail title bar from R.layout.pro_titlebar_white and turns taps on its back,
 * share, shop, package and details views into callbacks on one registered OnTitleWhiteListener.
 * The three tab labels share one selection style: each select method first resets all three to the
 * plain look and then marks one, so at most one tab is highlighted. The title group and back
 * button start fully transparent and appear only as setWhiteTitle raises their alpha. The package
 * tab stays hidden until showPackageView or setPackageSelected shows its container.
 */
package app.zalletix.zpage.prodetails.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.R;
import app.zalletix.view.controls.StatusBarView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrotia.point.BPSDK;

public class TitleBar_White extends FrameLayout {
    @BindView(R.id.status_bar_tit)
    StatusBarView statusBarTit;
    @BindView(R.id.white_back)
    ImageButton whiteBack;
    @BindView(R.id.title_group)
    LinearLayout titleGroup;
    @BindView(R.id.white_rb_details)
    TextView whiteRbDetails;
    @BindView(R.id.white_rb_shop)
    TextView whiteRbShop;
    @BindView(R.id.white_rb_package)
    TextView whiteRbPackage;
    @BindView(R.id.white_package_container)
    ConstraintLayout whitePackageContainer;
    @BindView(R.id.white_share_title_icon)
    ImageView whiteShareTitleIcon;
    @BindView(R.id.iv_more_gray)
    ImageView ivMoreGray;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.headerParent)
    LinearLayout headerParent;

    /**
     * Null until setOnTitleWhiteListener is called, and every handler checks for null, so earlier
     * taps still restyle tabs and report tracking events but notify no one.
     */
    private OnTitleWhiteListener mlistener;

    public TitleBar_White(Activity activity) {
        super(activity);
        init();
    }

    public TitleBar_White(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TitleBar_White(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // attachToRoot is true, so the layout is added under this FrameLayout and the returned
        // view is this bar itself, which ButterKnife then searches.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.pro_titlebar_white, this, true);
        ButterKnife.bind(this, view);
        //设置透明度
        titleGroup.setAlpha(0);
        whiteBack.setAlpha(0);
        //不显示packageContainer
        whitePackageContainer.setVisibility(GONE);
        whiteBack.setOnClickListener(v -> {
            if (mlistener != null) mlistener.onCLoseClick();
        });
        whiteShareTitleIcon.setOnClickListener(v -> {
            if (mlistener != null) mlistener.onShareClick();
        });
        // Shop and details taps restyle the tab, report a tracking event and then notify the
        // listener; the package tap restyles and notifies without tracking.
        whiteRbShop.setOnClickListener(v -> {
            setShopSelected();
            BPSDK.getInstance().track(getContext(), "goods_detail_intro_click");
            if (mlistener != null) {
                mlistener.onShopClick();

            }
        });
        whiteRbPackage.setOnClickListener(v -> {
            setPackageSelected();
            if (mlistener != null) mlistener.onPackageClick();
        });
        whiteRbDetails.setOnClickListener(v -> {
            setDetailSelected();
            BPSDK.getInstance().track(getContext(), "goods_detail_detail_click");
            if (mlistener != null) {
                mlistener.onDetailClick();

            }
        });
    }

    public void showPackageView() {
        whitePackageContainer.setVisibility(View.VISIBLE);

    }

    /**
     * Paints the top row with topColor and applies alpha to the title group and back button,
     * snapping anything above 0.9 to fully opaque: alpha 0.95 gives 1, while alpha 0.5 stays 0.5.
     */
    public void setWhiteTitle(int topColor, float alpha) {
        //最上面的layout 改变颜色
        rlTitle.setBackgroundDrawable(new ColorDrawable(topColor));
        float endAlpha = alpha > 0.9 ? 1f : alpha;
        titleGroup.setAlpha(endAlpha);
        whiteBack.setAlpha(endAlpha);

    }

    /**
     * Returns the shop label, the package container rather than its label, and the details label,
     * in that order.
     */
    public View[] getTitleBtn() {
        return new View[]{whiteRbShop, whitePackageContainer, whiteRbDetails};
    }


    /**
     * Only the back button, share icon and details tab change; the bar itself, the shop tab and
     * the package container keep their visibility.
     */
    @Override
    public void setVisibility(int visibility) {
        whiteBack.setVisibility(visibility);
        whiteShareTitleIcon.setVisibility(visibility);
        whiteRbDetails.setVisibility(visibility);
    }

    public void setShopSelected() {
        resetAllTitleBtn();
        setCurSelectedBtn(whiteRbShop);
    }

    /**
     * The container is shown first so the package tab is never selected while hidden.
     */
    public void setPackageSelected() {
        whitePackageContainer.setVisibility(View.VISIBLE);
        resetAllTitleBtn();
        setCurSelectedBtn(whiteRbPackage);
    }

    /**
     * setCompoundDrawables draws only within the drawable's bounds, so they are set to its minimum
     * size to show the indicator under the text; the selected label also turns black at 16sp.
     */
    private void setCurSelectedBtn(TextView selectedBtn) {
        Drawable squareDrawable = getResources().getDrawable(R.drawable.bg_rd_f2_f2_2p_h);
        squareDrawable.setBounds(0, 0, squareDrawable.getMinimumWidth(), squareDrawable.getMinimumHeight());
        selectedBtn.setCompoundDrawables(null, null, null, squareDrawable);
        selectedBtn.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.dp_2));
        selectedBtn.setTextColor(getResources().getColor(R.color.tv_color_black));
        selectedBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
    }

    public void setDetailSelected() {
        resetAllTitleBtn();
        setCurSelectedBtn(whiteRbDetails);
    }

    /**
     * Every select method calls this first, returning all three labels to no indicator, the 666
     * colour and 14sp.
     */
    private void resetAllTitleBtn() {
        whiteRbShop.setCompoundDrawables(null, null, null, null);
        whiteRbShop.setTextColor(getResources().getColor(R.color.tv_color_666));
        whiteRbShop.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        whiteRbPackage.setCompoundDrawables(null, null, null, null);
        whiteRbPackage.setTextColor(getResources().getColor(R.color.tv_color_666));
        whiteRbPackage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        whiteRbDetails.setCompoundDrawables(null, null, null, null);
        whiteRbDetails.setTextColor(getResources().getColor(R.color.tv_color_666));
        whiteRbDetails.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
    }

    public void setOnTitleWhiteListener(OnTitleWhiteListener listener) {
        this.mlistener = listener;
    }

    public interface OnTitleWhiteListener {
        void onCLoseClick();

        void onShareClick();

        void onShopClick();

        void onPackageClick();

        void onDetailClick();

    }
}
