package com.prirelio.fragment;

/**
 * Told by ViewPagerIndicator which page of the album pager is now selected.
 */
public interface MyPagerChangeListener {
    void onPageChange(int pos);
}
