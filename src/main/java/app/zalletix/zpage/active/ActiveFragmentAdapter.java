/*
 * Pager adapter that serves pages and tab titles from two lists it shares with the caller by
 * reference, so the caller edits those lists in place and then calls notifyDataSetChanged.
 */
package app.zalletix.zpage.active;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * 促销活动分组页：一个活动一页，标题为活动名；列表由页面追加后 notifyDataSetChanged
 */
public class ActiveFragmentAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;
    private List<String> titles;

    public ActiveFragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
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
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // When the title list is shorter than the page list, the extra pages get a null title
        // instead of an exception.
        return titles != null && position < titles.size() ? titles.get(position) : null;
    }
}
