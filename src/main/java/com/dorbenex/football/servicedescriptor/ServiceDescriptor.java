/*
 * Builds the URL paths used to reach services and holds the shared request constants: default
 * port, query key, options header and no-cache value. getFullPath appends a service name to the
 * prefix that getPrefix picks for a deployment.
 */
package com.dorbenex.football.servicedescriptor;

public class ServiceDescriptor {

    public static final int DEFAULT_PORT = 443;

    private static final String SEP = "/";

    public static final String SERVICE_PATH_PREFIX_ON_SERVER = "/";

    public static final String VERSION__1_1 = "1.1";
    
    public static final String CURRENT_VERSION = "1.2";
    
    // request
    public static final String REQUEST_PROPERTY_KEY = "q";
    
    public static final String OPTIONS_HEADER = "X-Jlv-Options";
    
    public static final String NO_CACHE_VALUE = "nocache";
    
    public String getFullPath(String serviceName, DeploymentId deploymentId, boolean useServicePrefix) {

    	String prefix = getPrefix(deploymentId, useServicePrefix);
    	
        return prefix + serviceName;
    }

	public String getPrefix(DeploymentId deploymentId, boolean useServicePrefix) {
		// With the service prefix, deployment "euro2016" at version "1.2" yields
		// "/service/euro2016/1.2/", and getFullPath then appends e.g. "healthCheck". Without it
		// the prefix is just "/". In that case the deploymentId is never read, because the ternary
		// evaluates only the chosen branch.
		String prefix = useServicePrefix ? SEP + "service" + SEP + deploymentId.getDeploymentName() + SEP + deploymentId.getServerVersion() + SEP
        : SERVICE_PATH_PREFIX_ON_SERVER;
		return prefix;
	}
}
