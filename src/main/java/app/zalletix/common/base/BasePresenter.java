/*
 * Holds the view and host activity that a presenter works against, and reads the shared token from
 * Constants. Each constructor fills only one of the two activity fields, so the other one stays
 * null. detachView clears all three references, and any use after that finds null.
 */
package app.zalletix.common.base;

import androidx.fragment.app.FragmentActivity;

import app.zalletix.common.Constants;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class BasePresenter {

    public BaseView view;
    public RxAppCompatActivity activity;
    public FragmentActivity fragmentActivity;

    public BasePresenter(BaseView view, RxAppCompatActivity activity) {
        this.view = view;
        this.activity = activity;
    }

    public BasePresenter(BaseView view, FragmentActivity fragmentActivity) {
        this.view = view;
        this.fragmentActivity = fragmentActivity;
    }

    public String getToken(){
        return Constants.getToken();
    }

    public void detachView(){
        if(view != null){
            view = null;
        }
        if(activity != null){
            activity = null;
        }
        if(fragmentActivity!=null){
            fragmentActivity = null;
        }
    }
}
