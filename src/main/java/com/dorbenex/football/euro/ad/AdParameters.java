package com.dorbenex.football.euro.ad;

/**
 * Parameters of one banner: the ad unit it shows
 */
public class AdParameters {

    private final String adUnitId;

    public AdParameters(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }
}
