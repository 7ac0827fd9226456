/*
 * Names of the remote services. Each is appended unchanged after the prefix when passed as
 * serviceName to ServiceDescriptor.getFullPath, e.g. "/" plus "getMatches" gives "/getMatches".
 */
package com.dorbenex.football.servicedescriptor;

public class ServiceNames {

    public static final String GET_ENTITIES = "getEntities";

    public static final String GET_MATCHES = "getMatches";

    public static final String GET_TOURNAMENT_PROPER_ENTITIES = "getTournamentProperEntities";

    public static final String GET_ENTITIES_WITH_MATCH_DETAILS = "getEntitiesWithMatchDetails";
    
    public static final String GET_CLIENT_DISPLAY_MESSAGES = "getClientDisplayMessages";

    public static final String CONTROL = "control";

    public static final String HEALTH_CHECK = "healthCheck";

}
