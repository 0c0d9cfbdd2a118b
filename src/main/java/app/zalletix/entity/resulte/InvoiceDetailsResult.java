/*
 * Invoice details: the title, the amount as a string, a document address and an integer status
 * code, all read-only. This class defines no values for the status.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 发票详情
 */
public class InvoiceDetailsResult implements Serializable {
    private String invoiceTitle;
    private String invoiceAmount;
    private String invoiceUrl;
    private int invoiceStatus;

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public String getInvoiceAmount() {
        return invoiceAmount;
    }

    public String getInvoiceUrl() {
        return invoiceUrl;
    }

    public int getInvoiceStatus() {
        return invoiceStatus;
    }
}
