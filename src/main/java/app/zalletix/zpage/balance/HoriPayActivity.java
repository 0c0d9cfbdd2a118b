/*
 * Full-screen view of a payment barcode image and its number. Callers open it with start(), which
 * passes the image URL and the number as extras. initData reads them back, loads the image with
 * PicassoUtils, shows a PayTipDialog on top, and makes a tap on the parent layout close the page.
 */
package app.zalletix.zpage.balance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.LoginManager;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.view.controls.StatusBarUtil;
import app.zalletix.zpage.login.LoginActivity;
import app.draleria.bussinessutils.utils.PicassoUtils;

import butterknife.BindView;

public class HoriPayActivity extends BaseActivity {

    @BindView(R.id.tv_see_num)
    TextView tv_see_num;
    @BindView(R.id.iv_code)
    ImageView ivQrCode;
    @BindView(app.eldatix.hongtong.R.id.ll_parent)
    LinearLayout ll_parent;

    /**
     * The extras use the keys "barCodeUrl" and "num", which initData reads back, so the keys must
     * be changed in both places together.
     */
    public static void start(Context context, String url, String num){
        Intent intent = new Intent(context, HoriPayActivity.class);
        intent.putExtra("barCodeUrl",url);
        intent.putExtra("num",num);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes 0 where other pages pass a title layout.
        onCreate(savedInstanceState, R.layout.activity_hori_pay, 0);
    }

    @Override
    public void initView() {
        super.initView();


    }

    @Override
    public void initData() {
        super.initData();

        // Opening the login page does not end this method; the steps below still run.
        if(!LoginManager.getInstance().isLogin()){
            startActivity(new Intent(this, LoginActivity.class),true);
        }
        // The tip dialog appears every time this page is opened.
        PayTipDialog.newInstance(this).show();
        String barCodeUrl = getIntent().getStringExtra("barCodeUrl");
        String num = getIntent().getStringExtra("num");
        PicassoUtils.loadNormalImage(this,barCodeUrl,ivQrCode);
        tv_see_num.setText(num);

        // The whole parent layout acts as a close button.
        ll_parent.setOnClickListener(view -> finishAnimation());

    }



    @Override
    protected void setStatusBarMode() {
        StatusBarUtil.setLightMode(this, true);
    }
}
