/*
 * Renders review entries in a list with two item types, chosen by the type each ListBean reports.
 * Type 0 rows use a layout with a horizontal image strip; type 1 rows use one without it. convert
 * fills the avatar, name, star score, time and content, plus an optional description and an
 * optional seller reply. It adds a VIP icon beside names that are not anonymous. Visibility and
 * drawables are set on both branches because holders are reused across entries.
 */
package app.zalletix.zpage.me.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.entity.resulte.AllPublishResult;
import app.zalletix.view.controls.RatingBar;
import app.draleria.bussinessutils.utils.PicassoUtils;
import app.draleria.bussinessutils.utils.StringUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AllPublishAssessmentCenterAdapter extends BaseMultiItemQuickAdapter<AllPublishResult.ListBean, BaseViewHolder> {

    public AllPublishAssessmentCenterAdapter(List<AllPublishResult.ListBean> data) {
        super(data);
        addItemType(0, R.layout.item_comment);
        addItemType(1, R.layout.item_comment_no_img);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllPublishResult.ListBean entity) {
        // The image strip is looked up only for type 0, so only that layout needs it; every other
        // id here must exist in both layouts.
        int type = helper.getItemViewType();
        final ImageView ivPhone = helper.getView(R.id.iv_item_all_publish_center_phone);
        final TextView tvName = helper.getView(R.id.tv_item_all_publish_center_name);
        final RatingBar ratingBar = helper.getView(R.id.rt_item_all_publish_center_grade);
        final TextView tvTime = helper.getView(R.id.tv_item_all_publish_center_time);
        final TextView tvContent = helper.getView(R.id.tv_item_all_publish_center_content);
        final TextView tvDepict = helper.getView(R.id.tv_item_all_publish_center_depict);
        final TextView tvReply = helper.getView(R.id.tv_item_all_publish_center_reply);
        if (type == 0) {
            RecyclerView rvImgList = helper.getView(R.id.rv_item_all_publish_center_imgList);
            if (entity.getImgList() != null && entity.getImgList().size() > 0) {
                rvImgList.setVisibility(View.VISIBLE);
                rvImgList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                // mContext must be an Activity or the cast throws. Each bind builds a new layout
                // manager and a new nested AccountAddrlistQryAdapter over the entry's image list.
                rvImgList.setAdapter(new AccountAddrlistQryAdapter((Activity) mContext, entity.getImgList()));
            } else {
                rvImgList.setVisibility(View.GONE);
            }
        }

        if (!StringUtils.isEmpty(entity.getSellerReply())) {
            SpannableString spannableString = new SpannableString("商家回复：" + entity.getSellerReply());
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#333333"));
            StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
            // The spans cover indices 0 to 5, the five-character label prefix, so only the label
            // is bold and dark grey while the reply keeps the TextView's own style.
            spannableString.setSpan(foregroundColorSpan, 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(styleSpan, 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvReply.setText(spannableString);
            tvReply.setVisibility(View.VISIBLE);
        } else {
            tvReply.setVisibility(View.GONE);
        }
        PicassoUtils.loadCircleImage(mContext, entity.getCustomerLogo(), R.drawable.center_icon_moren_touxiang, ivPhone);
        // Anonymous entries show a fixed masked name instead of getCustomerName, and the checks
        // below also give them no VIP icon.
        tvName.setText(entity.isAnonymity() ? "匿名用户****" : entity.getCustomerName());
        ratingBar.setStar(entity.getScore());
        tvTime.setText(entity.getCreateTime());
        tvContent.setText(entity.getContent());
        if (StringUtils.isEmpty(entity.getDepict())) {
            tvDepict.setVisibility(View.GONE);
        } else {
            tvDepict.setVisibility(View.VISIBLE);
            tvDepict.setText(entity.getDepict());
        }
        // Clearing the drawables first removes an icon left over from an earlier entry bound to
        // this reused holder.
        tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        // Types 2 and 3 show the same icon; any other value, such as 0 or 1, leaves the name
        // without one.
        if (entity.getVipType() == 2) {
            if (!entity.isAnonymity()) {
                tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.drawable.icon_vip_white_user), null);
            }
        } else if (entity.getVipType() == 3) {
            if (!entity.isAnonymity()) {
                tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.drawable.icon_vip_white_user), null);
            }
        }
    }
}
