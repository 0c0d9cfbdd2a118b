/*
 * Pages through one fragment per spike session, backed by a list that setFragments replaces as a
 * whole. getItemPosition always reports POSITION_NONE, so every notifyDataSetChanged makes the
 * pager drop and recreate all current pages instead of reusing the old fragments.
 */
package app.zalletix.zpage.spike;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 秒杀页：每个秒杀场次一页，场次列表到达后由 setFragments 整体替换
 */
public class SpikeFragmentAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments = new ArrayList<>();

    public SpikeFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFragments(List<Fragment> fragments) {
        // Null becomes an empty list so getCount stays 0. A non-null list is kept by reference.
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

    @Override
    public int getItemPosition(Object object) {
        // 场次换了以后旧页面全部重建
        return POSITION_NONE;
    }
}
