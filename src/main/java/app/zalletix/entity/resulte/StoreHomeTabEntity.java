/*
 * Pairs a tab title with the Fragment shown under it on the store home page; both are fixed at
 * construction and can only be read afterwards.
 */
package app.zalletix.entity.resulte;

import androidx.fragment.app.Fragment;

/**
 * 店铺主页的页签
 */
public class StoreHomeTabEntity {
    private String title;
    private Fragment fragment;

    public StoreHomeTabEntity(String title, Fragment fragment) {
        this.title = title;
        this.fragment = fragment;
    }

    public String getTitle() {
        return title;
    }

    public Fragment getFragment() {
        return fragment;
    }
}
