/*
 * Supplies ViewPager pages from a fragment list given at construction. Page i is the fragment at
 * index i, and the page count is the list's size, read at each call.
 */
package com.project.huanlegoufang.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

	private List<Fragment> fragments;
	public MyFragmentPagerAdapter(FragmentManager fm,List<Fragment> fragments) {
		super(fm);
		this.fragments=fragments;
	}

	@Override
	public Fragment getItem(int i) {

			 return fragments.get(i);
	}

	@Override
	public int getCount() {

			return fragments.size();
	}

}
