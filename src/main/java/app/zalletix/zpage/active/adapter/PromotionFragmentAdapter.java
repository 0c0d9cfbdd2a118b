/*
 * Pager adapter whose whole page list is replaced through setFragments, with null treated as no
 * pages.
 */
package app.zalletix.zpage.active.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 促销商品分页：数据返回后整体设置页面
 */
public class PromotionFragmentAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments = new ArrayList<>();

    public PromotionFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFragments(List<Fragment> fragments) {
        // The given list itself is kept, so changes the caller makes to it later appear only after
        // a refresh.
        this.fragments = fragments == null ? new ArrayList<>() : fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * 重新设置页面时旧页面全部重建
     */
    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE for every object makes the pager drop each existing page on
        // notifyDataSetChanged and request it again from getItem.
        return POSITION_NONE;
    }
}
