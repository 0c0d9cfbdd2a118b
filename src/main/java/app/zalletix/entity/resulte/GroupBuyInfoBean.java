/*
 * Open group-buy groups. list holds one ListBean per group, and each ListBean holds the group
 * number, the leader's name, the number of people still needed, the end time and the spec text.
 * Each ListBean also holds one DataListBean per joined member, carrying only an avatar address.
 * The needed count and the end time are strings, so callers must parse them before comparing.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;
import java.util.List;

/**
 * 拼团中的团
 */
public class GroupBuyInfoBean implements Serializable {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Every field except specDesc and the member list has a setter, so a group entry can be edited
     * in place.
     */
    public static class ListBean implements Serializable {
        private String groupOrderNo;
        private String headName;
        private String needPeopleNum;
        private String endTime;
        private String specDesc;
        private List<DataListBean> processGroupDetailVoList;

        public String getGroupOrderNo() {
            return groupOrderNo;
        }

        public void setGroupOrderNo(String groupOrderNo) {
            this.groupOrderNo = groupOrderNo;
        }

        public String getHeadName() {
            return headName;
        }

        public void setHeadName(String headName) {
            this.headName = headName;
        }

        public String getNeedPeopleNum() {
            return needPeopleNum;
        }

        public void setNeedPeopleNum(String needPeopleNum) {
            this.needPeopleNum = needPeopleNum;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getSpecDesc() {
            return specDesc;
        }

        public List<DataListBean> getProcessGroupDetailVoList() {
            return processGroupDetailVoList;
        }

        /**
         * One member of the group; only the avatar address is kept.
         */
        public static class DataListBean implements Serializable {
            private String customerLogo;

            public String getCustomerLogo() {
                return customerLogo;
            }
        }
    }
}
