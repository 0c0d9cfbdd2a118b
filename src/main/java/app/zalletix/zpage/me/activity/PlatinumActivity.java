/*
 * Shows the platinum membership page: the customer's avatar, name, expiry date and total savings,
 * above a three-column grid of six privileges. initView parses the cached customer-info JSON into
 * customerInfoBean and picks one of two fixed privilege lists by the guide string. initData then
 * fills the header from that bean. The renew button opens RiseCardActivity and records a tracking
 * event.
 */
package app.zalletix.zpage.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.Constants;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.PlatinumBean;
import app.zalletix.view.controls.StatusBarUtil;
import app.zalletix.zpage.me.adapter.PlatinumAdapter;
import app.draleria.bussinessutils.utils.PicassoUtils;
import app.draleria.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrotia.point.BPSDK;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class PlatinumActivity extends BaseActivity {

    @BindView(R.id.iv_activity_platinum_head)
    ImageView headImg;
    @BindView(R.id.tv_activity_platinum_name)
    TextView tvName;
    @BindView(R.id.tv_activity_platinum_spare)
    TextView tvSave;
    @BindView(R.id.tv_activity_platinum_time)
    TextView vipExpireTime;
    @BindView(R.id.ibt_back)
    ImageButton ivBack;
    @BindView(R.id.rv_activity_platinum_privilege)
    RecyclerView rv_activity_platinum_privilege;
    private PlatinumAdapter mPlatinumAdapter;

    private List<PlatinumBean> mList;
    private LoginResult.CustomerInfoBean customerInfoBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes 0 as the title layout; the back button ibt_back is bound from the page's own
        // layout.
        onCreate(savedInstanceState, R.layout.activity_platinum, 0);
    }

    @Override
    public void initView() {
        super.initView();

        // Kept for initData, which fills the header from it; Gson returns null for null JSON, and
        // initData skips a null bean.
        customerInfoBean = new Gson().fromJson(Constants.getInfo(), LoginResult.CustomerInfoBean.class);
        mList = new ArrayList<>();
        String guide = getString(R.string.guide);
        // The custom list is used only when the guide string contains that exact text; an empty
        // guide or any other text gives the default list. Both lists hold six entries, which fill
        // two rows of the three-column grid.
        if (TextUtils.isEmpty(guide) || !guide.contains("美特好")) {
            //默认权益
            mList.add(new PlatinumBean(R.drawable.platinum_icon_member_price, "尊享折上折"));
            // This label alone is read from a string resource; the other labels are fixed text.
            mList.add(new PlatinumBean(R.drawable.platinum_icon_shopping_guide, getResources().getString(R.string.delivery_time)));
            mList.add(new PlatinumBean(R.drawable.platinum_icon_commodity, "专享特惠商品"));
            mList.add(new PlatinumBean(R.drawable.platinum_icon_member_day, "超级会员日"));
            mList.add(new PlatinumBean(R.drawable.platinum_icon__offer, "每月专享券"));
            mList.add(new PlatinumBean(R.drawable.platinum_icon_gift, "积分兑好礼"));
        }else {
            //定制权益
            mList.add(new PlatinumBean(R.drawable.platinum_icon_member_price, "尊享97折"));
            mList.add(new PlatinumBean(R.drawable.platinum_icon_shopping_guide, "29分免费到家"));
            mList.add(new PlatinumBean(R.drawable.platinum_icon_member_day, "超级会员日"));
            mList.add(new PlatinumBean(R.drawable.platinum_icon_commodity, "月度福利券包"));
            mList.add(new PlatinumBean(R.drawable.platinum_icon__offer, "生日礼遇"));
            mList.add(new PlatinumBean(R.drawable.platinum_icon_gift, "增值服务"));

        }

        GridLayoutManager manager = new GridLayoutManager(this, 3);
        mPlatinumAdapter = new PlatinumAdapter(R.layout.item_platinum, mList);
        rv_activity_platinum_privilege.setLayoutManager(manager);
        rv_activity_platinum_privilege.setAdapter(mPlatinumAdapter);
    }

    @Override
    public void initData() {
        super.initData();

        // When no customer info is cached, the header keeps the layout's default contents.
        if (customerInfoBean != null) {
            PicassoUtils.loadCircleImage(this, customerInfoBean.getAvatarUrl(), R.drawable.img_group_null, headImg);
            // Shows the nickname, or the phone number when the nickname is empty.
            tvName.setText(StringUtils.isEmpty(customerInfoBean.getNickName()) ?
                    customerInfoBean.getPhone() : customerInfoBean.getNickName());
            // Both values are appended as returned by the bean, so a null value shows as the text
            // "null".
            vipExpireTime.setText("到期时间:  " + customerInfoBean.getVipExpireTime());
            tvSave.setText("白金会员为您累计节省 ¥" + customerInfoBean.getEconomicalMoney());
        }
    }

    @OnClick({R.id.ibt_back, R.id.bt_activity_platinum_renewal})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;

            case R.id.bt_activity_platinum_renewal:
                startActivity(new Intent(this, RiseCardActivity.class));
                BPSDK.getInstance().track(this, "vip_resubscribe");
                break;
            default:
        }
    }

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        // Runs after the base setup, so this translucent setting is the last one applied to the
        // status bar.
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
    }

    @Override
    protected void setStatusBarMode() {
        StatusBarUtil.setDarkMode(this, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
