/*
 * Implements ScopeContract.Presenter by fetching a map for a key and passing it straight to the
 * contract's view through dealResult.
 */
package app.zalletix.presenter.points;

import android.app.Activity;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BDialogObserver;
import app.zalletix.remote.NetFactory;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;
import java.util.Map;

public class ScopePresnter extends BaseNPresenter implements ScopeContract.Presenter {
    private ScopeContract.View view;
    private Activity activity;

    /**
     * Although an RxAppCompatActivity is required, it is kept only as a plain Activity for the
     * observer.
     */
    public ScopePresnter(ScopeContract.View view, RxAppCompatActivity activity) {
        this.view = view;
        this.activity = activity;
    }

    @Override
    public void getScopeList(String key) {
        // The map keys to lists of string lists and reaches the view untouched.
        NetFactory.SERVICE_API.getScopeList(key).subscribe(new BDialogObserver<Map<String, List<List<String>>>>(this, activity) {
            @Override
            public void onSuccess(Map<String, List<List<String>>> stringListMap) {
                view.dealResult(stringListMap);
            }
        });
    }
}
