/*
 * Inflates the red-envelope layout into itself and then lets ButterKnife fill the fields from it,
 * so every field stays null until the two-argument constructor returns. The fields have no access
 * modifier because ButterKnife bindings assign them directly, which needs them to be non-private.
 */
package app.zalletix.view.customeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.R;

import butterknife.ButterKnife;

/**
 * 红包视图：三个券位、面额/规则/有效期、提示和"收下"按钮，子 View 由 ButterKnife 绑定
 */
public class RedEnvelopeView extends FrameLayout {

    RedEnvelopeItemView first;
    RedEnvelopeItemView center;
    RedEnvelopeItemView last;
    TextView ok;
    ConstraintLayout content;
    LinearLayout couponLayout;
    ImageView use;
    ProgressBar light;
    ImageView title;
    TextView typeValue;
    TextView money;
    TextView rule;
    TextView time;
    TextView tip;
    TextView freightCoupon;

    public RedEnvelopeView(Context context) {
        this(context, null);
    }

    public RedEnvelopeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true makes this FrameLayout the parent of the inflated views. Binding has
        // to come after inflation so the ids can be found.
        LayoutInflater.from(context).inflate(R.layout.view_red_envelope, this, true);
        ButterKnife.bind(this);
    }
}
