/*
 * Shows a module's HTML detail section: the module's extend string is parsed as JSON into an
 * HtmlEntity, whose content is passed to a ProdetailStepsAdapter as its H5 URL. The section is
 * preceded by a divider of getDp10 height in the background color, and then
 * Decoration.addAnchorTitle is called with the title "详情" and the supplied AnchorTitleView.
 */
package app.zalletix.zpage.decoration.help;

import android.content.Context;
import android.text.TextUtils;

import app.zalletix.R;
import app.zalletix.common.base.BaseDecorationHelper;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.DecorationExtendEntity;
import app.zalletix.entity.resulte.HtmlEntity;
import app.zalletix.view.customeview.AnchorTitleView;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.decoration.adapter.ProdetailStepsAdapter;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.google.gson.Gson;

import java.util.List;

public class HtmlHelper implements BaseDecorationHelper {
    private Gson gson;
    private Context context;
    private AnchorTitleView anchorTitleView;

    public HtmlHelper(Context context, AnchorTitleView anchorTitleView) {
        this.context = context;
        this.anchorTitleView = anchorTitleView;
    }

    @Override
    public void startDecoration(List<DelegateAdapter.Adapter> adapters, DecorationEntity.DecorationModule module, DecorationExtendEntity extendEntity) {
        // An empty extend string adds nothing.
        String htmlText = module.getExtend();
        if (TextUtils.isEmpty(htmlText)) {
            return;
        }
        if (gson == null) {
            gson = new Gson();
        }
        HtmlEntity htmlEntity = gson.fromJson(htmlText, HtmlEntity.class);
        if (htmlEntity == null) {
            return;
        }
        // The divider color is read from the context's resources, so without a context no divider,
        // section or anchor title is added.
        if (context != null) {
            adapters.add(DivideHelper.addDivide(Decoration.getDp10(), context.getResources().getColor(R.color.background_color)));
            ProdetailStepsAdapter prodetailStepsAdapter = new ProdetailStepsAdapter();
            prodetailStepsAdapter.setH5Url(htmlEntity.getContent());
            adapters.add(prodetailStepsAdapter);
            // Called last, with a list that already holds the divider and the section.
            Decoration.addAnchorTitle(anchorTitleView, adapters, "详情", false);
        }
    }
}
