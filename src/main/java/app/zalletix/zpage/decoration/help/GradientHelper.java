/*
 * Builds one GradientAdvertAdapter for a style-1 module by parsing each detail's value as JSON
 * into a GradientEntity. Details with empty values are skipped, and the adapter is added only when
 * at least one entry parsed, so a module whose values are all empty adds nothing.
 */
package app.zalletix.zpage.decoration.help;

import android.text.TextUtils;

import app.zalletix.common.base.BaseDecorationHelper;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.DecorationExtendEntity;
import app.zalletix.entity.resulte.GradientEntity;
import app.zalletix.zpage.decoration.adapter.GradientAdvertAdapter;
import app.draleria.bussinessutils.utils.ListUtils;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class GradientHelper implements BaseDecorationHelper {
    /**
     * Created on the first call and reused for later modules.
     */
    private Gson gson;

    @Override
    public void startDecoration(List<DelegateAdapter.Adapter> adapters, DecorationEntity.DecorationModule module, DecorationExtendEntity extendEntity) {
        if (module == null) {
            return;
        }
        List<DecorationEntity.DecorationDetail> details = module.getDetails();
        if (gson == null) {
            gson = new Gson();
        }
        if (module.getStyle() == 1 && !ListUtils.isEmpty(details)) {
            GradientAdvertAdapter gradientAdvertAdapter = new GradientAdvertAdapter();
            List<GradientEntity> gradientList = new ArrayList<>();
            for (DecorationEntity.DecorationDetail detail : details) {
                if (!TextUtils.isEmpty(detail.getValue())) {
                    // A value holding JSON null parses to null and is skipped below.
                    GradientEntity gradientEntity = gson.fromJson(detail.getValue(), GradientEntity.class);
                    if (gradientEntity != null) {
                        gradientList.add(gradientEntity);
                    }
                }
            }
            if (!gradientList.isEmpty()) {
                gradientAdvertAdapter.setDecorationModule(module);
                gradientAdvertAdapter.setList(gradientList);
                // The module icon is passed on as the adapter's picture.
                gradientAdvertAdapter.setPic(module.getIcon());
                adapters.add(gradientAdvertAdapter);
            }
        }
    }
}
