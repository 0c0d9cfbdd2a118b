/*
 * Creates or edits one delivery address. An empty deliveryAddressId extra means a new address;
 * otherwise the presenter loads the details into the form and mModule. Location fields in mModule
 * come only from the map page or the loaded details, while save copies in name, phone, house
 * number, tag and default flag just before calling the presenter. Deleting does not happen here:
 * the page returns RESULT_DELETE with the id and the caller deletes. After a new address is saved
 * in select mode, selectNewAddress matches a store and returns the same result Intent the address
 * list builds.
 */
package app.zalletix.zpage.address;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.ToastCenter;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.entity.resulte.AddressListBean;
import app.zalletix.entity.resulte.HomePageEntity;
import app.zalletix.listener.OnMatchStoreListener;
import app.zalletix.presenter.address.AddressListPresenter;
import app.zalletix.presenter.address.SaveAddressModule;
import app.zalletix.presenter.address.SaveAddressPresenter;
import app.zalletix.presenter.address.SaveAddressView;
import app.zalletix.view.customeview.SwitchButton;

/**
 * 新增 / 编辑收货地址。位置在地图选点页（AddressLocationActivity）选择；
 * 从结算页进入（confirmOrder）时保存后按新地址匹配门店，把选中结果带回结算页。
 */
public class BuildAddressActivity extends BaseActivity implements SaveAddressView {

    /**
     * 编辑页点了删除，由地址列表页删除
     */
    public static final int RESULT_DELETE = 2;
    /**
     * These are the request codes for the map pick and the two image picks, and onActivityResult
     * tells them apart.
     */
    private static final int REQUEST_CODE_LOCATION = 100;
    private static final int REQUEST_CODE_CARD_JUST = 101;
    private static final int REQUEST_CODE_CARD_REVERSE = 102;

    TextView tvTitle;
    EditText etName;
    EditText etPhone;
    TextView tvCity;
    TextView mDisTv;
    EditText etAddress;
    RadioGroup rgTag;
    SwitchButton ckDefault;
    LinearLayout mLinearLayout;
    RadioButton rb_home;
    RadioButton rb_company;
    RadioButton rb_school;
    EditText ed_build_address_activity_name;
    EditText ed_build_address_activity_card;
    ImageView iv_build_address_activity_card_just;
    ImageView iv_build_address_activity_card_reverse;
    ImageView iv_build_address_activity_card_just_delete;
    ImageView iv_build_address_activity_card_reverse_delete;

    private SaveAddressPresenter mPresenter;
    /**
     * Null or empty means a new address; when set, it turns on edit mode, the delete button and
     * the detail load.
     */
    private String deliveryAddressId;
    private boolean isConfirmOrder;
    /**
     * 地图选点结果，编辑时来自地址详情
     */
    private final SaveAddressModule mModule = new SaveAddressModule();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_build_address, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        deliveryAddressId = getIntent().getStringExtra("deliveryAddressId");
        isConfirmOrder = getIntent().getBooleanExtra("confirmOrder", false);
        mPresenter = new SaveAddressPresenter(this, this);
        // Starts with the no-tag value, which save replaces with the chosen tag.
        mModule.setRemark("-1");
        // 身份证信息不随收货地址保存（跨境实名在结算页单独填写）
        mLinearLayout.setVisibility(View.GONE);
        if (TextUtils.isEmpty(deliveryAddressId)) {
            tvTitle.setText("新增收货地址");
        } else {
            tvTitle.setText("编辑收货地址");
            // Edit mode reuses the title bar's right button as a delete button.
            TextView delete = findViewById(R.id.tv_rightBtn);
            delete.setText("删除");
            delete.setVisibility(View.VISIBLE);
            delete.setOnClickListener(v -> confirmDelete());
        }
    }

    @Override
    public void initData() {
        super.initData();
        if (!TextUtils.isEmpty(deliveryAddressId)) {
            // The loaded details arrive in showAddressDetails.
            mPresenter.showAddressDetails(deliveryAddressId);
        }
    }

    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            // Both the distance text and the location row open the map page, and its result lands
            // in onActivityResult.
            case R.id.tv_build_address_activity_dis:
            case R.id.tv_build_address_activity_location:
                startActivityForResult(new Intent(this, AddressLocationActivity.class), REQUEST_CODE_LOCATION);
                break;
            case R.id.bt_address_list_activity_add:
                save();
                break;
            case R.id.iv_build_address_activity_card_just:
                pickImage(REQUEST_CODE_CARD_JUST);
                break;
            case R.id.iv_build_address_activity_card_reverse:
                pickImage(REQUEST_CODE_CARD_REVERSE);
                break;
            case R.id.iv_build_address_activity_card_just_delete:
                // Clearing an image also hides its delete icon, which shows only while an image is
                // set.
                iv_build_address_activity_card_just.setImageDrawable(null);
                iv_build_address_activity_card_just_delete.setVisibility(View.GONE);
                break;
            case R.id.iv_build_address_activity_card_reverse_delete:
                iv_build_address_activity_card_reverse.setImageDrawable(null);
                iv_build_address_activity_card_reverse_delete.setVisibility(View.GONE);
                break;
        }
    }

    private void pickImage(int requestCode) {
        // Asks any app that can return content for an image; the chosen URI comes back under the
        // given request code.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, requestCode);
    }

    private void confirmDelete() {
        new AlertDialog.Builder(this)
                .setMessage("确定删除该收货地址吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("删除", (dialog, which) -> {
                    Intent intent = new Intent();
                    intent.putExtra("deliveryAddressId", deliveryAddressId);
                    // Only the id is returned with RESULT_DELETE; the address list page performs
                    // the delete.
                    setResult(RESULT_DELETE, intent);
                    finishAnimation();
                })
                .show();
    }

    private void save() {
        // Inputs are trimmed, so whitespace alone counts as empty.
        String name = etName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String houseNumber = etAddress.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastCenter.init().showCenter("请输入收货人姓名");
            return;
        }
        // The phone must be 11 characters starting with 1. For example, 12345678901 passes, while
        // 2345678901 fails on both length and first digit.
        if (phone.length() != 11 || !phone.startsWith("1")) {
            ToastCenter.init().showCenter("请输入正确的手机号");
            return;
        }
        // A location counts as chosen only when latitude and area are both set, which happens
        // through the map page or loaded details.
        if (TextUtils.isEmpty(mModule.getLat()) || TextUtils.isEmpty(mModule.getArea())) {
            ToastCenter.init().showCenter("请选择收货地址");
            return;
        }
        if (TextUtils.isEmpty(houseNumber)) {
            ToastCenter.init().showCenter("请输入门牌号");
            return;
        }
        mModule.setName(name);
        mModule.setMobile(phone);
        mModule.setHouseNumber(houseNumber);
        mModule.setRemark(selectedRemark());
        mModule.setIsDefault(ckDefault.isChecked() ? 1 : 0);
        // Without an id the module is sent as new; with one, the id is also set on the module
        // before editing.
        if (TextUtils.isEmpty(deliveryAddressId)) {
            mPresenter.newAddress(mModule);
        } else {
            mModule.setId(deliveryAddressId);
            mPresenter.editAddress(deliveryAddressId, mModule);
        }
    }

    /**
     * 标签：1 家，2 公司，3 学校，-1 无
     */
    private String selectedRemark() {
        // An unchecked group or any other id falls back to -1.
        int checkedId = rgTag.getCheckedRadioButtonId();
        if (checkedId == R.id.rb_build_address_activity_tag_home) return "1";
        if (checkedId == R.id.rb_build_address_activity_tag_company) return "2";
        if (checkedId == R.id.rb_build_address_activity_tag_school) return "3";
        return "-1";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no data there is nothing to apply, so the result is ignored.
        if (data == null) return;
        if (requestCode == REQUEST_CODE_LOCATION && resultCode == AddressLocationActivity.RESULT_CODE_ADDRESS) {
            mModule.setArea(data.getStringExtra("title"));
            // Coordinates arrive as doubles and are stored as text, so missing ones become "0.0".
            mModule.setLat(String.valueOf(data.getDoubleExtra("lat", 0)));
            mModule.setLng(String.valueOf(data.getDoubleExtra("lng", 0)));
            mModule.setProvince(data.getStringExtra("province"));
            mModule.setProvinceCode(data.getStringExtra("provinceCode"));
            mModule.setCity(data.getStringExtra("city"));
            mModule.setCityCode(data.getStringExtra("cityCode"));
            mModule.setDistrict(data.getStringExtra("district"));
            mModule.setDistrictCode(data.getStringExtra("districtCode"));
            showLocation();
        } else if (resultCode == RESULT_OK && data.getData() != null) {
            if (requestCode == REQUEST_CODE_CARD_JUST) {
                iv_build_address_activity_card_just.setImageURI(data.getData());
                iv_build_address_activity_card_just_delete.setVisibility(View.VISIBLE);
            } else if (requestCode == REQUEST_CODE_CARD_REVERSE) {
                iv_build_address_activity_card_reverse.setImageURI(data.getData());
                iv_build_address_activity_card_reverse_delete.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showLocation() {
        // A null or empty city shows as blank text.
        tvCity.setText(TextUtils.isEmpty(mModule.getCity()) ? "" : mModule.getCity());
        mDisTv.setText(mModule.getArea());
    }

    @Override
    public void showAddressDetails(SaveAddressModule addressModule) {
        // Null details leave the form untouched.
        if (addressModule == null) return;
        etName.setText(addressModule.getName());
        etPhone.setText(addressModule.getMobile());
        etAddress.setText(addressModule.getHouseNumber());
        // Location fields go into mModule, so save resends them unchanged when the user does not
        // pick a new location.
        mModule.setArea(addressModule.getArea());
        mModule.setLat(addressModule.getLat());
        mModule.setLng(addressModule.getLng());
        mModule.setProvince(addressModule.getProvince());
        mModule.setProvinceCode(addressModule.getProvinceCode());
        mModule.setCity(addressModule.getCity());
        mModule.setCityCode(addressModule.getCityCode());
        mModule.setDistrict(addressModule.getDistrict());
        mModule.setDistrictCode(addressModule.getDistrictCode());
        showLocation();
        // The remark maps back to the tag buttons as 1 home, 2 company and 3 school; any other
        // value leaves the group as it is.
        String remark = addressModule.getRemark();
        if ("1".equals(remark)) {
            rb_home.setChecked(true);
        } else if ("2".equals(remark)) {
            rb_company.setChecked(true);
        } else if ("3".equals(remark)) {
            rb_school.setChecked(true);
        }
        // Only 1 counts as the default.
        ckDefault.setChecked(addressModule.getIsDefault() == 1);
    }

    @Override
    public void saveAddressSuccess(String deliveryAddressId) {
        ToastCenter.init().showCenter("保存成功");
        // In select mode a new address becomes the checkout selection; otherwise plain RESULT_OK
        // makes the list reload.
        if (isConfirmOrder) {
            selectNewAddress(deliveryAddressId);
        } else {
            setResult(RESULT_OK);
            finishAnimation();
        }
    }

    @Override
    public void editAddressSuccess(String result) {
        ToastCenter.init().showCenter("保存成功");
        setResult(RESULT_OK);
        finishAnimation();
    }

    /**
     * 结算页新增的地址直接作为收货地址：匹配门店后带回结算页
     */
    private void selectNewAddress(String newAddressId) {
        // A separate AddressListPresenter is made for this one match, with null as its first
        // argument and no address bean; the listener below receives the outcome.
        new AddressListPresenter(null, this).matchStore(mModule.getLng(), mModule.getLat(), null, true, new OnMatchStoreListener() {
            @Override
            public void dealMatchStoreSuccess(HomePageEntity.MatchedStore matchedStore, AddressListBean defaultAddress) {
                // Uses the same helper as the address list to set the App's current address and
                // build the result with the new id and matched store.
                setResult(RESULT_OK, AddressManagementActivity.buildSelectResult(newAddressId, mModule.getLat(),
                        mModule.getLng(), mModule.getArea(), mModule.getCity(), matchedStore));
                finishAnimation();
            }

            @Override
            public void dealMatchStoreFail(String errorMsg) {
                ToastCenter.init().showCenter(TextUtils.isEmpty(errorMsg) ? "当前地址不在配送范围内" : errorMsg);
                // Even when no store matches, the page returns plain RESULT_OK without data, so
                // the list reloads instead of selecting.
                setResult(RESULT_OK);
                finishAnimation();
            }
        });
    }

    @Override
    public void showLoadingDialog() {
        showLoading();
    }

    @Override
    public void hintLoadingDialog() {
        hintLoading();
    }

    @Override
    public void onError(String msg) {
        // Errors are only shown as a toast, and the page stays open.
        ToastCenter.init().showCenter(msg);
    }
}
