/*
 * Lists each kind of tab with its title string resource and the fragment class that shows it. A
 * constant is sent as a Serializable intent extra to the activity's add-tab receiver.
 */
package com.dorbenex.football.euro;

import com.dorbenex.football.euro.tab.allgroups.AllGroupsFragment;
import com.dorbenex.football.euro.tab.allmatches.AllMatchesFragment;
import com.dorbenex.football.euro.tab.home.HomeFragment;
import com.dorbenex.football.euro.tab.onegroup.OneGroupFragment;
import com.dorbenex.football.euro.tab.roundmatches.RoundMatchesFragment;
import com.dorbenex.football.euro.tab.teammatches.TeamMatchesFragment;

public enum TabType {
	STATIC_TAB_HOME(R.string.tab_name_static_home,HomeFragment.class),
	/**
	 * TEAM_MATCHES, ROUND and REMOVE_TABS carry 0 as title id, which is no valid resource; ROUND
	 * and REMOVE_TABS also have no fragment class.
	 */
	TEAM_MATCHES(0, TeamMatchesFragment.class),
	ONE_GROUP_STANDINGS_AND_MATCHES(R.string.tab_name_group,OneGroupFragment.class),
	ALL_MATCHES(R.string.tab_name_all_matches,AllMatchesFragment.class),
	ALL_GROUPS_STANDINGS(R.string.tab_name_all_groups_standings,AllGroupsFragment.class),
	ROUND(0,null),
	/**
	 * All six round constants share one fragment class, so only the constant itself tells the
	 * rounds apart.
	 */
	ROUND_GROUP_STAGE_MATCHES(R.string.tab_name_round_group_stage,RoundMatchesFragment.class),
	ROUND_OF_16_MATCHES(R.string.tab_name_round_of_16_matches,RoundMatchesFragment.class),
	ROUND_QUARTER_FINALS_MATCHES(R.string.tab_name_quarter_finals,RoundMatchesFragment.class),
	ROUND_SEMI_FINALS_MATCHES(R.string.tab_name_semi_finals,RoundMatchesFragment.class),
	ROUND_THIRD_PLACE_MATCH(R.string.tab_name_third_place,RoundMatchesFragment.class),
	ROUND_FINAL_MATCH(R.string.tab_name_final,RoundMatchesFragment.class),
	REMOVE_TABS(0, null);

	private int tabNameResId;
	private Class<?> correspondingClass;

	private TabType(int nameResId, Class<?> correspondingClass) {
		this.tabNameResId = nameResId;
		this.correspondingClass = correspondingClass;
	}

	public int getTabNameResId() {
		return tabNameResId;
	}

	public Class<?> getCorrespondingClass() {
		return correspondingClass;
	}

}
