package app.zalletix.listener;

import app.zalletix.entity.resulte.SelectableDeliveryMethod;
import app.zalletix.presenter.confirmorder.ConfirmSubmitModule;

import java.util.List;

/**
 * 结算页不满足下单条件时的处理选择
 */
public interface OnConditionCallBack {
    /**
     * 改选配送方式
     */
    void onDeliveryPick(SelectableDeliveryMethod deliveryMethod);

    /**
     * 移除该订单
     */
    void removeOrder();

    /**
     * 凑单后重新提交
     */
    void submit(List<String> itemIds, List<ConfirmSubmitModule.CommodityInfo> commodityList);

    /**
     * 返回上一页
     */
    void backStack();
}
