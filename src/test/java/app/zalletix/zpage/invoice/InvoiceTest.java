package app.zalletix.zpage.invoice;

import static app.zalletix.Screens.next;
import static app.zalletix.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.zalletix.R;
import app.zalletix.TestBackend;
import app.zalletix.entity.resulte.OrderBeanRequest;
import app.zalletix.zpage.order.adapter.OrderListAdapter;
import com.google.gson.JsonObject;
import stubserver.BackendServer;

/** J20: applying for an invoice of a done order from the invoice list, then its details. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        TestBackend.signIn(server);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The invoice list's page 0 (orders that can be invoiced); the app ships no activity around it, so a plain one holds it. */
    private static RecyclerView invoiceList(AppCompatActivity host) {
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, InvoiceFragment.newInstance(0)).commitNow();
        return host.findViewById(R.id.recyclerView);
    }

    @Test
    public void applyForACompanyInvoice() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecyclerView list = invoiceList(host);
        waitFor(() -> list.getAdapter().getItemCount() == 1 && list.findViewHolderForAdapterPosition(0) != null);
        OrderBeanRequest.ListBean row = ((OrderListAdapter) list.getAdapter()).getData().get(0);
        assertEquals("O20261210001", row.getOrderNo());
        TextView apply = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvInvoice);
        assertEquals("申请开票", apply.getText().toString());
        apply.performClick();

        BuildInvoiceActivity build = (BuildInvoiceActivity) next();
        build.findViewById(R.id.rb_invoice_company).performClick();
        ((EditText) build.findViewById(R.id.et_invoice_title)).setText("杭州鸿通网络有限公司");
        ((EditText) build.findViewById(R.id.et_invoice_tax_no)).setText("91330100MA2XXXXX1X");
        ((EditText) build.findViewById(R.id.et_invoice_email)).setText("bill@example.com");
        build.findViewById(R.id.tv_invoice_submit).performClick();

        InvoiceSuccessActivity success = (InvoiceSuccessActivity) next();
        JsonObject invoice = server.state.find("orders", "orderNo", "O20261210001").getAsJsonObject("invoice");
        assertEquals("91330100MA2XXXXX1X", invoice.get("taxNo").getAsString());
        assertEquals(2, invoice.get("titleType").getAsInt());
        success.findViewById(R.id.tvDetails).performClick();

        InvoiceDetailActivity details = (InvoiceDetailActivity) next();
        waitFor(() -> "开票中".equals(text(details, R.id.tv_invoice_status)));
        assertEquals("发票抬头：杭州鸿通网络有限公司", text(details, R.id.tv_invoice_detail_title));
        assertEquals("发票金额：¥61.50", text(details, R.id.tv_invoice_amount));
    }
}
