/*
 * Shows tag images over its layout from a list of CommodityTag entries, sending each entry by its
 * location code to one of four image views. The constructor builds one shared set of Glide request
 * options from the corner attribute and starts with every image hidden. Each addSubscriptTags call
 * resets and refills the views. Images load through Decoration.dealPic, and the subscriptAll view
 * uses its own rounded options.
 */
package app.zalletix.view.customeview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.R;
import app.zalletix.center.PictureDealCenter;
import app.zalletix.entity.resulte.CommodityTag;
import app.zalletix.zpage.decoration.Decoration;
import app.draleria.bussinessutils.utils.ListUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class SubscriptView extends ConstraintLayout {
    @BindView(R.id.subscriptLeft)
    ImageView subscriptLeft;
    @BindView(R.id.subscriptRight)
    ImageView subscriptRight;
    @BindView(R.id.subscriptBottom)
    ImageView subscriptBottom;
    @BindView(R.id.subscriptAll)
    ImageView subscriptAll;

    private RequestOptions requestOptions;
    private int corners;

    public SubscriptView(Context context) {
        this(context, null);
    }

    public SubscriptView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubscriptView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SubscriptView);
        // subv_corners sets the corner radius in pixels; 0 keeps square corners.
        corners = typedArray.getDimensionPixelSize(R.styleable.SubscriptView_subv_corners, 0);
        // Center-crop only. A positive radius replaces this with a rounded version; for example,
        // 8px gives 8px corners on the left, right and bottom images.
        requestOptions = PictureDealCenter.createRequestOptions(new CenterCrop());
        if (corners > 0) {
            requestOptions = PictureDealCenter.createRequestOptions(new CenterCrop(), new RoundedCorners(corners));
        }
        typedArray.recycle();

        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.view_subscript, this));
        // Everything starts hidden, so no image shows before tags arrive.
        hideAll();
    }

    public void hideAll() {
        subscriptLeft.setVisibility(GONE);
        subscriptRight.setVisibility(GONE);
        subscriptBottom.setVisibility(GONE);
        subscriptAll.setVisibility(GONE);
    }

    public void addSubscriptTags(List<CommodityTag> tags) {
        // When ListUtils.isEmpty reports no tags, the whole view is hidden rather than its
        // children.
        if (ListUtils.isEmpty(tags)) {
            setVisibility(GONE);
            return;
        }

        // Hiding all four first clears images left over from a previous call, since only positions
        // that have a tag are turned back on.
        hideAll();
        setVisibility(VISIBLE);

        for (CommodityTag tag : tags) {
            // Locations 1 to 4 map to left, right, bottom and all; other codes are skipped, so a
            // list of only unknown codes leaves the view visible with nothing in it. A repeated
            // location loads into the same image view again.
            switch (tag.getLocation()) {
                case 1:
                    addLeftImg(tag.getImg());
                    break;
                case 2:
                    addRightImg(tag.getImg());
                    break;
                case 3:
                    addBottomImg(tag.getImg());
                    break;
                case 4:
                    addAllImg(tag.getImg());
                    break;
                default:
            }
        }
    }

    private void addLeftImg(String imgUrl) {
        subscriptLeft.setVisibility(VISIBLE);
        loadPic(subscriptLeft, imgUrl);
    }

    private void addRightImg(String imgUrl) {
        subscriptRight.setVisibility(VISIBLE);
        loadPic(subscriptRight, imgUrl);
    }

    private void addBottomImg(String imgUrl) {
        subscriptBottom.setVisibility(VISIBLE);
        loadPic(subscriptBottom, imgUrl);
    }

    private void addAllImg(String imgUrl) {
        subscriptAll.setVisibility(VISIBLE);
        // The full overlay uses its own dp_6 corners; the shared options keep the attribute radius.
        RequestOptions allOptions = PictureDealCenter.createRequestOptions(new CenterCrop(),
                new RoundedCorners(Decoration.getDistance(R.dimen.dp_6)));
        Decoration.dealPic(getContext(), imgUrl, subscriptAll,
                0, 0, allOptions, null);
    }

    /**
     * @param imgUrl 加载图片路径
     */
    private void loadPic(ImageView imageView, String imgUrl) {
        // The left, right and bottom images share the constructor's requestOptions, so the corner
        // attribute affects only them.
        Decoration.dealPic(getContext(), imgUrl, imageView,
                0, 0, requestOptions, null);
    }

    public boolean isHasSubscript() {
        // Reports only the bottom image; visible left, right or full images do not count.
        return subscriptBottom != null && subscriptBottom.getVisibility() == VISIBLE;
    }

    public void hideBottom() {
        if (subscriptBottom != null) subscriptBottom.setVisibility(GONE);
    }

}
