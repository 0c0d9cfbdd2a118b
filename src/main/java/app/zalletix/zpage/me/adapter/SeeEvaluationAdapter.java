/*
 * Shows a list of commodity reviews. Each row has the commodity picture and name, the score, the
 * review text, up to five review photos, and the seller's reply when there is one. A single layout
 * is used, and convert fills every part of the row on each bind, so no state from a recycled row
 * is left behind.
 */
package app.zalletix.zpage.me.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.entity.resulte.CommodityEvaluateResult;
import app.zalletix.view.controls.RatingBar;
import app.zalletix.zpage.me.view.RatingCenterView;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.PicassoUtils;
import app.draleria.bussinessutils.utils.StringUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SeeEvaluationAdapter extends BaseMultiItemQuickAdapter<CommodityEvaluateResult.CommodityCommentsEntity, BaseViewHolder> {

    public SeeEvaluationAdapter(List<CommodityEvaluateResult.CommodityCommentsEntity> data) {
        super(data);
        // A single view type, so every item must report type 0.
        addItemType(0, R.layout.item_evaluation);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommodityEvaluateResult.CommodityCommentsEntity bean) {
        ImageView ivImg = helper.getView(R.id.ivImg);
        TextView tvName = helper.getView(R.id.tvName);
        RatingBar rtActivityPublishShop = helper.getView(R.id.rt_activity_publish_shop);
        TextView tvActivityPublishShopHint = helper.getView(R.id.tv_activity_publish_shop_hint);
        TextView tvContent = helper.getView(R.id.tvContent);
        ImageView imgPicOne = helper.getView(R.id.imgPicOne);
        ImageView imgPicTwo = helper.getView(R.id.imgPicTwo);
        ImageView imgPicThree = helper.getView(R.id.imgPicThree);
        ImageView imgPicFour = helper.getView(R.id.imgPicFour);
        ImageView imgPicFive = helper.getView(R.id.imgPicFive);
        TextView tvReply = helper.getView(R.id.tvReply);

        PicassoUtils.loadImage(mContext, bean.getPicUrl(), ivImg);
        // Empty review text hides the view entirely, so no blank line is left.
        tvContent.setVisibility(StringUtils.isEmpty(bean.getContent()) ? View.GONE : View.VISIBLE);
        tvContent.setText(bean.getContent());
        tvName.setText(bean.getCommodityName());
        // mContext is cast to Activity, so the adapter must be attached to a view hosted by an
        // Activity. Otherwise the cast throws.
        new RatingCenterView().dealRating((Activity) mContext, bean.getScore(), rtActivityPublishShop, tvActivityPublishShopHint);
        // The star count is set from the same score passed to dealRating above.
        rtActivityPublishShop.setStar(bean.getScore());
        if (ListUtils.isEmpty(bean.getImgList())) {
            imgPicOne.setVisibility(View.GONE);
            imgPicTwo.setVisibility(View.GONE);
            imgPicThree.setVisibility(View.GONE);
            imgPicFour.setVisibility(View.GONE);
            imgPicFive.setVisibility(View.GONE);
        } else {
            // Photos fill the slots in list order, and slots past the list's size are hidden,
            // because a recycled row may still show an older review's photos. For example, 3 URLs
            // load slots one to three and hide four and five.
            switch (bean.getImgList().size()) {
                case 1:
                    PicassoUtils.loadImage(mContext, bean.getImgList().get(0), imgPicOne);
                    imgPicOne.setVisibility(View.VISIBLE);
                    imgPicTwo.setVisibility(View.GONE);
                    imgPicThree.setVisibility(View.GONE);
                    imgPicThree.setVisibility(View.GONE);
                    imgPicFour.setVisibility(View.GONE);
                    imgPicFive.setVisibility(View.GONE);
                    break;
                case 2:
                    PicassoUtils.loadImage(mContext, bean.getImgList().get(0), imgPicOne);
                    PicassoUtils.loadImage(mContext, bean.getImgList().get(1), imgPicTwo);
                    imgPicOne.setVisibility(View.VISIBLE);
                    imgPicTwo.setVisibility(View.VISIBLE);
                    imgPicThree.setVisibility(View.GONE);
                    imgPicFour.setVisibility(View.GONE);
                    imgPicFive.setVisibility(View.GONE);
                    break;
                case 3:
                    PicassoUtils.loadImage(mContext, bean.getImgList().get(0), imgPicOne);
                    PicassoUtils.loadImage(mContext, bean.getImgList().get(1), imgPicTwo);
                    PicassoUtils.loadImage(mContext, bean.getImgList().get(2), imgPicThree);
                    imgPicOne.setVisibility(View.VISIBLE);
                    imgPicTwo.setVisibility(View.VISIBLE);
                    imgPicThree.setVisibility(View.VISIBLE);
                    imgPicFour.setVisibility(View.GONE);
                    imgPicFive.setVisibility(View.GONE);
                    break;
                case 4:
                    PicassoUtils.loadImage(mContext, bean.getImgList().get(0), imgPicOne);
                    PicassoUtils.loadImage(mContext, bean.getImgList().get(1), imgPicTwo);
                    PicassoUtils.loadImage(mContext, bean.getImgList().get(2), imgPicThree);
                    PicassoUtils.loadImage(mContext, bean.getImgList().get(3), imgPicFour);
                    imgPicOne.setVisibility(View.VISIBLE);
                    imgPicTwo.setVisibility(View.VISIBLE);
                    imgPicThree.setVisibility(View.VISIBLE);
                    imgPicFour.setVisibility(View.VISIBLE);
                    imgPicFive.setVisibility(View.GONE);
                    break;
                case 5:
                    PicassoUtils.loadImage(mContext, bean.getImgList().get(0), imgPicOne);
                    PicassoUtils.loadImage(mContext, bean.getImgList().get(1), imgPicTwo);
                    PicassoUtils.loadImage(mContext, bean.getImgList().get(2), imgPicThree);
                    PicassoUtils.loadImage(mContext, bean.getImgList().get(3), imgPicFour);
                    PicassoUtils.loadImage(mContext, bean.getImgList().get(4), imgPicFive);
                    imgPicOne.setVisibility(View.VISIBLE);
                    imgPicTwo.setVisibility(View.VISIBLE);
                    imgPicThree.setVisibility(View.VISIBLE);
                    imgPicFour.setVisibility(View.VISIBLE);
                    imgPicFive.setVisibility(View.VISIBLE);
                    break;
                // A list with more than five photos hides all five slots. It does not show the
                // first five.
                default:
                    imgPicOne.setVisibility(View.GONE);
                    imgPicTwo.setVisibility(View.GONE);
                    imgPicThree.setVisibility(View.GONE);
                    imgPicFour.setVisibility(View.GONE);
                    imgPicFive.setVisibility(View.GONE);
                    break;
            }
        }

        // No reply hides the view, so recycled rows do not keep another review's reply.
        if (StringUtils.isEmpty(bean.getSellerReply())) {
            tvReply.setVisibility(View.GONE);
        } else {
            tvReply.setVisibility(View.VISIBLE);
            // The prefix "商家回复：" is exactly five characters long, which is why both spans below
            // end at index 5.
            SpannableString spanable = new SpannableString("商家回复：" + bean.getSellerReply());
            // The spans style only the prefix, with a fixed color and bold type; the reply text
            // keeps the view's default style.
            spanable.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spanable.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tvReply.setText(spanable);
        }
    }
}
