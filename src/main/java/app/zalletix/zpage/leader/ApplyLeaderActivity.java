/*
 * Runs the form for applying to become a group leader and sends it to the server. The store comes
 * back from ChooseReachListActivity through onActivityResult, and gender comes from a two-option
 * picker. The phone number is filled in from the logged-in user. On submit, checkLegal must pass
 * before a LeaderModule is built and handed to LeaderPresenter. When the presenter calls back
 * onApplySuccess, the activity opens ApplyResultActivity with a pending-review status and closes
 * itself. initData also asks the presenter for the role's image, which is shown in iv_image.
 */
package app.zalletix.zpage.leader;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.ToastCenter;
import app.zalletix.common.LoginManager;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.utils.GlideNUtils;
import app.zalletix.entity.resulte.LeaderModule;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.ReachListVo;
import app.draleria.bussinessutils.utils.PatternUtil;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.belrotia.point.BPSDK;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请团长
 */
public class ApplyLeaderActivity extends BaseActivity implements LeaderContact.View {
    /**
     * Display-only phone field, filled from the logged-in user's profile in initView and read back
     * into the request on submit.
     */
    @BindView(app.eldatix.hongtong.R.id.et_phone)
    TextView et_phone;
    @BindView(app.zalletix.R.id.et_idcard)
    EditText et_idcard;
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tv_title;
    @BindView(app.eldatix.hongtong.R.id.et_name)
    EditText et_name;
    @BindView(app.zalletix.R.id.tv_store)
    TextView tv_store;
    @BindView(app.zalletix.R.id.tv_sex)
    TextView tv_sex;
    @BindView(app.zalletix.R.id.iv_image)
    ImageView iv_image;
    @BindView(app.zalletix.R.id.btn_apply)
    Button btn_apply;
    /**
     * Store picked on the selection screen; it stays null until a matching result arrives, and
     * checkLegal refuses to submit while it is null.
     */
    private ReachListVo.ListBean mReachVo;
    /**
     * Created in initData; the submit handler and the image request both depend on it being set.
     */
    private LeaderPresenter leaderPresenter;

    public static void start(Context context){
        Intent intent=new Intent(context,ApplyLeaderActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, app.zalletix.R.layout.activity_applyleader,app.zalletix.R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        tv_title.setText("申请成为团长");
        // Opens the store list with request code 10; the chosen store comes back through
        // onActivityResult.
        tv_store.setOnClickListener(v -> {
            ChooseReachListActivity.start(this);
        });
        tv_sex.setOnClickListener((view) ->chooseSex());
        // The user info is read once here, so both the displayed phone and the customerId sent on
        // submit come from this snapshot.
        LoginResult.CustomerInfoBean userInfo = LoginManager.getInstance().getUserInfo();
        et_phone.setText(userInfo.getPhone());
        btn_apply.setOnClickListener(v -> {
            BPSDK.getInstance().track(this,"application form_apply now");
            // A tracking event is sent on every tap, but the request is built only when every
            // check passes, which also guarantees mReachVo is non-null below.
            if(checkLegal()){
                LeaderModule leaderModule=new LeaderModule();
                leaderModule.setStoreId(mReachVo.getStoreId());
                leaderModule.setStoreName(mReachVo.getStoreName());
                leaderModule.setStoreNo(mReachVo.getStoreNo());
                leaderModule.setChannelId(getResources().getString(R.string.easy_channel_id));
                leaderModule.setChannelNo(getResources().getString(R.string.easy_channel_no));
                // Role id 2 is the same role id, as the string "2", that initData uses when
                // requesting the role image.
                leaderModule.setRoleId(2);
                leaderModule.setRoleName("团长");
                leaderModule.setPayment(0);
                leaderModule.setCustomerId(userInfo.getCustomerId());
                leaderModule.setCustomerName(et_name.getText().toString());
                // The first picker label (男) maps to 1; any other text maps to 2, and checkLegal
                // has already limited it to the two picker labels.
                leaderModule.setGender(tv_sex.getText().toString().equals("男")?1:2);
                leaderModule.setIdCardNo(et_idcard.getText().toString());
                leaderModule.setPhone(et_phone.getText().toString());
                leaderPresenter.applyLeader(leaderModule,this);
            }

        });

    }
    /**
     * Builds a picker over the two labels; the selected index options1 indexes the same list, so
     * index 0 writes the first label into tv_sex and switches its colour from placeholder to
     * normal text.
     */
    private void chooseSex() {
        List<String> sexList=new ArrayList<>();
        sexList.add("男");
        sexList.add("女");
        OptionsPickerView optionsPickerView = new OptionsPickerBuilder(ApplyLeaderActivity.this, (options1, option2, options3, v) -> {
            String itemStr=sexList.get(options1);
            tv_sex.setText(itemStr);
            tv_sex.setTextColor(getResources().getColor(R.color.tv_color_black));
        }).build();
        optionsPickerView.setPicker(sexList);
        optionsPickerView.show();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on the pair used by ChooseReachListActivity, request 10 from its start method
        // and result 11 from its item click; any other result, such as a back press, leaves the
        // previous store choice in place.
        if(requestCode==10&&resultCode==11){
            ReachListVo.ListBean reachVo= (ReachListVo.ListBean) data.getSerializableExtra("reachVo");
            tv_store.setText(reachVo.getStoreName());
            tv_store.setTextColor(getResources().getColor(R.color.tv_color_black));
            mReachVo=reachVo;
        }
    }

    /**
     * Checks fields in a fixed order: name, phone, ID present, ID format, gender, store. It stops
     * at the first failure with a single centred toast. The gender check fails while tv_sex still
     * holds anything other than one of the two picker labels, such as its initial placeholder.
     */
    private boolean checkLegal() {
        if(TextUtils.isEmpty(et_name.getText().toString())){
            ToastCenter.init().showCenter("请输入姓名");
            return false;
        }
        if(TextUtils.isEmpty(et_phone.getText().toString())){
            ToastCenter.init().showCenter("请输入手机号");
            return false;
        }
        if(TextUtils.isEmpty(et_idcard.getText().toString())){
            ToastCenter.init().showCenter("请输入身份证号");
            return false;
        }
        if(!PatternUtil.isIdCardNum(et_idcard.getText().toString())){
            ToastCenter.init().showCenter("请输入正确的身份证号");
            return false;
        }
        if(!tv_sex.getText().toString().equals("男")&&!tv_sex.getText().toString().equals("女")){
            ToastCenter.init().showCenter("请选择性别");
            return false;
        }
        if(mReachVo==null){
            ToastCenter.init().showCenter("请选择门店");
            return false;
        }
        return true;
    }


    @Override
    public void initData() {
        super.initData();
        leaderPresenter=new LeaderPresenter(this);
        // Asks for the image configured for this channel and role 2; the answer arrives in
        // onImageSuccess.
        leaderPresenter.getImage(getResources().getString(R.string.easy_channel_id),"2");

    }

    @Override
    public void onApplySuccess(String model ) {
        // The model argument is not used; any successful submission leads to the pending-review
        // result screen, and this form is closed so back does not return to it.
        ApplyResultActivity.start(this,"审核中","团长信息正在审核中，请耐心等待");
        finishAnimation();
    }

    @Override
    public void onImageSuccess(String image) {
        // Loads the image string returned by the presenter into iv_image.
        GlideNUtils.loadImage(this,image,iv_image);
    }
}
