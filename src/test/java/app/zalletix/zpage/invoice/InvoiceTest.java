/*
 * Drives the invoice flow against a stub backend that is started and signed into before each test.
 * The invoice centre's first page lists one done order, and its apply button opens the build form.
 * Submitting a company title lands on the success screen and gives the server's order record an
 * invoice object. The test then switches the centre's pager to the records page and opens the
 * record's details twice: first the invoice shows as in progress, then, after the stored apply
 * time is moved back, as issued, with a view action on the invoice image. Each step acts on the
 * screen the previous click started, so the steps must run in this order.
 */
package app.zalletix.zpage.invoice;

import static app.zalletix.Screens.next;
import static app.zalletix.Screens.nextIntent;
import static app.zalletix.Screens.text;
import static app.zalletix.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.zalletix.R;
import app.zalletix.Screens;
import app.zalletix.TestBackend;
import app.zalletix.entity.resulte.OrderBeanRequest;
import app.zalletix.zpage.order.adapter.OrderListAdapter;
import com.google.gson.JsonObject;
import stubserver.BackendServer;

/** Applying for an invoice of a done order in the invoice centre, then its details, then the issued invoice. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceTest {

    /**
     * A fresh stub backend for each test; its state is what the assertions read and, once, edit to
     * move the invoice on.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        // Signing in needs the running server, so it comes after start.
        TestBackend.signIn(server);
    }

    /** A page of the invoice centre (0: orders to invoice, 1: invoice records), as the me tab opens the centre. */
    private static RecyclerView invoiceList(InvoiceCenterActivity centre, int invoiceType) {
        // Matches a page by its invoiceType argument and skips any page whose view is not created
        // yet.
        for (Fragment fragment : centre.getSupportFragmentManager().getFragments()) {
            if (fragment.getArguments().getInt("invoiceType") == invoiceType && fragment.getView() != null) {
                return fragment.getView().findViewById(R.id.recyclerView);
            }
        }
        // Null when no matching page has a view; the test selects the records tab before it asks
        // for that page.
        return null;
    }

    @Test
    public void applyForACompanyInvoice() {
        // setup() takes the centre through create, start and resume, so its pager fragments exist
        // with views.
        InvoiceCenterActivity centre = Robolectric.buildActivity(InvoiceCenterActivity.class).setup().get();
        RecyclerView list = invoiceList(centre, 0);
        // Waits for the data and for the bound row, since the click below needs the row's view
        // holder.
        waitFor(() -> list.getAdapter().getItemCount() == 1 && list.findViewHolderForAdapterPosition(0) != null);
        OrderBeanRequest.ListBean row = ((OrderListAdapter) list.getAdapter()).getData().get(0);
        assertEquals("O20261210001", row.getOrderNo());
        TextView apply = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvInvoice);
        assertEquals("申请开票", apply.getText().toString());
        apply.performClick();

        // The apply click started the build form; next() hands back that activity.
        BuildInvoiceActivity build = (BuildInvoiceActivity) next();
        // The company title type, which the server later stores as titleType 2.
        build.findViewById(R.id.rb_invoice_company).performClick();
        ((EditText) build.findViewById(R.id.et_invoice_title)).setText("杭州鸿通网络有限公司");
        ((EditText) build.findViewById(R.id.et_invoice_tax_no)).setText("91330100MA2XXXXX1X");
        ((EditText) build.findViewById(R.id.et_invoice_email)).setText("bill@example.com");
        build.findViewById(R.id.tv_invoice_submit).performClick();

        InvoiceSuccessActivity success = (InvoiceSuccessActivity) next();
        // The submitted form is now on the server's order: the tax number typed above and the
        // company title type.
        JsonObject invoice = server.state.find("orders", "orderNo", "O20261210001").getAsJsonObject("invoice");
        assertEquals("91330100MA2XXXXX1X", invoice.get("taxNo").getAsString());
        assertEquals(2, invoice.get("titleType").getAsInt());
        // to the records (event 7 reloads the centre's pages): the record opens its details
        assertTrue(Screens.clickText(success.getWindow().getDecorView(), "查看开票记录"));
        ((ViewPager) centre.findViewById(R.id.vp_invoice_center)).setCurrentItem(1);
        // The records page is looked up only after the pager shows it, because until then it may
        // have no view.
        RecyclerView records = invoiceList(centre, 1);
        waitFor(() -> records.findViewHolderForAdapterPosition(0) != null);
        records.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvInvoice).performClick();
        InvoiceDetailActivity details = (InvoiceDetailActivity) next();
        // Details load asynchronously, so the status is waited for rather than read at once.
        waitFor(() -> "开票中".equals(text(details, R.id.tv_invoice_status)));
        assertEquals("发票抬头：杭州鸿通网络有限公司", text(details, R.id.tv_invoice_detail_title));
        assertEquals("发票金额：¥61.50", text(details, R.id.tv_invoice_amount));

        // a day later the invoice is issued, and it can be seen
        invoice.addProperty("applyTime", "2026-01-01 00:00:00");
        // With the apply time moved back, the same record's details load again and report the
        // invoice as issued.
        records.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvInvoice).performClick();
        InvoiceDetailActivity issued = (InvoiceDetailActivity) next();
        waitFor(() -> "开票成功".equals(text(issued, R.id.tv_invoice_status)));
        issued.findViewById(R.id.tv_invoice_see).performClick();
        // See hands the invoice image to another app: an ACTION_VIEW intent whose data is the
        // image path under the server's base URL.
        Intent view = nextIntent();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(server.url() + "img/invoice-O20261210001.png", view.getDataString());
    }
}
