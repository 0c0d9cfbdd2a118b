/*
 * Loads the sign-in records from the API in the constructor and shows them in a horizontal list.
 * If any record is today's and already signed, the button switches to its done state. A click
 * disables the button and calls sign. On success the adapter marks today, the button gets its done
 * state and a toast appears; on failure the button is only re-enabled. signed() is the one place
 * that sets the done state and is reached from both the load path and the sign path.
 */
package app.zalletix.view.customeview.dialog;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.center.ToastCenter;
import app.zalletix.common.Constants;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.observable.SuccessObserver;
import app.zalletix.entity.resulte.IntegralSignEntity;
import app.zalletix.remote.NetFactory;
import app.zalletix.zpage.integral.adapter.SignItemAdapter;
import app.draleria.bussinessutils.base.BaseDialog;

import java.util.List;

/**
 * 每日签到弹框: 显示本周签到记录，"立即签到"签到后把今天标为已签。
 */
public class SignDialog extends BaseDialog {

    private final SignItemAdapter adapter = new SignItemAdapter();
    private final TextView tvSign;

    public SignDialog(BaseActivity context) {
        super(context);
        contentView(R.layout.dialog_sign);
        layoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        canceledOnTouchOutside(true);
        dimAmount(0.6f);
        animType(AnimInType.CENTER);
        RecyclerView recyclerView = findViewById(R.id.rv_sign);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        tvSign = findViewById(R.id.tv_sign_btn);
        tvSign.setOnClickListener(v -> sign());
        findViewById(R.id.iv_sign_close).setOnClickListener(v -> dismiss());
        loadSignData();
    }

    private void loadSignData() {
        NetFactory.SERVICE_API.getIntegralSign(Constants.getChannelId()).subscribe(new SuccessObserver<List<IntegralSignEntity>>() {
            @Override
            public void onSuccess(List<IntegralSignEntity> list) {
                adapter.setList(list);
                // setList gets the list even when it is null; only the scan below is guarded.
                if (list != null) {
                    for (IntegralSignEntity entity : list) {
                        // Both flags must hold on the same record, and the scan stops at the first
                        // match.
                        if (entity.isToday() && entity.isSign()) {
                            signed();
                            break;
                        }
                    }
                }
            }
        });
    }

    private void sign() {
        // 按钮先关掉，防止重复签到；失败时再打开
        tvSign.setEnabled(false);
        NetFactory.SERVICE_API.sign(Constants.getChannelId()).subscribe(new SuccessObserver<Object>() {
            @Override
            public void onSuccess(Object model) {
                adapter.todaySignSuccess();
                signed();
                ToastCenter.init().showCenter("签到成功");
            }

            @Override
            protected boolean onFail(String code, String msg) {
                // Re-enabling here lets the user retry after a failed request. A successful
                // request never re-enables the button.
                tvSign.setEnabled(true);
                return true;
            }
        });
    }

    private void signed() {
        // Disabling here covers the load path as well, where sign() never ran, so an
        // already-signed day cannot be submitted again.
        tvSign.setEnabled(false);
        tvSign.setText("今日已签到");
    }
}
