/*
 * A general prompt on the shared hint layout. The constructor hides the title or content when it
 * is empty, then picks the button mode from centre. A non-empty centre hides the left/right row.
 * Otherwise left and right are set, and an empty left also hides the divider, leaving the right
 * button alone. All three buttons share one click handler that routes by view id to the listener.
 * The colour and bold setters act on the bound views at any time after construction.
 */
package app.zalletix.view.customeview.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.R;
import app.draleria.bussinessutils.base.BaseDialog;

/**
 * 提示弹框: 标题、内容，左右两个按钮；centre 文字不为空时只显示中间一个按钮。
 * 按钮只回调监听，是否关闭由调用方决定。
 */
public class HintDialog extends BaseDialog implements View.OnClickListener {

    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvLeft;
    private TextView tvRight;
    private TextView tvCentre;
    private OnItemClickListener onItemClickListener;

    /**
     * @param title  标题，例如电话号码或"温馨提示"，为空时不显示
     * @param content 内容，为空时不显示
     * @param left   左按钮文字，为空时不显示
     * @param right  右按钮文字
     * @param centre 单按钮文字，不为空时替换左右按钮
     */
    public HintDialog(Context context, String title, String content, String left, String right, String centre) {
        super(context);
        contentView(R.layout.dialog_hint);
        layoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        canceledOnTouchOutside(true);
        dimAmount(0.6f);
        animType(AnimInType.CENTER);

        tvTitle = findViewById(R.id.tv_hint_title);
        tvContent = findViewById(R.id.tv_hint_content);
        tvLeft = findViewById(R.id.tv_hint_left);
        tvRight = findViewById(R.id.tv_hint_right);
        tvCentre = findViewById(R.id.tv_hint_centre);

        setTextOrHide(tvTitle, title);
        setTextOrHide(tvContent, content);
        if (!TextUtils.isEmpty(centre)) {
            findViewById(R.id.ll_hint_buttons).setVisibility(View.GONE);
            tvCentre.setVisibility(View.VISIBLE);
            tvCentre.setText(centre);
        } else {
            tvLeft.setText(left);
            tvRight.setText(right);
            // Right gets no emptiness check, so in two-button mode this code never hides it.
            if (TextUtils.isEmpty(left)) {
                tvLeft.setVisibility(View.GONE);
                findViewById(R.id.v_hint_divider).setVisibility(View.GONE);
            }
        }
        // Listeners go on all three buttons regardless of mode. Hidden views receive no clicks, so
        // only the visible ones can fire.
        tvLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        tvCentre.setOnClickListener(this);
    }

    private void setTextOrHide(TextView textView, String text) {
        // TextUtils.isEmpty treats null and "" alike. Either one hides the view, which then keeps
        // whatever text the layout gave it.
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(text);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setLeftColor(int color) {
        tvLeft.setTextColor(color);
    }

    public void setRightColor(int color) {
        tvRight.setTextColor(color);
    }

    public void setCentreColor(int color) {
        tvCentre.setTextColor(color);
    }

    /**
     * 右按钮加粗
     */
    public void rightBold() {
        tvRight.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    @Override
    public void onClick(View v) {
        // Without a listener a click does nothing. Since this handler never dismisses, the dialog
        // then stays open until it is touched outside or closed by the caller.
        if (onItemClickListener == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.tv_hint_left) {
            onItemClickListener.onLeftClickListener();
        } else if (id == R.id.tv_hint_right) {
            onItemClickListener.onRightClickListener();
        } else if (id == R.id.tv_hint_centre) {
            onItemClickListener.onCentreClickListener();
        }
    }

    public interface OnItemClickListener {
        void onLeftClickListener();

        void onRightClickListener();

        void onCentreClickListener();
    }
}
