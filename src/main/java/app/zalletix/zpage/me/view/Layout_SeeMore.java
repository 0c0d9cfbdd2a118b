/*
 * Custom FrameLayout that only inflates the see-more layout into itself and binds it; each
 * constructor runs the same init.
 */
package app.zalletix.zpage.me.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import app.zalletix.R;

import butterknife.ButterKnife;

public class Layout_SeeMore extends FrameLayout {

    public Layout_SeeMore(Context context) {
        super(context);
        init();
    }

    public Layout_SeeMore(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Layout_SeeMore(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // attachToRoot is true, so the inflated views are added as children of this layout.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_seemore, this, true);
        ButterKnife.bind(this, view);
    }

}
