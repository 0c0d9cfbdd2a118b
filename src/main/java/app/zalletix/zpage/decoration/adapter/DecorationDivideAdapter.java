/*
 * Adds a blank, coloured spacer row of fixed height between decoration blocks. The height comes
 * either from a decoration module's design height or from a pixel height given directly.
 */
package app.zalletix.zpage.decoration.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.zpage.decoration.Decoration;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

import java.util.List;

/**
 * @Description: 分割线（空白间隔）
 */
public class DecorationDivideAdapter extends DelegateAdapter.Adapter<DecorationDivideAdapter.DivideViewHolder> {

    /**
     * 高度：装修模块给出的是设计稿(宽750)上的高度，代码直接添加的是像素高度
     */
    private int height;
    /**
     * Stays white until setBg changes it, and setBg redraws the row.
     */
    private int bg = Color.WHITE;
    private List<DecorationEntity.DecorationDetail> details;

    /**
     * 直接按像素高度添加的分割线
     */
    public DecorationDivideAdapter(int moduleHeight) {
        this.height = moduleHeight;
    }

    /**
     * 装修分割线模块，高度按设计稿宽度750换算到屏幕
     */
    public DecorationDivideAdapter(int moduleHeight, List<DecorationEntity.DecorationDetail> details) {
        // Integer math on the 750-wide design: height 20 on a 1080-pixel screen gives 1080*20/750
        // = 28 pixels, with the fraction dropped.
        this.height = Decoration.screenWidth() * moduleHeight / 750;
        this.details = details;
    }

    public void setBg(int bg) {
        this.bg = bg;
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @NonNull
    @Override
    public DivideViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DivideViewHolder(Decoration.createView(parent.getContext(), R.layout.view_decoration_divide));
    }

    @Override
    public void onBindViewHolder(@NonNull DivideViewHolder holder, int position) {
        // The row height is applied through these params, which must be VirtualLayoutManager's own
        // LayoutParams type.
        holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        holder.divide.setBackgroundColor(bg);
    }

    @Override
    public int getItemCount() {
        // A zero or negative height, including a design height that rounds down to 0, removes the
        // spacer entirely.
        return height > 0 ? 1 : 0;
    }

    static class DivideViewHolder extends RecyclerView.ViewHolder {
        View divide;

        DivideViewHolder(View itemView) {
            super(itemView);
            divide = itemView.findViewById(R.id.divide);
        }
    }
}
