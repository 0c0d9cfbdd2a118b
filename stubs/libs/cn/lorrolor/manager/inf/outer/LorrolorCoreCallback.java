// Stand-in for the customer-service chat SDK's cn.lorrolor.manager.inf.outer.LorrolorCoreCallback:
// result of login.
package cn.lorrolor.manager.inf.outer;

public interface LorrolorCoreCallback {

    void successed();

    void failed(int errorCode);
}
