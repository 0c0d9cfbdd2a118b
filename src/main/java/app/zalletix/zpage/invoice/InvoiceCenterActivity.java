/*
 * The invoice center holds two pages in a ViewPager with a line-style tab strip. Invoice type 0
 * lists orders that can still be invoiced, and type 1 lists invoice records. Fragments and titles
 * are paired by index, so the two lists must stay in the same order.
 */
package app.zalletix.zpage.invoice;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.proxy.TabProxyHelper;
import app.zalletix.zpage.me.adapter.MeFragmentAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 发票中心：可申请开票的订单、开票记录两页，每页一个 InvoiceFragment（invoiceType 0、1）。
 */
public class InvoiceCenterActivity extends BaseActivity {
    /**
     * A fixed-size list. Index 0 titles the type 0 fragment and index 1 titles the type 1
     * fragment.
     */
    private final List<String> titles = Arrays.asList("申请开票", "开票记录");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_invoice_center, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        setTitleContent("发票中心");
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(InvoiceFragment.newInstance(0));
        fragments.add(InvoiceFragment.newInstance(1));
        ViewPager viewPager = findViewById(R.id.vp_invoice_center);
        viewPager.setAdapter(new MeFragmentAdapter(getSupportFragmentManager(), fragments, titles));
        TabProxyHelper.buildLineTabs(this, findViewById(R.id.magic_invoice_center), viewPager, titles);
    }
}
