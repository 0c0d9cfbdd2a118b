/*
 * Renders the horizontal strip of daily sign-in entries: each entry's time label, and an icon
 * chosen by whether it is today and whether it is signed. setList keeps the caller's list
 * reference, so entries changed by the owner show up on the next notify. todaySignSuccess flips
 * today's entry to signed. The integral font is loaded lazily on the first bind and used for every
 * label except today's, which keeps the view's original font in bold.
 */
package app.zalletix.zpage.integral.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.entity.resulte.IntegralSignEntity;
import app.zalletix.zpage.decoration.Decoration;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class SignItemAdapter extends RecyclerView.Adapter<SignItemAdapter.SignItemViewHolder> {

    private Typeface typeface;
    private List<IntegralSignEntity> list;

    public void setList(List<IntegralSignEntity> list) {
        if (list == null) {
            return;
        }
        // The reference is kept, not copied; a null list leaves the previous one in place.
        this.list = list;
        notifyDataSetChanged();
    }

    public void todaySignSuccess() {
        if (list != null) {
            for (IntegralSignEntity signEntity : list) {
                // Only the first today entry is marked, and the refresh runs even if none is
                // found.
                if (signEntity.isToday()) {
                    signEntity.setSign(true);
                    break;
                }
            }
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public SignItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SignItemViewHolder(Decoration.createView(parent.getContext(), R.layout.item_sign, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SignItemViewHolder holder, int position) {
        if (list != null) {
            Context context = holder.itemView.getContext();
            if (typeface == null) {
                typeface = getIntegralTypeFace(context);
            }
            IntegralSignEntity signEntity = list.get(position);
            if (signEntity != null) {
                holder.signTime.setText(dealTime(signEntity.getTime()));
                if (signEntity.isToday()) {
                    // Today's label uses the font the TextView had when the holder was created, so
                    // it differs from the integral font used for other days.
                    holder.signTime.setTypeface(holder.defaultTypeface);
                    holder.signTime.getPaint().setFakeBoldText(true);
                    holder.signIcon.setImageResource(signEntity.isSign() ?
                            R.drawable.icon_signon_today_selected : R.drawable.icon_signon_today);
                } else {
                    // Bold is reset here because a recycled holder may have shown today before.
                    holder.signTime.getPaint().setFakeBoldText(false);
                    holder.signTime.setTypeface(typeface);
                    holder.signIcon.setImageResource(signEntity.isSign() ?
                            R.drawable.icon_signon_before_selected : R.drawable.icon_signon_before);
                }
            }
        }
    }

    public static Typeface getIntegralTypeFace(Context context) {
        // Each call loads a new Typeface from the asset, so callers cache the result in their own
        // field.
        return Typeface.createFromAsset(context.getAssets(), "integral.ttf");
    }

    /**
     * Turns a "yyyy-MM-dd"-shaped time into "MM.dd" by taking characters 5 and 6 and everything
     * from index 8. "今天" passes through unchanged. text must be non-null, and a non-empty value
     * shorter than 8 characters throws.
     */
    private String dealTime(String text) {
        if (text.equals("今天")) {
            return text;
        } else {
            StringBuilder builder = new StringBuilder();
            if (!TextUtils.isEmpty(text)) {
                builder.append(text.substring(5, 7));
                builder.append(".");
                builder.append(text.substring(8));
            }
            return builder.toString();
        }
    }

    @Override
    public int getItemCount() {
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    class SignItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.signLineLeft)
        View signLineLeft;
        @BindView(R.id.signLineRight)
        View signLineRight;
        @BindView(R.id.signIcon)
        ImageView signIcon;
        @BindView(R.id.signTime)
        TextView signTime;
        Typeface defaultTypeface;

        public SignItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Captured right after binding, before any bind sets the integral font, so it holds
            // the layout's own typeface.
            defaultTypeface = signTime.getTypeface();
        }
    }
}
