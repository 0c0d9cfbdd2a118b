/*
 * Serializable result bean returned to the H5 page, holding an int status, a message and a nested
 * DataBean with the customer id. It has only plain getters and setters with no checks, so any
 * field that is never set stays 0 or null.
 */
package app.zalletix.rn.module.result;

import java.io.Serializable;

/**
 * 返回给 H5 的结果：status 0 成功，data 里是用户 id
 */
public class MarkResultData implements Serializable {
    private int status;
    private String message;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Also Serializable, because the outer bean holds it in its data field.
     */
    public static class DataBean implements Serializable {
        private String customerId;

        public String getCustomerId() {
            return customerId;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }
    }
}
