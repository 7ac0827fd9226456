package com.dorbenex.football.client;

import com.dorbenex.football.common.service.model.basic.Match;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Checks the client side matches before they are requested and merged. The merge matches by fifa
 * id, so each match needs one, and no id may stand twice.
 */
public class GetMatchesValidator {

    public void validate(List<Match> matches) {
        if (matches == null) {
            throw new IllegalArgumentException("Null list of matches");
        }
        Set<Long> fifaIds = new HashSet<>();
        for (Match match : matches) {
            if (match == null) {
                throw new IllegalArgumentException("Null match in the list");
            }
            if (match.getFifaId() == null) {
                throw new IllegalArgumentException("Match without fifa id: " + match.getId());
            }
            if (!fifaIds.add(match.getFifaId())) {
                throw new IllegalArgumentException("Fifa id given twice: " + match.getFifaId());
            }
        }
    }
}
