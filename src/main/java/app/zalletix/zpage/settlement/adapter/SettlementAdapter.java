/*
 * Binds one row per settlement module into a vlayout list. Each row shows the title, the assigned
 * store, a goods strip, the delivery method and time, out-of-stock handling, coupons, fees, the
 * remark, threshold tips and the amount to pay. setEntity copies the modules into adapterData.
 * dealCoupon, dealFreightCoupon, changeDelivery and removeOrderModule change a module or the list
 * and then refresh, and they ignore positions outside the list. Taps on child views with the ids
 * registered in the constructor go through ViewHolderClickHelper to the setListener callback,
 * together with the row position, which mountClick sets again on every bind.
 */
package app.zalletix.zpage.settlement.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.entity.resulte.CouponNewVo;
import app.zalletix.entity.resulte.Item;
import app.zalletix.entity.resulte.Module;
import app.zalletix.entity.resulte.ModuleGroupType;
import app.zalletix.entity.resulte.NewConfirmShopEntity;
import app.zalletix.entity.resulte.SelectableDeliveryMethod;
import app.zalletix.entity.resulte.SettlementModuleCatch;
import app.zalletix.entity.resulte.VerificationStore;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.settlement.SettlementControl;
import app.zalletix.zpage.settlement.adapter.help.ViewHolderClickHelper;
import app.zalletix.zpage.settlement.chain.DeliveryWayRule;
import app.zalletix.zpage.settlement.chain.FareRule;
import app.zalletix.zpage.settlement.chain.MinMoneyRule;
import app.zalletix.zpage.settlement.chain.QiShouRule;
import app.zalletix.zpage.settlement.chain.Rule;
import app.zalletix.zpage.settlement.chain.TotalAmountRule;
import app.zalletix.zpage.settlement.pick.SettlementPickDialogChildEntity;
import app.zalletix.zpage.settlement.pick.SettlementPickDialogParentEntity;
import app.zalletix.zpage.settlement.pick.TimeZoneHelper;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * 结算页的订单模块（一车一行）：商品图、配送方式、送达/自提时间、缺货处理、优惠券、运费券、各项费用、
 * 留言、起送/起售/超重提示和小计。子控件的点击按 id 交给 setListener 设置的回调，由 SettlementControl 处理。
 * 金额由 getRules 的规则链计算，这里只负责展示。
 */
public class SettlementAdapter extends DelegateAdapter.Adapter<SettlementAdapter.ModuleViewHolder> {

    private final SettlementControl mControl;
    /**
     * Last value given to setEntity, possibly null; getEntity returns it.
     */
    private NewConfirmShopEntity entity;
    /**
     * A separate list of the entity's modules: removing a row changes only this list, while
     * setters called on a Module reach the same object the entity holds.
     */
    private final List<Module> adapterData = new ArrayList<>();
    /**
     * Holds the child ids and the callback; mountClick attaches them to a holder for one position.
     */
    private final ViewHolderClickHelper clickHelper = new ViewHolderClickHelper();

    /**
     * 顺序有意义：先定配送方式，起售检查会清空旧的异常，起送、运费只在没有异常时记录，最后算实付
     */
    private final List<Rule> rules = Collections.unmodifiableList(Arrays.asList(
            new DeliveryWayRule(), new QiShouRule(), new MinMoneyRule(), new FareRule(), new TotalAmountRule()));

    public SettlementAdapter(SettlementControl control) {
        mControl = control;
        // Only views with these ids report child taps, so a new clickable view needs its id added
        // here.
        clickHelper.addChildClickViewIds(R.id.timeLayout, R.id.coudan, R.id.errorTipLayout, R.id.markLayout,
                R.id.deliveryLayout, R.id.stockLayout, R.id.couponLayout, R.id.freightCouponLayout,
                R.id.imgLookAll, R.id.tvSwitchStore, R.id.tv_nav);
    }

    /**
     * 子控件点击：回调参数为被点的 View 和模块位置
     */
    public void setListener(Function2<? super View, ? super Integer, Unit> listener) {
        clickHelper.setOnItemChildClick(listener);
    }

    public NewConfirmShopEntity getEntity() {
        return entity;
    }

    /**
     * 新的结算数据：模块列表取自 entity.modules
     */
    public void setEntity(NewConfirmShopEntity entity) {
        this.entity = entity;
        adapterData.clear();
        // A null entity or a null module list leaves the adapter empty.
        if (entity != null && entity.getModules() != null) {
            adapterData.addAll(entity.getModules());
        }
        notifyDataSetChanged();
    }

    public List<Module> getAdapterData() {
        return adapterData;
    }

    /**
     * Unmodifiable, so callers can run the rules but cannot reorder or replace them.
     */
    public List<Rule> getRules() {
        return rules;
    }

    /**
     * 选用优惠券（金额由调用方重新计算）
     */
    public void dealCoupon(int position, CouponNewVo coupon) {
        // Out-of-range positions are ignored, e.g. position 3 when there are three modules.
        if (position < 0 || position >= adapterData.size()) return;
        adapterData.get(position).setOptimalCoupon(coupon);
        // Only this row is rebound.
        notifyItemChanged(position, position);
    }

    /**
     * 选用运费券；null 表示不用（切到自提时也走这里）。整页刷新，地址区随配送方式改显自提点
     */
    public void dealFreightCoupon(int position, CouponNewVo coupon) {
        if (position < 0 || position >= adapterData.size()) return;
        adapterData.get(position).setOptimalFreightCoupon(coupon);
        notifyDataSetChanged();
    }

    /**
     * 切换配送方式：时间回到第一天第一个时段，时间列表按新方式重建
     */
    public void changeDelivery(int position, SelectableDeliveryMethod deliveryMethod) {
        if (position < 0 || position >= adapterData.size() || deliveryMethod == null) return;
        Module module = adapterData.get(position);
        module.setMySelectableDeliveryMethod(deliveryMethod);
        // Both indexes go back to 0, so selectedTime starts at the first day and first slot of the
        // new list.
        module.setSelectTimeZone_DataPosition(0);
        module.setSelectTimeZone_TimePosition(0);
        // For any type other than 2 or 3 the time list becomes null, and bindDelivery then hides
        // the time row.
        byDeliveryTypeSetPickTime(deliveryMethod.getType(), module);
        notifyItemChanged(position, position);
    }

    /**
     * 移除一个模块（如超出配送范围时删除该车商品）
     */
    public void removeOrderModule(int position) {
        if (position < 0 || position >= adapterData.size()) return;
        adapterData.remove(position);
        // A full refresh, because rows after the removed one move up and their click listeners
        // still hold their old positions.
        notifyDataSetChanged();
    }

    /**
     * 按配送方式设置可选时间：2 送货上门用送达时段，3 到店自提用自提时段，其他方式没有时间
     */
    public void byDeliveryTypeSetPickTime(int type, Module module) {
        if (module == null) return;
        if (type == 2) {
            // Delivery slots pass the module's now-arrive status to dealPickTimeZone, while
            // pick-up slots always pass 0.
            module.setMyTimeZone(TimeZoneHelper.INSTANCE.dealPickTimeZone(
                    module.getModuleBaseInfo().getDeliverySelectableTimeZones(), module.getNowArriveStatus()));
        } else if (type == 3) {
            module.setMyTimeZone(TimeZoneHelper.INSTANCE.dealPickTimeZone(
                    module.getModuleBaseInfo().getToStoreSelectableTimeZones(), 0));
        } else {
            module.setMyTimeZone(null);
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        LinearLayoutHelper helper = new LinearLayoutHelper();
        // Rows are stacked vertically with a gap of Decoration.getDp10 between them.
        helper.setDividerHeight(Decoration.getDp10());
        return helper;
    }

    @Override
    public int getItemCount() {
        return adapterData.size();
    }

    @Override
    public ModuleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ModuleViewHolder(Decoration.createView(parent.getContext(), R.layout.item_settlement_module, parent, false));
    }

    @Override
    public void onBindViewHolder(ModuleViewHolder holder, int position) {
        Module module = adapterData.get(position);
        ModuleGroupType groupType = module.getModuleBaseInfo().getModuleGroupType();

        // 标题：商家名
        String title = module.getModuleBaseInfo().getTitle();
        // An empty title falls back to the name from getDifferentIndustryMerchantDto.
        if (TextUtils.isEmpty(title)) title = module.getDifferentIndustryMerchantDto().getName();
        holder.tvModuleTitle.setText(title);

        bindVerificationStore(holder, module);
        bindCommodities(holder, module);
        bindDelivery(holder, module, groupType);
        bindCoupons(holder, module);
        bindFees(holder, module);

        // An empty remark shows the hint text instead.
        holder.tvMark.setText(TextUtils.isEmpty(module.getRemark()) ? "选填，请先和商家协商一致" : module.getRemark());
        bindCatch(holder, module.getMyCatchDetails());
        // A missing amount shows as ¥0.00.
        holder.tvRealPay.setText("¥" + (module.getRealPayMoney() == null ? "0.00" : module.getRealPayMoney()));

        // Listeners keep the position they get here, so they are mounted again on every bind.
        clickHelper.mountClick(holder, position);
    }

    /**
     * 指定核销门店：门店名、地址、距离；可选门店多于一个时能切换
     */
    private void bindVerificationStore(ModuleViewHolder holder, Module module) {
        VerificationStore store = module.getVerificationStore();
        // Shown only when isAssignCheckStore is 1 and the store exists and has a name; any other
        // case hides the whole block.
        if (module.isAssignCheckStore() == 1 && store != null && !TextUtils.isEmpty(store.getStoreName())) {
            holder.verificationStoreLayout.setVisibility(View.VISIBLE);
            holder.tvVerificationStoreName.setText(store.getStoreName());
            // With a distance of 1.2km the address is followed by two spaces and 距您1.2km; an empty
            // distance adds nothing.
            String distance = TextUtils.isEmpty(store.getDistance()) ? "" : "  距您" + store.getDistance();
            holder.tvVerificationStoreAddress.setText(store.getStoreAddress() + distance);
            // The switch button appears only when more than one store can be chosen, so a size of
            // 1 hides it.
            holder.tvSwitchStore.setVisibility(store.getVerificationStoreSize() > 1 ? View.VISIBLE : View.GONE);
        } else {
            holder.verificationStoreLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 商品图：商品后跟各自的赠品；不止一件时可查看全部
     */
    private void bindCommodities(ModuleViewHolder holder, Module module) {
        List<Object> data = new ArrayList<>();
        int count = 0;
        // For example item A with quantity 2 and one gift, then item B with quantity 1, gives the
        // strip A, gift, B and the text 共3件; gifts are shown but not counted.
        for (Item item : module.getItems()) {
            data.add(item);
            count += item.getQuantity();
            if (item.getGiftDetailVos() != null) {
                data.addAll(item.getGiftDetailVos());
            }
        }
        holder.commodityAdapter.setData(data);
        holder.tvModuleCount.setText("共" + count + "件");
        // Counts items, not gifts or quantity: a single item with quantity 5 still hides the
        // button.
        holder.imgLookAll.setVisibility(module.getItems().size() > 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * 配送方式、时间、缺货处理
     */
    private void bindDelivery(ModuleViewHolder holder, Module module, ModuleGroupType groupType) {
        SelectableDeliveryMethod method = module.getMySelectableDeliveryMethod();
        // The text from getMySupportDeliveryWayTip is appended straight after the method's
        // description.
        holder.tvDeliveryWay.setText(method == null ? "请选择配送方式" : method.getDesc() + module.getMySupportDeliveryWayTip());

        ArrayList<SettlementPickDialogParentEntity> timeZone = module.getMyTimeZone();
        // The time row needs both a chosen method and a non-empty time list.
        if (method != null && timeZone != null && !timeZone.isEmpty()) {
            holder.timeLayout.setVisibility(View.VISIBLE);
            holder.tvTimeTitle.setText(method.getType() == 3 ? "自提时间" : "送达时间");
            holder.tvTime.setText(selectedTime(module, timeZone));
        } else {
            holder.timeLayout.setVisibility(View.GONE);
        }

        // 缺货处理只对门店商品（O2O）
        if (groupType.getO2O() && !groupType.getOtherCompany()) {
            holder.stockLayout.setVisibility(View.VISIBLE);
            holder.tvStockWay.setText(module.getOutStockDealWay());
        } else {
            holder.stockLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 选中的日期加时段，例如 “今天 周五 10:00 - 11:00”；下标越界时取第一个
     */
    private String selectedTime(Module module, List<SettlementPickDialogParentEntity> timeZone) {
        int dataPosition = module.getSelectTimeZone_DataPosition();
        // Out-of-range indexes are corrected only for display; the module keeps the value it has
        // stored.
        if (dataPosition < 0 || dataPosition >= timeZone.size()) dataPosition = 0;
        SettlementPickDialogParentEntity day = timeZone.get(dataPosition);
        List<SettlementPickDialogChildEntity> times = day.getChildList();
        // A day without slots shows the day text alone.
        if (times.isEmpty()) return day.strategyContent();
        int timePosition = module.getSelectTimeZone_TimePosition();
        if (timePosition < 0 || timePosition >= times.size()) timePosition = 0;
        return day.strategyContent() + " " + times.get(timePosition).strategyContent();
    }

    /**
     * 优惠券和运费券
     */
    private void bindCoupons(ModuleViewHolder holder, Module module) {
        CouponNewVo coupon = module.getOptimalCoupon();
        if (coupon != null) {
            // Type 3 coupons show their reduce amount, and all other types show their discount
            // amount.
            String money = coupon.getType() == 3 ? coupon.getDiscountReduceMoney() : coupon.getDiscountMoney();
            holder.tvCoupon.setText("-¥" + money);
        } else if (module.getUsableCoupons() != null && !module.getUsableCoupons().isEmpty()) {
            // With no coupon chosen, the row shows how many are usable, e.g. 2张可用, or 暂无可用 when
            // there are none.
            holder.tvCoupon.setText(module.getUsableCoupons().size() + "张可用");
        } else {
            holder.tvCoupon.setText("暂无可用");
        }

        CouponNewVo freightCoupon = module.getOptimalFreightCoupon();
        // Unlike the coupon row, the freight coupon row is hidden when no freight coupon is chosen
        // and none is usable.
        boolean hasFreightCoupons = module.getUsableFreightCoupons() != null && !module.getUsableFreightCoupons().isEmpty();
        if (freightCoupon != null) {
            holder.freightCouponLayout.setVisibility(View.VISIBLE);
            // The module's maximum freight relief, when present, is shown instead of the coupon's
            // own amount.
            String relief = module.getFreightMaxRelief() != null ? module.getFreightMaxRelief() : freightCoupon.getDiscountMoney();
            holder.tvFreightCoupon.setText("-¥" + relief);
        } else if (hasFreightCoupons) {
            holder.freightCouponLayout.setVisibility(View.VISIBLE);
            holder.tvFreightCoupon.setText(module.getUsableFreightCoupons().size() + "张可用");
        } else {
            holder.freightCouponLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 运费、超重费、包装费（规则链算好的结果）
     */
    private void bindFees(ModuleViewHolder holder, Module module) {
        // The base fee and overweight rows follow the module's show flags, titles and values.
        if (module.isShowBaseFee()) {
            holder.baseFeeLayout.setVisibility(View.VISIBLE);
            holder.tvBaseFeeTitle.setText(module.getBaseFeeTitle());
            holder.tvBaseFee.setText("¥" + module.getBaseFeeValue());
        } else {
            holder.baseFeeLayout.setVisibility(View.GONE);
        }
        if (module.isShowOverWeightFee()) {
            holder.overWeightLayout.setVisibility(View.VISIBLE);
            holder.tvOverWeightTitle.setText(module.getOverWeightFeeTitle());
            holder.tvOverWeightFee.setText("¥" + module.getOverWeightValue());
        } else {
            holder.overWeightLayout.setVisibility(View.GONE);
        }
        String packageFee = module.getPackageFee();
        // Hidden for an empty fee and for the strings 0 and 0.00.
        if (!TextUtils.isEmpty(packageFee) && !"0".equals(packageFee) && !"0.00".equals(packageFee)) {
            holder.packageFeeLayout.setVisibility(View.VISIBLE);
            holder.tvPackageFee.setText("¥" + packageFee);
        } else {
            holder.packageFeeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 起送、起售差额和超重的提示；起送、起售可以去凑单
     */
    private void bindCatch(ModuleViewHolder holder, SettlementModuleCatch catchDetails) {
        if (catchDetails == null) {
            holder.errorTipLayout.setVisibility(View.GONE);
            return;
        }
        holder.errorTipLayout.setVisibility(View.VISIBLE);
        SettlementModelCatchEnum type = catchDetails.getType();
        // Overweight shows the excess and the limit in kg, and the button reads 去处理 instead of
        // 去凑单.
        if (type == SettlementModelCatchEnum.OverWeight) {
            holder.tvErrorTip.setText("订单超重" + catchDetails.getDifference() + "kg（限重" + catchDetails.getRequiredAmount() + "kg）");
            holder.coudan.setText("去处理");
        } else if (type == SettlementModelCatchEnum.QiShou) {
            holder.tvErrorTip.setText("自提满¥" + catchDetails.getRequiredAmount() + "起售，还差¥" + catchDetails.getDifference());
            holder.coudan.setText("去凑单");
        } else {
            // Any type other than OverWeight and QiShou uses the delivery threshold text, e.g. a
            // required amount of 20 and a difference of 5.5 read 满¥20起送，还差¥5.5.
            holder.tvErrorTip.setText("满¥" + catchDetails.getRequiredAmount() + "起送，还差¥" + catchDetails.getDifference());
            holder.coudan.setText("去凑单");
        }
    }

    /**
     * Holds the row's views, which are looked up once. Each holder also owns a horizontal goods
     * strip with its own SettlementCommodityAdapter, and bindCommodities replaces that adapter's
     * data on every bind.
     */
    static class ModuleViewHolder extends RecyclerView.ViewHolder {
        TextView tvModuleTitle;
        View verificationStoreLayout;
        TextView tvVerificationStoreName;
        TextView tvVerificationStoreAddress;
        TextView tvSwitchStore;
        RecyclerView rvCommodity;
        SettlementCommodityAdapter commodityAdapter;
        TextView tvModuleCount;
        ImageView imgLookAll;
        TextView tvDeliveryWay;
        View timeLayout;
        TextView tvTimeTitle;
        TextView tvTime;
        View stockLayout;
        TextView tvStockWay;
        TextView tvCoupon;
        View freightCouponLayout;
        TextView tvFreightCoupon;
        View baseFeeLayout;
        TextView tvBaseFeeTitle;
        TextView tvBaseFee;
        View overWeightLayout;
        TextView tvOverWeightTitle;
        TextView tvOverWeightFee;
        View packageFeeLayout;
        TextView tvPackageFee;
        TextView tvMark;
        View errorTipLayout;
        TextView tvErrorTip;
        TextView coudan;
        TextView tvRealPay;

        ModuleViewHolder(View itemView) {
            super(itemView);
            tvModuleTitle = itemView.findViewById(R.id.tvModuleTitle);
            verificationStoreLayout = itemView.findViewById(R.id.verificationStoreLayout);
            tvVerificationStoreName = itemView.findViewById(R.id.tvVerificationStoreName);
            tvVerificationStoreAddress = itemView.findViewById(R.id.tvVerificationStoreAddress);
            tvSwitchStore = itemView.findViewById(R.id.tvSwitchStore);
            rvCommodity = itemView.findViewById(R.id.rvModuleCommodity);
            tvModuleCount = itemView.findViewById(R.id.tvModuleCount);
            imgLookAll = itemView.findViewById(R.id.imgLookAll);
            tvDeliveryWay = itemView.findViewById(R.id.tvDeliveryWay);
            timeLayout = itemView.findViewById(R.id.timeLayout);
            tvTimeTitle = itemView.findViewById(R.id.tvTimeTitle);
            tvTime = itemView.findViewById(R.id.tvTime);
            stockLayout = itemView.findViewById(R.id.stockLayout);
            tvStockWay = itemView.findViewById(R.id.tvStockWay);
            tvCoupon = itemView.findViewById(R.id.tvCoupon);
            freightCouponLayout = itemView.findViewById(R.id.freightCouponLayout);
            tvFreightCoupon = itemView.findViewById(R.id.tvFreightCoupon);
            baseFeeLayout = itemView.findViewById(R.id.baseFeeLayout);
            tvBaseFeeTitle = itemView.findViewById(R.id.tvBaseFeeTitle);
            tvBaseFee = itemView.findViewById(R.id.tvBaseFee);
            overWeightLayout = itemView.findViewById(R.id.overWeightLayout);
            tvOverWeightTitle = itemView.findViewById(R.id.tvOverWeightTitle);
            tvOverWeightFee = itemView.findViewById(R.id.tvOverWeightFee);
            packageFeeLayout = itemView.findViewById(R.id.packageFeeLayout);
            tvPackageFee = itemView.findViewById(R.id.tvPackageFee);
            tvMark = itemView.findViewById(R.id.tvMark);
            errorTipLayout = itemView.findViewById(R.id.errorTipLayout);
            tvErrorTip = itemView.findViewById(R.id.tvErrorTip);
            coudan = itemView.findViewById(R.id.coudan);
            tvRealPay = itemView.findViewById(R.id.tvModuleRealPay);

            rvCommodity.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false));
            commodityAdapter = new SettlementCommodityAdapter();
            rvCommodity.setAdapter(commodityAdapter);
        }
    }
}
