/*
 * Keeps the models already built for each screen, so they can be reused instead of rebuilt. It
 * holds one slot each for the all-groups and all-matches models, plus three maps keyed by group
 * name, round tab and team name. Every method is synchronized on the holder, so threads that read,
 * add and drop entries see consistent state. A getter returns null when nothing is stored, an add
 * replaces any earlier entry under the same key, and clearAll empties every slot and map in one
 * locked step.
 */
package com.dorbenex.football.euro.data;

import com.dorbenex.football.euro.TabType;
import com.dorbenex.football.euro.data.model.AllGroupsModel;
import com.dorbenex.football.euro.data.model.AllMatchesModel;
import com.dorbenex.football.euro.data.model.OneGroupModel;
import com.dorbenex.football.euro.data.model.RoundMatchesModel;
import com.dorbenex.football.euro.data.model.TeamMatchesModel;

import java.util.HashMap;
import java.util.Map;

public class GeneratedModelsHolder {
	private static final boolean DEBUG = false;
	private static final String TAG = GeneratedModelsHolder.class.getSimpleName();
	
	private AllGroupsModel allGroupsModel = null;
	/**
	 * Keyed by the group's defining name; a null key or value is accepted because HashMap allows
	 * both.
	 */
	private Map<String, OneGroupModel> oneGroupModelMap = new HashMap<String, OneGroupModel>(); 
	/**
	 * Keyed by tab type, so each round tab holds at most one model.
	 */
	private Map<TabType, RoundMatchesModel> roundMatchesModelMap = new HashMap<TabType, RoundMatchesModel>();
	private Map<String, TeamMatchesModel> teamMatchesModelMap = new HashMap<String, TeamMatchesModel>();
	private AllMatchesModel allMatchesModel = null;
	
	public synchronized AllGroupsModel getAllGroupsModel() {
		return allGroupsModel;
	}
	
	public synchronized void addAllGroupsModel(AllGroupsModel allGroupsModel) {
		this.allGroupsModel = allGroupsModel;
	}
	
	public synchronized void removeAllGroupsModel() {
		allGroupsModel = null;
	}
	
	public synchronized void addOneGroupModel(String definingName, OneGroupModel oneGroupModel) {
		oneGroupModelMap.put(definingName, oneGroupModel);
	}
	
	public synchronized OneGroupModel getOneGroupModel(String definingName) {
		return oneGroupModelMap.get(definingName);
	}
	
	public synchronized void removeOneGroupModel(String definingName) {
		oneGroupModelMap.remove(definingName);
	}
	
	public synchronized void addRoundMatchesModel(TabType tabType, RoundMatchesModel roundMatchesModel) {
		roundMatchesModelMap.put(tabType, roundMatchesModel);
	}
	
	public synchronized RoundMatchesModel getRoundMatchesModel(TabType tabType) {
		return roundMatchesModelMap.get(tabType);
	}
	
	public synchronized void removeRoundMatchesModel(TabType tabType) {
		roundMatchesModelMap.remove(tabType);
	}
	
	public synchronized void addTeamMatchesModel(String definingName, TeamMatchesModel teamMatchesModel) {
		teamMatchesModelMap.put(definingName, teamMatchesModel);
	}
	
	public synchronized TeamMatchesModel getTeamMatchesModel(String definingName) {
		return teamMatchesModelMap.get(definingName);
	}
	
	public synchronized void removeTeamMatchesModel(String definingName) {
		teamMatchesModelMap.remove(definingName);
	}
	
	public synchronized AllMatchesModel getAllMatchesModel() {
		return allMatchesModel;
	}
	
	public synchronized void addAllMatchesModel(AllMatchesModel allMatchesModel) {
		this.allMatchesModel = allMatchesModel;
	}
	
	public synchronized void removeAllMatchesModel() {
		allMatchesModel = null;
	}
	
	/**
	 * Done under one lock, so no other thread can see some models cleared while others are still
	 * set.
	 */
	public synchronized void clearAll() {
		allGroupsModel = null;
		oneGroupModelMap.clear();
		roundMatchesModelMap.clear();
		teamMatchesModelMap.clear();
		allMatchesModel = null;
	}
}
