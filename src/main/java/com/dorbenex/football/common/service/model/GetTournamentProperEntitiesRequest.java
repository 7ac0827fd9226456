package com.dorbenex.football.common.service.model;

/**
 * Request for the tournament proper entities. With versionGreaterThan set, entities come back only
 * when the service holds a newer version; null asks for them in any case.
 */
public class GetTournamentProperEntitiesRequest extends BaseRequest {

    private String versionGreaterThan;

    public String getVersionGreaterThan() {
        return versionGreaterThan;
    }

    public void setVersionGreaterThan(String versionGreaterThan) {
        this.versionGreaterThan = versionGreaterThan;
    }
}
