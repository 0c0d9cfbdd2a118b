/*
 * Shows the items of a ConfirmShopBean, passed in the launching intent, as a vertical list under a
 * fixed title. onCreate hands the content and title layouts to the base class. initView then reads
 * the bean, sets up the RecyclerView and gives the bean to a ProductListAdapter, which turns it
 * into rows. The two view fields are filled through ProductListActivity_ViewBinding.
 */
package app.zalletix.zpage.product;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.common.base.BaseActivity;
import app.zalletix.entity.resulte.ConfirmShopBean;
import app.eldatix.hongtong.R;

import butterknife.BindView;

public class ProductListActivity extends BaseActivity {

    @BindView(R.id.productListRecyclerView)
    RecyclerView productListRecyclerView;
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tvTitle;
    private ProductListAdapter productListAdapter;
    private ConfirmShopBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, app.zalletix.R.layout.activity_product_list, app.zalletix.R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();

        tvTitle.setText("商品清单");

        // This is null when the intent has no such extra; setData then returns early and the list
        // shows no rows.
        bean = (ConfirmShopBean) getIntent().getSerializableExtra("extra_data");

        LinearLayoutManager manager = new LinearLayoutManager(this,RecyclerView.VERTICAL,false);
        productListRecyclerView.setLayoutManager(manager);

        productListAdapter = new ProductListAdapter();

        productListAdapter.setData(bean);
        productListRecyclerView.setAdapter(productListAdapter);
    }


}
