package com.dorbenex.football.common.service.model;

/**
 * Base of the requests that carry the calling client's deployment id
 */
public class BaseRequest {

    private ClientDeploymentId clientDeploymentId;

    public void setClientDeploymentId(ClientDeploymentId clientDeploymentId) {
        this.clientDeploymentId = clientDeploymentId;
    }
}
