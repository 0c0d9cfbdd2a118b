/*
 * Lists the self-pick stations handed over in the launching Intent under a two-colour header that
 * shows the current address followed by a fixed suffix. Tapping a row sends an analytics event
 * with the station's name. It then returns the whole list plus the tapped position with result
 * code 4 and closes. onResume and onPause start and end a page-view timer under one event key.
 */
package app.zalletix.zpage.confirmorder;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.App;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.entity.resulte.ConfirmShopBean;
import app.zalletix.zpage.confirmorder.adapter.PickListAdapter;
import app.draleria.bussinessutils.utils.ListUtils;

import butterknife.BindView;

import com.belrotia.point.BPSDK;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PickListActivity extends BaseActivity implements PickListAdapter.ItemClickListener {
    @BindView(R.id.location)
    TextView location;
    @BindView(com.luck.picture.lib.R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tv_title;

    private PickListAdapter pickListAdapter;
    /**
     * Filled only from the "selfPickConfigVos" extra, and it may be null. The same list object is
     * sent back in the result.
     */
    private List<ConfirmShopBean.StoreDeliveryInfoBean.StoreDeliveryConfig.SelfPickConfigVos> selfPickConfigVos;

    /**
     * Created on the first tap and reused afterwards. If a later tapped row has no data, the name
     * from the earlier tap is still sent.
     */
    private HashMap<String, Object> map;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState,R.layout.pick_list,R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        String content = App.getContext().address + " 附近的自提点";
        SpannableStringBuilder style = new SpannableStringBuilder(content);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.main_color));
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(getResources().getColor(R.color.tv_color_666));
        // The suffix " 附近的自提点" is seven characters long (a space plus six characters), so the
        // address part gets the main colour and the suffix gets grey.
        style.setSpan(foregroundColorSpan, 0, content.length()-7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(foregroundColorSpan1, content.length()-7, content.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        location.setText(style);
        selfPickConfigVos = (List<ConfirmShopBean.StoreDeliveryInfoBean.StoreDeliveryConfig.SelfPickConfigVos>) getIntent().getSerializableExtra("selfPickConfigVos");
        String name = getIntent().getStringExtra("name");
        tv_title.setText("自提站点列表");
        pickListAdapter = new PickListAdapter();
        // A null or empty extra is replaced with an empty list, so the adapter always receives a
        // list.
        pickListAdapter.setList(ListUtils.isEmpty(selfPickConfigVos) ? new ArrayList<>() : selfPickConfigVos, name, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(pickListAdapter);
        pickListAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(View view, int position) {
        ConfirmShopBean.StoreDeliveryInfoBean.StoreDeliveryConfig.SelfPickConfigVos storeDeliveryConfig=null;
        if (pickListAdapter != null) {
            if (map == null) {
                map = new HashMap<>();
            }
            storeDeliveryConfig = pickListAdapter.getItemData(position);
            if (storeDeliveryConfig != null) {
                map.put("自提点名称", storeDeliveryConfig.getName());
            }
            // Tracking runs only when the adapter exists, but the result is returned either way.
            BPSDK.getInstance().track(this,"pickup_list_click", map);
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("selfPickConfigVos", (Serializable) selfPickConfigVos);
        bundle.putInt("position", position);
        intent.putExtras(bundle);
        // The caller has to check for result code 4 rather than RESULT_OK. Position indexes into
        // the returned list.
        setResult(4, intent);
        finishAnimation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        BPSDK.getInstance().startTrack("pickup_list_view");//pickup_list_view 自提点列表页面浏览量
    }

    @Override
    protected void onPause() {
        super.onPause();
        BPSDK.getInstance().endTrack("pickup_list_view");
    }

}
