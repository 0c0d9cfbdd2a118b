/*
 * Lets the user write an order remark and manage saved remark shortcuts. It is started with the
 * current text under context and a position, and returns both under remark and position with
 * result code 2. The tvSave button toggles an edit mode held in its tag. In edit mode, tapped
 * shortcut positions collect in integerList and are deleted from RemarkCacheHelper on save, after
 * which the shortcuts are redrawn in normal mode. Finishing with a non-empty remark also records
 * it through OrderRemarkHelp.
 */
package app.zalletix.zpage.confirmorder;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.ToastCenter;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.utils.DialogUtils;
import app.zalletix.view.customeview.dialog.HintDialog;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class OrderRemarkActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.et_help)
    EditText etInput;
    @BindView(R.id.tvNumber)
    TextView tvNumber;
    @BindView(R.id.tvSave)
    TextView tvSave;
    @BindView(R.id.flow_history1)
    TagFlowLayout tagFlowLayout;
    /**
     * Positions of shortcuts tapped since the last deletion; it may hold repeats and is cleared
     * after deleting.
     */
    private List<Integer> integerList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_order_remark, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("订单备注");
        tvAdd.setVisibility(View.VISIBLE);
        tvAdd.setText("完成");
        tvAdd.setTextColor(getResources().getColor(R.color.tv_color_black));
        // The tag must hold a Boolean before any click because onClick unboxes it; false means
        // normal mode.
        tvSave.setTag(false);
        tvSave.setTextColor(getResources().getColor(R.color.tv_color_black));
    }

    @Override
    public void initData() {
        super.initData();
        OrderRemarkHelp.getInstance().dealInputText(etInput, tvNumber);
        OrderRemarkHelp.getInstance().dealShortcut(this, etInput, tagFlowLayout, false);
        // Preloads the remark the caller passed under context.
        etInput.setText(getIntent().getStringExtra("context"));
        integerList = new ArrayList<>();
        // Records each shortcut position that OrderRemarkHelp reports as clicked.
        OrderRemarkHelp.getInstance().setOnItemClickListener(position -> {
            integerList.add(position);
        });
    }

    @OnClick({R.id.tvSave, R.id.tv_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add:
                // In edit mode with pending taps, the user is asked first. 放弃 finishes without
                // deleting or setting a result; 保存 deletes the tapped shortcuts and keeps the page
                // open. In every other case the remark is returned at once.
                if (tvSave.getText().equals("保存")) {
                    if (!ListUtils.isEmpty(integerList)) {
                        final HintDialog hintDialog = DialogUtils.getInstance().getHintDialog(this, "提示", "还未保存标签，是否保存", "放弃", "保存", null);
                        hintDialog.setLeftColor(Color.parseColor("#d7000f"));
                        hintDialog.setOnItemClickListener(new HintDialog.OnItemClickListener() {
                            @Override
                            public void onLeftClickListener() {
                                hintDialog.dismiss();
                                finishAnimation();
                            }

                            @Override
                            public void onRightClickListener() {
                                hintDialog.dismiss();
                                deleteData();
                            }

                            @Override
                            public void onCentreClickListener() {

                            }
                        });
                        hintDialog.show();
                    } else {
                        result();
                    }
                } else {
                    result();
                }
                break;
            case R.id.tvSave:
                // Entering edit mode redraws the shortcuts with the edit flag; leaving it deletes
                // the tapped shortcuts, which also redraws them in normal mode.
                if (!(boolean) tvSave.getTag()) {
                    tvSave.setTag(true);
                    tvSave.setText("保存");
                    OrderRemarkHelp.getInstance().dealShortcut(this, etInput, tagFlowLayout, true);
                    tvSave.setTextColor(getResources().getColor(R.color.main_color));
                } else {
                    tvSave.setTag(false);
                    tvSave.setText("编辑");
                    tvSave.setTextColor(getResources().getColor(R.color.tv_color_black));
                    deleteData();
                }
                break;
        }
    }

    //完成录入，返回备注结果并关闭页面
    private void result() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("remark", etInput.getText().toString());
        // Sends back the position from the starting intent, or -1 when it was absent, so the
        // caller gets the value it sent.
        bundle.putInt("position", getIntent().getIntExtra("position", -1));
        intent.putExtras(bundle);
        setResult(2, intent);
        finishAnimation();
        // The remark is stored only when non-empty, after the result has been set.
        if (!StringUtils.isEmpty(etInput.getText().toString())) {
            OrderRemarkHelp.getInstance().insertData(etInput);
        }
    }

    //删除数据库数据
    private void deleteData() {
        // Each recorded position indexes the list from RemarkCacheHelper.getData(), which is
        // fetched again for every deletion. The success toast shows when the current value's first
        // occurrence in integerList is its last slot. Any exception stops the loop and is printed,
        // and the list is still cleared.
        if (!ListUtils.isEmpty(integerList)) {
            try {
                for (Integer index : integerList) {
                    RemarkCacheHelper.getInstance().delete(RemarkCacheHelper.getInstance().getData().get(index));
                    if (integerList.size() - 1 == integerList.indexOf(index)) {
                        ToastCenter.init().showCenter("保存成功");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            integerList.clear();
        }
        // Redraws the shortcuts in normal mode even when nothing was deleted.
        OrderRemarkHelp.getInstance().dealShortcut(this, etInput, tagFlowLayout, false);
    }
}
