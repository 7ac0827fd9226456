/*
 * Sends typed requests to the football service and turns the JSON replies into response objects.
 * Each public call builds a service path with ServiceDescriptor and stamps any BaseRequest with
 * the client deployment id. It then serializes the request with a Gson from GsonUtil and passes a
 * RestRequest to a new JavaRestClient. Instances are immutable and can only be made through the
 * nested Builder, which rejects a missing host, deployment ids or prefix choice. control uses POST
 * and every other call uses GET. getMatchesMergedWithClientMatches validates the caller's matches,
 * fetches them by fifa id and merges the server copies with the caller's.
 */
package com.dorbenex.football.client;

import com.google.gson.Gson;
import com.dorbenex.football.client.restclient.JavaRestClient;
import com.dorbenex.football.client.restclient.Protocol;
import com.dorbenex.football.client.restclient.RequestMethod;
import com.dorbenex.football.client.restclient.RestCommunicationException;
import com.dorbenex.football.client.restclient.RestRequest;
import com.dorbenex.football.common.service.json.GsonUtil;
import com.dorbenex.football.common.service.model.BaseRequest;
import com.dorbenex.football.common.service.model.ClientDeploymentId;
import com.dorbenex.football.common.service.model.EntitiesWithMatchDetailsRequest;
import com.dorbenex.football.common.service.model.EntitiesWithMatchDetailsResponse;
import com.dorbenex.football.common.service.model.GetEntitiesRequest;
import com.dorbenex.football.common.service.model.GetEntitiesResponse;
import com.dorbenex.football.common.service.model.GetMatchesRequest;
import com.dorbenex.football.common.service.model.GetMatchesResponse;
import com.dorbenex.football.common.service.model.GetTournamentProperEntitiesRequest;
import com.dorbenex.football.common.service.model.GetTournamentProperEntitiesResponse;
import com.dorbenex.football.common.service.model.MatchRequest;
import com.dorbenex.football.common.service.model.basic.Match;
import com.dorbenex.football.common.service.model.control.ControlRequest;
import com.dorbenex.football.common.service.model.control.ControlResponse;
import com.dorbenex.football.servicedescriptor.DeploymentId;
import com.dorbenex.football.servicedescriptor.ServiceDescriptor;
import com.dorbenex.football.servicedescriptor.ServiceNames;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import joda.util.JodaDateTimeZoneInitializer;

public class ServiceClientImpl {

    static {
        // Runs once when the class is loaded, so the Joda time zone setup is done before any
        // request is serialized or any reply parsed. The fast provider is set before
        // initializeJoda is called.
        JodaDateTimeZoneInitializer.setFastTimeZoneProvider();
        JodaDateTimeZoneInitializer.initializeJoda();
    }

    /**
     * Used only to turn a service name into a path, together with deploymentId and
     * useServicePrefix.
     */
    private final ServiceDescriptor serviceDescriptor = new ServiceDescriptor();

    private final Protocol protocol;

    private final String host;

    private final int port;

    /**
     * Kept in seconds. JavaRestClient multiplies both timeouts by 1000 to get milliseconds.
     */
    private final int connectionTimeoutSeconds;

    private final int readTimeoutSeconds;

    private final DeploymentId deploymentId;

    private final boolean useServicePrefix;

    /**
     * Written into every BaseRequest before it is serialized, which changes the caller's request
     * object.
     */
    private final ClientDeploymentId clientDeploymentId;

    /**
     * When false, JavaRestClient adds the no-cache options header to each request.
     */
    private final boolean cache;

    /**
     * Private, so it is only reached through Builder.build, after host, deploymentId,
     * clientDeploymentId and useServicePrefix have been checked.
     */
    private ServiceClientImpl(Protocol protocol,
                              String host,
                              int port,
                              int connectionTimeoutSeconds,
                              int readTimeoutSeconds,
                              DeploymentId deploymentId,
                              boolean useServicePrefix,
                              ClientDeploymentId clientDeploymentId,
                              boolean cache) {
        this.protocol = protocol;
        this.host = host;
        this.port = port;
        this.connectionTimeoutSeconds = connectionTimeoutSeconds;
        this.readTimeoutSeconds = readTimeoutSeconds;
        this.deploymentId = deploymentId;
        this.useServicePrefix = useServicePrefix;
        this.clientDeploymentId = clientDeploymentId;
        this.cache = cache;
    }

    public ControlResponse control(ControlRequest request) throws RestCommunicationException {
        // The only call sent as POST, so its JSON travels in the form-encoded body instead of the
        // URL query.
        return getResponse(getFullPath(ServiceNames.CONTROL), request, ControlResponse.class, RequestMethod.POST);
    }

    public GetEntitiesResponse getEntities(GetEntitiesRequest request) throws RestCommunicationException {
        return getResponse(getFullPath(ServiceNames.GET_ENTITIES), request, GetEntitiesResponse.class);
    }

    public GetTournamentProperEntitiesResponse getTournamentProperEntities(GetTournamentProperEntitiesRequest request) throws RestCommunicationException {
        return getResponse(getFullPath(ServiceNames.GET_TOURNAMENT_PROPER_ENTITIES), request, GetTournamentProperEntitiesResponse.class);
    }

    public EntitiesWithMatchDetailsResponse getEntitiesWithMatchDetails(EntitiesWithMatchDetailsRequest request) throws RestCommunicationException {
        return getResponse(getFullPath(ServiceNames.GET_ENTITIES_WITH_MATCH_DETAILS), request, EntitiesWithMatchDetailsResponse.class);
    }

    /**
     * validate runs first, so rejected input fails before any network call. The request carries
     * only fifa ids, and the merged list comes from the server reply plus the caller's matches.
     * The returned response is new and holds only the merged matches; other fields of the server
     * reply are not copied.
     */
    public GetMatchesResponse getMatchesMergedWithClientMatches(List<Match> requestedClientSideMatches) throws RestCommunicationException {

        new GetMatchesValidator().validate(requestedClientSideMatches);

        // Request the matches by fifa id and merge the result with the client side matches
        GetMatchesResponse response = getResponse(getFullPath(ServiceNames.GET_MATCHES), toRequest(requestedClientSideMatches), GetMatchesResponse.class);

        List<Match> merged = new GetMatchesMerger().merge(
                response.getMatches(),
                requestedClientSideMatches
        );

        return new GetMatchesResponse().withMatches(merged);
    }

    public GetMatchesResponse getMatches(GetMatchesRequest getMatchesRequest) throws RestCommunicationException {
        return getResponse(getFullPath(ServiceNames.GET_MATCHES), getMatchesRequest, GetMatchesResponse.class);
    }

    /**
     * The same descriptor, deployment id and prefix flag are used for every service name.
     */
    private String getFullPath(String serviceName) {
        return serviceDescriptor.getFullPath(serviceName, deploymentId, useServicePrefix);
    }

    /**
     * Builds one MatchRequest per client match, in the same order, copying only the fifa id.
     * Duplicates are kept, and an empty list gives a request with no matches.
     */
    private GetMatchesRequest toRequest(List<Match> requestedClientSideMatches) {
        List<MatchRequest> matchRequests = new ArrayList<>();
        for (Match clientSideMatch : requestedClientSideMatches) {
            matchRequests.add(new MatchRequest().withFifaId(clientSideMatch.getFifaId()));
        }
        return new GetMatchesRequest().withMatches(matchRequests);
    }

    private <T> T getResponse(String path, Object request, Class<T> responseType) throws RestCommunicationException {
        return getResponse(path, request, responseType, RequestMethod.GET);
    }

    /**
     * Steps: stamp the client deployment id, serialize, send through a new JavaRestClient, then
     * parse the text reply into responseType with the same Gson. Any network or HTTP failure
     * reaches the caller as RestCommunicationException.
     */
    private <T> T getResponse(String path, Object request, Class<T> responseType, RequestMethod requestMethod) throws RestCommunicationException {

        setBaseRequestAttributes(request); // Gives BaseRequest objects the client deployment id

        // A new Gson is built on each call, and the same instance writes the request and reads the
        // reply, so both sides share the GsonUtil configuration.
        Gson gson = new GsonUtil().getGsonBuilder().create();
        // GET puts the JSON in the URL query and POST puts it in the body. Gzip is always
        // requested, and a reply marked gzip is read as gzip.
        RestRequest restRequest = new RestRequest(getUrl(protocol, host, port, path), requestMethod)
                .withSerializedParameter(gson.toJson(request))
                .withGzip(true)
                .withCache(cache);
        // A new client per call, built with this instance's timeouts. Each request also asks for
        // Connection: close, so nothing is pooled between calls.
        String response = createRestClient().read(restRequest);
        return gson.fromJson(response, responseType);
    }

    /**
     * Objects that are not BaseRequest are sent unchanged.
     */
    private void setBaseRequestAttributes(Object request) {
        if (request instanceof BaseRequest) {
            BaseRequest baseRequest = (BaseRequest) request;
            baseRequest.setClientDeploymentId(clientDeploymentId);
        }
    }

    private JavaRestClient createRestClient() {
        return new JavaRestClient(connectionTimeoutSeconds, readTimeoutSeconds);
    }

    private String getUrl(Protocol protocol, String host, int port, String path) throws RestCommunicationException {
        try {
            return new URL(protocol.getIdentifier(), host, port, path).toExternalForm();
        } catch (MalformedURLException e) {
            throw new RestCommunicationException(e);
        }
    }

    /**
     * Defaults are HTTPS, ServiceDescriptor.DEFAULT_PORT, the JavaRestClient default timeouts and
     * caching on. host, deploymentId, clientDeploymentId and useServicePrefix have no default and
     * must be set before build.
     */
    public static class Builder {

        private Protocol protocol = Protocol.HTTPS;

        private String host = null; // Force user to set it

        private int port = ServiceDescriptor.DEFAULT_PORT;

        private int connectionTimeoutSeconds = JavaRestClient.DEFAULT_CONNECTION_TIMEOUT_SECONDS;

        private int readTimeoutSeconds = JavaRestClient.DEFAULT_READ_TIMEOUT_SECONDS;

        private DeploymentId deploymentId = null;

        /**
         * Boxed so that null can mean not set, which build rejects. withUseServicePrefix must
         * therefore be called even to choose false.
         */
        private Boolean useServicePrefix = null;

        private ClientDeploymentId clientDeploymentId = null;

        /**
         * Defaults to true here, while RestRequest defaults to false. ServiceClientImpl always
         * passes this value on explicitly, so the RestRequest default never applies to its calls.
         */
        private boolean cache = true;

        /**
         * The checks run in the order shown, and the first failing one throws a RuntimeException.
         * A host of "" is rejected just like null.
         */
        public ServiceClientImpl build() {
            if (host == null || host.equals("")) {
                throw new RuntimeException("Invalid host: " + host);
            }
            if (deploymentId == null) {
                throw new RuntimeException("Invalid deploymentId: " + deploymentId);
            }
            if (clientDeploymentId == null) {
                throw new RuntimeException("Invalid client deployment id: " + clientDeploymentId);
            }
            if (useServicePrefix == null) {
                throw new RuntimeException("Parameter useServicePrefix not set");
            }
            return new ServiceClientImpl(
                    protocol,
                    host,
                    port,
                    connectionTimeoutSeconds,
                    readTimeoutSeconds,
                    deploymentId,
                    useServicePrefix,
                    clientDeploymentId,
                    cache);
        }

        public Builder withProtocol(Protocol protocol) {
            this.protocol = protocol;
            return this;
        }

        public Builder withHost(String host) {
            this.host = host;
            return this;
        }

        public Builder withPort(int port) {
            this.port = port;
            return this;
        }

        public Builder withConnectionTimeoutSeconds(int connectionTimeoutSeconds) {
            this.connectionTimeoutSeconds = connectionTimeoutSeconds;
            return this;
        }

        public Builder withReadTimeoutSeconds(int readTimeoutSeconds) {
            this.readTimeoutSeconds = readTimeoutSeconds;
            return this;
        }

        public Builder withDeploymentId(DeploymentId deploymentId) {
            this.deploymentId = deploymentId;
            return this;
        }

        public Builder withUseServicePrefix(boolean useServicePrefix) {
            this.useServicePrefix = useServicePrefix;
            return this;
        }

        public Builder withClientDeploymentId(ClientDeploymentId clientDeploymentId) {
            this.clientDeploymentId = clientDeploymentId;
            return this;
        }

        public Builder withCache(boolean cache) {
            this.cache = cache;
            return this;
        }
    }
}
