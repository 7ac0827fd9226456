package com.dorbenex.football.euro.tab.home.stadiums;

/**
 * Where a stadium is, in decimal degrees, with its name for the map label
 */
public class GeoPositionData {

	private final String stadiumName;
	private final double latitude;
	private final double longitude;

	public GeoPositionData(String stadiumName, double latitude, double longitude) {
		this.stadiumName = stadiumName;
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public String getStadiumName() {
		return stadiumName;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}
}
