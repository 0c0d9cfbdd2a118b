/*
 * Draws a text-only pull-down header for a SmartRefreshLayout. The layout reports each state
 * change to onStateChanged, which swaps the prompt text and shows the spinner only while
 * refreshing. When a refresh ends, onFinish hides the spinner and shows the success or failure
 * text. The text view and progress bar are looked up once from the inflated layout and reused for
 * every state.
 */
package app.zalletix.zpage.decoration;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.zalletix.R;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

/**
 * 文字下拉刷新头：下拉刷新 / 释放刷新 / 正在刷新 / 刷新完成
 */
public class DecorationHeader extends InternalAbstract implements RefreshHeader {

    private final TextView headerText;
    private final ProgressBar headerLoading;

    public DecorationHeader(Context context) {
        this(context, null);
    }

    public DecorationHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DecorationHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Translate makes the header slide down together with the content instead of staying fixed
        // behind it.
        mSpinnerStyle = SpinnerStyle.Translate;
        // Inflating with this as root attaches the layout to the header itself, so the returned
        // view is this view and both ids are found inside it.
        View view = LayoutInflater.from(context).inflate(R.layout.view_decoration_header, this);
        headerText = view.findViewById(R.id.headerText);
        headerLoading = view.findViewById(R.id.headerLoading);
        headerText.setText("下拉刷新");
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        super.onStateChanged(refreshLayout, oldState, newState);
        switch (newState) {
            case None:
            case PullDownToRefresh:
                headerLoading.setVisibility(GONE);
                headerText.setText("下拉刷新");
                break;
            // Only the text changes here; the spinner keeps the hidden state it was given while
            // pulling.
            case ReleaseToRefresh:
                headerText.setText("释放刷新");
                break;
            case Refreshing:
                headerLoading.setVisibility(VISIBLE);
                headerText.setText("正在刷新...");
                break;
            // Other states keep whatever text and spinner state are already shown.
            default:
                break;
        }
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        headerLoading.setVisibility(GONE);
        headerText.setText(success ? "刷新完成" : "刷新失败");
        // Under the RefreshHeader contract, the return value is the delay in milliseconds that the
        // result text stays visible before the header closes.
        return 300;
    }
}
