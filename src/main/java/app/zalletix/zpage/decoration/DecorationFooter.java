/*
 * Load-more footer for SmartRefreshLayout, used by DecorationAnchorFragment, that swaps a progress
 * bar for a no-more-data layout when the list reaches its end.
 */
package app.zalletix.zpage.decoration;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

public class DecorationFooter extends InternalAbstract implements RefreshFooter {

    @BindView(R.id.loading)
    ProgressBar loading;
    @BindView(R.id.noMoreData)
    LinearLayout noMoreDataLayout;
    @BindView(R.id.root)
    ConstraintLayout root;

    private boolean mNoMoreData = false;

    public DecorationFooter(Context context) {
        this(context, null);
    }

    public DecorationFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DecorationFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Translate style makes the footer slide in with the content instead of stretching.
        mSpinnerStyle = SpinnerStyle.Translate;
        // The layout is inflated into this view, and binding happens at once, so the bound views
        // exist before any other method can run.
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.view_decoration_footer, this));
    }

    public void setBackground(int color) {
        root.setBackgroundColor(color);
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // The views are changed only when the state actually flips, and returning true tells
        // SmartRefreshLayout that this footer shows the no-more-data state itself.
        if (mNoMoreData != noMoreData) {
            mNoMoreData = noMoreData;
            loading.setVisibility(noMoreData ? View.GONE : View.VISIBLE);
            noMoreDataLayout.setVisibility(noMoreData ? View.VISIBLE : View.GONE);
        }
        return true;
    }

}
