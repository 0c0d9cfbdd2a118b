/*
 * Shows one image thumbnail from R.layout.layout_topimg with a selection state. setData loads the
 * URL with rounded corners and remembers it. setIsSelect switches between an unselected marker and
 * a numbered badge with a border. getCornerIndex and isSelected read that state back from the
 * views rather than from separate fields.
 */
package app.zalletix.zpage.prodetails.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.zalletix.R;
import app.zalletix.common.utils.GlideNUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

public class TopImgLayout extends FrameLayout {
    @BindView(R.id.nice_img)
    NiceImageView nice_img;
    @BindView(R.id.tv_selected_index)
    TextView tv_selected_index;
    @BindView(R.id.iv_noselected)
    ImageView iv_noselected;

    private String mUrl;

    private Context mContext;

    public TopImgLayout(@NonNull Context context) {
        super(context);
        this.mContext = context;
        initView(context);
    }

    public TopImgLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView(context);
    }

    public TopImgLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView(context);
    }

    private void initView(Context context){
        View view = LayoutInflater.from(context).inflate(R.layout.layout_topimg,this);
        ButterKnife.bind(this,view);
    }

    public void setData(String url){
        GlideNUtils.loadCornerIcon(nice_img,url);
        mUrl = url;
    }

    /**
     * Selected hides the marker, shows index as text and draws a 2-unit border; unselected does
     * the reverse with no border. INVISIBLE keeps each view's space, so the thumbnail does not
     * shift.
     */
    public void setIsSelect(boolean isSelect,int index){
        float borderWidth = 0;
        if (isSelect){
            iv_noselected.setVisibility(View.INVISIBLE);
            tv_selected_index.setVisibility(View.VISIBLE);
            tv_selected_index.setText(""+index);
            borderWidth = 2f;
        }
        else {
            iv_noselected.setVisibility(View.VISIBLE);
            tv_selected_index.setVisibility(View.INVISIBLE);
            borderWidth = 0f;
        }
        nice_img.setBorderWidth(borderWidth);
    }

    /**
     * Parses the badge text, so after setIsSelect(true, 3) it returns 3; the value survives a
     * later deselect because only visibility changes.
     */
    public int getCornerIndex(){
        return tv_selected_index.getText().toString().equals("0")?0:Integer.valueOf(tv_selected_index.getText().toString());
    }

    /**
     * Replaces View's own selected flag with the marker's visibility: true exactly when
     * iv_noselected is not VISIBLE.
     */
    @Override
    public boolean isSelected() {
        return iv_noselected.getVisibility() != View.VISIBLE;
    }

    public String getUrl(){return mUrl;}
}
