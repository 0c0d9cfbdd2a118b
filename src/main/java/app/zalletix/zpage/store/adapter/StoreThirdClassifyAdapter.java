/*
 * Shows third-level categories as checkable text chips in a RecyclerView, using a single layout
 * for item type 0. convert sets each chip's name and checked state, then sizes it. The sizing
 * depends on the RecyclerView's layout manager, which is reached through the parent captured in
 * onCreateViewHolder. In a grid every chip has the same fixed size; otherwise a name wider than
 * the fixed width gets a wrap-content chip with its own background and padding. setCategoryCode
 * sets each item's checked flag by comparing category codes.
 */
package app.zalletix.zpage.store.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.entity.resulte.StoreThirdClassificationBean;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class StoreThirdClassifyAdapter extends BaseMultiItemQuickAdapter<StoreThirdClassificationBean, BaseViewHolder> {
    private static final int MAX_TEXT_SIZE = 5;
    /**
     * Captured when view holders are created, which happens before any binding, and cast to
     * RecyclerView in adjustNameWidth.
     */
    private ViewGroup mParent;
    public StoreThirdClassifyAdapter(List data) {
        super(data);

        addItemType(0, R.layout.item_store_classify_fragment_third);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreThirdClassificationBean item) {
        CheckedTextView ct = helper.getView(R.id.ct_item_store_classify_fragment_third_name);
        ct.setText(item.getName());
        // The chip's checked state is taken from the bean, so flags set by setCategoryCode show on
        // the next bind.
        ct.setChecked(item.isChecked());

        Context context = helper.itemView.getContext();
        adjustNameWidth(context, ct);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.mParent = parent;
        return super.onCreateViewHolder(parent, viewType);
    }

    private void adjustNameWidth(Context context, CheckedTextView ct){
        measureTextWidth(context, ct.getText().toString());
        RecyclerView.LayoutManager layoutManager = ((RecyclerView)mParent).getLayoutManager();
        // Both this limit and width_2 read the same dimension, so the wide-chip branch is taken
        // exactly when the text does not fit the fixed chip width.
        int maxWidth = context.getResources().getDimensionPixelSize(R.dimen.public_space_value_68);
        int height = context.getResources().getDimensionPixelSize(R.dimen.dp_30);
        int width_2 = context.getResources().getDimensionPixelSize(R.dimen.public_space_value_68);
        int padding_w = context.getResources().getDimensionPixelSize(R.dimen.dp_5);

        LinearLayout.LayoutParams layoutParams;
        // In a grid, every chip gets the fixed width and at most five ems, however long its name
        // is.
        if(layoutManager instanceof GridLayoutManager){
            ct.setMaxEms(MAX_TEXT_SIZE);
            layoutParams = new LinearLayout.LayoutParams(width_2, height);
        } else {
            if(measureTextWidth(context, ct.getText().toString())>maxWidth){
                layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
                ct.setBackgroundResource(R.drawable.bg_classify_top);
                ct.setPadding(padding_w,0,padding_w,0);
                // The ems limit is raised to the name's length so that the wider chip shows the
                // whole name.
                ct.setMaxEms(ct.getText().toString().length());
            } else {
                // A recycled chip loses the wide chip's background and padding: the layout's chip
                // has neither.
                ct.setBackground(null);
                ct.setPadding(0, 0, 0, 0);
                ct.setMaxEms(MAX_TEXT_SIZE);
                layoutParams = new LinearLayout.LayoutParams(width_2, height);
            }
        }

        ct.setLayoutParams(layoutParams);
    }

    private int measureTextWidth(Context context, String text){
        // Uses a new Paint set only to the sp_12 text size, not the view's own paint, so the
        // result estimates the rendered width. The width is truncated to whole pixels.
        Paint textPaint = new Paint();
        textPaint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.sp_12));
        return (int) textPaint.measureText(text);
    }

    public int setCategoryCode(String code) {
        int position = 0;
        for (int i = 0; i < getData().size(); i++) {
            // Each item is checked exactly when its code equals the given code. The adapter is not
            // notified, so the checks appear only after the list is refreshed.
            getData().get(i).setChecked(code.equals(getData().get(i).getCategoryCode()));
            if (code.equals(getData().get(i).getCategoryCode())) {
                position = i;
            }
        }
        // Returns the last matching index, or 0 when nothing matches, so a result of 0 can also
        // mean that no item matched.
        return position;
    }
}
