/*
 * Builds, in code, the list of past tournament results shown on the history screen: one
 * HistoricalResultEntry per year from 2012 back to 1960 in steps of four, fourteen in all, newest
 * first. Each entry joins a YearHost (a year plus one or two host FlagTeams), a FourTeams of four
 * FlagTeams and a DoubleScore of score strings, where every FlagTeam pairs a drawable flag id with
 * a string id for the name. Three note strings are read from the Resources once and then passed
 * into, or spliced into, the scores. The list order is the display order, since the adapter reads
 * entries by position.
 */
package com.dorbenex.football.euro.tab.home.history;

import android.content.res.Resources;

import com.dorbenex.football.euro.R;
import com.dorbenex.football.euro.tab.home.history.model.DoubleScore;
import com.dorbenex.football.euro.tab.home.history.model.FlagTeam;
import com.dorbenex.football.euro.tab.home.history.model.FourTeams;
import com.dorbenex.football.euro.tab.home.history.model.HistoricalResultEntry;
import com.dorbenex.football.euro.tab.home.history.model.YearHost;

import java.util.ArrayList;

/**
 * Holds no state; its only member is the static factory below, so each call rebuilds every object
 * from scratch.
 */
public class HistoricalWorldCup {

    /**
     * Returns a new list on every call, so a caller may change what it gets without affecting
     * later calls; resources must be non-null because it is dereferenced at once to read the note
     * strings. Entries are appended in descending year order, and the adapter keeps that order.
     */
    public static ArrayList<HistoricalResultEntry>  getHistoricalResults(final Resources resources) {
        ArrayList<HistoricalResultEntry>        list = new ArrayList<HistoricalResultEntry>();

        // The three note strings are resolved here, once, in the locale of the given Resources,
        // and the same references are handed to every DoubleScore that uses them; text for a new
        // language needs a fresh call.
        String  aet = resources.getString(R.string.history_aet);
        String  r90 = resources.getString(R.string.history_note_1);
        String  rp = resources.getString(R.string.history_p);

        // 2012 POLAND UKRAINE
        YearHost    yearHost = new YearHost(2012,
                                            new FlagTeam(R.drawable.f_poland, R.string.t_poland),
                                            new FlagTeam(R.drawable.f_ukraine, R.string.t_ukraine));
        // Argument order fixes where each team appears: the adapter draws getFirst through
        // getFourth into the first to fourth flag and name slots, so swapping two arguments swaps
        // them on screen.
        FourTeams   fourTeams = new FourTeams(  new FlagTeam(R.drawable.f_spain, R.string.t_spain),
                                                new FlagTeam(R.drawable.f_italy, R.string.t_italy),
                                                new FlagTeam(R.drawable.f_germany, R.string.t_germany),
                                                new FlagTeam(R.drawable.f_portugal, R.string.t_portugal));
        // The two-argument form pairs a literal score with the r90 note; other entries use a
        // four-argument form, and the adapter hides a second score view whenever its getter
        // returns null.
        DoubleScore doubleScore = new DoubleScore("4 - 0", r90);
        HistoricalResultEntry   resultEntry = new HistoricalResultEntry(yearHost,
                                                                        fourTeams,
                                                                        doubleScore);
        // The object, not the variable, is what goes into the list, so the same four locals can be
        // reassigned for each following year without disturbing entries already stored.
        list.add(resultEntry);

        // 2008 AUSTRIA SWITZERLAND
        yearHost = new YearHost(2008, new FlagTeam(R.drawable.f_austria, R.string.t_austria),
                                            new FlagTeam(R.drawable.f_switzerland, R.string.t_switzerland));
        fourTeams = new FourTeams(  new FlagTeam(R.drawable.f_spain, R.string.t_spain),
                                                new FlagTeam(R.drawable.f_germany, R.string.t_germany),
                                                new FlagTeam(R.drawable.f_russia, R.string.t_russia),
                                                new FlagTeam(R.drawable.f_turkey, R.string.t_turkey));
        doubleScore = new DoubleScore("1 - 0", r90);
        resultEntry = new HistoricalResultEntry(yearHost,
                                                                        fourTeams,
                                                                        doubleScore);
        list.add(resultEntry);

        // 2004 PORTUGAL
        yearHost = new YearHost(2004, new FlagTeam(R.drawable.f_portugal, R.string.t_portugal));
        // Portugal appears both as host and among the four teams; these are separate FlagTeam
        // objects built from the same drawable and string ids.
        fourTeams = new FourTeams(  new FlagTeam(R.drawable.f_greece, R.string.t_greece),
                                                new FlagTeam(R.drawable.f_portugal, R.string.t_portugal),
                                                new FlagTeam(R.drawable.f_czech_republic, R.string.t_czech_republic),
                                                new FlagTeam(R.drawable.f_netherlands, R.string.t_netherlands));
        doubleScore = new DoubleScore("1 - 0", r90);
        resultEntry = new HistoricalResultEntry(yearHost,
                                                                        fourTeams,
                                                                        doubleScore);
        list.add(resultEntry);


        // 2000 BELGIUM NETHERLANDS
        yearHost = new YearHost(2000, new FlagTeam(R.drawable.f_belgium, R.string.t_belgium),
                                            new FlagTeam(R.drawable.f_netherlands, R.string.t_netherlands));
        fourTeams = new FourTeams(  new FlagTeam(R.drawable.f_france, R.string.t_france),
                                                new FlagTeam(R.drawable.f_italy, R.string.t_italy),
                                                new FlagTeam(R.drawable.f_netherlands, R.string.t_netherlands),
                                                new FlagTeam(R.drawable.f_portugal, R.string.t_portugal));
        // The four-argument form carries two extra slots; here aet fills the third and null the
        // fourth, and a null that reaches getScore2_12 or getScore2_34 makes the adapter hide that
        // text view.
        doubleScore = new DoubleScore("2 - 1", r90, aet, null);
        resultEntry = new HistoricalResultEntry(yearHost,
                                                                        fourTeams,
                                                                        doubleScore);
        list.add(resultEntry);

        // 1996 ENGLAND
        yearHost = new YearHost(1996, new FlagTeam(R.drawable.f_england, R.string.t_england));
        fourTeams = new FourTeams(  new FlagTeam(R.drawable.f_germany, R.string.t_germany),
                                                new FlagTeam(R.drawable.f_czech_republic, R.string.t_czech_republic),
                                                new FlagTeam(R.drawable.f_england, R.string.t_england),
                                                new FlagTeam(R.drawable.f_france, R.string.t_france));
        doubleScore = new DoubleScore("2 - 1", r90, aet, null);
        resultEntry = new HistoricalResultEntry(yearHost,
                                                                        fourTeams,
                                                                        doubleScore);
        list.add(resultEntry);

        // 1992 SWEDEN
        yearHost = new YearHost(1992, new FlagTeam(R.drawable.f_sweden, R.string.t_sweden));
        fourTeams = new FourTeams(  new FlagTeam(R.drawable.f_denmark, R.string.t_denmark),
                                                new FlagTeam(R.drawable.f_germany, R.string.t_germany),
                                                new FlagTeam(R.drawable.f_netherlands, R.string.t_netherlands),
                                                new FlagTeam(R.drawable.f_sweden, R.string.t_sweden));
        doubleScore = new DoubleScore("2 - 0", r90);
        resultEntry = new HistoricalResultEntry(yearHost,
                                                                        fourTeams,
                                                                        doubleScore);
        list.add(resultEntry);

        // 1988 WEST GERMANY
        yearHost = new YearHost(1988, new FlagTeam(R.drawable.f_germany, R.string.t_west_germany));
        // West Germany reuses the f_germany drawable with the t_west_germany name string, so its
        // flag image matches the later German entries and only the name text differs; the 1980,
        // 1976 and 1972 entries do the same.
        fourTeams = new FourTeams(  new FlagTeam(R.drawable.f_netherlands, R.string.t_netherlands),
                                                new FlagTeam(R.drawable.f_soviet_union, R.string.t_soviet_union),
                                                new FlagTeam(R.drawable.f_italy, R.string.t_italy),
                                                new FlagTeam(R.drawable.f_germany, R.string.t_west_germany));
        doubleScore = new DoubleScore("2 - 0", r90);
        resultEntry = new HistoricalResultEntry(yearHost,
                                                                        fourTeams,
                                                                        doubleScore);
        list.add(resultEntry);

        // 1984 FRANCE
        yearHost = new YearHost(1984, new FlagTeam(R.drawable.f_france, R.string.t_france));
        fourTeams = new FourTeams(  new FlagTeam(R.drawable.f_france, R.string.t_france),
                                                new FlagTeam(R.drawable.f_spain, R.string.t_spain),
                                                new FlagTeam(R.drawable.f_denmark, R.string.t_denmark),
                                                new FlagTeam(R.drawable.f_portugal, R.string.t_portugal));
        doubleScore = new DoubleScore("2 - 0", r90);
        resultEntry = new HistoricalResultEntry(yearHost,
                                                                        fourTeams,
                                                                        doubleScore);
        list.add(resultEntry);

        // 1980 ITALY
        yearHost = new YearHost(1980, new FlagTeam(R.drawable.f_italy, R.string.t_italy));
        // Czechoslovakia is likewise drawn with the f_czech_republic drawable and named by
        // t_czechoslovakia; giving either a flag of its own means changing every entry that uses
        // the shared drawable.
        fourTeams = new FourTeams(  new FlagTeam(R.drawable.f_germany, R.string.t_west_germany),
                                                new FlagTeam(R.drawable.f_belgium, R.string.t_belgium),
                                                new FlagTeam(R.drawable.f_czech_republic, R.string.t_czechoslovakia),
                                                new FlagTeam(R.drawable.f_italy, R.string.t_italy));
        // The bracketed note is built by concatenation: the fourth value becomes "(9 - 8" followed
        // by whatever history_p resolves to and a closing parenthesis. No separator is inserted,
        // so any space before that text must come from the resource itself.
        doubleScore = new DoubleScore("2 - 1", "1 - 1", null, "(9 - 8" + rp + ")");
        resultEntry = new HistoricalResultEntry(yearHost,
                                                                        fourTeams,
                                                                        doubleScore);
        list.add(resultEntry);

        // 1976 YUGOSLAVIA
        yearHost = new YearHost(1976, new FlagTeam(R.drawable.f_yugoslavia, R.string.t_yugoslavia));
        fourTeams = new FourTeams(  new FlagTeam(R.drawable.f_czech_republic, R.string.t_czechoslovakia),
                                                new FlagTeam(R.drawable.f_germany, R.string.t_west_germany),
                                                new FlagTeam(R.drawable.f_netherlands, R.string.t_netherlands),
                                                new FlagTeam(R.drawable.f_yugoslavia, R.string.t_yugoslavia));
        // Here both extra slots are filled, one with a bracketed note built the same way as above
        // and one with aet, so neither is null for this entry.
        doubleScore = new DoubleScore("2 - 2", "3 - 2", "(5 - 3" + rp + ")", aet);
        resultEntry = new HistoricalResultEntry(yearHost,
                                                                        fourTeams,
                                                                        doubleScore);
        list.add(resultEntry);

        // 1972 BELGIUM
        yearHost = new YearHost(1972, new FlagTeam(R.drawable.f_belgium, R.string.t_belgium));
        fourTeams = new FourTeams(  new FlagTeam(R.drawable.f_germany, R.string.t_west_germany),
                                                new FlagTeam(R.drawable.f_soviet_union, R.string.t_soviet_union),
                                                new FlagTeam(R.drawable.f_belgium, R.string.t_belgium),
                                                new FlagTeam(R.drawable.f_hungary, R.string.t_hungary));
        // The two-argument form is also used with two literal scores and no note, so its second
        // argument is not always one of the resource strings.
        doubleScore = new DoubleScore("3 - 0", "2 - 1");
        resultEntry = new HistoricalResultEntry(yearHost,
                                                                        fourTeams,
                                                                        doubleScore);
        list.add(resultEntry);

        // 1968 ITALY
        yearHost = new YearHost(1968, new FlagTeam(R.drawable.f_italy, R.string.t_italy));
        fourTeams = new FourTeams(  new FlagTeam(R.drawable.f_italy, R.string.t_italy),
                                                new FlagTeam(R.drawable.f_yugoslavia, R.string.t_yugoslavia),
                                                new FlagTeam(R.drawable.f_england, R.string.t_england),
                                                new FlagTeam(R.drawable.f_soviet_union, R.string.t_soviet_union));
        doubleScore = new DoubleScore("2 - 0", "2 - 0");
        resultEntry = new HistoricalResultEntry(yearHost,
                                                                        fourTeams,
                                                                        doubleScore);
        list.add(resultEntry);

        // 1964 SPAIN
        yearHost = new YearHost(1964, new FlagTeam(R.drawable.f_spain, R.string.t_spain));
        fourTeams = new FourTeams(  new FlagTeam(R.drawable.f_spain, R.string.t_spain),
                                                new FlagTeam(R.drawable.f_soviet_union, R.string.t_soviet_union),
                                                new FlagTeam(R.drawable.f_hungary, R.string.t_hungary),
                                                new FlagTeam(R.drawable.f_denmark, R.string.t_denmark));
        // Unlike the 2000 and 1996 entries, aet sits in the fourth slot with null in the third, so
        // the argument position, not the text, decides which getter returns it.
        doubleScore = new DoubleScore("2 - 1", "3 - 1", null, aet);
        resultEntry = new HistoricalResultEntry(yearHost,
                                                                        fourTeams,
                                                                        doubleScore);
        list.add(resultEntry);

        // 1960 FRANCE
        yearHost = new YearHost(1960, new FlagTeam(R.drawable.f_france, R.string.t_france));
        fourTeams = new FourTeams(  new FlagTeam(R.drawable.f_soviet_union, R.string.t_soviet_union),
                                                new FlagTeam(R.drawable.f_yugoslavia, R.string.t_yugoslavia),
                                                new FlagTeam(R.drawable.f_czech_republic, R.string.t_czechoslovakia),
                                                new FlagTeam(R.drawable.f_france, R.string.t_france));
        // This block is the oldest year, so it becomes the last list entry and the last row drawn
        // above the footer.
        doubleScore = new DoubleScore("2 - 1", "2 - 0", aet, null);
        resultEntry = new HistoricalResultEntry(yearHost,
                                                                        fourTeams,
                                                                        doubleScore);
        list.add(resultEntry);

        // The list holds exactly one entry per block above, fourteen in total; a new year must be
        // added as a block in its chronological place, since nothing sorts the list.
        return list;
    }
}
