/*
 * Collects a real name, an ID card number and photos of both card sides, then saves them through
 * RealPresenter. The save is new when there is no prefilled record, and an update of that record
 * when the intent carries a RealNameResult with an id. Picking a photo copies it into the cache
 * directory and uploads it through the presenter, and the returned URL is stored and shown for the
 * side held in uploading. On a successful save the entered values go back to the caller with
 * RESULT_OK and the page finishes. The presenter is registered as a lifecycle observer of this
 * activity.
 */
package app.zalletix.zpage.confirmorder;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.center.ToastCenter;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.entity.resulte.RealNameResult;
import app.zalletix.entity.resulte.RealResult;
import app.zalletix.zpage.confirmorder.contact.RealContact;
import app.zalletix.zpage.confirmorder.contact.RealPresenter;
import app.draleria.bussinessutils.utils.StringUtils;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;

/**
 * 跨境实名信息：姓名、身份证号、身份证正反面。带 REAL_NAME_ID（RealNameResult）时为修改。
 * 保存成功后以 RESULT_OK 返回 "name" "card" "frontImg" "sideImg"。
 */
public class RealNameActivity extends BaseActivity implements RealContact.View {
    /**
     * The extra must be a Serializable RealNameResult, since initData casts it directly.
     */
    public static final String REAL_NAME_ID = "realNameResult";

    /**
     * The side codes double as picker request codes and as the upload position, so
     * onActivityResult can tell the side from the request code alone.
     */
    private static final int PICK_FRONT = 0;
    private static final int PICK_SIDE = 1;

    private EditText etName;
    private EditText etIdCard;
    private ImageView ivFront;
    private ImageView ivSide;
    private RealNameResult realNameResult;
    private RealPresenter realPresenter;
    /**
     * Hold the prefilled or uploaded image URLs; they stay empty strings when no image was chosen
     * and are sent that way on submit.
     */
    private String frontImg = "";
    private String sideImg = "";
    //正在上传的是哪一面
    private int uploading = PICK_FRONT;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_real_name, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        setTitleContent("实名认证");
        etName = findViewById(R.id.etRealName);
        etIdCard = findViewById(R.id.etIdCard);
        ivFront = findViewById(R.id.ivIdCardFront);
        ivSide = findViewById(R.id.ivIdCardSide);
        ivFront.setOnClickListener(v -> pickImage(PICK_FRONT));
        ivSide.setOnClickListener(v -> pickImage(PICK_SIDE));
        findViewById(R.id.tvRealSubmit).setOnClickListener(v -> submit());
    }

    @Override
    public void initData() {
        super.initData();
        realPresenter = new RealPresenter(this, this);
        getLifecycle().addObserver(realPresenter);
        // Prefilled URLs go through showImage so they are also kept for resubmission; an empty URL
        // is skipped and leaves its field empty.
        realNameResult = (RealNameResult) getIntent().getSerializableExtra(REAL_NAME_ID);
        if (realNameResult != null) {
            etName.setText(realNameResult.getName());
            etIdCard.setText(realNameResult.getIdCardNo());
            if (!StringUtils.isEmpty(realNameResult.getIdCardFrontUrl())) {
                showImage(PICK_FRONT, realNameResult.getIdCardFrontUrl());
            }
            if (!StringUtils.isEmpty(realNameResult.getIdCardBackUrl())) {
                showImage(PICK_SIDE, realNameResult.getIdCardBackUrl());
            }
        }
    }

    private void pickImage(int side) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, side);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results without a content URI are ignored, and unrelated request
        // codes pass through untouched.
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        if (requestCode != PICK_FRONT && requestCode != PICK_SIDE) {
            return;
        }
        String path = copyToCache(data.getData(), requestCode);
        if (path == null) {
            ToastCenter.init().showCenter("图片读取失败");
            return;
        }
        // The upload callback carries only the URL, so the side is remembered here and read back
        // in ossCard when the result arrives.
        uploading = requestCode;
        realPresenter.ossCard(path, this, requestCode);
    }

    /**
     * 选中的图片先复制到缓存目录，上传需要文件路径
     */
    private String copyToCache(Uri uri, int side) {
        // The file name depends only on the side, so a new pick for the same side overwrites the
        // earlier copy, e.g. id_card_0.jpg for the front.
        File file = new File(getCacheDir(), "id_card_" + side + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // A provider may give no stream; that counts as a read failure, the same as any
            // exception, and the caller then shows a toast.
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Records the URL for the side before loading it, so what is displayed and what submit sends
     * stay the same.
     */
    private void showImage(int side, String url) {
        if (side == PICK_FRONT) {
            frontImg = url;
        } else {
            sideImg = url;
        }
        Glide.with(this).load(url).into(side == PICK_FRONT ? ivFront : ivSide);
    }

    private void submit() {
        String name = etName.getText().toString().trim();
        String card = etIdCard.getText().toString().trim();
        if (StringUtils.isEmpty(name)) {
            ToastCenter.init().showCenter("请输入真实姓名");
            return;
        }
        // The number must be 17 digits followed by a digit or X in either case; a value ending in
        // x passes and is sent uppercased. Only the format is checked here.
        if (!card.matches("\\d{17}[\\dXx]")) {
            ToastCenter.init().showCenter("请输入正确的身份证号");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("name", name);
        map.put("idCardNo", card.toUpperCase());
        map.put("idCardFrontUrl", frontImg);
        map.put("idCardBackUrl", sideImg);
        // An update needs the existing record's id; without a prefilled record, or with an empty
        // id, the data is saved as new.
        if (realNameResult != null && !StringUtils.isEmpty(realNameResult.getId())) {
            map.put("id", realNameResult.getId());
            realPresenter.updateAttachment(map);
        } else {
            realPresenter.saveAttachment(map);
        }
    }

    @Override
    public void check(RealResult realResult) {
        // Only an explicit failed result shows a message; null or passing results are silent.
        if (realResult != null && !realResult.isPass()) {
            ToastCenter.init().showCenter("实名信息校验未通过");
        }
    }

    @Override
    public void checkError(String err) {
        ToastCenter.init().showCenter(StringUtils.isEmpty(err) ? "实名信息保存失败" : err);
    }

    @Override
    public void ossCard(String imgUrl) {
        showImage(uploading, imgUrl);
    }

    @Override
    public void submitSuccess(String authenSerialNum) {
        // The serial number is not passed on; the caller gets the fields as they are now on
        // screen, with the card number uppercased to match what was sent.
        Intent intent = new Intent();
        intent.putExtra("name", etName.getText().toString().trim());
        intent.putExtra("card", etIdCard.getText().toString().trim().toUpperCase());
        intent.putExtra("frontImg", frontImg);
        intent.putExtra("sideImg", sideImg);
        setResult(RESULT_OK, intent);
        finish();
    }
}
