/*
 * Shows a product name with a tag drawn at its start. The tag is either a text label laid out in a
 * hidden-from-layout TextView or an image loaded from a URL, and in both cases it becomes a
 * PromotionTagSpan on the name text. Styling setters return this so calls can be chained. For text
 * tags, the tag view must be laid out before BmpCenter.getBmp reads it, which is why setContent
 * posts its work and retries once after 100 ms.
 */
package app.zalletix.view.customeview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.R;
import app.zalletix.center.BmpCenter;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.common.ext.CommonExtKt;
import app.zalletix.zpage.decoration.Decoration;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

/**
 * 这个view使用span的方式进行设置样式
 */
public class DecorationTextView extends ConstraintLayout {

    /**
     * Filled by ButterKnife.bind in init through the generated DecorationTextView_ViewBinding.
     */
    @BindView(R.id.name)
    TextView commodityName;
    @BindView(R.id.tag)
    TextView tag;

    /**
     * The spacing handed to each PromotionTagSpan; it defaults to Decoration.getDp5 and is changed
     * by setMargin.
     */
    private int margin;


    public DecorationTextView(Context context) {
        super(context);
        margin = Decoration.getDp5();
        init();
    }

    public DecorationTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        margin = Decoration.getDp5();
        init();
    }

    public DecorationTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        margin = Decoration.getDp5();

        init();
    }

    private void init() {
        // Inflating with this as the root attaches the layout's children directly to this view,
        // which is why the binding can search this view itself.
        ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(R.layout.view_decoration_text, this));
    }

    public DecorationTextView create() {
        return this;
    }

    public DecorationTextView setTagBg(Drawable drawable) {
        if (drawable == null) {
            // A null drawable falls back to the bg_pre_tag resource.
            tag.setBackground(CommonExtKt.findDrawable(tag.getContext(), R.drawable.bg_pre_tag));
        } else {
            tag.setBackground(drawable);
        }
        return this;
    }

    public void setMargin(int margin) {
        this.margin = margin;
    }

    public DecorationTextView setCustomerPadding(int paddingLeft, int paddingRight) {
        return this;
    }

    public void clearContent() {
    }

    public TextView getCommodityTextView() {
        return commodityName != null ? commodityName : null;
    }

    public TextView getTagTextView() {
        return tag != null ? tag : null;
    }

    public DecorationTextView setMaxLines(int maxLines) {
        getCommodityTextView().setMaxLines(maxLines);
        return this;
    }

    public DecorationTextView setMinLines(int minLines) {
        getCommodityTextView().setMinLines(minLines);
        return this;
    }

    public DecorationTextView setTextSize(float commodityTextSize, float tagTextSize) {
        getCommodityTextView().setTextSize(commodityTextSize);
        getTagTextView().setTextSize(tagTextSize);
        return this;
    }

    public DecorationTextView setTextColor(int commodityColor, int tagColor) {
        // Both arguments are color resource ids, resolved through getResources().getColor, not
        // ARGB values.
        getCommodityTextView().setTextColor(getResources().getColor(commodityColor));
        getTagTextView().setTextColor(getResources().getColor(tagColor));
        return this;
    }

    public DecorationTextView boldContent() {
        if (getCommodityTextView() != null) {
            getCommodityTextView().getPaint().setFakeBoldText(true);
        }
        return this;
    }

    public void setContent(String tagStr, String content) {
        // Any tag starting with "http" is treated as an image URL, which includes "https".
        setContent(tagStr, content, !TextUtils.isEmpty(tagStr) && tagStr.startsWith("http"));
    }

    public void setContent(String tagStr, String content, boolean isUrl) {
        // Does nothing before the bound fields are set.
        if (tag == null || commodityName == null) return;

        // With an empty tag the name is plain text and the tag view is left unchanged.
        if (TextUtils.isEmpty(tagStr)) {
            commodityName.setText(content);
        } else {
            // Plain text is set first so the name shows while the span is being prepared.
            commodityName.setText(content);
            if (!isUrl) {
                // When the tag already held text of a different length, its old width is saved so
                // the posted check can tell whether the new text has been laid out before the span
                // is built from it.
                if (!TextUtils.isEmpty(tag.getText().toString()) && tagStr != null && (tag.getText().toString().length() != tagStr.length())) {

                    int lastTagWidth = tag.getWidth();
                    tag.setText(tagStr);
                    tag.requestLayout();
                    tag.post(() -> {
                        // If the width has not changed yet, it tries once more after 100 ms, and
                        // then needs only a nonzero tag width and view height.
                        if (tag.getWidth() > 0 && lastTagWidth != tag.getWidth()) {
                            dealPictureAndContent(content, new PromotionTagSpan(BmpCenter.getBmp(tag), margin));
                        } else {
                            tag.postDelayed(() -> {
                                if (tag.getWidth() > 0 && this.getHeight() > 0) {
                                    dealPictureAndContent(content, new PromotionTagSpan(BmpCenter.getBmp(tag), margin));
                                }
                            }, 100);
                        }
                    });

                } else {
                    tag.setText(tagStr);
                    // If the tag is already sized, the span is built at once; otherwise it waits
                    // for the next frame and then tries once more after 100 ms.
                    if (tag.getWidth() > 0 && tag.getHeight() > 0) {
                        dealPictureAndContent(content, new PromotionTagSpan(BmpCenter.getBmp(tag), margin));
                    } else {
                        tag.post(() -> {
                            if (tag.getWidth() > 0 && this.getHeight() > 0) {
                                dealPictureAndContent(content, new PromotionTagSpan(BmpCenter.getBmp(tag), margin));
                            } else {
                                tag.postDelayed(() -> {
                                    if (tag.getWidth() > 0 && this.getHeight() > 0) {
                                        dealPictureAndContent(content, new PromotionTagSpan(BmpCenter.getBmp(tag), margin));
                                    }
                                }, 100);
                            }
                        });
                    }
                }
            } else {
                // For a URL, the image is loaded through Glide at the dp_16 dimension and used
                // directly as the span, leaving the tag TextView unchanged. A null bitmap keeps
                // the plain text.
                BmpCenter.getBmpByUrl(Glide.with(this), tagStr, new BaseObserver<Bitmap>() {
                    @Override
                    public void onNext(Bitmap bitmap) {
                        super.onNext(bitmap);
                        if (bitmap != null) {
                            dealPictureAndContent(content, new PromotionTagSpan(bitmap, margin));
                        }
                    }
                }, Decoration.getDistance(R.dimen.dp_16));
            }


        }
    }

    private void dealPictureAndContent(String content, PromotionTagSpan tagSpan) {
        Spannable span = new SpannableString(content);

        // The span covers only the first character, so content must have at least one character,
        // or setSpan throws IndexOutOfBoundsException.
        span.setSpan(tagSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        commodityName.setText(span);
    }
}
