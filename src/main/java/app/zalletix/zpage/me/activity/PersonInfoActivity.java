/*
 * Shows and edits the signed-in customer's profile: nickname, birthday, avatar and a masked phone
 * number, with links to address management and phone change. initData creates the presenters,
 * registers them as lifecycle observers and requests the customer info, which comes back through
 * getCustomersInfo to fill the views. OnClick opens other screens, the birthday picker or the
 * photo dialog. Avatar results arrive in onActivityResult and go to UploadPresenter; getUpload
 * passes the uploaded URL to PhotoPresenter, and getUpdatePhoto then shows it and writes it into
 * the cached user info. The phone field toggles between the full number kept in mPhoneNumber and
 * its masked form.
 */
package app.zalletix.zpage.me.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.Constants;
import app.zalletix.common.LoginManager;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.utils.DialogUtils;
import app.zalletix.entity.resulte.CustomersInfoResult;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.presenter.person.BirthdayModule;
import app.zalletix.presenter.person.BirthdayPresenter;
import app.zalletix.presenter.person.BirthdayView;
import app.zalletix.presenter.person.PhotoModule;
import app.zalletix.presenter.person.PhotoPresenter;
import app.zalletix.presenter.person.UpdateImgView;
import app.zalletix.presenter.store.CustomersInfoPresenter;
import app.zalletix.presenter.store.CustomersInfoView;
import app.zalletix.presenter.upload.UploadPresenter;
import app.zalletix.presenter.upload.UploadView;
import app.zalletix.zpage.address.AddressManagementActivity;
import app.zalletix.zpage.me.view.DateFormatUtils;
import app.zalletix.zpage.me.view.PhotoManage;
import app.zalletix.zpage.me.view.dialog.PhotoDialog;
import app.draleria.bussinessutils.utils.CircleTransform;
import app.draleria.bussinessutils.utils.MapFactory;
import app.draleria.bussinessutils.utils.StringUtils;
import app.draleria.bussinessutils.utils.ToastUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.view.TimePickerView;
import com.belrotia.point.BPSDK;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements the view interface of each presenter it creates, so presenter results are delivered
 * straight back into this activity's callback methods.
 */
public class PersonInfoActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks,
        UploadView, UpdateImgView, BirthdayView, CustomersInfoView {
    /**
     * Request code for the nickname screen. It must stay distinct from PhotoDialog's
     * CAMERA_REQUEST_CODE and GALLERY_REQUEST_CODE, which onActivityResult handles for photo
     * results.
     */
    private static final int REQUEST_CODE = 100;


    @BindView(R.id.ibt_back)
    ImageView ivBack;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_personal_details_activity_nick_name)
    TextView tv_personal_details_activity_nick_name;
    @BindView(R.id.tv_personal_details_activity_birthday)
    TextView tv_personal_details_activity_birthday;
    @BindView(R.id.tv_personal_details_activity_address)
    TextView tv_personal_details_activity_address;
    @BindView(R.id.iv_personal_details_activity_photo)
    ImageView iv_personal_details_activity_photo;
    @BindView(R.id.tv_personal_details_activity_phone)
    TextView mPhone;
    @BindView(R.id.iv_personal_activity_show_new)
    ImageView ivShowPwd;

    /**
     * Reassigned on every avatar click; the camera branch of onActivityResult passes this same
     * dialog to PhotoManage.getCamera, so it must still hold the dialog that started the capture.
     */
    private PhotoDialog mPhotoDialog;
    /**
     * Built in initData by DateFormatUtils, which is given the birthday TextView; the birthday
     * click shows it.
     */
    private TimePickerView mPvTime;
    private UploadPresenter mUploadPresenter;
    private PhotoPresenter mPhotoPresenter;
    private BirthdayPresenter mBirthdayPresenter;

    /**
     * URL of the last uploaded avatar, stored by getUpload and read by getUpdatePhoto once the
     * profile update reports success.
     */
    private String photo;
    @BindView(R.id.llAlter)
    LinearLayout llAlter;
    /**
     * Unmasked phone number from the last getCustomersInfo result, null until that arrives; the
     * show/hide toggle switches mPhone between this and dealPhone's masked form.
     */
    private String mPhoneNumber;


    /**
     * Starts the screen without extras; it loads all of its own data.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, PersonInfoActivity.class);
        context.startActivity(starter);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes the content layout and the default title layout to the BaseActivity overload.
        onCreate(savedInstanceState, R.layout.activity_personal_details, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("个人信息");
        // The phone-change row is visible only when the open_phone string resource is exactly "1";
        // any other value, empty included, hides it and so also its click.
        llAlter.setVisibility("1".equals(getString(R.string.open_phone))  ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initData() {
        super.initData();

        DateFormatUtils utils = new DateFormatUtils();
        mPvTime = utils.getDate(tv_personal_details_activity_birthday, this);

        mUploadPresenter = new UploadPresenter(this, this);
        mPhotoPresenter = new PhotoPresenter(this);
        mBirthdayPresenter = new BirthdayPresenter(this);

        // Registered as lifecycle observers so each presenter receives the activity's lifecycle
        // events.
        getLifecycle().addObserver(mUploadPresenter);
        getLifecycle().addObserver(mPhotoPresenter);
        getLifecycle().addObserver(mBirthdayPresenter);

        // Only the birthday argument reaches the presenter. The timestamp passed to this listener is
        // ignored.
        utils.setOnClickListener((birthday,timestamp) -> {
            mBirthdayPresenter.updateBirthday(new BirthdayModule(birthday));
        });

        CustomersInfoPresenter customersInfoPresenter = new CustomersInfoPresenter(this);
        // The result comes back in getCustomersInfo, which fills every profile view and sets
        // mPhoneNumber.
        customersInfoPresenter.getCustomersInfo(this);

    }

    @OnClick({R.id.ibt_back, R.id.tv_personal_details_activity_nick_name, R.id.tv_personal_details_activity_birthday,
            R.id.tv_personal_details_activity_address,R.id.iv_personal_details_activity_photo,
            R.id.iv_personal_activity_show_new,R.id.llAlter})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            //昵称
            case R.id.tv_personal_details_activity_nick_name:
                // The new name returns under REQUEST_CODE in the "nick_name" extra of the result
                // Intent.
                startActivityForResult(new Intent(this, NickNameActivity.class), REQUEST_CODE);
                BPSDK.getInstance().track(this, "personal-info_name_click");
                break;
            //生日
            case R.id.tv_personal_details_activity_birthday:
                mPvTime.show();
                // The tracked value is the birthday text currently displayed, so it is the old
                // value, not the one about to be picked.
                HashMap<String, Object> map = MapFactory.ofObjectMap();
                map.put("生日年分", tv_personal_details_activity_birthday.getText().toString());
                BPSDK.getInstance().track(this, "personal-info_birth_click",map);
                break;
            case R.id.tv_personal_details_activity_address:
                startActivity(new Intent(this,AddressManagementActivity.class));
                break;
            case R.id.iv_personal_details_activity_photo:
                (mPhotoDialog = DialogUtils.getInstance().getPhotoDialog(this)).show();
                BPSDK.getInstance().track(this, "personal-info_avatar_click");
                break;
            //显示/隐藏手机号
            case R.id.iv_personal_activity_show_new:
                // The view's tag records whether the full number is showing: null (never clicked)
                // or false switches to the full number, true switches back to the mask. With
                // "13812345678", the first click shows "13812345678" and the second "138****5678".
                if (view.getTag() == null ) {
                    view.setTag(true);
                    mPhone.setText(mPhoneNumber);
                    ivShowPwd.setImageResource(R.drawable.show_pwd);
                } else if(!(Boolean) view.getTag()) {
                    view.setTag(true);
                    mPhone.setText(mPhoneNumber);
                    ivShowPwd.setImageResource(R.drawable.show_pwd);
                } else {
                    view.setTag(false);
                    mPhone.setText(dealPhone(mPhoneNumber));
                    ivShowPwd.setImageResource(R.drawable.hide_pwd);
                }
                break;
            case R.id.llAlter:
                startActivity(new Intent(this, AlterPhoneActivity.class), true);
                break;
                default:break;

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE:
                // A null Intent, as when the nickname screen closes without returning data, leaves
                // the displayed name as it was.
                if (data != null) {
                    tv_personal_details_activity_nick_name.setText(data.getStringExtra("nick_name"));
                }
                break;
            //相册
            case PhotoDialog.GALLERY_REQUEST_CODE:
                // An empty gallery path only ends the loading state; a non-empty path is uploaded
                // and the flow continues in getUpload.
                if (StringUtils.isEmpty(PhotoManage.getInstance().getPhoto(this, data))){
                    hintLoading();
                }else {
                    mUploadPresenter.getUpload(this,
                            PhotoManage.getInstance().getPhoto(this, data));
                }
                break;
            //拍照
            case PhotoDialog.CAMERA_REQUEST_CODE:

                // Camera results are uploaded without an emptiness check; PhotoManage derives the
                // image from the dialog that launched the camera and the result Intent.
                mUploadPresenter.getUpload(this,
                        PhotoManage.getInstance().getCamera(this, mPhotoDialog, data));
                break;
            default:
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the references to the dialog and the picker after destruction.
        if (mPhotoDialog != null || mPvTime != null) {
            mPhotoDialog = null;
            mPvTime = null;
        }
    }

    //将权限结果交给 EasyPermissions 处理
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions then calls back onPermissionsGranted or onPermissionsDenied on this
        // activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 权限获取成功后走这里
     *
     * @param requestCode 请求码
     * @param perms       请求成功的权限集合
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        ToastUtils.init().show("相关权限获取成功");
    }

    /**
     * 权限获取失败后走这里
     *
     * @param requestCode 请求码
     * @param perms       请求失败的权限集合
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        ToastUtils.init().show("请同意相关权限，否则功能无法使用");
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
    public void onError(String error) {
        // Any presenter error only ends loading; the error text is not shown.
        hintLoading();
    }

    //上传图片
    @Override
    public void getUpload(String imgUrl) {
        // An empty URL sends nothing to PhotoPresenter and leaves photo at its previous value.
        if (!StringUtils.isEmpty(imgUrl)) {
            mPhotoPresenter.updatePhoto(new PhotoModule(imgUrl));
            this.photo = imgUrl;
        }
    }

    //修改头像
    @Override
    public void getUpdatePhoto(String msg) {
        if (!StringUtils.isEmpty(msg)) {
            // A non-empty message is the only success signal; the image loaded is photo as stored
            // by getUpload, and the default avatar serves as placeholder and as the image on load
            // failure.
            Picasso.get()
                    .load(String.valueOf(photo))
                    .transform(new CircleTransform())
                    .placeholder(R.drawable.center_icon_moren_touxiang)
                    .error(R.drawable.center_icon_moren_touxiang)
                    .into(iv_personal_details_activity_photo);
            // 同步本地缓存的用户信息，"我的"页显示新头像
            LoginResult.CustomerInfoBean userInfo = LoginManager.getInstance().getUserInfo();
            if (userInfo != null) {
                userInfo.setAvatarUrl(photo);
                // The cached user info is serialised back to JSON with the new avatar URL, so
                // later reads of the cache see the new avatar.
                Constants.cacheInfo(new Gson().toJson(userInfo));
            }
            ToastUtils.init().show(msg);

        }
    }

    //修改生日
    @Override
    public void getUpdateBirthday(String msg) {
        if (!StringUtils.isEmpty(msg)){
            ToastUtils.init().show(msg);
        }
    }

    //个人信息
    @Override
    public void getCustomersInfo(CustomersInfoResult result) {
        if (result == null) {
            return;
        }

        // Falls back to the phone number when no nickname is set.
        if (!StringUtils.isEmpty(result.getCustomerVipInfoDto().getNickName())) {
            tv_personal_details_activity_nick_name.setText(result.getCustomerVipInfoDto().getNickName());
        } else {
            tv_personal_details_activity_nick_name.setText(result.getCustomerVipInfoDto().getPhone());
        }

        mPhoneNumber = result.getCustomerVipInfoDto().getPhone();
        // The number starts masked, which matches the toggle's null-tag state.
        mPhone.setText(dealPhone(mPhoneNumber));

        if (!StringUtils.isEmpty(result.getCustomerVipInfoDto().getAvatar())) {
            Picasso.get()
                    .load(String.valueOf(result.getCustomerVipInfoDto().getAvatar()))
                    .transform(new CircleTransform())
                    .placeholder(R.drawable.center_icon_moren_touxiang)
                    .error(R.drawable.center_icon_moren_touxiang)
                    .into(iv_personal_details_activity_photo);
        } else {
            // An empty avatar URL shows the default image directly instead of loading anything.
            iv_personal_details_activity_photo.setImageResource(R.drawable.center_icon_moren_touxiang);
        }

        tv_personal_details_activity_birthday.setText(result.getCustomerVipInfoDto().getBirthday());
    }

    /**
     * Masks a phone number for display. Only strings longer than 7 characters are masked:
     * "13812345678" gives "138" + "****" + "5678" = "138****5678", and "12345678" gives
     * "123****8". Null, empty or shorter input shows a format toast and is returned as is.
     */
    private String dealPhone(String phone) {
        if (!StringUtils.isEmpty(phone) && phone.length() > 7) {
            // 只遮盖第 4 到第 7 位
            return phone.substring(0, 3) + "****" + phone.substring(7);
        }
        showToast("手机号格式不正确");
        return phone;
    }

}
