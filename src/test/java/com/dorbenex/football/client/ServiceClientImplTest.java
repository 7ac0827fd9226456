/*
 * Exercises ServiceClientImpl against the stub servers: version filtering of tournament entities,
 * match details, lookup and merging by fifaId, input checks, uncompressed replies from a local
 * HttpServer, and the control commands with their JSON type tag. Tests that change server state
 * use the EURO_2016_TEST deployment and restore it before asserting (clearing the queue, writing
 * back the original entities, invalidating the cache), so later runs start from the same data.
 */
package com.dorbenex.football.client;

import com.dorbenex.football.StubServersProcess;
import com.dorbenex.football.client.restclient.Protocol;
import com.dorbenex.football.client.restclient.RestCommunicationException;
import com.dorbenex.football.common.service.json.GsonUtil;
import com.dorbenex.football.common.service.model.ClientDeploymentId;
import com.dorbenex.football.common.service.model.ClientPlatform;
import com.dorbenex.football.common.service.model.Entities;
import com.dorbenex.football.common.service.model.EntitiesWithMatchDetailsRequest;
import com.dorbenex.football.common.service.model.GetEntitiesRequest;
import com.dorbenex.football.common.service.model.GetMatchesRequest;
import com.dorbenex.football.common.service.model.GetMatchesResponse;
import com.dorbenex.football.common.service.model.GetTournamentProperEntitiesRequest;
import com.dorbenex.football.common.service.model.MatchRequest;
import com.dorbenex.football.common.service.model.basic.Match;
import com.dorbenex.football.common.service.model.control.AddAllMatchesToDetailsLoadQueue;
import com.dorbenex.football.common.service.model.control.AddMatchToDetailsLoadQueue;
import com.dorbenex.football.common.service.model.control.ControlCommand;
import com.dorbenex.football.common.service.model.control.ControlRequest;
import com.dorbenex.football.common.service.model.control.GetMatchDetailsLoadQueueTasks;
import com.dorbenex.football.common.service.model.control.InvalidateServiceCache;
import com.dorbenex.football.common.service.model.control.ReinitializeMatchDetailsLoadQueue;
import com.dorbenex.football.common.service.model.control.UpdateEntities;
import com.dorbenex.football.servicedescriptor.DeploymentId;
import com.dorbenex.football.servicedescriptor.DeploymentIds;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import org.junit.BeforeClass;
import org.junit.Test;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class ServiceClientImplTest {

    /**
     * Builds Match objects from JSON literals and serialises control requests for the wire-format
     * test.
     */
    private final Gson gson = new GsonUtil().getGsonBuilder().create();

    /**
     * Runs once before the tests; StubServersProcess.start does nothing if the servers were
     * started earlier in this JVM, so other test classes can call it too.
     */
    @BeforeClass
    public static void startServers() throws Exception {
        StubServersProcess.start();
    }

    /**
     * Tests differ only in deployment and caching; host, client id and service prefix are the same
     * for every stub-server call.
     */
    private static ServiceClientImpl client(DeploymentId deploymentId, boolean cache) {
        return new ServiceClientImpl.Builder().withHost("api.scores.example").withDeploymentId(deploymentId)
                .withClientDeploymentId(new ClientDeploymentId("1.0", ClientPlatform.GOOGLE))
                .withUseServicePrefix(true).withCache(cache).build();
    }

    /**
     * Lets a test build a match with only the fields it needs, such as id and fifaId.
     */
    private Match match(String json) {
        return gson.fromJson(json, Match.class);
    }

    private static GetTournamentProperEntitiesRequest versionGreaterThan(String version) {
        GetTournamentProperEntitiesRequest request = new GetTournamentProperEntitiesRequest();
        request.setVersionGreaterThan(version);
        return request;
    }

    @Test
    public void tournamentProperEntitiesComeOnlyWhenTheServerHoldsANewerVersion() throws Exception {
        ServiceClientImpl client = client(DeploymentIds.EURO_2016, true);

        // With no version the full set comes back: 24 teams and 51 matches, the first match with a
        // null team1.
        Entities entities = client.getTournamentProperEntities(versionGreaterThan(null)).getEntities();
        assertEquals(24, entities.getTeams().size());
        assertEquals(51, entities.getMatches().size());
        assertNull(entities.getMatches().get(0).getTeam1());

        assertNotNull(client.getTournamentProperEntities(versionGreaterThan("0")).getEntities());
        // Asking for a version newer than the one just received gives null entities, so callers
        // must read null as nothing newer rather than as an empty set.
        assertNull(client.getTournamentProperEntities(versionGreaterThan(entities.getVersion())).getEntities());
    }

    @Test
    public void entitiesCarryMatchDetailsOnlyWhenAskedFor() throws Exception {
        ServiceClientImpl client = client(DeploymentIds.EURO_2016, false);

        Match plain = client.getEntities(new GetEntitiesRequest()).getEntities().getMatches().get(0);
        Match detailed = client.getEntitiesWithMatchDetails(new EntitiesWithMatchDetailsRequest()).getEntities().getMatches().get(0);

        // The first match has no events in the plain answer, while the detailed answer fills its
        // lineup with 11 players and lists three goals.
        assertNull(plain.getEvents());
        assertEquals(11, detailed.getTeam1().getLineup().size());
        assertEquals(3, detailed.getEvents().getGoals().size());
    }

    @Test
    public void getMatchesAnswersTheKnownFifaIdsWithDetailsAndConfiguration() throws Exception {
        // Only 20160037 is known; id 1 is left out of the answer rather than failing the call, so
        // one match comes back, internal id 37, together with a configuration whose details
        // refresh interval is 30 seconds.
        GetMatchesResponse response = client(DeploymentIds.EURO_2016, false).getMatches(new GetMatchesRequest().withMatches(Arrays.asList(
                new MatchRequest().withFifaId(20160037L), new MatchRequest().withFifaId(1L))));

        assertEquals(1, response.getMatches().size());
        assertEquals(37, response.getMatches().get(0).getId());
        assertEquals(11, response.getMatches().get(0).getTeam2().getLineup().size());
        assertEquals(30, response.getConfiguration().getMatchDetailsRefreshIntervalInSeconds());
    }

    @Test
    public void mergedCallReplacesTheMatchesTheServerKnowsAndKeepsTheOthers() throws Exception {
        // Neither its id nor its fifaId is known to the server.
        Match unknown = match("{\"id\":99,\"fifaId\":99}");

        List<Match> merged = client(DeploymentIds.EURO_2016, false).getMatchesMergedWithClientMatches(
                Arrays.asList(match("{\"id\":1,\"fifaId\":20160001}"), unknown)).getMatches();

        // Order follows the caller's list: the known match is replaced by the server's copy, whose
        // first team1 player is named, and the unknown one is returned as the same object, not a
        // copy.
        assertEquals(2, merged.size());
        assertEquals("Hugo Lloris", merged.get(0).getTeam1().getLineup().get(0).getName());
        assertSame(unknown, merged.get(1));
    }

    @Test
    public void badInputIsRejectedBeforeAnyCallAndAnUnknownPathFails() throws Exception {
        // The host does not exist, so any call would fail with RestCommunicationException instead.
        ServiceClientImpl client = new ServiceClientImpl.Builder().withHost("nowhere.invalid")
                .withDeploymentId(DeploymentIds.EURO_2016).withClientDeploymentId(new ClientDeploymentId("1.0", ClientPlatform.GOOGLE))
                .withUseServicePrefix(true).build();
        // Each of the three inputs must raise IllegalArgumentException: a null list, a match
        // without fifaId, and two matches sharing one fifaId.
        List<List<Match>> rejected = Arrays.asList(null,
                Collections.singletonList(match("{\"id\":1}")),
                Arrays.asList(match("{\"id\":1,\"fifaId\":20160001}"), match("{\"id\":2,\"fifaId\":20160001}")));
        for (List<Match> matches : rejected) {
            try {
                client.getMatchesMergedWithClientMatches(matches);
                fail("accepted " + matches);
            } catch (IllegalArgumentException expected) {
            }
        }

        // WORLD_CUP is not served by the stub servers, so the request reaches an unknown path and
        // the client reports it as RestCommunicationException.
        try {
            client(DeploymentIds.WORLD_CUP, false).getEntities(new GetEntitiesRequest());
            fail("a deployment the server does not serve answered");
        } catch (RestCommunicationException expected) {
        }
    }

    @Test
    public void aReplyWithoutCompressionIsReadAsItIs() throws Exception {
        // Port 0 lets the system pick a free port, read back from getAddress; the handler sends
        // the body with a fixed length and no Content-Encoding header, so the client must read it
        // uncompressed.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "{\"entities\":{\"teams\":[{\"id\":1,\"name\":\"France\"}]}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            ServiceClientImpl client = new ServiceClientImpl.Builder().withProtocol(Protocol.HTTP)
                    .withHost(server.getAddress().getAddress().getHostAddress()).withPort(server.getAddress().getPort())
                    .withDeploymentId(DeploymentIds.EURO_2016).withClientDeploymentId(new ClientDeploymentId("1.0", ClientPlatform.GOOGLE))
                    .withUseServicePrefix(true).build();

            assertEquals("France", client.getEntities(new GetEntitiesRequest()).getEntities().getTeams().get(0).getName());
        } finally {
            // In finally so a failed assertion still frees the port; 0 means no wait for open
            // exchanges.
            server.stop(0);
        }
    }

    @Test
    public void loadQueueCommandsKeepTheQueueTheServerReports() throws Exception {
        ServiceClientImpl client = client(DeploymentIds.EURO_2016_TEST, false);

        // Clearing first makes the queue depend only on this test's commands.
        client.control(new ControlRequest().withCommand(new ReinitializeMatchDetailsLoadQueue()));
        client.control(new ControlRequest().withCommand(new AddMatchToDetailsLoadQueue().withFifaId(20160045L)));
        assertTrue(client.control(new ControlRequest().withCommand(new AddAllMatchesToDetailsLoadQueue())).isSuccess());
        List<Long> tasks = client.control(new ControlRequest().withCommand(new GetMatchDetailsLoadQueueTasks())).getMatchDetailsLoadQueueTasks();
        // The queue is cleared again before the assertions so a failed one cannot leave tasks
        // behind; the last assertion then checks that the clear empties it.
        client.control(new ControlRequest().withCommand(new ReinitializeMatchDetailsLoadQueue()));

        assertEquals(52, tasks.size());
        assertEquals(Long.valueOf(20160045L), tasks.get(0));
        assertEquals(Long.valueOf(20160051L), tasks.get(51));
        assertEquals(0, client.control(new ControlRequest().withCommand(new GetMatchDetailsLoadQueueTasks())).getMatchDetailsLoadQueueTasks().size());
    }

    @Test
    public void updatedEntitiesMakeANewVersionAndCachedAnswersStayUntilInvalidated() throws Exception {
        // The plain client sends the commands and reads the server's current data; the caching
        // client shows which answers stay stale.
        ServiceClientImpl client = client(DeploymentIds.EURO_2016_TEST, false);
        ServiceClientImpl cachingClient = client(DeploymentIds.EURO_2016_TEST, true);
        // Invalidating first means the caching client's first read, which gives France at index 1,
        // reflects current data and not an answer left by an earlier run.
        client.control(new ControlRequest().withCommand(new InvalidateServiceCache()));
        Entities original = client.getEntitiesWithMatchDetails(new EntitiesWithMatchDetailsRequest()).getEntities();
        assertEquals("France", cachingClient.getEntities(new GetEntitiesRequest()).getEntities().getTeams().get(1).getName());

        // Only team id 2 is sent, yet the new version still lists 24 teams, so an update without
        // deleteAllExistingEntities merges into the existing set.
        client.control(new ControlRequest().withCommand(new UpdateEntities()
                .withEntities(gson.fromJson("{\"teams\":[{\"id\":2,\"name\":\"Les Bleus\"}]}", Entities.class))));
        // Read after the update but before invalidation, this still gives the old name.
        String staleName = cachingClient.getEntities(new GetEntitiesRequest()).getEntities().getTeams().get(1).getName();
        // Asking for versions above the original's shows the update made a new version.
        Entities updated = client.getTournamentProperEntities(versionGreaterThan(original.getVersion())).getEntities();
        client.control(new ControlRequest().withCommand(new InvalidateServiceCache()));
        String freshName = cachingClient.getEntities(new GetEntitiesRequest()).getEntities().getTeams().get(1).getName();

        // Writes back the original entities, deleting all first so the rename cannot survive a
        // merge, then invalidates; this runs before the assertions so a failure leaves the test
        // deployment as it was.
        client.control(new ControlRequest().withCommand(new UpdateEntities().withEntities(original).withDeleteAllExistingEntities(true)));
        client.control(new ControlRequest().withCommand(new InvalidateServiceCache()));

        assertEquals("France", staleName);
        assertEquals("Les Bleus", updated.getTeams().get(1).getName());
        assertEquals(24, updated.getTeams().size());
        assertEquals("Les Bleus", freshName);
        assertEquals("France", client.getTournamentProperEntities(versionGreaterThan(null)).getEntities().getTeams().get(1).getName());
    }

    @Test
    public void eachCommandTravelsUnderItsSimpleClassName() {
        // Each command must serialise with a type field equal to its simple class name and read
        // back as the same class, so renaming a command class changes the wire format.
        List<ControlCommand> commands = Arrays.asList(new AddMatchToDetailsLoadQueue(), new AddAllMatchesToDetailsLoadQueue(),
                new GetMatchDetailsLoadQueueTasks(), new ReinitializeMatchDetailsLoadQueue(), new UpdateEntities(), new InvalidateServiceCache());
        for (ControlCommand command : commands) {
            String json = gson.toJson(new ControlRequest().withCommand(command));

            assertEquals(command.getClass().getSimpleName(),
                    JsonParser.parseString(json).getAsJsonObject().getAsJsonObject("command").get("type").getAsString());
            assertSame(command.getClass(), gson.fromJson(json, ControlRequest.class).getCommand().getClass());
        }
    }
}
