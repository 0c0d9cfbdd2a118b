/*
 * Draws GoodsMsg messages as goods cards in the chat list and opens the product detail page when a
 * card is tapped. newView inflates the row, caches its child views in a GoodsMsgHolder stored as
 * the view tag, and records the Context the later steps use. bindView reads that holder, picks the
 * bubble side from the message direction, and fills in the name, image and price from the goods
 * JSON. A tap parses the same JSON and asks the backend to turn the current store id and the
 * commodity id into a store commodity id. It then starts ProDetailsActivity with that id.
 */
package app.zalletix.zpage.imcenter.goods;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.R;
import app.zalletix.center.ToastCenter;
import app.zalletix.common.Constants;
import app.zalletix.common.observable.SuccessObserver;
import app.zalletix.common.utils.Convert;
import app.zalletix.common.utils.GlideNUtils;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.IMGoodsEntity;
import app.zalletix.presenter.storeid.GoodsStoreModule;
import app.zalletix.remote.NetFactory;
import app.zalletix.zpage.prodetails.ProDetailsActivity;

import com.belrotia.point.BPSDK;
import com.google.gson.Gson;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

@ProviderTag(messageContent = GoodsMsg.class)
public class GoodsMsgProvider extends IContainerItemProvider.MessageProvider<GoodsMsg> {
    /**
     * Created on the first bindView and reused for every later row.
     */
    private Gson gson;
    /**
     * Overwritten by each newView call; bindView and the tap path use whichever Context was set
     * last.
     */
    private Context context;
    /**
     * Price text sizes in dip: index 0 for the first character, the currency sign, and index 1 for
     * the rest.
     */
    private int[] priceSizeArray=new int[]{12,15};


    @Override
    public void bindView(View view, int i, GoodsMsg goodsMsg, UIMessage uiMessage) {
        if (gson == null) {
            gson = new Gson();
        }
        GoodsMsgHolder goodsMsgHolder= (GoodsMsgHolder) view.getTag();
        // Sent messages get the right-hand bubble and received ones the left-hand bubble; the
        // background is set only when the row root is a ConstraintLayout.
        if (view instanceof ConstraintLayout) {
            if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {
                goodsMsgHolder.clGoods.setBackgroundResource(R.drawable.rc_ic_bubble_right_file);
            } else {
                goodsMsgHolder.clGoods.setBackgroundResource(R.drawable.rc_ic_bubble_left_file);
            }
        }
        IMGoodsEntity entity=gson.fromJson(goodsMsg.getGoodsGson(), IMGoodsEntity.class);
        goodsMsgHolder.tvGoodsName.setText(entity.getCommodityName());
        GlideNUtils.loadImage(context,entity.getCommodityUrl(),goodsMsgHolder.ivGoodsImg);
        goodsMsgHolder.tvGoodsPrice.setText(getSpannableString("￥" + entity.getFinalPrice() + "元"));


    }

    @Override
    public Spannable getContentSummary(GoodsMsg goodsMsg) {
        return null;
    }

    @Override
    public void onItemClick(View view, int i, GoodsMsg goodsMsg, UIMessage uiMessage) {
        CategoryCommoditiesResult.ListBean listBean= Convert.fromJson(goodsMsg.getGoodsGson(),CategoryCommoditiesResult.ListBean.class);
        if(TextUtils.isEmpty(listBean.getCommodityId())){
            return;
        }
        startProDetailActivity(listBean.getCommodityId(),listBean.getCommodityName());
    }


    /**
     * Sends one-element store and commodity id lists, so the first element of the reply is the
     * store commodity id for that pair. itemCode must be a decimal integer string, or
     * Integer.valueOf throws NumberFormatException before any request is made.
     */
    private void startProDetailActivity(String itemCode, String displayName) {
        ArrayList<Integer> storeIds = new ArrayList<>();
        ArrayList<Integer> goodsIds =new ArrayList<>();
        storeIds.add(Integer.valueOf(Constants.getStoreId()));
        goodsIds.add(Integer.valueOf(itemCode));
        NetFactory.SERVICE_API.getGoodsIdSwitchStoreId(new GoodsStoreModule(storeIds,goodsIds))
                .subscribe(new SuccessObserver<List<Long>>() {

                    @Override
                    public void onSuccess(List<Long> result) {
                        // An empty reply opens nothing and shows a toast instead.
                        if (result.size()>0){
                            Intent intent = new Intent();
                            intent.setClass(context, ProDetailsActivity.class);
                            // ProDetailsActivity receives the id as a string extra, so the Long is
                            // turned into text by concatenation.
                            intent.putExtra("storeCommodityId",result.get(0)+"");
                            context.startActivity(intent);
                            BPSDK.getInstance().track(context,
                                    "message_goods_click");
                        }else {
                            ToastCenter.init().showCenter("商品信息获取失败");
                        }



                    }
                });

    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        this.context=context;
        View view = LayoutInflater.from(context).inflate(R.layout.item_im_goodsmsg, viewGroup, false);
        GoodsMsgHolder goodsMsgHolder=new GoodsMsgHolder();
        goodsMsgHolder.clGoods=view.findViewById(R.id.cl_goods);
        goodsMsgHolder.ivGoodsImg=view.findViewById(R.id.iv_goodsImg);
        goodsMsgHolder.tvGoodsName=view.findViewById(R.id.tv_goodsName);
        goodsMsgHolder.tvGoodsPrice=view.findViewById(R.id.tv_goodsPrice);
        goodsMsgHolder.clGoods=view.findViewById(R.id.cl_goods);
        view.setTag(goodsMsgHolder);
        return view;

    }
    /**
     * Sizes the first character with priceSizeArray[0] and the rest with priceSizeArray[1]. An
     * empty input would put the 0..1 span out of range, and the catch then returns the text
     * unstyled.
     */
    private SpannableString getSpannableString(String priceSpannable) {
        SpannableString priceSs = new SpannableString(priceSpannable);
        try {
            priceSs.setSpan(new AbsoluteSizeSpan(priceSizeArray[0], true), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            priceSs.setSpan(new AbsoluteSizeSpan(priceSizeArray[1], true), 1, priceSpannable.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }


        return priceSs;
    }

    /**
     * Caches the row's child views so bindView does not call findViewById on every bind.
     */
    class GoodsMsgHolder{
        ConstraintLayout clGoods;
        ImageView ivGoodsImg;
        TextView tvGoodsName;
        TextView tvGoodsPrice;

    }
}
