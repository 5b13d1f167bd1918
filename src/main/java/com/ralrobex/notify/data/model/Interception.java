/*
 * A parcelable holder of a text and an enabled flag. Only text and enabled are written to and read
 * from a Parcel, so title, count, flagged, pending and dismissed come back at their defaults after
 * a round trip. Equality and hash code use text alone, so two instances with equal text count as
 * duplicates in sets and maps.
 */
package com.ralrobex.notify.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Interception implements Parcelable {
	public String title;
	public int count;
	public boolean flagged;

	public String text;
	public boolean enabled;

	public boolean pending = false;
	public boolean dismissed = false;
	public Interception() {

	}
	public Interception(String text) {
		this.text = text;
	}

	/**
	 * Reads text and then the flag, stored as 1 or 0, in the same order that writeToParcel writes
	 * them.
	 */
	public Interception(Parcel in) {
		text = in.readString();
		enabled = in.readInt() == 1;
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(text);
		dest.writeInt(enabled ? 1 : 0);
	}

	public static final Parcelable.Creator<Interception> CREATOR = new Parcelable.Creator<Interception>() {

		public Interception createFromParcel(Parcel source) {
			return new Interception(source);
		}

		public Interception[] newArray(int size) {
			return new Interception[size];
		}
	};


	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || !(o instanceof Interception)) {
			return false;
		}
		Interception inter = (Interception) o;

		return text != null ? text.equals(inter.text) : inter.text == null;
	}

	@Override
	public int hashCode() {
		int result = 1;


		result = 31 * result + (text != null ? text.hashCode() : 0);

		return result;
	}
}
