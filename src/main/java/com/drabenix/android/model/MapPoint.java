/*
 * Mutable holder for a map point: name, address, image name, coordinates and its distance from a
 * reference location. Each field is set separately through its setter and nothing is computed, so
 * the kilometre, mile and BigDecimal distances are not kept in step with one another or with the
 * coordinates.
 */
package com.drabenix.android.model;

import java.math.BigDecimal;

public class MapPoint {
	private String address;
	/**
	 * Unlike the two double distances, this one is null until it is set.
	 */
	private BigDecimal distanceValue;
	private String imageName;
	private double kilometersFromLocation;
	/**
	 * Unset coordinates read as 0.0 because they are primitive doubles, not nullable values.
	 */
	private double locationLat;
	private double locationLong;
	private double milesFromLocation;
	private String name;

	public MapPoint() {
	}
	public String getAddress() {
		return address;
	}

	public BigDecimal getDistanceValue() {
		return distanceValue;
	}

	public String getImageName() {
		return imageName;
	}

	public double getKilometersFromLocation() {
		return kilometersFromLocation;
	}

	public double getLocationLat() {
		return locationLat;
	}

	public double getLocationLong() {
		return locationLong;
	}

	public double getMilesFromLocation() {
		return milesFromLocation;
	}

	public String getName() {
		return name;
	}

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDistanceValue(BigDecimal distanceValue) {
        this.distanceValue = distanceValue;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public void setKilometersFromLocation(double kilometersFromLocation) {
        this.kilometersFromLocation = kilometersFromLocation;
    }

    public void setLocationLat(double locationLat) {
        this.locationLat = locationLat;
    }

    public void setLocationLong(double locationLong) {
        this.locationLong = locationLong;
    }

    public void setMilesFromLocation(double milesFromLocation) {
        this.milesFromLocation = milesFromLocation;
    }

    public void setName(String name) {
        this.name = name;
    }
}
