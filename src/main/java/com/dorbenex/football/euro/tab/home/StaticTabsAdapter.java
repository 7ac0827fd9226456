package com.dorbenex.football.euro.tab.home;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Joins the action bar tabs of a screen with its ViewPager: tab i shows page i, a fragment of the
 * class given for the tab, created with the tab's arguments. Selecting a tab turns the page, and
 * turning the page selects the tab.
 */
public class StaticTabsAdapter extends FragmentPagerAdapter implements ActionBar.TabListener,
		ViewPager.OnPageChangeListener {

	private static final boolean DEBUG = false;
	private static final String TAG = "StaticTabsAdapter";

	private final Context context;
	private final ActionBar actionBar;
	private final ViewPager viewPager;
	private final List<TabInfo> tabs = new ArrayList<TabInfo>();

	public StaticTabsAdapter(SherlockFragmentActivity activity, ViewPager viewPager) {
		super(activity.getSupportFragmentManager());
		this.context = activity;
		this.actionBar = activity.getSupportActionBar();
		this.viewPager = viewPager;
		viewPager.setAdapter(this);
		viewPager.setOnPageChangeListener(this);
	}

	public void addTab(ActionBar.Tab tab, Class<?> fragmentClass, Bundle args) {
		TabInfo info = new TabInfo(fragmentClass, args);
		tab.setTag(info);
		tab.setTabListener(this);
		tabs.add(info);
		actionBar.addTab(tab);
		notifyDataSetChanged();
	}

	/**
	 * Selects the first tab whose arguments hold the value under the key; with none, nothing
	 * changes.
	 */
	public void selectTabWithKey(String key, Serializable value) {
		for (int i = 0; i < tabs.size(); i++) {
			if (value != null && value.equals(tabs.get(i).args.getSerializable(key))) {
				actionBar.setSelectedNavigationItem(i);
				return;
			}
		}
	}

	@Override
	public int getCount() {
		return tabs.size();
	}

	@Override
	public Fragment getItem(int position) {
		TabInfo info = tabs.get(position);
		return Fragment.instantiate(context, info.fragmentClass.getName(), info.args);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		actionBar.setSelectedNavigationItem(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
		viewPager.setCurrentItem(tabs.indexOf(tab.getTag()));
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}

	private static class TabInfo {
		private final Class<?> fragmentClass;
		private final Bundle args;

		TabInfo(Class<?> fragmentClass, Bundle args) {
			this.fragmentClass = fragmentClass;
			this.args = args;
		}
	}
}
