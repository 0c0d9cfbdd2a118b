/*
 * Callbacks for saving, editing and viewing an address: saving returns the new address id, editing
 * a raw result string, and viewing a SaveAddressModule.
 */
package app.zalletix.presenter.address;

import app.zalletix.common.base.BaseView;

/**
 * 新增、编辑、查看收货地址回调
 */
public interface SaveAddressView extends BaseView {
    void saveAddressSuccess(String deliveryAddressId);

    void editAddressSuccess(String result);

    void showAddressDetails(SaveAddressModule addressModule);
}
