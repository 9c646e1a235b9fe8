/*
 * Writes only the URL to a Parcel and rebuilds the object through the constructor, which sets both
 * links from that URL, so the single writeString and the single readString must stay paired.
 */
package com.ixmevia;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An image of the images grid: the same record as Tatuaje, whose link to share is its own URL,
 * passed between activities as a Parcelable.
 */
public class Imagen extends Tatuaje implements Parcelable {

	public Imagen(String url) {
		super(url, url);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(getURL());
	}

	public static final Parcelable.Creator<Imagen> CREATOR = new Parcelable.Creator<Imagen>() {
		public Imagen createFromParcel(Parcel in) {
			return new Imagen(in.readString());
		}

		public Imagen[] newArray(int size) {
			return new Imagen[size];
		}
	};
}
