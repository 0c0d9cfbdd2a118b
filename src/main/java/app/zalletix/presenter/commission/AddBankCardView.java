/*
 * Single callback that receives the raw result string after a card is added.
 */
package app.zalletix.presenter.commission;

import app.zalletix.common.base.BaseView;

/**
 * 添加银行卡回调
 */
public interface AddBankCardView extends BaseView {
    void addBankSuccess(String result);
}
