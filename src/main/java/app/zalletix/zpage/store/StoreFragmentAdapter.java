/*
 * Feeds a ViewPager from a list of StoreHomeTabEntity, each entry supplying one page's fragment
 * and title. setData replaces the list and addData appends to it, and both then call
 * notifyDataSetChanged. A null list gives zero pages. getItemPosition always returns
 * POSITION_NONE, so every notify rebuilds all pages.
 */
package app.zalletix.zpage.store;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.zalletix.entity.resulte.StoreHomeTabEntity;

import java.util.List;

public class StoreFragmentAdapter extends FragmentStatePagerAdapter {

    private List<StoreHomeTabEntity> storeHomeTabEntities;

    public StoreFragmentAdapter(FragmentManager fm, List<StoreHomeTabEntity> storeHomeTabEntities) {
        super(fm);
        this.storeHomeTabEntities = storeHomeTabEntities;
    }

    public void setData(List<StoreHomeTabEntity> storeHomeTabEntities) {
        this.storeHomeTabEntities = storeHomeTabEntities;
        notifyDataSetChanged();
    }

    /**
     * The held list is the caller's own reference, so addAll grows that list in place; if nothing
     * is held yet, the new list is adopted as is.
     */
    public void addData(List<StoreHomeTabEntity> storeHomeTabEntities) {
        if (this.storeHomeTabEntities != null) {
            this.storeHomeTabEntities.addAll(storeHomeTabEntities);
        } else {
            this.storeHomeTabEntities = storeHomeTabEntities;
        }
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        if (storeHomeTabEntities != null) {
            return storeHomeTabEntities.get(position).getFragment();
        }
        return null;
    }

    @Override
    public int getCount() {
        if (storeHomeTabEntities != null) {
            return storeHomeTabEntities.size();
        }
        return 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (storeHomeTabEntities != null) {
            return storeHomeTabEntities.get(position).getTitle();
        }
        return null;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    /**
     * Returning POSITION_NONE for every page makes the pager destroy and recreate all pages after
     * each notify, rather than keeping pages whose position is unchanged.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
