/*
 * Bottom tab bar with two fixed tabs, each tied to an activity class. Selection is single-choice:
 * lastPosition records the marked tab, and -1 means none yet. The first selection only marks a
 * tab, while later selections of a different tab also open that tab's activity. Tapping the tab
 * that is already marked does nothing.
 */
package app.zalletix.view.customeview;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.zpage.commodity.SpecialCommodityActivity;
import app.zalletix.zpage.decoration.DecorationClickProxy;
import app.zalletix.zpage.order.group.activity.GroupOrderListActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class FightTogetherBottomView extends LinearLayout {


    /**
     * Position last requested through create, a click or defaultSelect.
     */
    private int currentPosition ;
    /**
     * -1 means nothing is marked yet, which makes select mark the tab without navigating.
     */
    private int lastPosition ;

    private List<ItemTab> itemTabs;



    public FightTogetherBottomView(Context context) {
        super(context);
        currentPosition = 0;
        lastPosition = -1;
        init();
    }

    public FightTogetherBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        currentPosition = 0;
        lastPosition = -1;
        init();
    }

    public FightTogetherBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        currentPosition = 0;
        lastPosition = -1;
        init();
    }


    private void init() {
        setOrientation(HORIZONTAL);

        // Every constructor calls init, so every instance starts with these two tabs at positions
        // 0 and 1, already wired by create.
        addItem(R.drawable.tab_home_selector,"拼团首页", SpecialCommodityActivity.class)
                .addItem(R.drawable.tab_mine_selector,"我的拼团", GroupOrderListActivity.class)
                .create();

    }

    /**
     * Restores the constructor state but keeps the emptied list, so addItem and create can rebuild
     * the bar.
     */
    public void clear() {
        if (itemTabs != null) {
            itemTabs.clear();
        }
        removeAllViews();
        currentPosition = 0;
        lastPosition = -1;
    }

    public FightTogetherBottomView addItem(int iconId, String text, Class jumpClass) {
        if (itemTabs == null) {
            itemTabs = new ArrayList<>();
        }
        ItemTab itemTab = new ItemTab(getContext(), iconId,  text, jumpClass);
        itemTabs.add(itemTab);

        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // With MATCH_PARENT width and equal weights of 1, the tabs split the row width evenly.
        layoutParams.weight = 1;
        addView(itemTab, layoutParams);
        return this;
    }

    public void create() {
        currentPosition = 0;
        // With lastPosition at -1 this only marks tab 0. If another tab is already marked, for
        // example tab 1, this call opens tab 0's activity.
        select(currentPosition);

        if (itemTabs != null) {
            for (int i = 0; i < itemTabs.size(); i++) {
                int position = i;
                itemTabs.get(i)
                        .setOnClickListener(view -> {
                            currentPosition = position;
                            select(currentPosition);
                        });
            }
        }
    }

    /**
     * 重置上一次的选中状态后选择position
     */
    public void defaultSelect(int position) {
        // Clearing lastPosition makes the chosen tab show as selected without opening its
        // activity; for example, defaultSelect(1) marks the second tab in place.
        lastPosition = -1;
        currentPosition = position;
        select(currentPosition);
    }

    /**
     * 单选
     */
    public void select(int position) {
        // Repeating the current selection is ignored, so a tab's activity is not reopened.
        if(lastPosition==position){
            return;
        }

        // A position with no tab unmarks every tab and leaves lastPosition unchanged.
        for (int i = 0; i < itemTabs.size(); i++) {
            ItemTab itemTab = itemTabs.get(i);
            if (i == position) {
                itemTab.setStatus(ItemTab.STATUS_SELECT);

                // When lastPosition is -1 this is the first selection, so the tab is marked but no
                // activity starts.
                if (lastPosition == -1) {

                } else {
                    if (itemTab.getJumpClass() != null) {
                        jump(itemTab.getJumpClass());
                    }
                }
                lastPosition = position;

            } else {
                itemTab.setStatus(ItemTab.STATUS_DEFAUTE);
            }
        }
    }




    /**
     * The target is chosen by simple class name. SpecialCommodityActivity is routed through
     * DecorationClickProxy with fixed arguments, and any other class is started with an explicit
     * Intent from this view's context.
     */
    private void jump(Class jumpClass) {
        if (jumpClass != null) {
            String simpleName = jumpClass.getSimpleName();
            if (simpleName.equals("SpecialCommodityActivity")) {
                DecorationClickProxy.getInstance().jumpSpecialCommodity(getContext(), 2, "", true,0);
            }else {
                Intent intent = new Intent();
                intent.setClass(getContext(), jumpClass);
                getContext().startActivity(intent);
            }
        }
    }


    /**
     * 导航项
     */
    public static class ItemTab extends LinearLayout{

        /**
         * Any status other than these two leaves the tab's look unchanged, since the switch has no
         * default.
         */
        public static final int STATUS_DEFAUTE = 0;
        public static final int STATUS_SELECT = 1;

        @BindView(R.id.itemImg)
        ImageView itemImg;
        @BindView(R.id.itemContent)
        TextView itemContent;

        private Class jumpClass;

        public ItemTab(Context context, int iconId, String name, Class jumpClass) {
            super(context);
            // Inflates item_bottom_tab into this tab and fills itemImg and itemContent through the
            // generated binding.
            ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.item_bottom_tab, this));
            this.jumpClass = jumpClass;
            if (itemImg != null) {
                itemImg.setImageResource(iconId);
            }

            if (itemContent != null) {
                itemContent.setText(name);
            }

        }

        public Class getJumpClass() {
            return jumpClass;
        }

        public void setStatus(int status) {
            switch (status) {
                case STATUS_DEFAUTE:
                    selected(false);
                    break;
                case STATUS_SELECT:
                    selected(true);
                    break;

            }
        }




        /**
         * Sets the selected state on both the icon and the text, so state-list resources such as
         * the tab icon selectors switch to their selected look.
         */
        private void selected(boolean isSelect) {
            if (itemImg != null) {
                itemImg.setSelected(isSelect);
            }
            if (itemContent != null) {
                itemContent.setSelected(isSelect);
            }
        }
    }
}
