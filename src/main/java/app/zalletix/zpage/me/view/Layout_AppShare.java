/*
 * Custom FrameLayout for one share-record row. init inflates the item layout and finds the avatar,
 * nickname, time and phone views. Either bindData overload then fills those views from a record
 * bean, splitting a time string on spaces and showing its second part above its first.
 */
package app.zalletix.zpage.me.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.utils.GlideNUtils;
import app.zalletix.entity.resulte.ShareRecordBean;
import app.zalletix.entity.resulte.ShareVo;

import butterknife.ButterKnife;

public class Layout_AppShare extends FrameLayout {

    /**
     * Set only by the Activity constructor; it stays null when the view is built from XML.
     */
    private Activity mActivity;
    private ImageView ivhead;
    private TextView tvNick;
    private TextView tvTime;
    private TextView tv_phone;

    public Layout_AppShare(Activity activity) {
        super(activity);
        mActivity = activity;
        init();
    }

    public Layout_AppShare(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Layout_AppShare(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_appshare, this, true);
        ButterKnife.bind(this, view);
        // The views are found directly with findViewById, not through annotations.
        ivhead = view.findViewById(R.id.iv_head);
        tvNick = view.findViewById(R.id.tv_nick);
        tvTime = view.findViewById(R.id.tv_time);
        tv_phone = view.findViewById(R.id.tv_phone);
    }

    public void bindData(ShareRecordBean.ListBean listBean) {

        GlideNUtils.loadIcon(ivhead, listBean.getSharedCustomerLogo());

        tvNick.setText(listBean.getNickName());

        // The time must contain a space. A value with none gives a one-element array, and split[1]
        // then throws ArrayIndexOutOfBoundsException. For "A B" the text becomes "B", a newline,
        // then "A".
        String[] split = listBean.getRegisterTime().split(" ");

        tvTime.setText(split[1] + "\n" + split[0]);

        tv_phone.setText(listBean.getPhone());

    }


    public void bindData(ShareVo.CustomerBean customerBean) {

        GlideNUtils.loadIcon(ivhead, customerBean.getNickName());

        tvNick.setText(customerBean.getNickName());

        // Same split-and-swap as the other overload, applied to the receive time.
        String[] split = customerBean.getReceiveTime().split(" ");

        tvTime.setText(split[1] + "\n" + split[0]);

        tv_phone.setText(customerBean.getPhone());

    }
}
