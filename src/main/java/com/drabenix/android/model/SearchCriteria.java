/*
 * Mutable holder for the inputs of one search: guest and room counts, check-in and check-out
 * values, a typed query or point of interest with coordinates, a chosen destination and rate, and
 * flags that record how the location was picked. Every field has a plain getter and setter with no
 * validation. The setters store object references as given. The only non-zero defaults are one
 * adult and one room.
 */
package com.drabenix.android.model;

import com.drabenix.android.model.autosuggest.Result;

/**
 * Keeps track of the user's search criteria.
 */
public class SearchCriteria {
    /**
     * Starts at one adult, one room and zero children. The setters accept any int, including zero
     * or negative counts.
     */
    private int adults = 1;
    private int children = 0;
    /**
     * Both stay 0 until set, and nothing here checks that checkOut comes after checkIn.
     */
    private long checkIn;
    private long checkOut;
    private boolean currentLocationSearch;
    /**
     * Defaults to 0 when it is never set.
     */
    private int filterDistance;
    /**
     * The coordinate pair defaults to 0.0, 0.0. An unset pair therefore cannot be told apart from
     * a real point at that position using these two fields alone.
     */
    private double locationPoiLat;
    private double locationPoiLong;
    private String query;
    private int rooms = 1;
    /**
     * Stays null until a destination is chosen. The setter keeps the given Result reference
     * itself, so later changes to that object show through here.
     */
    private Result selectedDestination;
    private String selectedRateCode;
    private String selectedRateDesc;
    private String userEnteredPoi;
    /**
     * Both flags are false until set.
     */
    private boolean userSelectedSuggestion;

    public int getAdults() {
        return adults;
    }

    public long getCheckIn() {
        return checkIn;
    }

    public long getCheckOut() {
        return checkOut;
    }

    public int getChildren() {
        return children;
    }

    public int getFilterDistance() {
        return filterDistance;
    }

    public double getLocationPoiLat() {
        return locationPoiLat;
    }

    public double getLocationPoiLong() {
        return locationPoiLong;
    }

    public String getQuery() {
        return query;
    }

    public int getRooms() {
        return rooms;
    }

    public Result getSelectedDestination() {
        return selectedDestination;
    }

    public String getSelectedRateCode() {
        return selectedRateCode;
    }

    public String getSelectedRateDesc() {
        return selectedRateDesc;
    }

    public String getUserEnteredPoi() {
        return userEnteredPoi;
    }

    public boolean isCurrentLocationSearch() {
        return currentLocationSearch;
    }

    public boolean isUserSelectedSuggestion() {
        return userSelectedSuggestion;
    }

    public void setAdults(int adults) {
        this.adults = adults;
    }

    public void setCheckIn(long checkIn) {
        this.checkIn = checkIn;
    }

    public void setCheckOut(long checkOut) {
        this.checkOut = checkOut;
    }

    public void setChildren(int children) {
        this.children = children;
    }

    public void setCurrentLocationSearch(boolean currentLocationSearch) {
        this.currentLocationSearch = currentLocationSearch;
    }

    public void setFilterDistance(int filterDistance) {
        this.filterDistance = filterDistance;
    }

    public void setLocationPoiLat(double locationPoiLat) {
        this.locationPoiLat = locationPoiLat;
    }

    public void setLocationPoiLong(double locationPoiLong) {
        this.locationPoiLong = locationPoiLong;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void setRooms(int rooms) {
        this.rooms = rooms;
    }

    public void setSelectedDestination(Result selectedDestination) {
        this.selectedDestination = selectedDestination;
    }

    public void setSelectedRateCode(String selectedRateCode) {
        this.selectedRateCode = selectedRateCode;
    }

    public void setSelectedRateDesc(String selectedRateDesc) {
        this.selectedRateDesc = selectedRateDesc;
    }

    public void setUserEnteredPoi(String userEnteredPoi) {
        this.userEnteredPoi = userEnteredPoi;
    }

    public void setUserSelectedSuggestion(boolean userSelectedSuggestion) {
        this.userSelectedSuggestion = userSelectedSuggestion;
    }
}
