/*
 * Builds a scrolling tab strip on a MagicIndicator from a list of titles and keeps it in step with
 * a ViewPager. The title view and indicator handed to the Builder act only as style templates. The
 * navigator adapter copies their settings into a fresh view for each tab and for the indicator.
 * Tapping a tab moves the pager and reports the index to the tab-click observer, while page
 * selection can be reported through setIndexObserver. Titles can be set after construction,
 * because the adapter reads titleList again on each refresh.
 */
package app.zalletix.proxy;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.zalletix.common.base.BaseObserver;
import app.zalletix.view.customeview.CustomerLinePagerIndicator;

import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 滚动Tab指示器
 */
public class TabProxy {
    private MagicIndicator indicator;
    private CommonNavigator commonNavigator;
    /**
     * Read by the adapter on every refresh; null means no tabs.
     */
    private List<String> titleList;
    private Context context;
    private ViewPager viewPager;
    /**
     * Receives tab taps only; page-selection observers are separate listeners added in
     * setIndexObserver.
     */
    private BaseObserver<Integer> observer;

    private TabProxy(Context context,
                     MagicIndicator indicator,
                     ViewPager viewPager,
                     IPagerTitleView titleView,
                     IPagerIndicator indicatorView,
                     boolean isAdjustMode) {
        this.context = context;
        this.viewPager = viewPager;
        this.indicator = indicator;
        commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdjustMode(isAdjustMode);
        // These callbacks run whenever the navigator rebuilds, so they read titleList and the
        // captured templates at that moment.
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // With no titles set yet, the strip is empty.
                if (titleList != null) {
                    return titleList.size();
                } else {
                    return 0;
                }
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // Only a ColorTransitionPagerTitleView template produces titles; any other
                // template type makes this return null for every index.
                if (titleView instanceof ColorTransitionPagerTitleView) {
                    ColorTransitionPagerTitleView colorTransitionPagerTitleView = (ColorTransitionPagerTitleView) titleView;
                    // A new view is built per tab because an Android view can have only one
                    // parent; colors, bounds and padding are copied from the template.
                    ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                    simplePagerTitleView.setNormalColor(colorTransitionPagerTitleView.getNormalColor());//普通字体的颜色
                    simplePagerTitleView.setSelectedColor(colorTransitionPagerTitleView.getSelectedColor());//中间点击的选中字体的颜色
                    simplePagerTitleView.setLeft(colorTransitionPagerTitleView.getLeft());
                    simplePagerTitleView.setRight(colorTransitionPagerTitleView.getRight());
                    simplePagerTitleView.setPadding(colorTransitionPagerTitleView.getPaddingLeft(),
                            colorTransitionPagerTitleView.getPaddingTop(),
                            colorTransitionPagerTitleView.getPaddingRight(),
                            colorTransitionPagerTitleView.getPaddingBottom());
                    // getTextSize reports pixels, so the size is applied in px to match the
                    // template; a 42px template gives 42px tabs on any screen density.
                    simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, colorTransitionPagerTitleView.getTextSize());
                    if (titleList != null) {
                        simplePagerTitleView.setText(titleList.get(index));
                    }
                    // Bold is applied to every tab whatever the template's typeface.
                    simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    // The lambda captures this tab's index, so tapping tab 2 selects pager item 2
                    // and sends 2 to the click observer.
                    simplePagerTitleView.setOnClickListener(v -> {
                        if (TabProxy.this.viewPager != null) TabProxy.this.viewPager.setCurrentItem(index);
                        if (observer != null) observer.onNext(index);
                    });
                    return simplePagerTitleView;
                } else {
                    return null;
                }
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Two template kinds are supported and each is copied setting by setting; any
                // other kind leaves the strip without an indicator.
                if (indicatorView instanceof LinePagerIndicator) {
                    LinePagerIndicator linePagerIndicator = (LinePagerIndicator) indicatorView;
                    LinePagerIndicator indicator = new LinePagerIndicator(context);
                    indicator.setMode(linePagerIndicator.getMode());
                    indicator.setLineWidth(linePagerIndicator.getLineWidth());
                    indicator.setLineHeight(linePagerIndicator.getLineHeight());
                    // Colors are copied only when set; the list becomes an array for the varargs
                    // setter.
                    if (linePagerIndicator.getColors() != null)
                        indicator.setColors(linePagerIndicator.getColors().toArray(new Integer[0]));//添加颜色渐变
                    indicator.setRoundRadius(linePagerIndicator.getRoundRadius());
                    indicator.setYOffset(linePagerIndicator.getYOffset());//控制指示器在底部的高度位置，当LinePagerIndicator.MODE_MATCH_EDGE模式时
                    indicator.setXOffset(linePagerIndicator.getXOffset());//控制指示器内距左右多少
                    indicator.setStartInterpolator(linePagerIndicator.getStartInterpolator());
                    indicator.setEndInterpolator(linePagerIndicator.getEndInterpolator());
                    return indicator;
                } else if (indicatorView instanceof CustomerLinePagerIndicator) {
                    CustomerLinePagerIndicator customerLinePagerIndicator = (CustomerLinePagerIndicator) indicatorView;
                    CustomerLinePagerIndicator indicator = new CustomerLinePagerIndicator(context);
                    indicator.setMode(customerLinePagerIndicator.getMode());
                    indicator.setLineWidth(customerLinePagerIndicator.getLineWidth());
                    indicator.setLineHeight(customerLinePagerIndicator.getLineHeight());
                    if (customerLinePagerIndicator.getColors() != null)
                        indicator.setColors(customerLinePagerIndicator.getColors().toArray(new Integer[0]));//添加颜色渐变
                    indicator.setRoundRadius(customerLinePagerIndicator.getRoundRadius());
                    indicator.setYOffset(customerLinePagerIndicator.getYOffset());//控制指示器在底部的高度位置，当LinePagerIndicator.MODE_MATCH_EDGE模式时
                    indicator.setXOffset(customerLinePagerIndicator.getXOffset());//控制指示器内距左右多少
                    indicator.setStartInterpolator(customerLinePagerIndicator.getStartInterpolator());
                    indicator.setEndInterpolator(customerLinePagerIndicator.getEndInterpolator());
                    // Besides the shared line settings, the custom indicator also copies its
                    // gradient color.
                    indicator.setGradientColor(customerLinePagerIndicator.getGradientColor());
                    return indicator;
                } else {
                    return null;
                }
            }
        });
        indicator.setNavigator(commonNavigator);
        // Binding forwards the pager's scroll and selection events to the indicator; with no pager
        // given here, bind can attach one later.
        if (this.viewPager != null) ViewPagerHelper.bind(indicator, this.viewPager);
    }

    /**
     * Stores the pager so that tab taps and later listener registrations target it.
     */
    public void bind(ViewPager vp) {
        viewPager = vp;
        ViewPagerHelper.bind(indicator, vp);
    }

    /**
     * The list is kept by reference, so later changes to it show only after notifyData.
     */
    public void setTitleList(List<String> titleList) {
        this.titleList = titleList;
        notifyData();
    }

    public void setTitleList(String... titles) {
        // Arrays.asList wraps the varargs array in a fixed-size list.
        this.titleList = Arrays.asList(titles);
        notifyData();

    }

    public void notifyData() {
        // Makes the navigator ask the adapter again for count, titles and indicator.
        if (commonNavigator != null) commonNavigator.notifyDataSetChanged();
    }

    public CommonNavigator getCommonNavigator() {
        return commonNavigator;
    }

    /**
     * onPageSelected uses the observer passed here, not the tab-click field. The listener is
     * registered only if a pager is already bound, and each call adds another listener.
     */
    public void setIndexObserver(BaseObserver<Integer> observer) {
        addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (observer != null)
                    observer.onNext(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // Does nothing when no pager is bound yet.
        if (viewPager != null) viewPager.addOnPageChangeListener(listener);
    }

    public void setTabOnClickObserver(BaseObserver<Integer> observer) {
        this.observer = observer;
    }

    public void destroy() {
        // Only the context reference is released; navigator, pager and observers stay attached.
        context = null;

    }

    /**
     * Collects constructor arguments; any not set stay null or false. The magic indicator must be
     * set because the constructor attaches the navigator to it, while the pager is optional.
     */
    public static class Builder {
        private MagicIndicator indicator;
        private ViewPager viewPager;
        private Context context;
        private IPagerTitleView iPagerTitleView;
        private IPagerIndicator iPagerIndicator;
        private boolean isAdjustMode;

        public Builder addContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder addMagicIndicator(MagicIndicator indicator) {
            this.indicator = indicator;
            return this;
        }

        public Builder addViewPager(ViewPager viewPager) {
            this.viewPager = viewPager;
            return this;
        }

        public Builder addIPagerTitleView(IPagerTitleView titleView) {
            this.iPagerTitleView = titleView;
            return this;
        }

        public Builder addIPagerIndicator(IPagerIndicator indicatorView) {
            this.iPagerIndicator = indicatorView;
            return this;
        }

        public Builder addIsAdjustMode(boolean isAdjustMode) {
            this.isAdjustMode = isAdjustMode;
            return this;
        }

        /**
         * Each build creates a new navigator and attaches it to the indicator, replacing any
         * navigator set on it before.
         */
        public TabProxy build() {
            return new TabProxy(context, indicator, viewPager, iPagerTitleView, iPagerIndicator, isAdjustMode);
        }
    }

}
