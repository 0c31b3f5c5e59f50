/*
 * A place for location search, with a name, city, state, country, optional coordinates, a place id
 * and a place type; it can travel both as a Parcel and through Java serialization. getFullName
 * joins the text fields into a display label, and getName falls back to that label when no name is
 * set. Only the coordinates decide isValidForSearch. The parcel format is the fields in a fixed
 * order, written by writeToParcel and read back by readFromParcel.
 */
package com.drabenix.android.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.drabenix.androidcommon.util.ParcelUtils;
import com.drabenix.androidcommon.util.StringUtils;

import java.io.Serializable;

public class Place implements Parcelable, Serializable{

	/**
	 * Java serialization rejects a stream whose id differs from this value, so it must stay fixed
	 * for stored instances to remain readable.
	 */
	private static final long serialVersionUID = 8315942003765261694L;

    public static final String TYPE_ADDRESS = "Address";
    public static final String TYPE_CITY = "City";
    public static final String TYPE_POSTAL_AREA = "PostalArea";

	private String city;
	private String state;
	private String country;
	/**
	 * Boxed so a place without coordinates holds null; isValidForSearch depends on that.
	 */
	private Double poiLat;
	private Double poiLong;
	private String placeId;
	private String placeType;
	private String name;

	public Place() {
	}

    public Place(String name, String city, String state, String country, Double poiLat, Double poiLong, String placeId, String placeType) {
        this.name = name;
        this.city = city;
        this.state = state;
        this.country = country;
        this.poiLat = poiLat;
        this.poiLong = poiLong;
        this.placeId = placeId;
        this.placeType = placeType;
    }

    public Place(Parcel in) {
        readFromParcel(in);
    }

    public static final Parcelable.Creator<Place> CREATOR = new Parcelable.Creator<Place>() {
        @Override
        public Place createFromParcel(Parcel source) {
            return new Place(source);
        }

        @Override
        public Place[] newArray(int size) {
            return new Place[size];
        }
    };

	@Override
    public int describeContents() {
        return 0;
    }

    public String getCity() {
		return city;
	}

	public String getCountry() {
		return country;
	}

	public String getFullName() {
		StringBuilder builder = new StringBuilder();

        // Name wins over city, and city is used only when the name is empty; for example, an empty
        // name, city Lyon, empty state and country France give "Lyon, France", and all fields
        // empty give an empty string.
        if(!TextUtils.isEmpty(name)) {
            builder.append(name);
        } else if(!TextUtils.isEmpty(city)) {
			builder.append(city);
		}

		if (!TextUtils.isEmpty(state)) {
			builder.append(", ");
			builder.append(state);
		}

		if (!TextUtils.isEmpty(country)) {
			builder.append(", ");
			builder.append(country);
		}

		return builder.toString();
	}

	public String getName() {
        // An empty name falls through to getFullName, which then starts from the city.
        if (StringUtils.isNotEmpty(name)) {
            return name;
        } else {
            return getFullName();
        }
	}

	public String getPlaceId() {
		return placeId;
	}

	public String getPlaceType() {
		return placeType;
	}

	public Double getPoiLat() {
		return poiLat;
	}

	public Double getPoiLong() {
		return poiLong;
	}

	public String getState() {
		return state;
	}

	public boolean isValidForSearch() {
		// Both coordinates must be present, and the text fields play no part.
		if (poiLat != null && poiLong != null) {
			return true;
		}
		return false;
	}

    /**
     * Field order must match writeToParcel: name, city, state, country, latitude, longitude, place id,
     * place type.
     */
    public void readFromParcel(Parcel source) {
        name = ParcelUtils.readString(source);
        city = ParcelUtils.readString(source);
        state = ParcelUtils.readString(source);
        country = ParcelUtils.readString(source);
        poiLat = ParcelUtils.readNullableDouble(source);
        poiLong = ParcelUtils.readNullableDouble(source);
        placeId = ParcelUtils.readString(source);
        placeType = ParcelUtils.readString(source);
    }

    public void setCity(String city) {
		this.city = city;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public void setName(String name) {
        this.name = name;
    }

	public void setPlaceId(String placeId) {
		this.placeId = placeId;
	}

	public void setPlaceType(String placeType) {
		this.placeType = placeType;
	}

	/**
	 * Takes a primitive that is boxed, so these setters cannot clear a coordinate back to null;
	 * only the constructor or a parcel read can.
	 */
	public void setPoiLat(double poiLat) {
		this.poiLat = poiLat;
	}

	public void setPoiLong(double poiLong) {
		this.poiLong = poiLong;
	}

	public void setState(String state) {
		this.state = state;
	}

    @Override
    public void writeToParcel(Parcel destination, int flags) {
        ParcelUtils.writeString(destination, name);
        ParcelUtils.writeString(destination, city);
        ParcelUtils.writeString(destination, state);
        ParcelUtils.writeString(destination, country);

        // Written with the nullable helpers to match readNullableDouble on the read side.
        ParcelUtils.writeNullableDouble(destination, poiLat);
        ParcelUtils.writeNullableDouble(destination, poiLong);

        ParcelUtils.writeString(destination, placeId);
        ParcelUtils.writeString(destination, placeType);
    }
}
