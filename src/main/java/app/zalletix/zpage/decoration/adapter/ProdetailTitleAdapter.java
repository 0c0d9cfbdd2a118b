/*
 * Shows one white title block for a recipe detail, built from an EatEntity. It shows the main
 * title, an optional subtitle and lead text, the author with a circular portrait, the publish time
 * and a like count. setTitleEntity supplies both the entity and the decoration module and
 * refreshes the list. The block appears only while the entity is non-null. The like count prefers
 * the module's value and falls back to the entity's.
 */
package app.zalletix.zpage.decoration.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.center.PictureDealCenter;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.EatEntity;
import app.zalletix.zpage.decoration.Decoration;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

/**
 * @Description: 菜谱详情标题：主标题、副标题、作者、发布时间、点赞数、导语
 */
public class ProdetailTitleAdapter extends DelegateAdapter.Adapter<ProdetailTitleAdapter.TitleViewHolder> {

    /**
     * Optional; read only as the preferred source of the like count.
     */
    private DecorationEntity.DecorationModule decorationModule;
    /**
     * Null removes the block through getItemCount.
     */
    private EatEntity titleEntity;

    public void setTitleEntity(DecorationEntity.DecorationModule decorationModule, EatEntity titleEntity) {
        this.decorationModule = decorationModule;
        this.titleEntity = titleEntity;
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        SingleLayoutHelper helper = new SingleLayoutHelper();
        helper.setBgColor(Color.WHITE);
        return helper;
    }

    @NonNull
    @Override
    public TitleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TitleViewHolder(Decoration.createView(parent.getContext(), R.layout.view_prodetail_title));
    }

    @Override
    public void onBindViewHolder(@NonNull TitleViewHolder holder, int position) {
        holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Context context = holder.itemView.getContext();
        // The main title is always visible, even when its text is empty.
        holder.mainHead.setText(titleEntity.getMainhead());
        setTextOrGone(holder.subHead, titleEntity.getSubhead());
        setTextOrGone(holder.introductory, titleEntity.getIntroductory());
        holder.composer.setText(titleEntity.getComposer());
        holder.publicTime.setText(titleEntity.getPublicTime());
        // 点赞数取装修页的点赞数
        String likeCount = decorationModule != null && !TextUtils.isEmpty(decorationModule.getLikeCount()) ? decorationModule.getLikeCount() : titleEntity.getLikeCount();
        // With module "12" and entity "30" this shows "12赞". With a null or empty module value and
        // entity "30" it shows "30赞". When both are empty it shows blank text.
        holder.likeCount.setText(TextUtils.isEmpty(likeCount) ? "" : likeCount + "赞");
        // The portrait is loaded through Decoration.dealPic with a circle transform from
        // PictureDealCenter.
        Decoration.dealPic(context, titleEntity.getComposerPortrait(), holder.composerPortrait, 0, 0, PictureDealCenter.createCircle(), null);
    }

    /**
     * Text is set even when hidden, so a reused view never keeps the previous entity's text.
     */
    private static void setTextOrGone(TextView textView, String text) {
        textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        textView.setText(text);
    }

    @Override
    public int getItemCount() {
        // Zero rows until setTitleEntity delivers a non-null entity.
        return titleEntity == null ? 0 : 1;
    }

    static class TitleViewHolder extends RecyclerView.ViewHolder {
        TextView mainHead;
        TextView subHead;
        ImageView composerPortrait;
        TextView composer;
        TextView publicTime;
        TextView likeCount;
        TextView introductory;

        TitleViewHolder(View itemView) {
            super(itemView);
            mainHead = itemView.findViewById(R.id.mainHead);
            subHead = itemView.findViewById(R.id.subHead);
            composerPortrait = itemView.findViewById(R.id.composerPortrait);
            composer = itemView.findViewById(R.id.composer);
            publicTime = itemView.findViewById(R.id.publicTime);
            likeCount = itemView.findViewById(R.id.likeCount);
            introductory = itemView.findViewById(R.id.introductory);
        }
    }
}
