package com.dorbenex.football.servicedescriptor;

/**
 * A deployment of the service by name, and the server version it runs
 */
public class DeploymentId {

	private final String deploymentName;
	private final String serverVersion;

	public DeploymentId(String deploymentName, String serverVersion) {
		this.deploymentName = deploymentName;
		this.serverVersion = serverVersion;
	}

	public String getDeploymentName() {
		return deploymentName;
	}

	public String getServerVersion() {
		return serverVersion;
	}
}
