/*
 * A centered dialog holding a horizontal product list, fed through setData into one
 * NewUserAdapter, plus a button that dismisses it. The adapter is created with the dialog, so
 * later setData calls reach the same list view.
 */
package app.zalletix.dialog;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.dialog.adapter.NewUserAdapter;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.draleria.bussinessutils.base.BaseDialog;

import java.util.List;

/**
 * 结算前的新人专享提示: 显示最多三件新人专享商品的图片，"我知道了"关闭。
 */
public class NewUserDialog extends BaseDialog {

    private final NewUserAdapter adapter = new NewUserAdapter();

    public NewUserDialog(Context context) {
        super(context);
        contentView(R.layout.dialog_new_user);
        layoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        canceledOnTouchOutside(true);
        dimAmount(0.6f);
        animType(AnimInType.CENTER);
        RecyclerView rvGoods = findViewById(R.id.rv_new_user);
        // HORIZONTAL with reverseLayout false lays the items out left to right in list order.
        rvGoods.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        rvGoods.setAdapter(adapter);
        findViewById(R.id.tv_new_user_know).setOnClickListener(v -> dismiss());
    }

    public void setData(List<CategoryCommoditiesResult.ListBean> list) {
        // Hands the list to the adapter as is; no null check happens here.
        adapter.setList(list);
    }
}
