/*
 * Builds divider adapters for the decoration page. startDecoration makes one from a module's
 * details and configured height, sets its background from the module style and appends it to the
 * list. addDivide builds one directly from a height and a color, without a module.
 */
package app.zalletix.zpage.decoration.help;

import android.graphics.Color;

import app.zalletix.R;
import app.zalletix.common.App;
import app.zalletix.common.base.BaseDecorationHelper;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.DecorationExtendEntity;
import app.zalletix.zpage.decoration.adapter.DecorationDivideAdapter;
import app.draleria.bussinessutils.utils.StringUtils;

import com.alibaba.android.vlayout.DelegateAdapter;

import java.util.List;

/**
 * 分割线
 */

public class DivideHelper implements BaseDecorationHelper {



    public static int COLOR_WHITE = Color.WHITE;
    /**
     * Read from resources when the class loads, so App's context must already exist by then.
     */
    public static int COLOR_GRAY = App.getContext().getResources().getColor(R.color.background_color);

    @Override
    public void startDecoration(List<DelegateAdapter.Adapter> mAdapterList,
                                DecorationEntity.DecorationModule decorationModule, DecorationExtendEntity decorationExtendEntity) {
        // Neither the module nor the extend entity is null-checked; both must be non-null.
        List<DecorationEntity.DecorationDetail> details = decorationModule.getDetails();
        int module_height = decorationExtendEntity.getModule_height();
        DecorationDivideAdapter divideAdapter = new DecorationDivideAdapter(module_height, details);
        // Style 1 gives white and style 2 gives the gray background color. Style 3 uses the
        // configured color, or white when it is empty. Other styles set no background here.
        switch (decorationModule.getStyle()) {
            case 1:
                divideAdapter.setBg(COLOR_WHITE);
                break;
            case 2:
                divideAdapter.setBg(COLOR_GRAY);
                break;
            case 3:
                if (!StringUtils.isEmpty(decorationExtendEntity.getColor())) {
                    divideAdapter.setBg(Color.parseColor(decorationExtendEntity.getColor()));
                } else {
                    divideAdapter.setBg(COLOR_WHITE);
                }

                break;
        }
        mAdapterList.add(divideAdapter);

    }

    /**
     * Uses the height-only constructor, so the adapter has no module details.
     */
    public static DecorationDivideAdapter addDivide(int moduleHeight, int bgColor) {
        DecorationDivideAdapter divideAdapter = new DecorationDivideAdapter(moduleHeight);
        divideAdapter.setBg(bgColor);
        return divideAdapter;
    }
}
