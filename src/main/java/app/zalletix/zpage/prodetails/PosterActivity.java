/*
 * Builds a shareable poster for a product and saves the poster area as an image. start refuses a
 * null product and passes the product, the boost flag, the boost number and an optional boost
 * detail as extras; initView reads them back and fills the picture, name, price and description.
 * initData then hides the QR code for ordinary posters. For boost posters it loads the QR code
 * from the detail's URL or requests it by boost number. The save button first asks for storage
 * write permission, then screenshots the poster layout and reports whether a path came back.
 */
package app.zalletix.zpage.prodetails;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.ScreenShotCenter;
import app.zalletix.center.ToastCenter;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.common.permission.PermissionCallBack;
import app.zalletix.common.permission.PermissionCenter;
import app.zalletix.common.utils.BusinessUtils;
import app.zalletix.common.utils.GlideNUtils;
import app.zalletix.entity.resulte.BoostCommDetailEntity;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.zpage.zhuli.presenter.SupportActiveRequest;

import android.graphics.Bitmap;

/**
 * 商品海报: 商品图、名称、价格；助力商品另带助力说明和助力二维码。"保存"把海报区域存到相册。
 */
public class PosterActivity extends BaseActivity {

    /**
     * Read from the intent in initView and used there without a null check; start returns early
     * when it is null.
     */
    private CategoryCommoditiesResult.ListBean commodity;
    private BoostCommDetailEntity boostDetail;
    /**
     * Decides both the description text and whether initData loads a QR code.
     */
    private boolean isBoost;
    private String promotionBoostNo;

    private ImageView ivQrCode;

    /**
     * @param isBoost          是否助力商品海报
     * @param promotionBoostNo 助力单号（助力海报取二维码用）
     * @param commodity        商品
     * @param boostDetail      助力详情（有二维码时直接用），可为空
     */
    public static void start(Context context, boolean isBoost, String promotionBoostNo,
                             CategoryCommoditiesResult.ListBean commodity, BoostCommDetailEntity boostDetail) {
        // Without a product nothing is started, since initView reads its fields directly.
        if (commodity == null) return;
        Intent intent = new Intent(context, PosterActivity.class);
        intent.putExtra("isBoost", isBoost);
        intent.putExtra("promotionBoostNo", promotionBoostNo);
        // The product and boost detail travel as Serializable extras and are cast back in
        // initView; boostDetail may be null.
        intent.putExtra("commodity", commodity);
        intent.putExtra("boostDetail", boostDetail);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_poster, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        setTitleContent("分享海报");
        isBoost = getIntent().getBooleanExtra("isBoost", false);
        promotionBoostNo = getIntent().getStringExtra("promotionBoostNo");
        commodity = (CategoryCommoditiesResult.ListBean) getIntent().getSerializableExtra("commodity");
        boostDetail = (BoostCommDetailEntity) getIntent().getSerializableExtra("boostDetail");

        ivQrCode = findViewById(R.id.iv_poster_qr);
        GlideNUtils.loadImage(this, commodity.getCommodityUrl(), findViewById(R.id.iv_poster_pic));
        ((TextView) findViewById(R.id.tv_poster_name)).setText(commodity.getCommodityName());
        ((TextView) findViewById(R.id.tv_poster_price)).setText("¥" + BusinessUtils.getInstance().getPrice(commodity.getFinalPrice()));
        TextView tvDesc = findViewById(R.id.tv_poster_desc);
        // Boost posters prefer the detail's description. With no detail or an empty description,
        // the text is built from the raw final price and the name, so a price of 9.9 and the name
        // Tea give 邀请好友助力，9.9元拿Tea.
        if (isBoost) {
            String desc = boostDetail != null ? boostDetail.getBoostDescription() : null;
            tvDesc.setText(TextUtils.isEmpty(desc) ? "邀请好友助力，" + commodity.getFinalPrice() + "元拿" + commodity.getCommodityName() : desc);
        } else {
            // Ordinary posters show the product's selling point instead.
            tvDesc.setText(commodity.getSalePoint());
        }
        findViewById(R.id.tv_poster_save).setOnClickListener(v -> checkPermissionAndSave());
    }

    @Override
    public void initData() {
        super.initData();
        // Ordinary posters have no QR code, so the view is hidden and no request is made.
        if (!isBoost) {
            ivQrCode.setVisibility(View.GONE);
            return;
        }
        // A QR URL already present in the boost detail is loaded directly, without a request.
        if (boostDetail != null && !TextUtils.isEmpty(boostDetail.getQrCodeUrl())) {
            GlideNUtils.loadImage(this, boostDetail.getQrCodeUrl(), ivQrCode);
        } else if (!TextUtils.isEmpty(promotionBoostNo)) {
            new SupportActiveRequest().getSupportCommodityQrCode(promotionBoostNo, new BaseObserver<String>() {
                @Override
                public void onNext(String url) {
                    super.onNext(url);
                    GlideNUtils.loadImage(PosterActivity.this, url, ivQrCode);
                }
            });
        }
    }

    /**
     * Saving only proceeds when storage write permission is granted; a refusal shows a toast and
     * nothing is captured.
     */
    private void checkPermissionAndSave() {
        PermissionCenter.getInstance().checkPermission(this, new PermissionCallBack() {
            @Override
            public void onSuccess(String permission) {
                save();
            }

            @Override
            public void onfail(String permission) {
                ToastCenter.init().showCenter("权限获取失败，无法保存到手机");
            }
        }, "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    private void save() {
        // Captures only the poster layout, not the whole screen; a null bitmap ends the save
        // without a message.
        Bitmap bitmap = ScreenShotCenter.shot(findViewById(R.id.ll_poster));
        if (bitmap == null) return;
        ScreenShotCenter.saveShot(bitmap, "", "", true, new BaseObserver<String>() {
            @Override
            public void onNext(String path) {
                super.onNext(path);
                // An empty path counts as a failed save; a non-empty one shows success and then
                // calls finishAnimation.
                if (TextUtils.isEmpty(path)) {
                    ToastCenter.init().showCenter("保存失败，请重试");
                } else {
                    ToastCenter.init().showCenter("保存成功");
                    finishAnimation();
                }
            }
        });
    }
}
