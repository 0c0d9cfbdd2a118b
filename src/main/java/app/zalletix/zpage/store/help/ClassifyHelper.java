/*
 * Shared UI helpers for a store category screen. They restyle sort labels, toggle the third-level
 * category panel and its related rows, show and hide a shimmer skeleton over the product list, and
 * prepare category lists and the first-page product request. The class keeps no state of its own,
 * so each method works only on the views, adapters and lists passed in, and several of them change
 * those lists in place. LoadAnim returns the SkeletonScreen that cancelAnim later hides.
 * selectFastLabel and dealStoreCategory both put a "全部" entry at the head of a third-level list,
 * and each first checks whether the first name is already "全部".
 */
package app.zalletix.zpage.store.help;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.Constants;
import app.zalletix.entity.resulte.StorePrimaryClassificationBean;
import app.zalletix.entity.resulte.StoreSecondaryClassificationBean;
import app.zalletix.entity.resulte.StoreThirdClassificationBean;
import app.zalletix.presenter.store.CategoryCommoditiesModule;
import app.zalletix.zpage.store.adapter.StoreClassifyShopAdapter;
import app.zalletix.zpage.store.adapter.StorePrimaryClassifyAdapter;
import app.zalletix.zpage.store.adapter.StoreThirdClassifyAdapter;
import app.draleria.bussinessutils.utils.ListUtils;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;

import java.util.ArrayList;
import java.util.List;

public class ClassifyHelper {

    /**
     * Created lazily by getInstance. The helper has no instance fields, so every caller shares the
     * same stateless object.
     */
    public static ClassifyHelper instance;

    /**
     * Double-checked creation. The outer test skips locking once the instance exists, and the
     * inner test stops two threads that both saw null from each creating one.
     */
    public static ClassifyHelper getInstance() {
        if (instance == null) {
            synchronized (ClassifyHelper.class) {
                if (instance == null) {
                    instance = new ClassifyHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 选中三级分类下的设置
     * @param context
     * @param checkedItem
     */
    public void checkThirdShow(Context context, CheckedTextView checkedItem) {
        // Places the bg_ca_check drawable at its intrinsic size on the right end of the checked
        // item, 8 pixels from the text.
        Drawable drawable = context.getResources().getDrawable(R.drawable.bg_ca_check);
        checkedItem.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        checkedItem.setCompoundDrawablePadding(8);
    }

    /**
     * Despite the parameter names, the second label is the one emphasised: txt_sales becomes dark
     * and bold, while txt_defalue turns gray and regular.
     */
    public void showDefaultSales(Context context, TextView txt_defalue, TextView txt_sales) {
        txt_defalue.setTextColor(context.getResources().getColor(R.color.tv_color_666));
        txt_sales.setTextColor(context.getResources().getColor(R.color.tv_color_222_two));
        // The fake-bold paint flag is set on top of the bold typeface. The regular label clears
        // both, because an earlier call may have made it bold.
        txt_sales.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        txt_sales.getPaint().setFakeBoldText(true);
        txt_defalue.setTypeface(Typeface.DEFAULT);
        txt_defalue.getPaint().setFakeBoldText(false);
    }

    /**
     * Replaces the right-hand drawable of the price label with the resource img_id, placed 8
     * pixels from the text.
     */
    public void showPriceHand(Context context, int img_id, TextView txt_price) {
        Drawable drawable = context.getResources().getDrawable(img_id);
        txt_price.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        txt_price.setCompoundDrawablePadding(8);
    }

    /**
     * Same styling as showDefaultSales, but with the roles fixed by position: txt1 is emphasised
     * and txt2 is reset to gray and regular.
     */
    public void showPrice(Context context, TextView txt1, TextView txt2) {
        txt2.setTextColor(context.getResources().getColor(R.color.tv_color_666));
        txt1.setTextColor(context.getResources().getColor(R.color.tv_color_222_two));
        txt1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        txt1.getPaint().setFakeBoldText(true);
        txt2.setTypeface(Typeface.DEFAULT);
        txt2.getPaint().setFakeBoldText(false);
    }

    /**
     * Covers the list with 30 shimmering item_skeleton_news rows, with a shine at a 20 degree
     * angle taking 1000 ms per pass. frozen(false) keeps the RecyclerView scrollable meanwhile.
     * The given adapter is put back only on hide, so the caller must keep the returned screen for
     * cancelAnim.
     */
    public SkeletonScreen LoadAnim(RecyclerView recyclerView, StoreClassifyShopAdapter adapter) {
        return Skeleton.bind(recyclerView)
                .adapter(adapter)
                .shimmer(true)
                .angle(20)
                .frozen(false)
                .duration(1000)
                .count(30)
                .load(R.layout.item_skeleton_news)
                .show();
    }

    public void cancelAnim(SkeletonScreen skeletonScreen,FrameLayout divider,CheckedTextView ctvClassify,RelativeLayout rl_mark) {
        // Hiding the skeleton restores the real adapter. The mark row is then shown only while
        // ctvClassify is unchecked.
        skeletonScreen.hide();
        divider.setVisibility(View.VISIBLE);
        if (ctvClassify.isChecked()){
            rl_mark.setVisibility(View.GONE);
        }else {
            rl_mark.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Closes the third-level strip, brings back the search row and unchecks the toggle, so its
     * checked state matches the closed panel.
     */
    public void getMarkSelect(RelativeLayout show_threeClassify,RelativeLayout rl_search,CheckedTextView ctvClassify) {
        show_threeClassify.setVisibility(View.GONE);
        rl_search.setVisibility(View.VISIBLE);
        ctvClassify.setChecked(false);
    }

    //空数据显示
    public void showEmpty(LinearLayout ll_empty,LinearLayout ll_empty_decorate,LinearLayout ll_recyclerView){
        ll_empty.setVisibility(View.VISIBLE);
        ll_empty_decorate.setVisibility(View.VISIBLE);
        ll_recyclerView.setVisibility(View.GONE);
    }

    /**
     * Refills the third-level adapter from the selected primary item and decides which entry is
     * checked. Example: child tabs [A, B] become [全部, A, B] in the adapter and the toggle shows.
     * With no child tabs, the adapter holds only 全部 and the toggle is hidden.
     */
    public void selectFastLabel(StoreThirdClassifyAdapter adapterThirdClassify,
                                StorePrimaryClassifyAdapter adapterData,
                                String categoryCode,
                                String categoryType,
                                CheckedTextView ctvClassify,
                                boolean override,
                                RecyclerView recyclerView_thirdClassify,RecyclerView recyclerView_primaryClassify){

        // The adapter's list is emptied first so entries from the previous category do not remain.
        // It is then refilled through addData below.
        adapterThirdClassify.getData().clear();

        if (ListUtils.isEmpty(adapterData.getChildTab())) {
            List<StoreThirdClassificationBean> list = new ArrayList<>();
            list.clear();
            // The lone 全部 entry takes the code and type passed in, so it stands for the caller's
            // current category.
            StoreThirdClassificationBean bean = new StoreThirdClassificationBean();
            bean.setName("全部");
            bean.setCategoryCode(categoryCode);
            bean.setCategoryType(categoryType);
            list.add(bean);
            adapterThirdClassify.addData(list);

        }else {
            // This is the primary adapter's own list, so inserting 全部 changes it in place. On a
            // later call the first name already matches, and no second 全部 is added.
            List<StoreThirdClassificationBean> list= adapterData.getChildTab();
            if(!list.get(0).getName().equals("全部")){
                StoreThirdClassificationBean bean = new StoreThirdClassificationBean();
                bean.setName("全部");
                bean.setCategoryCode(categoryCode);
                bean.setCategoryType(categoryType);
                list.add(0,bean);
            }
            adapterThirdClassify.addData(list);
        }

        // One entry can only be the inserted 全部, because non-empty child tabs always give at least
        // two. In that case the toggle for the third-level list is hidden.
        ctvClassify.setVisibility(adapterThirdClassify.getData().size() == 1 ? View.GONE : View.VISIBLE);

        // override resets the selection. The list scrolls back to the start, and only the first
        // entry, which is 全部, stays checked.
        if(override){
            for (int i = 0; i < adapterThirdClassify.getData().size(); i++) {
                if (i==0){
                    recyclerView_thirdClassify.smoothScrollToPosition(0);
                    adapterThirdClassify.getData().get(i).setChecked(true);
                }else {
                    adapterThirdClassify.getData().get(i).setChecked(false);
                }
            }
        }

        // Without override, the checked flags already on the child tabs are kept. The exception is
        // a lone 全部, which is checked so the one-entry list has a selection.
        if(!override){
            if(adapterThirdClassify.getData().size() == 1){
                adapterThirdClassify.getData().get(0).setChecked(true);
            }
        }

    }

    /**
     * Builds the product request for the current store and the given category, always at page "1".
     * The page index is passed as a string.
     */
    public CategoryCommoditiesModule categoryCommoditiesModule (String categoryCode,String categoryType){
        CategoryCommoditiesModule module = new CategoryCommoditiesModule();
        module.setStoreId(Constants.getStoreId());
        module.setCategoryCode(categoryCode);
        module.setCategoryType(categoryType);
        module.setPageIndex("1");
        return module;
    }

    /**
     * Toggles the third-level panel. Opening it hides show_threeClassify and checks ctvClassify,
     * and closing reverses all three, so the checked state follows the panel.
     */
    public void showThreeClassify(RelativeLayout ll_threeClassify,RelativeLayout show_threeClassify,CheckedTextView ctvClassify){

        if (ll_threeClassify.getVisibility() == View.GONE) {
            ll_threeClassify.setVisibility(View.VISIBLE);
            show_threeClassify.setVisibility(View.GONE);
            ctvClassify.setChecked(true);
        } else {
            ll_threeClassify.setVisibility(View.GONE);
            show_threeClassify.setVisibility(View.VISIBLE);
            ctvClassify.setChecked(false);
        }
    }

    /**
     * Unlike showThreeClassify, this only closes the panel. The toggle is unchecked even when the
     * panel was already hidden, and show_threeClassify is left untouched.
     */
    public void dismissThreeClassify(RelativeLayout ll_threeClassify,CheckedTextView ctvClassify){
        if (ll_threeClassify.getVisibility() == View.VISIBLE) {
            ll_threeClassify.setVisibility(View.GONE);
        }
        ctvClassify.setChecked(false);
    }

    /**
     * 设置分类数据<br/>
     * 三级分类首项补充"全部"
     */
    public void dealStoreCategory(List<StorePrimaryClassificationBean> tabs) {
        for (int i = 0; i < tabs.size(); i++) {
            StorePrimaryClassificationBean classificationBean = tabs.get(i);
            List<StoreSecondaryClassificationBean> secondaryClassification = classificationBean.getChildCategory();

            // Each primary item gets an extra secondary entry appended at the end, named with two
            // spaces and carrying the primary's own code and type. Every call to this method
            // appends one more such entry.
            StoreSecondaryClassificationBean classifiction = new StoreSecondaryClassificationBean();
            classifiction.setName("  ");
            classifiction.setCategoryType(classificationBean.getCategoryType());
            classifiction.setCategoryCode(classificationBean.getCategoryCode());
            secondaryClassification.add(classifiction);

            if (ListUtils.isEmpty(secondaryClassification)) {
                StoreSecondaryClassificationBean bean = new StoreSecondaryClassificationBean();
                bean.setName("全部");
                bean.setCategoryType(classificationBean.getCategoryType());
                bean.setCategoryCode(classificationBean.getCategoryCode());
            }else {
                // For each secondary item, a 全部 entry with that secondary's code and type is put
                // first. This happens only when there are at least two third-level entries and the
                // first is not already 全部. Example: [X, Y] becomes [全部, X, Y], [X] stays [X], and
                // [全部, X] is left alone.
                for(int j = 0;j<secondaryClassification.size();j++){
                    StoreSecondaryClassificationBean secondaryClassificationBean = secondaryClassification.get(j);
                    List<StoreThirdClassificationBean> thirdClassificationBean = secondaryClassificationBean.getChildCategory();
                    // Secondary items whose third-level list is null or empty are skipped.
                    if (thirdClassificationBean == null || ListUtils.isEmpty(thirdClassificationBean)) {
                        continue;
                    }
                    if(thirdClassificationBean.size()>1 && !"全部".equals(thirdClassificationBean.get(0).getName())){
                        StoreThirdClassificationBean thirdClassifiction = new StoreThirdClassificationBean();
                        thirdClassifiction.setCategoryCode(secondaryClassificationBean.getCategoryCode());
                        thirdClassifiction.setCategoryType(secondaryClassificationBean.getCategoryType());
                        thirdClassifiction.setName("全部");
                        thirdClassificationBean.add(0, thirdClassifiction);
                    }
                }
            }

        }
    }


}
