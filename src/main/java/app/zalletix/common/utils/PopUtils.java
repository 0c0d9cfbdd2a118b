/*
 * Hands out the app's popup and dialog objects through one shared instance. Every getter builds a
 * new popup from the context and arguments it is given and returns it without showing it or
 * keeping a reference. The caller therefore owns the returned object, decides when to display it,
 * and must keep it if it needs to dismiss it later. The instance itself holds no state, so the
 * getters may be called in any order and as often as needed.
 */
package app.zalletix.common.utils;

import android.app.Activity;
import android.content.Context;

import app.zalletix.dialog.RealNamePop;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.FilterBean;
import app.zalletix.entity.resulte.StoreHomeBeanResult;
import app.zalletix.view.customeview.pop.ChangeDeliveryModePopWindow;
import app.zalletix.view.customeview.pop.FilterPop;
import app.zalletix.view.customeview.pop.PwdPayPopupWindow;
import app.zalletix.view.customeview.pop.RefundReasonPopWindow;
import app.zalletix.view.customeview.pop.SearchSelectPopWindow;
import app.zalletix.view.customeview.pop.SkuPop;
import app.zalletix.view.customeview.pop.StoreSettingPopWindow;
import app.zalletix.zpage.confirmorder.widget.VerificationPop;
import app.zalletix.zpage.prodetails.widget.CouponListPop;
import app.zalletix.zpage.prodetails.widget.ProDetailsMorePopWindow;
import app.zalletix.zpage.prodetails.widget.ProDetailsSelaPopWindow;

public class PopUtils {
    /**
     * Lazily created singleton; assigned once by getInstance and not replaced afterwards.
     */
    private static PopUtils popUtils;

    /**
     * Double-checked lazy creation: the outer null test skips locking once the instance exists,
     * and the inner test inside the synchronized block stops two threads that both saw null from
     * each building an instance. The first caller returns from inside the block; later callers
     * return the stored instance.
     */
    public static PopUtils getInstance() {
        if (popUtils == null) {
            synchronized (DialogUtils.class) {
                if (popUtils == null) {
                    popUtils = new PopUtils();
                    return popUtils;
                }
            }
        }
        return popUtils;
    }

    /**
     * 获取SkuPopWindow
     * @param mContext
     * @param mProductBean
     * @param style 弹框样式
     * @param listener 按钮加入点击监听
     * @return
     */
    public SkuPop getSkuPopWindow(Activity mContext, CategoryCommoditiesResult.ListBean mProductBean, String style, SkuPop.OnSkuPopBuyListener listener) {
        return new SkuPop(mContext, mProductBean, style, listener);
    }

    /**
     * 获取SearchSelectPopWindow
     * @param mContexts
     * @param mListType
     * @param mBrandId
     * @param listener
     * @return
     */
    public SearchSelectPopWindow getSearchSelectPopWindow(Context mContexts, int mListType, String mBrandId, SearchSelectPopWindow.OnPopSelelctTypeListener listener){
        return  new SearchSelectPopWindow(mContexts, mListType, mBrandId, listener);
    }

    /**
     * 获取统一的筛选窗口
     * @param mActivity
     * @param filterBean 过滤列表的筛选数据
     * @return
     */
    public FilterPop getFiltratePopWindow(Activity mActivity, FilterBean filterBean){
        return  new FilterPop(mActivity, filterBean);
    }


    /**
     * 获取StoreSettingPopWindow
     * @param mContexts
     * @param mStoreStatus
     * @param mStoreHomeBean
     * @param listener
     * @return
     */
    public StoreSettingPopWindow getStoreSettingPopWindow(Context mContexts, int mStoreStatus, StoreHomeBeanResult  mStoreHomeBean, StoreSettingPopWindow.OnClickItemListener listener){
        return  new StoreSettingPopWindow(mContexts, mStoreStatus, mStoreHomeBean,listener);
    }

    /**
     * 获取ProDetailsMorePopWindow
     * @param mContexts
     * @return
     */
    public ProDetailsMorePopWindow getProDetailsMorePopWindow(Context mContexts, int mStoreType){
        return  new ProDetailsMorePopWindow(mContexts, mStoreType);
    }


    /**
     * Builds a CouponListPop, passing the context and store type through unchanged; a new object
     * is returned on every call, so repeated calls do not reuse an earlier popup.
     */
    public CouponListPop getProDetailsCouponPopWindow(Context mContexts, int mStoreType){
        return  new CouponListPop(mContexts, mStoreType);
    }

    /**
     * 获取ProDetailsSelaPopWindow
     * @param mContexts
     * @param mStoreType
     * @return
     */
    public ProDetailsSelaPopWindow getProDetailsSelaPopWindow(Context mContexts, int mStoreType){
        return  new ProDetailsSelaPopWindow(mContexts, mStoreType);
    }

    /**
     * Like the getters around it, forwards the context and store type to the popup's constructor
     * unchanged and returns a fresh instance each time.
     */
    public ChangeDeliveryModePopWindow getChangeDeliveryPopup(Context mContexts, int mStoreType){
        return  new ChangeDeliveryModePopWindow(mContexts, mStoreType);
    }

    public PwdPayPopupWindow getPwdPopup(Context mContexts, int mStoreType){
        return  new PwdPayPopupWindow(mContexts, mStoreType);
    }

    public RefundReasonPopWindow getRefundReasonPopWindow(Context mContexts, int mStoreType){
        return  new RefundReasonPopWindow(mContexts, mStoreType);
    }

    /**
     * Takes an Activity rather than a plain Context, which is the type the RealNamePop and
     * VerificationPop constructors are given here.
     */
    public RealNamePop getRealNamePop(Activity mContexts){
        return  new RealNamePop(mContexts);
    }

    public VerificationPop getVerificationPop(Activity mContexts){
        return  new VerificationPop(mContexts);
    }

}
