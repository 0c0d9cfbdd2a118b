/*
 * Compound FrameLayout that inflates layout_user into itself and shows one invite slot in one of
 * two modes. bindData fills the single-user row: avatar, nickname and new-user tag. showCentreMore
 * fills the two-avatar centre block. Each method sets one container VISIBLE and the other
 * INVISIBLE, so the last call decides the mode, and isShowCenter reports that mode. INVISIBLE
 * keeps the hidden container's space in the layout. tv_nick is shared by both modes, and each bind
 * method rewrites it.
 */
package app.zalletix.zpage.zhuli.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.utils.GlideNUtils;
import app.zalletix.zpage.login.imagesafe.util.DisplayUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.hdodenhof.circleimageview.CircleImageView;

public class Layout_User extends FrameLayout {

    @BindView(R.id.ll_normal)
    LinearLayout ll_normal;

    @BindView(R.id.ci_user)
    CircleImageView ci_user;

    @BindView(R.id.tv_isnewuser)
    TextView tv_isnewuser;

    @BindView(R.id.tv_nick)
    TextView tv_nick;

    //是否展示中间多button
    @BindView(R.id.rl_center_more)
    RelativeLayout rl_center_more;

    //双按钮头像
    @BindView(R.id.iv_center_1)
    CircleImageView iv_center_1;
    @BindView(R.id.iv_center_2)
    CircleImageView iv_center_2;

    @BindView(R.id.iv_center_clicksee)
    TextView iv_center_clicksee;

    public Layout_User(Context context) {
        super(context);
        init();
    }

    public Layout_User(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Layout_User(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // With attachToRoot set to true, the inflated children are added to this view, so binding
        // against the returned view binds this layout's own children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_user, this, true);
        ButterKnife.bind(this,view);
    }

    /**
     * 绑定单人数据
     */
    public void bindData(String avatarUrl,String nickName,boolean isNewUser){
        ll_normal.setVisibility(VISIBLE);
        rl_center_more.setVisibility(INVISIBLE);

        // An empty avatar URL marks an unfilled slot. It gets the placeholder image, no border and
        // grey "待邀请" text, and nickName is ignored.
        if(TextUtils.isEmpty(avatarUrl)){
            ci_user.setImageResource(R.drawable.img_help_portrait_none);
            ci_user.setBorderWidth(DisplayUtil.dip2px(getContext(),0));

            tv_nick.setText("待邀请");
            tv_nick.setTextColor(getResources().getColor(R.color.tv_color_e0e0e0));
        }else{
            GlideNUtils.loadIcon(ci_user,avatarUrl);
            ci_user.setBorderWidth(DisplayUtil.dip2px(getContext(),1));

            tv_nick.setText(nickName);
            tv_nick.setTextColor(getResources().getColor(R.color.color_222));
        }

        // The new-user tag depends only on the flag, not on whether an avatar is present.
        tv_isnewuser.setVisibility(isNewUser?VISIBLE:GONE);
    }

    /**
     * Both getters hand out the avatar views typed as ImageView, which callers can use directly.
     */
    public ImageView getCiUser(){
        return ci_user;
    }

    public ImageView getCenterImage(){
        return iv_center_1;
    }

    /**
     * 绑定双人数据
     */
    public void showCentreMore(String avatarUrl_1,String avatarUrl_2,String name){
        rl_center_more.setVisibility(VISIBLE);
        ll_normal.setVisibility(INVISIBLE);

        // Every element is reset to its empty state first, so a reused view drops earlier avatars.
        // Each non-empty argument then overrides its part.
        iv_center_1.setImageResource(R.drawable.item_help_white);
        iv_center_clicksee.setVisibility(GONE);
        iv_center_2.setImageResource(R.drawable.img_help_portrait_none);
        iv_center_1.setBorderWidth(DisplayUtil.dip2px(getContext(),0));
        iv_center_2.setBorderWidth(DisplayUtil.dip2px(getContext(),0));
        tv_nick.setText("待邀请");
        tv_nick.setTextColor(getResources().getColor(R.color.tv_color_e0e0e0));
        if(!TextUtils.isEmpty(avatarUrl_1)){
            GlideNUtils.loadIcon(iv_center_1,avatarUrl_1);
            iv_center_1.setBorderWidth(DisplayUtil.dip2px(getContext(),1));
            // The click-to-see label appears only when the first avatar URL is present.
            iv_center_clicksee.setVisibility(VISIBLE);
        }
        if(!TextUtils.isEmpty(avatarUrl_2)){
            GlideNUtils.loadIcon(iv_center_2,avatarUrl_2);
            iv_center_2.setBorderWidth(DisplayUtil.dip2px(getContext(),1));
        }

        // An empty name leaves the grey "待邀请" default set above.
        if (!TextUtils.isEmpty(name)){
            tv_nick.setText(name);
            tv_nick.setTextColor(getResources().getColor(R.color.color_222));
        }
    }

    /**
     * 判断是否显示多人信息
     */
    public boolean isShowCenter(){
        // Returns true after showCentreMore and false after bindData. Before either is called, it
        // depends on the visibility set in layout_user.
        return rl_center_more.getVisibility()==VISIBLE;
    }
}
