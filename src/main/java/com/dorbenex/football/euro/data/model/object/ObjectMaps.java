/*
 * Lazily-free singleton of fixed tournament data: teams keyed by English name, conferences keyed
 * by name, and an ordered list of team groups for a dialog. The constructor fills the team map
 * first, because building the groups looks each team up in that map. Lookups never return null,
 * since an unknown key yields a new placeholder object. The accessors hand out the internal
 * collections rather than copies.
 */
package com.dorbenex.football.euro.data.model.object;

import com.dorbenex.football.euro.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ObjectMaps {

    /**
     * This field is created during class initialisation, so every table is built once, before
     * getInstance can return.
     */
    private static ObjectMaps INSTANCE = new ObjectMaps();

    private Map<String, TeamObject> properTournamentObjectsMap;
    private Map<String, ConferenceObject> conferencesObjectsMap;

    // For dialog grouping of teams purposes
    private List<DialogGroupObject> dialogGroupObjectList;

    /**
     * This order is required: generateDialogGroupObjectSortedList calls getTeamObject. If the
     * groups were built before the team map, that call would find the map null and throw a
     * NullPointerException.
     */
    private ObjectMaps() {
        generateProperTournamentObjectsMap();
        generateConferencesObjectsMap();
        generateDialogGroupObjectSortedList();
    }

    public static ObjectMaps getInstance() {
        return INSTANCE;
    }

    /**
     * This returns the HashMap's live values view. Its iteration order follows hashing, not
     * insertion, so callers that need an order must sort it.
     */
    public Collection<TeamObject> valuesForTeams() {
        return properTournamentObjectsMap.values();
    }

    public Collection<ConferenceObject> valuesForConferences() {
        return conferencesObjectsMap.values();
    }

    /**
     * A key missing from the map, including null, yields a fresh placeholder with an empty name
     * and the empty string and drawable resources, so callers need no null check.
     */
    public TeamObject getTeamObject(String key) {
        TeamObject object = properTournamentObjectsMap.get(key);

        // Little assurance
        return object == null ? new TeamObject("", R.string.empty, R.drawable.f_empty) : object;
    }

    /**
     * For example, getConferenceObject("Asia") returns a new ConferenceObject named "" that uses
     * R.string.empty.
     */
    public ConferenceObject getConferenceObject(String key) {
        ConferenceObject object = conferencesObjectsMap.get(key);

        // Little assurance
        return object == null ? new ConferenceObject("", R.string.empty) : object;
    }

    /**
     * This returns the internal list itself, with groups in the order A to F as they were added.
     */
    public List<DialogGroupObject> getDialogGroupObjectSortedList() {
        return dialogGroupObjectList;
    }

    // For dialog grouping of teams purposes
    private void generateDialogGroupObjectSortedList() {
        // There are six groups of four names each. Every name must match a key in
        // properTournamentObjectsMap exactly; otherwise getTeamObject puts a placeholder in that
        // slot.
        dialogGroupObjectList = new ArrayList<>();

        // Groups now
        dialogGroupObjectList.add(generateSingleGroup("A", "Albania", "France", "Romania", "Switzerland"));
        dialogGroupObjectList.add(generateSingleGroup("B", "England", "Russia", "Slovakia", "Wales"));
        dialogGroupObjectList.add(generateSingleGroup("C", "Germany", "Northern Ireland", "Poland", "Ukraine"));
        dialogGroupObjectList.add(generateSingleGroup("D", "Croatia", "Czech Republic", "Spain", "Turkey"));
        dialogGroupObjectList.add(generateSingleGroup("E", "Belgium", "Italy", "Republic of Ireland", "Sweden"));
        dialogGroupObjectList.add(generateSingleGroup("F", "Austria", "Hungary", "Iceland", "Portugal"));
    }

    // For dialog grouping of teams purposes
    private DialogGroupObject generateSingleGroup(String name, String... teams) {
        // Create 'TeamObject' objects list
        List<TeamObject> teamObjectList = new ArrayList<>();
        // Teams keep the order of the arguments, so a group lists them as written in its
        // generateSingleGroup call.
        for (String team : teams) {
            teamObjectList.add(getTeamObject(team));
        }
        return new DialogGroupObject(name, teamObjectList);
    }

    /**
     * This adds 24 entries, and each key equals the name given to its TeamObject, which is the
     * string the group list looks up.
     */
    private void generateProperTournamentObjectsMap() {

        // 24 = Euro
        properTournamentObjectsMap = new HashMap<>(24);

        // Groups now
        properTournamentObjectsMap.put("Albania", new TeamObject("Albania", R.string.t_albania, R.drawable.f_albania));
        properTournamentObjectsMap.put("France", new TeamObject("France", R.string.t_france, R.drawable.f_france));
        properTournamentObjectsMap.put("Romania", new TeamObject("Romania", R.string.t_romania, R.drawable.f_romania));
        properTournamentObjectsMap.put("Switzerland", new TeamObject("Switzerland", R.string.t_switzerland, R.drawable.f_switzerland));
        properTournamentObjectsMap.put("England", new TeamObject("England", R.string.t_england, R.drawable.f_england));
        properTournamentObjectsMap.put("Russia", new TeamObject("Russia", R.string.t_russia, R.drawable.f_russia));
        properTournamentObjectsMap.put("Slovakia", new TeamObject("Slovakia", R.string.t_slovakia, R.drawable.f_slovakia));
        properTournamentObjectsMap.put("Wales", new TeamObject("Wales", R.string.t_wales, R.drawable.f_wales));
        properTournamentObjectsMap.put("Germany", new TeamObject("Germany", R.string.t_germany, R.drawable.f_germany));
        properTournamentObjectsMap.put("Northern Ireland", new TeamObject("Northern Ireland", R.string.t_northern_ireland, R.drawable.f_northern_ireland));
        properTournamentObjectsMap.put("Poland", new TeamObject("Poland", R.string.t_poland, R.drawable.f_poland));
        properTournamentObjectsMap.put("Ukraine", new TeamObject("Ukraine", R.string.t_ukraine, R.drawable.f_ukraine));
        properTournamentObjectsMap.put("Croatia", new TeamObject("Croatia", R.string.t_croatia, R.drawable.f_croatia));
        properTournamentObjectsMap.put("Czech Republic", new TeamObject("Czech Republic", R.string.t_czech_republic, R.drawable.f_czech_republic));
        properTournamentObjectsMap.put("Spain", new TeamObject("Spain", R.string.t_spain, R.drawable.f_spain));
        properTournamentObjectsMap.put("Turkey", new TeamObject("Turkey", R.string.t_turkey, R.drawable.f_turkey));
        properTournamentObjectsMap.put("Belgium", new TeamObject("Belgium", R.string.t_belgium, R.drawable.f_belgium));
        properTournamentObjectsMap.put("Italy", new TeamObject("Italy", R.string.t_italy, R.drawable.f_italy));
        properTournamentObjectsMap.put("Republic of Ireland", new TeamObject("Republic of Ireland", R.string.t_republic_of_ireland, R.drawable.f_republic_of_ireland));
        properTournamentObjectsMap.put("Sweden", new TeamObject("Sweden", R.string.t_sweden, R.drawable.f_sweden));
        properTournamentObjectsMap.put("Austria", new TeamObject("Austria", R.string.t_austria, R.drawable.f_austria));
        properTournamentObjectsMap.put("Hungary", new TeamObject("Hungary", R.string.t_hungary, R.drawable.f_hungary));
        properTournamentObjectsMap.put("Iceland", new TeamObject("Iceland", R.string.t_iceland, R.drawable.f_iceland));
        properTournamentObjectsMap.put("Portugal", new TeamObject("Portugal", R.string.t_portugal, R.drawable.f_portugal));
    }

    private void generateConferencesObjectsMap() {

        // Capacity is set to 6, but only the "Europe" entry is added, so valuesForConferences
        // holds one element.
        conferencesObjectsMap = new HashMap<>(6);

        // Current conferences
        conferencesObjectsMap.put("Europe", new ConferenceObject("Europe", R.string.c_europe));
    }

}
