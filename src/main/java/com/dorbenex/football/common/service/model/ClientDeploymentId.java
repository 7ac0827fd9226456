package com.dorbenex.football.common.service.model;

/**
 * Identifies the calling client: its application version and platform
 */
public class ClientDeploymentId {

    private String appVersion;
    private ClientPlatform platform;

    public ClientDeploymentId(String appVersion, ClientPlatform platform) {
        this.appVersion = appVersion;
        this.platform = platform;
    }
}
