/*
 * Adds an IndexAdapter footer and keeps its selected position in step with a bound
 * HorizontalScrollNavigationAdapter. bindNavigation has to come before the count-based
 * startDecoration for the listener to be installed; the module-based startDecoration from the
 * interface adds nothing. lastPosition holds the last position forwarded, so the footer is updated
 * only when the position changes.
 */
package app.zalletix.zpage.decoration.help;

import app.zalletix.R;
import app.zalletix.common.base.BaseDecorationHelper;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.DecorationExtendEntity;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.decoration.adapter.HorizontalScrollNavigationAdapter;
import app.zalletix.zpage.decoration.adapter.IndexAdapter;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

import java.util.List;

public class IndexFooterHelper implements BaseDecorationHelper {

    /**
     * Replaced on each call to startDecoration; the listener reads this field, so after a later
     * call updates go to the newest footer.
     */
    private IndexAdapter indexAdapter;
    private HorizontalScrollNavigationAdapter navigationAdapter;
    /**
     * -1 means nothing has been forwarded yet, so the first non-negative position always passes.
     */
    private int lastPosition = -1;

    public void bindNavigation(HorizontalScrollNavigationAdapter navigationAdapter) {
        // Reset so a newly bound navigation forwards its first position even if it equals the last
        // one forwarded.
        this.lastPosition = -1;
        this.navigationAdapter = navigationAdapter;
    }

    public void startDecoration(List<DelegateAdapter.Adapter> adapters, int indexCount) {
        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        // dp_3 padding above, dp_10 below, on a white background.
        singleLayoutHelper.setPaddingTop(Decoration.getDistance(R.dimen.dp_3));
        singleLayoutHelper.setPaddingBottom(Decoration.getDistance(R.dimen.dp_10));
        singleLayoutHelper.setBgColor(DivideHelper.COLOR_WHITE);
        indexAdapter = new IndexAdapter(indexCount, singleLayoutHelper);
        adapters.add(indexAdapter);
        // Without a bound navigation the footer is added but never updated.
        if (navigationAdapter != null) {
            navigationAdapter.setIndexChangeListener(position -> {
                // Negative indexes and repeats are ignored, so setSelectedPosition runs only on a
                // change.
                if (position >= 0 && this.lastPosition != position) {
                    this.lastPosition = position;
                    indexAdapter.setSelectedPosition(position);
                }
            });
        }

    }

    /**
     * This helper is driven through the overload that takes a count; this method adds nothing.
     */
    @Override
    public void startDecoration(List<DelegateAdapter.Adapter> adapters, DecorationEntity.DecorationModule module, DecorationExtendEntity extendEntity) {

    }
}
