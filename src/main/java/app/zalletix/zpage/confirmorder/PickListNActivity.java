/*
 * Fetches nearby self-pick stations from the network instead of receiving them: start opens the
 * screen for result with request code 4 and passes the coordinates, a name and a station count.
 * initView draws the two-colour address header, requests the first page of stations and, on
 * success, keeps the list and hands it to the adapter. Tapping a row logs an analytics event,
 * stamps the station count onto the chosen station and returns it with RESULT_OK. onItemClick
 * reads listBeans, which only the successful response fills.
 */
package app.zalletix.zpage.confirmorder;

import android.app.Activity;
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
import app.zalletix.common.Constants;
import app.zalletix.common.LoginManager;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.observable.DialogObserver;
import app.zalletix.entity.resulte.PickInfoBean;
import app.zalletix.entity.resulte.SelfPickConfig;
import app.zalletix.remote.NetFactory;
import app.zalletix.zpage.confirmorder.adapter.PickListNAdapter;
import app.zalletix.zpage.settlement.SettlementActivity;

import butterknife.BindView;

import com.belrotia.point.BPSDK;

import java.util.HashMap;
import java.util.List;

public class PickListNActivity extends BaseActivity implements PickListNAdapter.ItemClickListener {
    @BindView(R.id.location)
    TextView location;
    @BindView(com.luck.picture.lib.R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tv_title;

    private PickListNAdapter pickListAdapter;
    private int selfPickStationCount;
    private List<SelfPickConfig> listBeans;


    /**
     * The longitude is stored under the key "lng", which initView reads back.
     */
    public static void start(SettlementActivity settlementActivity, String lat, String lon, String name, int selfPickStationCount) {
        Intent intent = new Intent(settlementActivity, PickListNActivity.class);
        intent.putExtra("lat", lat);
        intent.putExtra("lng", lon);
        intent.putExtra("name", name);
        intent.putExtra("selfPickStationCount", selfPickStationCount);
        settlementActivity.startActivityForResult(intent, 4);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.pick_list, R.layout.title_default);

    }

    @Override
    public void initView() {
        super.initView();
        tv_title.setText("自提站点列表");
        String content = App.getContext().address + " 附近的自提点";
        SpannableStringBuilder style = new SpannableStringBuilder(content);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.main_color));
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(getResources().getColor(R.color.tv_color_666));
        // The length minus seven splits off the seven-character " 附近的自提点" suffix, so the address
        // and the suffix get different colours.
        style.setSpan(foregroundColorSpan, 0, content.length() - 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(foregroundColorSpan1, content.length() - 7, content.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        location.setText(style);
        String lat = getIntent().getStringExtra("lat");
        String lon = getIntent().getStringExtra("lng");
        String name = getIntent().getStringExtra("name");
        // Falls back to 1 when the caller did not supply a count.
        selfPickStationCount = getIntent().getIntExtra("selfPickStationCount", 1);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        pickListAdapter = new PickListNAdapter();
        recyclerView.setAdapter(pickListAdapter);
        pickListAdapter.setOnItemClickListener(this);
        HashMap<String, Object> params = new HashMap();
        params.put("pageIndex", 1);
        // Only page 1 with up to 50 stations is requested, and no further pages are loaded. The
        // empty name puts no name restriction in the request.
        params.put("pageSize", 50);
        params.put("name", "");
        params.put("channelNo", LoginManager.getInstance().getUserInfo().getChannelNo());
        params.put("storeId", Constants.getStoreId());
        params.put("lat", lat);
        params.put("lng", lon);
        NetFactory.SERVICE_API.getPickList(params)
                .subscribe(new DialogObserver<PickInfoBean>(this) {
                    @Override
                    public void onSuccess(PickInfoBean pickInfoBean) {
                        // Both the activity's copy and the adapter receive the same response list,
                        // so a row position maps directly to an index in listBeans.
                        listBeans = pickInfoBean.getList();
                        pickListAdapter.setList(pickInfoBean.getList(), name, PickListNActivity.this);
                    }
                });
    }

    @Override
    public void onItemClick(View view, int position) {
        //埋点
        buried(position);
        Intent intent = new Intent();
        SelfPickConfig selfPickConfig = listBeans.get(position);
        // The count received at launch travels back on the chosen station, so the caller gets it
        // together with the selection.
        selfPickConfig.setSelfPickStationCount(selfPickStationCount);
        intent.putExtra("pickInfo", selfPickConfig);
        setResult(Activity.RESULT_OK, intent);
        finishAnimation();
    }

    private void buried(int position) {
        // A fresh map is built on each tap, so a row without data sends no station name.
        HashMap<String, Object> map = new HashMap<>();
        if (pickListAdapter != null) {
            SelfPickConfig storeDeliveryConfig = pickListAdapter.getItemData(position);
            if (storeDeliveryConfig != null) {
                map.put("自提点名称", storeDeliveryConfig.getName());
            }
            BPSDK.getInstance().track(this, "pickup_list_click", map);
        }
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
