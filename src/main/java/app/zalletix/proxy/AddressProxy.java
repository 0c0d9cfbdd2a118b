/*
 * Process-wide registry that fans address-change events out to listeners. Listeners join through
 * setOnAddressChangeListener and leave through removeAddressChangeListener or clear.
 * onAddressChange first stamps the event's isChange flag from the settlement helper, then notifies
 * listeners in registration order.
 */
package app.zalletix.proxy;

import app.zalletix.zpage.address.AddressSearchEvent;
import app.zalletix.zpage.settlement.helper.SettlementJumpDataHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址事件传递代理类
 */
public class AddressProxy {

    private static volatile AddressProxy instance;

    /**
     * Double-checked lazy creation; the volatile field lets other threads see the fully built
     * instance.
     */
    public static AddressProxy getInstance() {
        if (instance == null) {
            synchronized (AddressProxy.class) {
                if (instance == null) {
                    instance = new AddressProxy();
                }
            }
        }
        return instance;
    }

    /**
     * Created on first registration and reset to null by clear; a listener already present is not
     * added twice.
     */
    private List<OnAddressChangeListener> mList;

    public void setOnAddressChangeListener(OnAddressChangeListener listener) {
        if (listener == null) {
            return;
        }
        if (mList == null) {
            mList = new ArrayList<>();
        }
        if (!mList.contains(listener)) {
            mList.add(listener);
        }
    }

    public void removeAddressChangeListener(OnAddressChangeListener listener) {
        if (listener == null) {
            return;
        }
        if (mList != null && mList.contains(listener)) {
            mList.remove(listener);
        }
    }

    public void onAddressChange(AddressSearchEvent.AddressChangeEvent event) {
        // isChange is true unless the settlement is limited to express delivery, so every listener
        // sees the same flag.
        event.isChange = !SettlementJumpDataHelper.Companion.getInstance().getOnlyExpressDeliveryForSettlement();
        // 列表可能在回调中被清空，每次循环都重新判断
        List<OnAddressChangeListener> snapshot = mList == null ? null : new ArrayList<>(mList);
        // Looping over a copy lets a callback add or remove listeners without disturbing the loop;
        // a listener removed by an earlier callback fails the contains check and is skipped.
        for (int i = 0; mList != null && i < snapshot.size(); i++) {
            if (mList.contains(snapshot.get(i))) {
                snapshot.get(i).OnAddressChange(event);
            }
        }
    }

    public void clear() {
        mList = null;
    }


    public interface OnAddressChangeListener {

        void OnAddressChange(AddressSearchEvent.AddressChangeEvent event);
    }
}
