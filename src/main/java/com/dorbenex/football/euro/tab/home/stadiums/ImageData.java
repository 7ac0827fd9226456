/*
 * Holds one image resource id, its attribution text (licence type, author, source) and two display
 * flags. It can be built through the four-argument constructor, the fluent with* methods or plain
 * setters. As a Parcelable it can travel in an Intent or Bundle: writeToParcel writes the fields
 * in a fixed order, and the private Parcel constructor reached through CREATOR reads them back in
 * that same order.
 */
package com.dorbenex.football.euro.tab.home.stadiums;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageData implements Parcelable {

	private int imgResId;
	private boolean noImage;
	private String licenceType;
	private String author;
	private String source;
	private boolean licenceUnderImage;
	
	/**
	 * imgResId stays 0 and the three strings stay null until set, so code reading them must cope
	 * with null.
	 */
	public ImageData() {
		this.noImage = false;
		this.licenceUnderImage = false;
	}
	
	public ImageData(final int imgResId, final String licenceType, final String author, final String source){
		this.imgResId = imgResId;
		this.licenceType = licenceType;
		this.author = author;
		this.source = source;
		
		this.noImage = false;
		this.licenceUnderImage = false;
	}	
	
	// Fluent setters allow chaining, e.g. new ImageData().withImgResId(...).withAuthor("...")
	public ImageData withImgResId(final int imgResId) {
		this.imgResId = imgResId;
		return this;
	}
	
	public ImageData withLicenceType(final String licenceType) {
		this.licenceType = licenceType;
		return this;
	}	
	
	public ImageData withAuthor(final String author) {
		this.author = author;
		return this;
	}
	
	public ImageData withSource(final String source){
		this.source = source;
		return this;
	}
	
	public int getImgResId() {
		return imgResId;
	}
	public void setImgResId(final int imgResId) {
		this.imgResId = imgResId;
	}
	
	public boolean isNoImage() {
		return noImage;
	}
	public void setNoImage(final boolean noImage) {
		this.noImage = noImage;
	}
	
	public ImageData withNoImage(final boolean noImage) {
		this.noImage = noImage;
		return this;
	}
	public String getLicenceType() {
		return licenceType;
	}
	public void setLicenceType(final String licenceType) {
		this.licenceType = licenceType;
	}
	public String getAuthor() {
		return author;
	}
	public void setAuthor(final String author) {
		this.author = author;
	}
	public String getSource() {
		return source;
	}
	public void setSource(final String source) {
		this.source = source;
	}
	public boolean isLicenceUnderImage() {
		return licenceUnderImage;
	}
	public void setLicenceUnderImage(boolean licenceUnderImage) {
		this.licenceUnderImage = licenceUnderImage;
	}
	
	public ImageData withLicenceUnderImage(final boolean licenceUnderImage) {
		this.licenceUnderImage = licenceUnderImage;
		return this;
	}
	
	// ----------------  implementation of Parcelable below ---------------------------- //
	
	private ImageData(final Parcel in) {
		// Reads must match writeToParcel exactly: one int, the three strings in licence, author,
		// source order, then the two flag bytes; reordering either side mixes up the fields.
		this.imgResId = in.readInt();
		this.licenceType = in.readString();
		this.author = in.readString();
		this.source = in.readString();
		// A boolean is stored as one byte, and any nonzero byte reads back as true.
		this.noImage = (in.readByte() != 0);
		this.licenceUnderImage = (in.readByte() != 0);
	}	

	@Override
	public int describeContents() {
		// Returns 0 because no file descriptors are written into the parcel.
		return 0;
	}
	

	@Override
	public void writeToParcel(final Parcel dest, final int flags) {
		dest.writeInt(imgResId);
		dest.writeString(licenceType);
		dest.writeString(author);
		dest.writeString(source);
		// Booleans are written as 1 or 0 in a byte, the form the Parcel constructor decodes.
		dest.writeByte((byte) (noImage ? 1 : 0));
		dest.writeByte((byte) (licenceUnderImage ? 1 : 0));
	}
	
	// Parcelable
	public static final Parcelable.Creator<ImageData> CREATOR =
			new Parcelable.Creator<ImageData>() {
				@Override
				public ImageData[] newArray(final int size) {
					// Needed by the Parcelable contract to build arrays of this type when
					// unparcelling collections.
					return new ImageData[size];
				}
				
				@Override
				public ImageData createFromParcel(final Parcel in) {
					// Delegates to the private constructor, which reads fields in write order.
					return new ImageData(in);
				}
			};	 
}
