/*
 * Couples a vertical list with NestScrollHelper under an integer tag. While it scrolls, it reports
 * to the helper whether it has reached its bottom. When the helper calls back through onControl,
 * it turns vertical scrolling of a VirtualLayoutManager on or off. init must run to wire both
 * directions; until then nothing is sent or received. After setCanDrag(true), the same on/off
 * value also toggles pull-to-refresh on a parent SmartRefreshLayout.
 */
package app.zalletix.view.customeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.zpage.decoration.help.NestScrollHelper;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ParentRecyclerView extends RecyclerView implements NestScrollHelper.NestControlChangeListener {
    private int tag;
    private boolean isCanDrag=false;

    public ParentRecyclerView(Context context) {
        super(context);
    }

    public ParentRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ParentRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void init(int tag) {
        this.tag = tag;
        this.addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //防嵌套滑动冲突
                LayoutManager layoutManager = recyclerView.getLayoutManager();
                //滑动到底部
                if (layoutManager instanceof LinearLayoutManager) {
                    //获取列表最后完全可见的item
                    int lastCompletelyVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
                    Adapter adapter = recyclerView.getAdapter();
                    if (adapter != null) {
                        // At bottom when the last item is fully visible or the list cannot scroll
                        // further down; for example, with 20 items and position 19 fully visible
                        // this is true.
                        boolean toBottom = lastCompletelyVisibleItemPosition == recyclerView.getAdapter().getItemCount() - 1|| !ParentRecyclerView.this.canScrollVertically(1);
                        NestScrollHelper.getInstance().dispatchToChild(tag, toBottom);
                    } else {
                        // Without an adapter the list is reported as not at bottom.
                        NestScrollHelper.getInstance().dispatchToChild(tag, false);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        NestScrollHelper.getInstance().registNestControlChangeListener(tag,this);
    }

    public void resetDispatch() {
        // Forces scrolling back on and passes reset as true, so the at-top check in controlScroll
        // does not block it.
        controlScroll(true,true);
    }

    @Override
    public void onControl(boolean scroll) {
        controlScroll(scroll,false);
    }

    public void setCanDrag(boolean canDrag){
        isCanDrag=canDrag;
    }

    private void controlScroll(boolean scroll,boolean reset) {
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof VirtualLayoutManager) {
            VirtualLayoutManager virtualLayoutManager = ((VirtualLayoutManager) layoutManager);
            int position = virtualLayoutManager.findFirstCompletelyVisibleItemPosition();
            // Turning scrolling on is skipped while the item at position 0 is fully visible,
            // unless the call comes from resetDispatch; turning it off always applies.
            if(!(position == 0 && scroll && !reset)){
                virtualLayoutManager.setCanScrollVertically(scroll);
            }
        }
        dealDragError(scroll);
    }

    //跟随滚动状态开关父级SmartRefreshLayout的下拉刷新
    private void dealDragError(boolean scroll){
        // Stays off until setCanDrag(true), so by default the parent's refresh state is left
        // alone.
        if(isCanDrag){
            ViewGroup viewGroup=(ViewGroup)getParent();
            if(viewGroup instanceof  SmartRefreshLayout)
            ((SmartRefreshLayout)viewGroup).setEnableRefresh(scroll);
        }
    }
}
