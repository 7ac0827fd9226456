package com.dorbenex.football.client;

import com.dorbenex.football.common.service.model.basic.Match;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Merges the server's matches into the client's list: each client match is replaced by the
 * server's match of the same fifa id, and kept where the server has none. The client's order is
 * kept, and server matches the client did not ask for are left out.
 */
public class GetMatchesMerger {

    public List<Match> merge(List<Match> serverMatches, List<Match> clientMatches) {
        Map<Long, Match> serverMatchesByFifaId = new HashMap<>();
        if (serverMatches != null) {
            for (Match serverMatch : serverMatches) {
                serverMatchesByFifaId.put(serverMatch.getFifaId(), serverMatch);
            }
        }
        List<Match> merged = new ArrayList<>(clientMatches.size());
        for (Match clientMatch : clientMatches) {
            Match serverMatch = serverMatchesByFifaId.get(clientMatch.getFifaId());
            merged.add(serverMatch != null ? serverMatch : clientMatch);
        }
        return merged;
    }
}
