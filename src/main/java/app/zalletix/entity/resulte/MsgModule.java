/*
 * Mutable request body for sending a message to a live room. It holds a store id, a group id, a
 * nested live id, and a nested message with a type and text content. Every level has setters, so a
 * caller builds it from the inside out: MsgContentBean, then MsgBean, then this object with its
 * LiveBean. Its LiveBean is a nested id-only class, distinct from the top-level LiveBean in the
 * same package.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 直播间发送消息
 */
public class MsgModule implements Serializable {
    private int storeId;
    private String groupId;
    private LiveBean live;
    private MsgBean msg;

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public LiveBean getLive() {
        return live;
    }

    public void setLive(LiveBean live) {
        this.live = live;
    }

    public MsgBean getMsg() {
        return msg;
    }

    public void setMsg(MsgBean msg) {
        this.msg = msg;
    }

    /**
     * Inside this class the name LiveBean refers to this nested type, not the package's LiveBean,
     * so the two cannot be swapped.
     */
    public static class LiveBean implements Serializable {
        private int id;

        /**
         * Declared explicitly because adding the LiveBean(int) constructor removes the implicit
         * no-argument one.
         */
        public LiveBean() {
        }

        public LiveBean(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }

    public static class MsgBean implements Serializable {
        /**
         * Free-form string. No allowed values are checked here.
         */
        private String msgType;
        private MsgContentBean msgContent;

        public String getMsgType() {
            return msgType;
        }

        public void setMsgType(String msgType) {
            this.msgType = msgType;
        }

        public MsgContentBean getMsgContent() {
            return msgContent;
        }

        public void setMsgContent(MsgContentBean msgContent) {
            this.msgContent = msgContent;
        }

        public static class MsgContentBean implements Serializable {
            private String text;

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }
        }
    }
}
