/*
 * Keeps a list of TabInfo records, one per page, in step with the action bar tabs and the
 * ViewPager this adapts. Each TabInfo takes a fresh id from nextTabId, which getItemId and
 * getItemPosition use to find a page's fragment after tabs are removed. Removable tabs can be
 * listed by name, removed by their index in that list, which also drops their cached model, and
 * saved to or restored from the default shared preferences. Tab and page selection drive each
 * other: onTabSelected turns the pager and onPageSelected selects the tab.
 */
package com.dorbenex.football.euro.tab;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.dorbenex.football.euro.R;
import com.dorbenex.football.euro.TabType;
import com.dorbenex.football.euro.bookmarkdialog.BookmarkDialogsSupporter;
import com.dorbenex.football.euro.data.GeneratedModelsHolder;
import com.dorbenex.football.euro.data.model.object.ObjectMaps;
import com.dorbenex.football.euro.util.Consts;

import java.util.ArrayList;
import java.util.List;

/**
 * Joins the action bar tabs of the main screen with its ViewPager. Every tab but the plus-sign
 * tab has a page, a fragment of its tab type's class; selecting the plus-sign tab keeps the page
 * and opens the main bookmark dialog. Page positions skip the plus-sign tab. Static tabs are
 * neither listed for removal nor saved.
 */
public class TabsAdapter extends FragmentPagerAdapter implements ActionBar.TabListener,
		ViewPager.OnPageChangeListener {

	private static final boolean DEBUG = false;
	private static final String TAG = "TabsAdapter";

	/**
	 * Restoring splits the saved string on this separator, then each entry only at its first
	 * NAME_SEPARATOR, so a name may itself hold a colon.
	 */
	private static final String TABS_SEPARATOR = ";";
	private static final String NAME_SEPARATOR = ":";

	private final Context context;
	private final ActionBar actionBar;
	private final ViewPager viewPager;
	private final BookmarkDialogsSupporter bookmarkDialogsSupporter;
	private final GeneratedModelsHolder models;
	private final SharedPreferences sharedPreferences;

	private final List<TabInfo> tabs = new ArrayList<TabInfo>();
	private ActionBar.Tab plusSignTab;
	/**
	 * Raised once per TabInfo built and never reused, so ids stay unique within this adapter even
	 * after removals.
	 */
	private long nextTabId = 0;

	public TabsAdapter(SherlockFragmentActivity activity, BookmarkDialogsSupporter bookmarkDialogsSupporter,
			ViewPager viewPager, GeneratedModelsHolder models) {
		super(activity.getSupportFragmentManager());
		this.context = activity;
		this.actionBar = activity.getSupportActionBar();
		this.viewPager = viewPager;
		this.bookmarkDialogsSupporter = bookmarkDialogsSupporter;
		this.models = models;
		this.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
		// The adapter hooks itself into the pager in the constructor, so the pager asks it for
		// pages from then on.
		viewPager.setAdapter(this);
		viewPager.setOnPageChangeListener(this);
	}

	public void addStaticTab(TabType tabType) {
		addPage(new TabInfo(tabType, null, true));
	}

	public void addPlusSignTab() {
		// The plus-sign tab goes into the action bar but not into tabs, so it has no page and
		// getCount leaves it out.
		plusSignTab = actionBar.newTab().setText(R.string.tab_name_plus_sign).setTabListener(this);
		actionBar.addTab(plusSignTab);
	}

	public void addTab(TabType tabType, String definingName, boolean select) {
		addPage(new TabInfo(tabType, definingName, false));
		if (select) {
			// Selecting through the action bar fires onTabSelected, which turns the pager to the
			// new page.
			setLastTabSelected();
		}
	}

	private void addPage(TabInfo tabInfo) {
		tabInfo.tab = actionBar.newTab().setText(getTabName(tabInfo)).setTabListener(this);
		tabs.add(tabInfo);
		// The pager learns of the new page before the action bar tab is added, so if adding makes
		// the bar select that tab, onTabSelected's setCurrentItem finds a page at that index.
		notifyDataSetChanged();
		actionBar.addTab(tabInfo.tab);
	}

	private String getTabName(TabInfo tabInfo) {
		switch (tabInfo.tabType) {
		case TEAM_MATCHES:
			// Team tabs take the team's name string from ObjectMaps by the defining name; group
			// tabs add the name after the group word, e.g. the group word, a space and "B"; other
			// types use their own name string.
			return context.getString(ObjectMaps.getInstance().getTeamObject(tabInfo.definingName).getNameResId());
		case ONE_GROUP_STANDINGS_AND_MATCHES:
			return context.getString(R.string.tab_name_group) + " " + tabInfo.definingName;
		default:
			return context.getString(tabInfo.tabType.getTabNameResId());
		}
	}

	/**
	 * The page position of the tab of this type and name, or -1 when there is none.
	 */
	public int containsTab(TabType tabType, String definingName) {
		for (int i = 0; i < tabs.size(); i++) {
			TabInfo tabInfo = tabs.get(i);
			// The names are compared null-safely, so a tab with no defining name matches only a
			// null name.
			if (tabInfo.tabType == tabType
					&& (definingName == null ? tabInfo.definingName == null : definingName.equals(tabInfo.definingName))) {
				return i;
			}
		}
		return -1;
	}

	public void setTabToBeSelected(int position) {
		// The position counts pages in tabs, not action bar tabs, so the plus-sign tab is never
		// reached through it.
		actionBar.selectTab(tabs.get(position).tab);
	}

	public void setLastTabSelected() {
		// Needs at least one tab: with none, the index is -1 and tabs.get throws.
		setTabToBeSelected(tabs.size() - 1);
	}

	/**
	 * Names of the tabs that can be removed, in tab order; removeTabAtPos takes positions in it.
	 */
	public String[] getTabNames() {
		List<String> names = new ArrayList<String>();
		for (TabInfo tabInfo : getRemovableTabs()) {
			names.add(getTabName(tabInfo));
		}
		return names.toArray(new String[names.size()]);
	}

	public void removeTabAtPos(List<Integer> positions) {
		List<TabInfo> removableTabs = getRemovableTabs();
		List<TabInfo> tabsToRemove = new ArrayList<TabInfo>();
		// Positions index getRemovableTabs, in the same order getTabNames lists them; e.g. with
		// tabs [static A, static B, X, Y], position 1 means Y.
		for (int position : positions) {
			tabsToRemove.add(removableTabs.get(position));
		}
		tabs.removeAll(tabsToRemove);
		// The pager is told of the shorter list first, then the tab at its current item is
		// selected before the removed tabs leave the action bar, so at least one tab must remain.
		notifyDataSetChanged();
		actionBar.selectTab(tabs.get(viewPager.getCurrentItem()).tab);
		for (TabInfo tabInfo : tabsToRemove) {
			actionBar.removeTab(tabInfo.tab);
			// Dropping the cached model makes a tab added again later build its model afresh from
			// the data facade.
			removeModel(tabInfo);
		}
	}

	private List<TabInfo> getRemovableTabs() {
		List<TabInfo> removableTabs = new ArrayList<TabInfo>();
		for (TabInfo tabInfo : tabs) {
			if (!tabInfo.isStatic) {
				removableTabs.add(tabInfo);
			}
		}
		return removableTabs;
	}

	private void removeModel(TabInfo tabInfo) {
		switch (tabInfo.tabType) {
		case TEAM_MATCHES:
			models.removeTeamMatchesModel(tabInfo.definingName);
			break;
		case ONE_GROUP_STANDINGS_AND_MATCHES:
			models.removeOneGroupModel(tabInfo.definingName);
			break;
		case ALL_MATCHES:
			models.removeAllMatchesModel();
			break;
		case ALL_GROUPS_STANDINGS:
			models.removeAllGroupsModel();
			break;
		default:
			// Any other tab type is taken as a round tab, keyed by the type itself.
			models.removeRoundMatchesModel(tabInfo.tabType);
		}
	}

	/**
	 * Saved as "TYPE:name" entries joined by ";", the name empty when the tab has none.
	 */
	public void saveTabsToPreferences() {
		StringBuilder saved = new StringBuilder();
		for (TabInfo tabInfo : getRemovableTabs()) {
			if (saved.length() > 0) {
				saved.append(TABS_SEPARATOR);
			}
			// E.g. a TEAM_MATCHES tab named "X" and an ALL_MATCHES tab save as
			// "TEAM_MATCHES:X;ALL_MATCHES:".
			saved.append(tabInfo.tabType.name()).append(NAME_SEPARATOR)
					.append(tabInfo.definingName == null ? "" : tabInfo.definingName);
		}
		// commit writes the preferences before returning; an empty string is saved when there are
		// no removable tabs.
		sharedPreferences.edit().putString(Consts.PREFS_TAB_LIST_PROPER_TOURNAMENT, saved.toString()).commit();
	}

	public void restoreTabsFromPreferences() {
		String saved = sharedPreferences.getString(Consts.PREFS_TAB_LIST_PROPER_TOURNAMENT, "");
		// An empty string means nothing was saved or no removable tab was open, and splitting it
		// would give one entry with no separator.
		if (saved.equals("")) {
			return;
		}
		for (String entry : saved.split(TABS_SEPARATOR)) {
			// The limit of 2 keeps a trailing empty name, so "ALL_MATCHES:" splits to
			// ["ALL_MATCHES", ""]; without it the empty part would be dropped and typeAndName[1]
			// would throw.
			String[] typeAndName = entry.split(NAME_SEPARATOR, 2);
			// Restored tabs are added without selecting them; a type name that no longer exists
			// makes valueOf throw.
			addTab(TabType.valueOf(typeAndName[0]), typeAndName[1].equals("") ? null : typeAndName[1], false);
		}
	}

	@Override
	public int getCount() {
		return tabs.size();
	}

	@Override
	public Fragment getItem(int position) {
		TabInfo tabInfo = tabs.get(position);
		Bundle args = new Bundle();
		args.putSerializable(Consts.PARAM_TAB_TYPE, tabInfo.tabType);
		args.putString(Consts.PARAM_DEFINING_NAME, tabInfo.definingName);
		// The fragment class comes from the tab type, and ModelListFragment.onCreateView reads the
		// type and name back from these arguments.
		return Fragment.instantiate(context, tabInfo.tabType.getCorrespondingClass().getName(), args);
	}

	/**
	 * Each tab keeps its own id, which names its page's fragment.
	 */
	@Override
	public long getItemId(int position) {
		// FragmentPagerAdapter tags each page's fragment with this id after a colon, which
		// getItemPosition matches on.
		return tabs.get(position).id;
	}

	/**
	 * A page keeps its fragment while its tab stays, wherever the tab moves; a removed tab's page
	 * goes.
	 */
	@Override
	public int getItemPosition(Object object) {
		// E.g. after the tab at index 1 is removed, the fragment whose tag ends in ":5" and sat at
		// index 3 is reported at index 2 and kept.
		String tag = ((Fragment) object).getTag();
		for (int i = 0; i < tabs.size(); i++) {
			if (tag.endsWith(":" + tabs.get(i).id)) {
				return i;
			}
		}
		return PagerAdapter.POSITION_NONE;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		actionBar.selectTab(tabs.get(position).tab);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
		if (tab == plusSignTab) {
			// The current page's tab is selected again so the plus-sign tab never stays selected,
			// and the page is left as it is.
			actionBar.selectTab(tabs.get(viewPager.getCurrentItem()).tab);
			bookmarkDialogsSupporter.openMainBookmarkDialog();
		} else {
			// Action bar tabs are distinct objects, so at most one entry matches.
			for (int i = 0; i < tabs.size(); i++) {
				if (tabs.get(i).tab == tab) {
					viewPager.setCurrentItem(i);
				}
			}
		}
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}

	private class TabInfo {
		private final TabType tabType;
		private final String definingName;
		private final boolean isStatic;
		/**
		 * Taken from the adapter's counter when the TabInfo is built, which is why TabInfo is an
		 * inner class.
		 */
		private final long id = nextTabId++;
		/**
		 * Filled in by addPage after construction, once the tab's name is known.
		 */
		private ActionBar.Tab tab;

		TabInfo(TabType tabType, String definingName, boolean isStatic) {
			this.tabType = tabType;
			this.definingName = definingName;
			this.isStatic = isStatic;
		}
	}
}
