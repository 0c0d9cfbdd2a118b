/*
 * Screen callbacks that receive the start ad and login check results from StartAdPresenter's
 * observers.
 */
package app.zalletix.presenter.ad;

import app.zalletix.entity.resulte.LoginResult;

import java.util.List;

public interface StartAdView {

    void onAdError(String msg);

    void onCheckTokenError(String msg);

    void AdSuccess(List<StartADModule> entityList);

    void getLoginCheck(LoginResult result);

    void jumpPage();
}
