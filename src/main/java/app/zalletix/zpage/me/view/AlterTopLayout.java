/*
 * Custom FrameLayout that inflates the alter-top layout into itself and lets callers switch it to
 * its "next" look. Every constructor runs init, so the views are bound however the widget is
 * created. isNext(true) then restyles the first line and adds an icon above the phone text.
 */
package app.zalletix.zpage.me.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class AlterTopLayout extends FrameLayout {


    @BindView(R.id.view_line)
    View Line;
    @BindView(R.id.view_line1)
    View Line1;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvFinish)
    TextView tvFinish;

    public AlterTopLayout(Context context) {
        super(context);
        init();
    }

    public AlterTopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AlterTopLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // attachToRoot is true, so the inflated views become children of this FrameLayout.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_alter_top, this, true);
        ButterKnife.bind(this, view);
    }

    public void isNext(boolean isTrue){
        // Passing false changes nothing, so an earlier true state is not undone.
        if (isTrue){
            Line.setBackgroundResource(R.drawable.bg_rd_f2_f2_2p_v);
            Drawable drawable_refresh = getResources().getDrawable(R.drawable.icon_replace_binding);
            // setCompoundDrawables draws using the drawable's own bounds, which start empty, so
            // without setBounds the icon would not show.
            drawable_refresh.setBounds(0, 0, drawable_refresh.getMinimumWidth(), drawable_refresh.getMinimumHeight());
            tvPhone.setCompoundDrawables(null, drawable_refresh, null, null);
        }
    }
}
