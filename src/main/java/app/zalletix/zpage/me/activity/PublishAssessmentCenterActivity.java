/*
 * Rates the items of an order and submits one comment for each item. initView reads either an
 * order bean with its item list (gift items are skipped) or a single order and commodity id. It
 * starts three rating bars at 5 stars and shows the express row only for delivery type 1. It also
 * asks whether the store was already rated, and hides the store section if it was. Rating changes
 * refresh the hint texts and let PublishHelp show reason tags. On submit, the labels and content
 * are captured once; items are then sent one at a time, each confirmed save triggers the next, and
 * the screen closes after the last one.
 */
package app.zalletix.zpage.me.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.utils.GlideNUtils;
import app.zalletix.entity.resulte.CommodityInfo;
import app.zalletix.entity.resulte.ContentBean;
import app.zalletix.entity.resulte.OrderBeanRequest;
import app.zalletix.entity.resulte.PublishNumberResult;
import app.zalletix.presenter.publish.PublishAssessmentModule;
import app.zalletix.presenter.publish.PublishAssessmentPresenter;
import app.zalletix.presenter.publish.PublishAssessmentView;
import app.zalletix.presenter.publish.PublishStoreModule;
import app.zalletix.view.controls.RatingBar;
import app.zalletix.zpage.me.PublishHelp;
import app.draleria.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 发表评价：给订单里的商品打分（商品、配送服务，快递单还有快递服务），低分时可选原因标签，
 * 写评价内容，提交时每件商品一条评论。
 * 从订单进来带 "orderBean"、"data"（商品列表）；从待评价列表进来带 "orderId"、"commodityId"、"commodityPic"。
 */
public class PublishAssessmentCenterActivity extends BaseActivity implements PublishAssessmentView {
    @BindView(R.id.ibt_back)
    ImageButton ivBack;
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_add)
    TextView tvSave;
    /**
     * Despite its name, this bar holds the goods score: its value goes to setScore, it pairs with
     * goodsReasons, and it is the only bar required on submit.
     */
    @BindView(R.id.rt_activity_publish_logistics)
    RatingBar rt_activity_publish_logistics;
    @BindView(R.id.tv_activity_publish_logistics_hint)
    TextView tv_activity_publish_logistics_hint;
    @BindView(R.id.tvOne)
    TextView tvOne;
    /**
     * Delivery-service score, sent as item2.
     */
    @BindView(R.id.rt_activity_publish_deliver)
    RatingBar rt_activity_publish_deliver;
    @BindView(R.id.tv_activity_publish_deliver_hint)
    TextView tv_activity_publish_deliver_hint;
    @BindView(R.id.tvTwo)
    TextView tvTwo;
    /**
     * Express-service score, sent as item3 only when isExpress.
     */
    @BindView(R.id.rt_activity_publish_expressage)
    RatingBar rt_activity_publish_expressage;
    @BindView(R.id.tv_activity_publish_expressage_hint)
    TextView tv_activity_publish_expressage_hint;
    @BindView(R.id.tvThree)
    TextView tvThree;
    @BindView(R.id.llThree)
    LinearLayout llThree;
    @BindView(R.id.recyclerViewShop)
    RecyclerView recyclerViewShop;
    @BindView(R.id.flow_history)
    TagFlowLayout flow_history;
    @BindView(R.id.flow_history1)
    TagFlowLayout flow_history1;
    @BindView(R.id.flow_history2)
    TagFlowLayout flow_history2;

    /**
     * Items to comment on, in submit order; saved indexes the next item to send.
     */
    private final List<Shop> shops = new ArrayList<>();
    /**
     * Fixed reason tags, one list per bar. PublishHelp uses them both to show tags and to collect
     * the chosen labels.
     */
    private final List<ContentBean> goodsReasons = reasons("商品破损", "与描述不符", "不新鲜", "分量不足");
    private final List<ContentBean> deliverReasons = reasons("送货慢", "服务态度差", "包装不好");
    private final List<ContentBean> expressReasons = reasons("物流慢", "快递员态度差", "外包装破损");
    private String orderId;
    /**
     * True only when the order's deliveryType is 1. It controls the express row, the express
     * labels and item3.
     */
    private boolean isExpress;
    private EditText etContent;
    private PublishAssessmentPresenter presenter;
    /**
     * Count of items whose save the server confirmed, which is also the index of the next item. It
     * is never reset, so after a failure another tap resumes at the failed item without resending
     * the ones already confirmed.
     */
    private int saved;
    /**
     * Captured on the submit tap, so every item in the batch gets the same labels and content.
     */
    private List<String> pendingLabels;
    private String pendingContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_publish_assessment_center, 0);
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("发表评价");
        tvSave.setText("提交");
        tvOne.setText("商品评价");
        tvTwo.setText("配送服务");
        tvThree.setText("快递服务");
        etContent = findViewById(R.id.et_publish_content);
        presenter = new PublishAssessmentPresenter(this, this);
        getLifecycle().addObserver(presenter);

        String storeId = null;
        OrderBeanRequest.ListBean orderBean = (OrderBeanRequest.ListBean) getIntent().getSerializableExtra("orderBean");
        if (orderBean != null) {
            orderId = orderBean.getOrderId();
            isExpress = orderBean.getDeliveryType() == 1;
            // An order without a store leaves storeId null, which skips the store check below.
            storeId = orderBean.getStore() == null ? null : orderBean.getStore().getStoreId();
            Serializable data = getIntent().getSerializableExtra("data");
            // instanceof also rejects null. Each element is then cast to CommodityInfo.
            if (data instanceof List) {
                for (Object o : (List<?>) data) {
                    CommodityInfo info = (CommodityInfo) o;
                    // Gifts get no comment. An order with only gifts leaves shops empty, and
                    // submit then sends nothing.
                    if (!info.isGift()) {
                        shops.add(new Shop(info.getCommodityId(), info.getName(), info.getPicUrl()));
                    }
                }
            }
        } else {
            orderId = getIntent().getStringExtra("orderId");
            // The single-item path has no name, so the item row shows an empty label.
            shops.add(new Shop(getIntent().getStringExtra("commodityId"), null, getIntent().getStringExtra("commodityPic")));
        }
        llThree.setVisibility(isExpress ? View.VISIBLE : View.GONE);

        recyclerViewShop.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerViewShop.setAdapter(new ShopAdapter(shops));

        // One shared listener, so a change on any bar refreshes all hints and tags.
        RatingBar.OnRatingChangeListener onRatingChange = ratingCount -> refreshRatings();
        rt_activity_publish_logistics.setOnRatingChangeListener(onRatingChange);
        rt_activity_publish_deliver.setOnRatingChangeListener(onRatingChange);
        rt_activity_publish_expressage.setOnRatingChangeListener(onRatingChange);
        rt_activity_publish_logistics.setStar(5);
        rt_activity_publish_deliver.setStar(5);
        rt_activity_publish_expressage.setStar(5);
        // Called directly so the hints and tags match the initial 5 stars.
        refreshRatings();

        // 门店已评价过时不再评配送、快递
        if (!StringUtils.isEmpty(orderId) && !StringUtils.isEmpty(storeId)) {
            PublishStoreModule module = new PublishStoreModule();
            module.setOrderId(orderId);
            module.setStoreId(storeId);
            presenter.isCommentStoreByCustomer(module);
        }
    }

    /**
     * Builds tag beans that carry only a name, in the order given.
     */
    private static List<ContentBean> reasons(String... names) {
        List<ContentBean> list = new ArrayList<>();
        for (String name : names) {
            ContentBean bean = new ContentBean();
            bean.setName(name);
            list.add(bean);
        }
        return list;
    }

    /**
     * 分数说明，3 分及以下出原因标签
     */
    private void refreshRatings() {
        tv_activity_publish_logistics_hint.setText(hint(rt_activity_publish_logistics.getStart()));
        tv_activity_publish_deliver_hint.setText(hint(rt_activity_publish_deliver.getStart()));
        tv_activity_publish_expressage_hint.setText(hint(rt_activity_publish_expressage.getStart()));
        PublishHelp.getInstance().dealPick(this, rt_activity_publish_logistics, flow_history, goodsReasons,
                rt_activity_publish_deliver, flow_history1, deliverReasons,
                rt_activity_publish_expressage, flow_history2, expressReasons);
    }

    /**
     * Each threshold uses ">=": 4.5 gives "满意", 1.5 gives "非常差", and 0 or less gives an empty
     * hint.
     */
    private static String hint(float star) {
        if (star >= 5) return "非常满意";
        if (star >= 4) return "满意";
        if (star >= 3) return "一般";
        if (star >= 2) return "差";
        if (star >= 1) return "非常差";
        return "";
    }

    @OnClick({R.id.ibt_back, R.id.tv_add})
    public void OnClick(View view) {
        if (view.getId() == R.id.ibt_back) {
            finish();
            return;
        }
        // Only the goods score must be above zero; the delivery and express bars are not checked.
        if (rt_activity_publish_logistics.getStart() <= 0) {
            showToast("请给商品打分");
            return;
        }
        List<String> labels = new ArrayList<>();
        // Labels from every bar that applies are merged into one list; express labels are added
        // only for express orders.
        PublishHelp.getInstance().dealCommit(labels, rt_activity_publish_logistics, goodsReasons);
        PublishHelp.getInstance().dealCommit(labels, rt_activity_publish_deliver, deliverReasons);
        if (isExpress) {
            PublishHelp.getInstance().dealCommit(labels, rt_activity_publish_expressage, expressReasons);
        }
        String content = etContent.getText().toString().trim();
        pendingLabels = labels;
        pendingContent = content;
        // With no items, or with all items already saved, a tap sends nothing.
        if (saved < shops.size()) {
            submitNext();
        }
    }

    private void submitNext() {
        Shop shop = shops.get(saved);
        PublishAssessmentModule module = new PublishAssessmentModule();
        module.setOrderId(orderId);
        module.setCommodityId(shop.id);
        // The int cast truncates fractional stars: 3.5 is sent as 3.
        module.setScore((int) rt_activity_publish_logistics.getStart());
        module.setItem2((int) rt_activity_publish_deliver.getStart());
        // Non-express orders send 0 for the express score.
        module.setItem3(isExpress ? (int) rt_activity_publish_expressage.getStart() : 0);
        module.setContent(pendingContent);
        module.setImgs(new ArrayList<>());
        module.setLabels(pendingLabels);
        // Every comment is sent non-anonymous and with an empty image list.
        module.setAnonymity(0);
        presenter.saveComment(module);
    }

    /**
     * Required by the view interface; this screen does nothing with it.
     */
    @Override
    public void onNumberSuccess(PublishNumberResult result, boolean refreshFlag) {
    }

    @Override
    public void isCommentStore(String result) {
        // "1" or "true" in any letter case means the store was already rated. Anything else,
        // including null, shows the store section.
        boolean commented = "1".equals(result) || "true".equalsIgnoreCase(result);
        findViewById(R.id.ll_publish_store).setVisibility(commented ? View.GONE : View.VISIBLE);
    }

    @Override
    public void saveComment(Boolean success) {
        // A null or false reply stops the chain without advancing saved, so the remaining items
        // wait for another tap.
        if (!Boolean.TRUE.equals(success)) {
            showToast("评价提交失败");
            return;
        }
        saved++;
        // With 3 items, saved goes 1, 2, 3 across the replies, and the third reply closes the
        // screen.
        if (saved >= shops.size()) {
            showToast("评价成功");
            finish();
        } else {
            submitNext();
        }
    }

    /**
     * Item data for the row list; name is null on the single-item path.
     */
    private static class Shop {
        final String id;
        final String name;
        final String pic;

        Shop(String id, String name, String pic) {
            this.id = id;
            this.name = name;
            this.pic = pic;
        }
    }

    private static class ShopAdapter extends BaseQuickAdapter<Shop, BaseViewHolder> {
        ShopAdapter(List<Shop> data) {
            super(R.layout.item_publish_commodity, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Shop item) {
            GlideNUtils.loadIcon(helper.getView(R.id.iv_publish_commodity), item.pic);
            // A null name is shown as empty text.
            helper.setText(R.id.tv_publish_commodity, item.name == null ? "" : item.name);
        }
    }
}
