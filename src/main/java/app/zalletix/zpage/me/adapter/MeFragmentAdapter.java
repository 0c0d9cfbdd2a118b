/*
 * Serves pager pages from a fragment list and their tab titles from a second list matched by
 * index. The page count comes from the fragment list alone, so the title list may be shorter or
 * absent.
 */
package app.zalletix.zpage.me.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 标签页：fragments 与 titles 按下标一一对应
 */
public class MeFragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private List<String> titles;

    public MeFragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list gives zero pages instead of failing.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A missing title list, or a position past its end, yields a null title instead of an
        // index error.
        return titles != null && position < titles.size() ? titles.get(position) : null;
    }
}
