/*
 * Turns the module's extend JSON into an EatEntity, stamps it with the module's update time as its
 * publish time, and appends one ProdetailTitleAdapter built from the module and entity; an empty
 * extend adds nothing.
 */
package app.zalletix.zpage.decoration.help;

import android.text.TextUtils;

import app.zalletix.common.base.BaseDecorationHelper;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.DecorationExtendEntity;
import app.zalletix.entity.resulte.EatEntity;
import app.zalletix.zpage.decoration.adapter.ProdetailTitleAdapter;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.google.gson.Gson;

import java.util.List;

public class ProdetailTitleHelper implements BaseDecorationHelper {
    /**
     * Created lazily and reused across modules.
     */
    private Gson gson;

    @Override
    public void startDecoration(List<DelegateAdapter.Adapter> adapters, DecorationEntity.DecorationModule decorationModule, DecorationExtendEntity decorationExtendEntity) {
        String json = decorationModule.getExtend();
        if (!TextUtils.isEmpty(json)) {
            if (gson == null) {
                gson = new Gson();
            }
            EatEntity entity = gson.fromJson(json, EatEntity.class);
            if (entity != null) {
                // The publish time always comes from the module's update time and overwrites any
                // value parsed from the JSON.
                entity.setPublicTime(decorationModule.getUtime());
                ProdetailTitleAdapter titleAdapter = new ProdetailTitleAdapter();
                titleAdapter.setTitleEntity(decorationModule, entity);
                adapters.add(titleAdapter);
            }
        }
    }
}
