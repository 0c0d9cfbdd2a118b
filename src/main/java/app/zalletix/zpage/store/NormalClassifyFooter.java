/*
 * Draws the load-more footer for SmartRefreshLayout lists: a prompt text and a progress spinner
 * that follow the refresh state. onStateChanged sets the prompt for pulling, releasing and
 * loading, but does nothing once setNoMoreData(true) is recorded. The footer then shows "no more"
 * until the flag is set back to false, which restores the loading text and spinner.
 */
package app.zalletix.zpage.store;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.zalletix.R;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

/**
 * 列表的上拉加载底部：加载中转圈，没有更多数据时显示"没有更多了"
 */
public class NormalClassifyFooter extends InternalAbstract implements RefreshFooter {

    private final TextView footerText;
    private final ProgressBar footerLoading;
    /**
     * Shared by both methods: while true, onStateChanged leaves the footer as setNoMoreData left
     * it.
     */
    private boolean mNoMoreData = false;

    public NormalClassifyFooter(Context context) {
        this(context, null);
    }

    public NormalClassifyFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NormalClassifyFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Translate makes the footer move along with the list content while pulling.
        mSpinnerStyle = SpinnerStyle.Translate;
        // Inflating with this as root attaches the layout to the footer view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.view_normal_classify_footer, this);
        footerText = view.findViewById(R.id.footerText);
        footerLoading = view.findViewById(R.id.footerLoading);
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        super.onStateChanged(refreshLayout, oldState, newState);
        // For example, after setNoMoreData(true), a later Loading state keeps "没有更多了" and a hidden
        // spinner.
        if (mNoMoreData) {
            return;
        }
        switch (newState) {
            case PullUpToLoad:
                footerLoading.setVisibility(GONE);
                footerText.setText("上拉加载更多");
                break;
            case ReleaseToLoad:
                footerLoading.setVisibility(GONE);
                footerText.setText("释放加载更多");
                break;
            case Loading:
                footerLoading.setVisibility(VISIBLE);
                footerText.setText("加载中...");
                break;
            // Other states keep whatever text and spinner are already shown.
            default:
                break;
        }
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Acts only when the value changes, so repeated calls with the same value don't reset the
        // views.
        if (mNoMoreData != noMoreData) {
            mNoMoreData = noMoreData;
            footerLoading.setVisibility(noMoreData ? GONE : VISIBLE);
            footerText.setText(noMoreData ? "没有更多了" : "加载中...");
        }
        // Returns true so the refresh layout knows this footer handles the no-more-data display.
        return true;
    }
}
