// Stand-in for the customer-service chat SDK's cn.lorrolor.inputguide.baseimpl.BaseModleImpl: a model
// that reports to its presenter (the bridge) until it releases it.
package cn.lorrolor.inputguide.baseimpl;

public abstract class BaseModleImpl<P> {

    private volatile P bridge;

    public BaseModleImpl(P bridge) {
        this.bridge = bridge;
    }

    public P getBridge() {
        return bridge;
    }

    /** 不再向 presenter 回报 */
    public void releaseBridge() {
        bridge = null;
    }
}
