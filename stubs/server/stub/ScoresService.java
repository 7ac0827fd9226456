package stub;

import com.dorbenex.football.common.service.json.GsonUtil;
import com.dorbenex.football.common.service.model.Configuration;
import com.dorbenex.football.common.service.model.Entities;
import com.dorbenex.football.common.service.model.EntitiesWithMatchDetailsResponse;
import com.dorbenex.football.common.service.model.GetEntitiesResponse;
import com.dorbenex.football.common.service.model.GetMatchesRequest;
import com.dorbenex.football.common.service.model.GetMatchesResponse;
import com.dorbenex.football.common.service.model.GetTournamentProperEntitiesRequest;
import com.dorbenex.football.common.service.model.GetTournamentProperEntitiesResponse;
import com.dorbenex.football.common.service.model.MatchRequest;
import com.dorbenex.football.common.service.model.basic.Group;
import com.dorbenex.football.common.service.model.basic.Match;
import com.dorbenex.football.common.service.model.basic.Round;
import com.dorbenex.football.common.service.model.basic.Team;
import com.dorbenex.football.common.service.model.basic.TeamAssignment;
import com.dorbenex.football.common.service.model.control.AddAllMatchesToDetailsLoadQueue;
import com.dorbenex.football.common.service.model.control.AddMatchToDetailsLoadQueue;
import com.dorbenex.football.common.service.model.control.ControlCommand;
import com.dorbenex.football.common.service.model.control.ControlRequest;
import com.dorbenex.football.common.service.model.control.ControlResponse;
import com.dorbenex.football.common.service.model.control.GetMatchDetailsLoadQueueTasks;
import com.dorbenex.football.common.service.model.control.InvalidateServiceCache;
import com.dorbenex.football.common.service.model.control.ReinitializeMatchDetailsLoadQueue;
import com.dorbenex.football.common.service.model.control.UpdateEntities;
import com.dorbenex.football.servicedescriptor.ServiceDescriptor;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.ToLongFunction;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPOutputStream;

/**
 * Stand-in for the scores service at api.scores.example. It answers the calls of
 * ServiceClientImpl at "/service/euro2016/1.2/<name>", "/service/euro2016-test/1.2/<name>" and
 * "/<name>", each path prefix with its own state loaded from the data file: the entities, a
 * response cache and the match details load queue. The request JSON comes in "q" (query for GET,
 * form body for POST); every answer is gzip JSON. GET answers without the nocache option are
 * cached by path and query until InvalidateServiceCache.
 */
public class ScoresService implements HttpHandler {

    private static final int MATCH_DETAILS_REFRESH_INTERVAL_IN_SECONDS = 30;

    private static final Pattern PATH = Pattern.compile("(/service/(euro2016|euro2016-test)/1\\.2)?/(\\w+)");

    private final Gson gson = new GsonUtil().getGsonBuilder().create();

    private final String dataFile;

    private final Map<String, Deployment> deployments = new HashMap<>();

    public ScoresService(String dataFile) {
        this.dataFile = dataFile;
    }

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            Matcher matcher = PATH.matcher(exchange.getRequestURI().getPath());
            Deployment deployment = matcher.matches() ? getDeployment(matcher.group(2) == null ? "" : matcher.group(2)) : null;
            String key = exchange.getRequestURI().toString();
            boolean cacheable = exchange.getRequestMethod().equals("GET")
                    && !ServiceDescriptor.NO_CACHE_VALUE.equals(exchange.getRequestHeaders().getFirst(ServiceDescriptor.OPTIONS_HEADER));
            byte[] body = cacheable && deployment != null ? deployment.cache.get(key) : null;
            if (body == null) {
                String form = exchange.getRequestMethod().equals("GET") ? exchange.getRequestURI().getRawQuery()
                        : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                JsonElement answer = deployment == null ? null : answer(deployment, matcher.group(3), getQ(form));
                if (answer == null) {
                    exchange.sendResponseHeaders(404, -1);
                    return;
                }
                body = gzip(gson.toJson(answer));
                if (cacheable) {
                    deployment.cache.put(key, body);
                }
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.getResponseHeaders().set("Content-Encoding", "gzip");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
        } catch (RuntimeException e) {
            e.printStackTrace();
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
        }
    }

    private Deployment getDeployment(String name) throws IOException {
        Deployment deployment = deployments.get(name);
        if (deployment == null) {
            deployment = new Deployment(gson.fromJson(Files.readString(Paths.get(dataFile)), Entities.class));
            deployments.put(name, deployment);
        }
        return deployment;
    }

    /**
     * The answer of the named call, or null for a name the service does not know.
     */
    private JsonElement answer(Deployment deployment, String name, String q) {
        Entities entities = deployment.entities;
        switch (name) {
            case "getEntities":
                return withoutMatchDetails(new GetEntitiesResponse().withEntities(entities));
            case "getTournamentProperEntities":
                String versionGreaterThan = gson.fromJson(q, GetTournamentProperEntitiesRequest.class).getVersionGreaterThan();
                boolean newer = versionGreaterThan == null || Long.parseLong(versionGreaterThan) < Long.parseLong(entities.getVersion());
                return withoutMatchDetails(new GetTournamentProperEntitiesResponse().withEntities(newer ? entities : null));
            case "getEntitiesWithMatchDetails":
                return gson.toJsonTree(new EntitiesWithMatchDetailsResponse().withEntities(entities));
            case "getMatches":
                List<Match> matches = new ArrayList<>();
                List<MatchRequest> requested = gson.fromJson(q, GetMatchesRequest.class).getMatches();
                for (MatchRequest matchRequest : requested == null ? new ArrayList<MatchRequest>() : requested) {
                    for (Match match : entities.getMatches()) {
                        if (match.getFifaId() != null && match.getFifaId().equals(matchRequest.getFifaId())) {
                            matches.add(match);
                        }
                    }
                }
                return gson.toJsonTree(new GetMatchesResponse().withMatches(matches).withConfiguration(
                        new Configuration().withMatchDetailsRefreshIntervalInSeconds(MATCH_DETAILS_REFRESH_INTERVAL_IN_SECONDS)));
            case "control":
                return gson.toJsonTree(control(deployment, gson.fromJson(q, ControlRequest.class).getCommand()));
            default:
                return null;
        }
    }

    private ControlResponse control(Deployment deployment, ControlCommand command) {
        ControlResponse response = new ControlResponse().withSuccess(true);
        if (command instanceof UpdateEntities) {
            UpdateEntities update = (UpdateEntities) command;
            Entities entities = deployment.entities;
            String version = String.valueOf(Long.parseLong(entities.getVersion()) + 1);
            if (update.isDeleteAllExistingEntities()) {
                entities = update.getEntities();
            } else {
                replaceOrAdd(entities.getTeams(), update.getEntities().getTeams(), Team::getId);
                replaceOrAdd(entities.getGroups(), update.getEntities().getGroups(), Group::getId);
                replaceOrAdd(entities.getRounds(), update.getEntities().getRounds(), Round::getId);
                replaceOrAdd(entities.getMatches(), update.getEntities().getMatches(), Match::getId);
                replaceOrAdd(entities.getTeamAssignments(), update.getEntities().getTeamAssignments(), TeamAssignment::getTeamId);
            }
            deployment.entities = entities.withVersion(version);
        } else if (command instanceof InvalidateServiceCache) {
            deployment.cache.clear();
        } else if (command instanceof AddMatchToDetailsLoadQueue) {
            deployment.loadQueue.add(((AddMatchToDetailsLoadQueue) command).getFifaId());
        } else if (command instanceof AddAllMatchesToDetailsLoadQueue) {
            for (Match match : deployment.entities.getMatches()) {
                deployment.loadQueue.add(match.getFifaId());
            }
        } else if (command instanceof ReinitializeMatchDetailsLoadQueue) {
            deployment.loadQueue.clear();
        } else if (command instanceof GetMatchDetailsLoadQueueTasks) {
            response.withMatchDetailsLoadQueueTasks(new ArrayList<>(deployment.loadQueue));
        } else {
            response.withSuccess(false);
        }
        return response;
    }

    /**
     * Each given entity takes the place of the one with the same id, or is added.
     */
    private static <T> void replaceOrAdd(List<T> existing, List<T> given, ToLongFunction<T> id) {
        for (T entity : given == null ? new ArrayList<T>() : given) {
            int i = 0;
            while (i < existing.size() && id.applyAsLong(existing.get(i)) != id.applyAsLong(entity)) {
                i++;
            }
            if (i < existing.size()) {
                existing.set(i, entity);
            } else {
                existing.add(entity);
            }
        }
    }

    /**
     * The response as JSON, its matches without players and events.
     */
    private JsonElement withoutMatchDetails(Object response) {
        JsonObject json = gson.toJsonTree(response).getAsJsonObject();
        if (json.has("entities")) {
            for (JsonElement match : json.getAsJsonObject("entities").getAsJsonArray("matches")) {
                match.getAsJsonObject().remove("team1");
                match.getAsJsonObject().remove("team2");
                match.getAsJsonObject().remove("events");
            }
        }
        return json;
    }

    private static String getQ(String form) {
        String prefix = ServiceDescriptor.REQUEST_PROPERTY_KEY + "=";
        for (String parameter : form == null ? new String[0] : form.split("&")) {
            if (parameter.startsWith(prefix)) {
                return URLDecoder.decode(parameter.substring(prefix.length()), StandardCharsets.UTF_8);
            }
        }
        return "{}";
    }

    private static byte[] gzip(String json) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (OutputStream out = new GZIPOutputStream(bytes)) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        return bytes.toByteArray();
    }

    /**
     * The state behind one path prefix.
     */
    private static class Deployment {

        private Entities entities;

        private final Map<String, byte[]> cache = new HashMap<>();

        private final List<Long> loadQueue = new ArrayList<>();

        Deployment(Entities entities) {
            this.entities = entities;
        }
    }
}
