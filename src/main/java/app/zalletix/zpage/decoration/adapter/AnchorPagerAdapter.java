/*
 * Feeds a ViewPager one Fragment per anchor from a caller-supplied list. Each page's fragment is
 * taken straight from the list by index, and the pager reports zero pages when no list was given.
 */
package app.zalletix.zpage.decoration.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * @Description: 锚点底部ViewPager的页面，一个锚点一个Fragment
 */
public class AnchorPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public AnchorPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
