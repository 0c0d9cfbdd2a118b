/*
 * Bottom-sheet dialog that lists a live room's products and opens a product's detail page when one
 * is tapped. newInstance stores the live path in the arguments, and onViewCreated binds the views
 * and builds a vlayout RecyclerView holding one commodity adapter. Products reach it through
 * setList, which may run before or after the view exists; a list given early is cached in
 * mShopList and loaded once the adapter is built. A tap resolves the commodity id to a
 * store-commodity id over the network, then starts ProDetailsActivity and dismisses the dialog.
 */
package app.zalletix.zpage.live.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.center.ToastCenter;
import app.zalletix.common.Constants;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.common.observable.SuccessObserver;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.presenter.storeid.GoodsStoreModule;
import app.zalletix.remote.NetFactory;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.decoration.adapter.DecorationCommodityAdapter;
import app.zalletix.zpage.decoration.help.DivideHelper;
import app.zalletix.zpage.prodetails.ProDetailsActivity;
import app.eldatix.hongtong.R;
import app.draleria.bussinessutils.utils.MapFactory;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.belrotia.point.BPSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShopListDialog extends DialogFragment {

    @BindView(app.zalletix.R.id.recycler)
    RecyclerView mRecyclerView;

    @BindView(R.id.iv_close)
    ImageView mBack;

    /**
     * Last list passed to setList, kept so a list set before the view is built can still be shown.
     */
    private List<CategoryCommoditiesResult.ListBean> mShopList;
    private DecorationCommodityAdapter commodityAdapter;
    /**
     * Argument key read in onViewCreated; newInstance never puts it, so dialogs built through
     * newInstance pass false to the adapter.
     */
    private static final String SHOW = "showCart";
    private String livePath;

    /**
     * The live path travels in the arguments bundle and is forwarded as an extra to the detail
     * page.
     */
    public static ShopListDialog newInstance(String livePath) {
        Bundle args = new Bundle();
        args.putString("livePath",livePath);
        ShopListDialog fragment = new ShopListDialog();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, app.zalletix.R.style.dialog_bottom);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature must be dropped before the content view is added, so this runs before
        // inflation.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        // A transparent window background lets only the inflated layout's own background show.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //显示于dialog底部
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().setCanceledOnTouchOutside(true);
        return inflater.inflate(app.zalletix.R.layout.dialog_shoplist, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to come first: mRecyclerView and mBack are null until this call.
        ButterKnife.bind(this, view);
        livePath = getArguments().getString("livePath");

        LinearLayoutHelper shopLayoutHelper = new LinearLayoutHelper();
        shopLayoutHelper.setPaddingLeft(Decoration.getDp15());
        shopLayoutHelper.setPaddingRight(Decoration.getDp15());
        shopLayoutHelper.setDividerHeight(Decoration.getDp10());
        shopLayoutHelper.setBgColor(DivideHelper.COLOR_GRAY);

        // The third argument is the showCart flag, false unless the arguments carry it.
        commodityAdapter = new DecorationCommodityAdapter(
                3,
                shopLayoutHelper, getArguments().getBoolean(SHOW, false));
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(virtualLayoutManager);
        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        delegateAdapter.addAdapter(commodityAdapter);
        mRecyclerView.setAdapter(delegateAdapter);

        // Applies a list that setList received before the view existed; with no such list, the
        // adapter starts empty.
        if (mShopList != null && mShopList.size()>0){
            commodityAdapter.setDataList(mShopList);
        }

        // An item tap hands the commodity id and name to startProDetailActivity.
        commodityAdapter.setObserver(new BaseObserver<CategoryCommoditiesResult.ListBean>() {
            @Override
            public void onNext(CategoryCommoditiesResult.ListBean bean) {
                startProDetailActivity(bean.getCommodityId(),bean.getCommodityName());
            }

        });

        mBack.setOnClickListener(v->dismiss());

    }

    /**
     * Before the view is built only the field is set; afterwards the list is appended with
     * addDataList, so repeated calls add rows rather than replace them.
     */
    public void setList(List<CategoryCommoditiesResult.ListBean> list){
        mShopList = list;
        if (mRecyclerView != null && commodityAdapter != null){
            commodityAdapter.addDataList(list);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Full width plus the bottom gravity set in onCreateView makes the dialog span the
            // screen bottom, with height following its content.
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(params);
        }
    }

    /**
     * commodityId must be a decimal integer string, or Integer.valueOf throws before any request
     * is sent.
     */
    private void startProDetailActivity(String commodityId,String commondityName) {
        ArrayList<Integer> storeIds = new ArrayList<>();
        ArrayList<Integer> commodityIds = new ArrayList<>();
        storeIds.add(Integer.valueOf(Constants.getStoreId()));
        commodityIds.add(Integer.valueOf(commodityId));
        // Sends one store id and one commodity id and expects a list of matching store-commodity
        // ids back.
        NetFactory.SERVICE_API.getGoodsIdSwitchStoreId(new GoodsStoreModule(storeIds,commodityIds))
                .subscribe(new SuccessObserver<List<Long>>() {
                    @Override
                    public void onSuccess(List<Long> datas) {
                        // Only the first returned id is used; for example, a reply of [1234] opens
                        // the detail page with storeCommodityId "1234".
                        if (datas!=null && datas.size()>0){
                            HashMap<String, Object> stringObjectHashMap = MapFactory.ofObjectMap();
                            stringObjectHashMap.put("商品名称",commondityName);
                            // Records a live_detail_click event carrying the product name before
                            // leaving the dialog.
                            BPSDK.getInstance().track(getContext(), "live_detail_click",stringObjectHashMap);
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), ProDetailsActivity.class);
                            intent.putExtra("storeCommodityId", "" + datas.get(0));
                            intent.putExtra("livePath",livePath);
                            startActivity(intent);
                            // The dialog closes only after the detail page has been started.
                            dismiss();
                        }else {
                            // A null or empty reply leaves the dialog open and only shows a
                            // centered failure toast.
                            ToastCenter.init().showCenter("商品信息获取失败");
                        }
                    }
                });
    }
}
