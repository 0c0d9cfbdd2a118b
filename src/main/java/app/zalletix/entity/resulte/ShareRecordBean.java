/*
 * Read-only invite record list; each ListBean gives an invited user's nickname, phone,
 * registration time and logo URL.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;
import java.util.List;

/**
 * 邀请记录
 */
public class ShareRecordBean implements Serializable {
    /**
     * Null when nothing filled it, so check for null before iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String nickName;
        private String phone;
        private String registerTime;
        private String sharedCustomerLogo;

        public String getNickName() {
            return nickName;
        }

        public String getPhone() {
            return phone;
        }

        public String getRegisterTime() {
            return registerTime;
        }

        public String getSharedCustomerLogo() {
            return sharedCustomerLogo;
        }
    }
}
