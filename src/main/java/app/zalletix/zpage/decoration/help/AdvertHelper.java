/*
 * Turns one advert decoration module into a vlayout adapter. startDecoration scales the module's
 * design size to the screen and builds a single-item layout in the module background colour. It
 * then configures a DecorationAdvertAdapter with the margins, corner and decoration flags held in
 * this helper's fields, and picks column and row weights from the module style. The setters only
 * store values that startDecoration reads, so they must be called before it. The adapter is
 * appended to the caller's list only when the module has details.
 */
package app.zalletix.zpage.decoration.help;

import app.zalletix.common.base.BaseDecorationHelper;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.DecorationExtendEntity;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.decoration.adapter.DecorationAdvertAdapter;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

import java.util.List;

public class AdvertHelper implements BaseDecorationHelper {
    /**分割线宽度*/
    private int divideDp = 0;
    /**左右边距*/
    private int marginLeft = 0;
    private int marginRight = 0;
    /**圆角*/
    private int roundCorner = 0;
    /**两边是否全圆角*/
    private boolean ignoreHorizontalMarginOfRoundCorner;
    /**是否需要ItemDecoration*/
    private boolean isNeedItemDecoration = false;
    @Override
    public void startDecoration(List<DelegateAdapter.Adapter> listAdapters, DecorationEntity.DecorationModule itemData, DecorationExtendEntity commonEntity) {
        Decoration.getDp15();
        List<DecorationEntity.DecorationDetail> list = itemData.getDetails();
        int width = commonEntity.getModule_width();
        int height = commonEntity.getModule_height();
        int displayWidth = Decoration.screenWidth();
        // 设计稿宽度为750
        int displayHeight = displayWidth * height / 750;
        // Scales the module width by the same ratio as the height: width 750, height 300 and
        // displayHeight 432 give 750 * 432 / 300 = 1080. A module height of 0 makes this division
        // throw ArithmeticException.
        int displayWUnit = width * displayHeight / height;
        SingleLayoutHelper helper = new SingleLayoutHelper();
        helper.setBgColor(commonEntity.getBackgroundColorInt());
        int viewStyle = itemData.getStyle();
        DecorationAdvertAdapter advertAdapter = createAdvertAdapter(helper, viewStyle, displayHeight, list);

        advertAdapter.setWidth(displayWUnit);
        advertAdapter.setDecorationModule(itemData);
        advertAdapter.setMargins(marginLeft, marginRight);
        advertAdapter.setRoundCorner(roundCorner);
        advertAdapter.setIgnoreHorizontalMarginOfRoundCorner(ignoreHorizontalMarginOfRoundCorner);
        advertAdapter.setNeedItemDecoration(isNeedItemDecoration);
        // Styles 2 and 3 are two columns (1:1, 2:1) with one gap, 4 and 5 are three columns
        // (2:1:1, 1:1:1) with two gaps, and 6 and 7 are a two-by-two grid; style 1 and any
        // unlisted style get no weights.
        switch (viewStyle){
            case 1:
                break;
            case 2:
                advertAdapter.setColWights(new int[]{1,1}, divideDp);
                break;
            case 3:
                advertAdapter.setColWights(new int[]{2,1}, divideDp);
                break;
            case 4:
                advertAdapter.setColWights(new int[]{2,1,1}, new int[]{divideDp,divideDp});
                break;
            case 5:
                advertAdapter.setColWights(new int[]{1,1,1}, new int[]{divideDp,divideDp});
                break;
            case 6:
            case 7:
                advertAdapter.setColWights(new int[]{1,1}, divideDp);
                advertAdapter.setRowWights(new int[]{1,1}, divideDp);
                break;
        }

        // An empty detail list adds nothing, not even the divider, so the page shows no blank
        // advert slot.
        if(!list.isEmpty()){
            // For module type 39 a gray divider of getDp10 height is placed ahead of the advert in
            // the adapter list.
            if(itemData.getModuleType() == 39){
                listAdapters.add(DivideHelper.addDivide(Decoration.getDp10(), DivideHelper.COLOR_GRAY));
            }
            listAdapters.add(advertAdapter);
        }
    }

    public void setDivideDp(int divideDp) {
        this.divideDp = divideDp;
    }

    public void setMargins(int marginLeft, int marginRight) {
        this.marginLeft = marginLeft;
        this.marginRight = marginRight;
    }

    public void setRoundCorner(int roundCorner) {
        this.roundCorner = roundCorner;
    }

    public void setNeedItemDecoration(boolean needItemDecoration) {
        isNeedItemDecoration = needItemDecoration;
    }

    public void setIgnoreHorizontalMarginOfRoundCorner(boolean ignoreHorizontalMarginOfRoundCorner) {
        this.ignoreHorizontalMarginOfRoundCorner = ignoreHorizontalMarginOfRoundCorner;
    }

    private DecorationAdvertAdapter createAdvertAdapter(LayoutHelper helper, int viewStyle, int displayHeight, List<DecorationEntity.DecorationDetail> detailLst) {
        return new DecorationAdvertAdapter(helper, viewStyle, displayHeight, detailLst);
    }
}
