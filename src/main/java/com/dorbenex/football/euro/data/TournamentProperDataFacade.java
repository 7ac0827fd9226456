/*
 * Turns the raw entity lists into view models. Each public getter walks the match list, resolves
 * every match's team, round and group ids through wrapMatch, filters by group, team or round, and
 * sorts by date. The getters and setEntities all lock on the facade itself, so entities cannot be
 * replaced while a model is being built. Every lookup is a linear scan over the lists; no index is
 * kept.
 */
package com.dorbenex.football.euro.data;

import com.dorbenex.football.common.service.model.Entities;
import com.dorbenex.football.common.service.model.TournamentProperRoundConsts;
import com.dorbenex.football.common.service.model.basic.Group;
import com.dorbenex.football.common.service.model.basic.Match;
import com.dorbenex.football.common.service.model.basic.Round;
import com.dorbenex.football.common.service.model.basic.Team;
import com.dorbenex.football.common.service.model.basic.TeamAssignment;
import com.dorbenex.football.euro.TabType;
import com.dorbenex.football.euro.data.model.AllGroupsModel;
import com.dorbenex.football.euro.data.model.AllMatchesModel;
import com.dorbenex.football.euro.data.model.GroupWrapper;
import com.dorbenex.football.euro.data.model.MatchWrapper;
import com.dorbenex.football.euro.data.model.OneGroupModel;
import com.dorbenex.football.euro.data.model.RoundMatchesModel;
import com.dorbenex.football.euro.data.model.SingleRowGroupWrapper;
import com.dorbenex.football.euro.data.model.TeamMatchesModel;
import com.dorbenex.football.euro.data.model.comparator.GroupNamesComparator;
import com.dorbenex.football.euro.data.model.comparator.MatchWrapperDatesComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builds the tab models from the current entities. The entities are swapped as a whole by
 * setEntities, and every model is built from one set of them. Without entities, hasData is false
 * and no model may be asked for.
 */
public class TournamentProperDataFacade {

	private static final boolean DEBUG = false;
	private static final String TAG = "TournamentProperDataFacade";

	/**
	 * Null until data exists. The getters other than hasData use it without a null check, so
	 * callers test hasData first.
	 */
	private Entities entities;

	public TournamentProperDataFacade(Entities entities) {
		this.entities = entities;
	}

	public synchronized void setEntities(Entities entities) {
		this.entities = entities;
	}

	public synchronized boolean hasData() {
		return entities != null;
	}

	/**
	 * Returns the first match with this id, wrapped. An unknown id throws NoDataException instead
	 * of returning null.
	 */
	public synchronized MatchWrapper getMatchWrapperForId(long matchId) throws NoDataException {
		for (Match match : entities.getMatches()) {
			if (match.getId() == matchId) {
				return wrapMatch(match);
			}
		}
		throw new NoDataException();
	}

	public synchronized AllGroupsModel getAllGroupsModel() {
		// Copies the list before sorting so the entities' own group order is left untouched.
		List<Group> groups = new ArrayList<Group>(entities.getGroups());
		Collections.sort(groups, new GroupNamesComparator());
		List<GroupWrapper> groupWrappers = new ArrayList<GroupWrapper>();
		for (Group group : groups) {
			groupWrappers.add(wrapGroup(group));
		}
		return new AllGroupsModel(groupWrappers);
	}

	/**
	 * Null when no group has the name.
	 */
	public synchronized OneGroupModel getOneGroupModel(String groupName) {
		// Only the first group with the given name is used.
		for (Group group : entities.getGroups()) {
			if (group.getName().equals(groupName)) {
				List<MatchWrapper> matchWrappers = new ArrayList<MatchWrapper>();
				for (Match match : entities.getMatches()) {
					// The null check comes first because unboxing a null Long for == would throw.
					// It also skips matches without a group, such as knockout matches.
					if (match.getGroupId() != null && match.getGroupId() == group.getId()) {
						matchWrappers.add(wrapMatch(match));
					}
				}
				return new OneGroupModel(wrapGroup(group), sorted(matchWrappers));
			}
		}
		return null;
	}

	public synchronized AllMatchesModel getAllMatchesModel() {
		List<MatchWrapper> matchWrappers = new ArrayList<MatchWrapper>();
		for (Match match : entities.getMatches()) {
			matchWrappers.add(wrapMatch(match));
		}
		return new AllMatchesModel(sorted(matchWrappers));
	}

	/**
	 * The matches in which the team of this name plays, knockout matches included once it is
	 * known there.
	 */
	public synchronized TeamMatchesModel getTeamMatchesModel(String teamName) {
		List<MatchWrapper> matchWrappers = new ArrayList<MatchWrapper>();
		for (Match match : entities.getMatches()) {
			MatchWrapper matchWrapper = wrapMatch(match);
			// A team not yet known is null, and isNamed treats null as no match. Knockout matches
			// therefore appear here only once their teams are set.
			if (isNamed(matchWrapper.getTeam1(), teamName) || isNamed(matchWrapper.getTeam2(), teamName)) {
				matchWrappers.add(matchWrapper);
			}
		}
		return new TeamMatchesModel(sorted(matchWrappers));
	}

	/**
	 * The matches of the round a round tab type stands for.
	 */
	public synchronized RoundMatchesModel getRoundMatchesModel(TabType tabType) {
		// Throws IllegalArgumentException for a tab type that is not a round. Rounds are matched
		// by key names rather than by id, so the constant round from TournamentProperRoundConsts
		// matches the entity round with the same names.
		Round tabRound = getRoundForTabType(tabType);
		List<MatchWrapper> matchWrappers = new ArrayList<MatchWrapper>();
		for (Match match : entities.getMatches()) {
			MatchWrapper matchWrapper = wrapMatch(match);
			if (tabRound.isEqualByKeyNames(matchWrapper.getRound())) {
				matchWrappers.add(matchWrapper);
			}
		}
		return new RoundMatchesModel(sorted(matchWrappers));
	}

	private Round getRoundForTabType(TabType tabType) {
		switch (tabType) {
		case ROUND_GROUP_STAGE_MATCHES:
			return TournamentProperRoundConsts.groupSubstageRound();
		case ROUND_OF_16_MATCHES:
			return TournamentProperRoundConsts.roundOf16();
		case ROUND_QUARTER_FINALS_MATCHES:
			return TournamentProperRoundConsts.quarterFinalsRound();
		case ROUND_SEMI_FINALS_MATCHES:
			return TournamentProperRoundConsts.semiFinalsRound();
		case ROUND_THIRD_PLACE_MATCH:
			return TournamentProperRoundConsts.thirdPlaceRound();
		case ROUND_FINAL_MATCH:
			return TournamentProperRoundConsts.finalRound();
		default:
			throw new IllegalArgumentException("Not a round tab type: " + tabType);
		}
	}

	private boolean isNamed(Team team, String name) {
		return team != null && team.getName().equals(name);
	}

	/**
	 * Sorts in place and returns the same list, so it can be used inline when building a model.
	 */
	private List<MatchWrapper> sorted(List<MatchWrapper> matchWrappers) {
		Collections.sort(matchWrappers, new MatchWrapperDatesComparator());
		return matchWrappers;
	}

	private MatchWrapper wrapMatch(Match match) {
		Round round = null;
		// There is no break, so if several rounds share the id the last one is kept. A round id
		// with no match leaves round null.
		for (Round r : entities.getRounds()) {
			if (r.getId() == match.getRoundId()) {
				round = r;
			}
		}
		Group group = null;
		for (Group g : entities.getGroups()) {
			// group stays null for matches with no group id.
			if (match.getGroupId() != null && g.getId() == match.getGroupId()) {
				group = g;
			}
		}
		return new MatchWrapper(match, getTeam(match.getTeam1Id()), getTeam(match.getTeam2Id()), round, group);
	}

	/**
	 * A null id, for a team not yet decided, or an id absent from the team list gives null.
	 */
	private Team getTeam(Long teamId) {
		if (teamId != null) {
			for (Team team : entities.getTeams()) {
				if (team.getId() == teamId) {
					return team;
				}
			}
		}
		return null;
	}

	/**
	 * The rows keep the order the service gives the team assignments in, which is table order.
	 */
	private GroupWrapper wrapGroup(Group group) {
		List<SingleRowGroupWrapper> rows = new ArrayList<SingleRowGroupWrapper>();
		// Rows follow the order of the full team assignment list, filtered to this group. No sort
		// is applied here.
		for (TeamAssignment teamAssignment : entities.getTeamAssignments()) {
			if (teamAssignment.getGroupId() == group.getId()) {
				rows.add(new SingleRowGroupWrapper(getTeam(teamAssignment.getTeamId()), teamAssignment));
			}
		}
		return new GroupWrapper(group, rows);
	}
}
