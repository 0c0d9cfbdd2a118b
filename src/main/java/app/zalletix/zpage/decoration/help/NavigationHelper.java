/*
 * Builds the grid navigation as one NavigationScrollAdapter over all of a module's details. The
 * module style sets the column count through Decoration.navigationColumnCount and the row count
 * through getRow. The background and name colors come from extendEntity after its default
 * background is set to white.
 */
package app.zalletix.zpage.decoration.help;

import app.zalletix.common.base.BaseDecorationHelper;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.DecorationExtendEntity;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.decoration.adapter.NavigationScrollAdapter;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

import java.util.List;

public class NavigationHelper implements BaseDecorationHelper {

    /**
     * 金刚位
     */
    @Override
    public void startDecoration(List<DelegateAdapter.Adapter> adapters, DecorationEntity.DecorationModule module, DecorationExtendEntity extendEntity) {
        List<DecorationEntity.DecorationDetail> details = module.getDetails();
        int style = module.getStyle();
        // The default must be set before getBackgroundColorInt is read below.
        extendEntity.setDefaultBg("#ffffff");
        int showCount = Decoration.navigationColumnCount.get(style);
        details.size();
        int row = getRow(style);
        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        singleLayoutHelper.setBgColor(extendEntity.getBackgroundColorInt());
        NavigationScrollAdapter adapter = new NavigationScrollAdapter(singleLayoutHelper, row, showCount);
        adapter.setNavigationNameTextColor(extendEntity.getTextColor());
        adapter.setDecorationModule(module);
        adapter.setList(details);
        adapters.add(adapter);

    }

    /**
     * 样式大于3时显示两行
     */
    private int getRow(int style) {
        // Example: style 4 gives 2 rows, while styles 1 to 3 give 1.
        return style > 3 ? 2 : 1;
    }
}
