// Stand-in for the customer-service chat SDK's cn.lorrolor.manager.bean.ChatParamsBody: parameters of
// a chat to open (reception group / template id, and the app's ERP string passed to the agent).
package cn.lorrolor.manager.bean;

public class ChatParamsBody {

    /** 接待组 (模板) id */
    public String templateId;
    /** 传给客服的业务参数 */
    public String erpparam;
}
