/*
 * Holds one stadium's data. It is built either with the full constructor or by chaining the with*
 * setters, and it is passed between screens as a Parcelable. Coordinates live in a GeoPositionData
 * that also carries the stadium name, so when chaining, withStadiumName must come before
 * withLatitudeLongitude. Instances sort by city name.
 */
package com.dorbenex.football.euro.tab.home.stadiums;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class StadiumInfo implements Parcelable, Comparable<StadiumInfo> {

	private StadiumsMap.StadiumCity stadiumCity;
	private String cityName;
	private String stadiumName;
	private int capacity;
	private int yearConstructed;
	private GeoPositionData geoPositionData;
	private String timeZone;
	private StadiumType stadiumType;
	private List<ImageData> imageDataList;

	/**
	 * Leaves every field null or zero; compareTo needs cityName, and writeToParcel needs
	 * geoPositionData and stadiumType, before those are called.
	 */
	public StadiumInfo() {

	}

	public StadiumInfo(StadiumsMap.StadiumCity stadiumCity, String cityName, String stadiumName,
			int capacity, int yearConstructed, double latitude,
			double longitude, String timeZone, StadiumType stadiumType,
			List<ImageData> imageDataList) {
		this.stadiumCity = stadiumCity;
		this.cityName = cityName;
		this.stadiumName = stadiumName;
		this.capacity = capacity;
		this.yearConstructed = yearConstructed;
		// The GeoPositionData keeps the name given here; a later withStadiumName call does not
		// change it.
		this.geoPositionData = new GeoPositionData(stadiumName, latitude,
				longitude);
		this.timeZone = timeZone;
		this.stadiumType = stadiumType;
		this.imageDataList = imageDataList;
	}

	public StadiumInfo withStadiumCity(StadiumsMap.StadiumCity stadiumCity) {
		this.stadiumCity = stadiumCity;
		return this;
	}

	public StadiumInfo withCityName(String cityName) {
		this.cityName = cityName;
		return this;
	}

	public StadiumInfo withStadiumName(String stadiumName) {
		this.stadiumName = stadiumName;
		return this;
	}

	public StadiumInfo withCapacity(int capacity) {
		this.capacity = capacity;
		return this;
	}

	public StadiumInfo withYearConstructed(int yearConstructed) {
		this.yearConstructed = yearConstructed;
		return this;
	}

	public StadiumInfo withLatitudeLongitude(double latitude, double longitude) {
		// Enforces the chaining order, because the position object copies the stadium name when it
		// is built.
		if ( stadiumName == null )
			throw new RuntimeException("StadiumName is null. Set stadiumName first.");

		this.geoPositionData = new GeoPositionData(stadiumName, latitude,
				longitude);
		return this;
	}

	public StadiumInfo withTimeZone(String timeZone) {
		this.timeZone = timeZone;
		return this;
	}

	public StadiumInfo withStadiumType(StadiumType stadiumType) {
		this.stadiumType = stadiumType;
		return this;
	}

	public StadiumInfo withImageDataList(List<ImageData> imageDataList) {
		this.imageDataList = imageDataList;
		return this;
	}

	public StadiumsMap.StadiumCity getStadiumCitiy() {
		return this.stadiumCity;
	}

	public String getCityName() {
		return cityName;
	}

	public String getStadiumName() {
		return stadiumName;
	}

	public int getCapacity() {
		return capacity;
	}

	public int getYearConstructed() {
		return yearConstructed;
	}

	public GeoPositionData getGeoPositionData() {
		return geoPositionData;
	}

	public String getTimeZone() {
		return timeZone;
	}

	public StadiumType getStadiumType() {
		return stadiumType;
	}

	public List<ImageData> getImageDataList() {
		return imageDataList;
	}

	@Override
	public int compareTo(StadiumInfo another) {
		// String.compareTo is case-sensitive and compares UTF-16 code units, so "Zurich" sorts
		// before "lyon", and an accented capital sorts after every unaccented letter.
		return this.cityName.compareTo(another.getCityName());
	}

	/**
	 * Parcel Implementation
	 */

	private StadiumInfo(Parcel in) {
		// Fields are read in exactly the order writeToParcel writes them; stadiumCity is never
		// written, so it is null on an unparcelled copy.
		this.cityName = in.readString();
		this.stadiumName = in.readString();
		this.capacity = in.readInt();
		this.yearConstructed = in.readInt();
		// Java evaluates arguments left to right, so the name, latitude and longitude are read in
		// the order they were written.
		this.geoPositionData = new GeoPositionData(in.readString(),
				in.readDouble(), in.readDouble());
		this.timeZone = in.readString();
		// Turns the enum name written by toString back into the constant; StadiumType does not
		// override toString, so the two match.
		this.stadiumType = StadiumType.valueOf(in.readString());
		// readTypedList fills the list it is given, so a fresh list is made first.
		this.imageDataList = new ArrayList<ImageData>();
		in.readTypedList(imageDataList, ImageData.CREATOR);

	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.cityName);
		dest.writeString(this.stadiumName);
		dest.writeInt(this.capacity);
		dest.writeInt(this.yearConstructed);
		dest.writeString(this.geoPositionData.getStadiumName());
		dest.writeDouble(this.geoPositionData.getLatitude());
		dest.writeDouble(this.geoPositionData.getLongitude());
		dest.writeString(this.timeZone);
		dest.writeString(this.stadiumType.toString());
		// Images go last, and the constructor reads them back with ImageData.CREATOR.
		dest.writeTypedList(imageDataList);

	}

	public static final Parcelable.Creator<StadiumInfo> CREATOR = new Parcelable.Creator<StadiumInfo>() {
		@Override
		public StadiumInfo createFromParcel(Parcel source) {
			return new StadiumInfo(source);
		}

		@Override
		public StadiumInfo[] newArray(int size) {
			return new StadiumInfo[size];
		}

	};

}
