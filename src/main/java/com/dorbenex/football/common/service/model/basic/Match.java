package com.dorbenex.football.common.service.model.basic;

import com.dorbenex.football.common.service.model.basic.match.Events;
import com.dorbenex.football.common.service.model.basic.match.TeamPlayers;

/**
 * A match. Teams, round and group are referred to by id; a team not known yet has a null id and
 * a symbolic name instead. Scores are null until played. The players and events are filled only
 * when the match is asked for with its details.
 */
public class Match {

    private long id;
    private Long fifaId;
    private String name;
    private DateTimeTO dateTime;
    private String venue;
    private long roundId;
    private Long groupId;
    private Long team1Id;
    private Long team2Id;
    private String symbolicTeam1;
    private String symbolicTeam2;
    private Score halfTimeScore;
    private Score regulationTimeScore;
    private Score finalScore;
    private Score penaltyShootoutScore;
    private boolean extraTimePlayed;
    private boolean detailsAvailable;
    private TeamPlayers team1;
    private TeamPlayers team2;
    private Events events;

    public long getId() {
        return id;
    }

    public Long getFifaId() {
        return fifaId;
    }

    public String getName() {
        return name;
    }

    public DateTimeTO getDateTime() {
        return dateTime;
    }

    public String getVenue() {
        return venue;
    }

    public long getRoundId() {
        return roundId;
    }

    public Long getGroupId() {
        return groupId;
    }

    public Long getTeam1Id() {
        return team1Id;
    }

    public Long getTeam2Id() {
        return team2Id;
    }

    public String getSymbolicTeam1() {
        return symbolicTeam1;
    }

    public String getSymbolicTeam2() {
        return symbolicTeam2;
    }

    public boolean hasScores() {
        return finalScore != null;
    }

    public Score getHalfTimeScore() {
        return halfTimeScore;
    }

    public Score getRegulationTimeScore() {
        return regulationTimeScore;
    }

    public Score getFinalScore() {
        return finalScore;
    }

    public Score getPenaltyShootoutScore() {
        return penaltyShootoutScore;
    }

    public boolean isExtraTimePlayed() {
        return extraTimePlayed;
    }

    public boolean areDetailsAvailable() {
        return detailsAvailable;
    }

    public TeamPlayers getTeam1() {
        return team1;
    }

    public TeamPlayers getTeam2() {
        return team2;
    }

    public Events getEvents() {
        return events;
    }
}
