/*
 * Collects the parameters of a hotel search in one mutable object: a geographic point or place
 * name, id and type, a radius, the party size, the dates, the rate choices, a sort order, max and
 * index values, and a language. Most fields start with defaults, such as one room, one adult, a
 * stay from today to tomorrow and a radius of 25, so a new object is usable as is. Setters replace
 * values without checks. equals and hashCode give value equality over the same eighteen fields.
 */
package com.drabenix.androiddata.service.webapi.model.request;

import com.drabenix.androiddata.service.webapi.model.GeoLocation;
import com.drabenix.androiddata.service.webapi.model.RatePlan;
import com.drabenix.androiddata.service.webapi.model.enums.LocationOptions;
import com.drabenix.androiddata.service.webapi.model.enums.RateType;
import com.drabenix.androiddata.service.webapi.model.enums.SortOrder;
import com.drabenix.androiddata.service.webapi.model.enums.SupportedLanguage;

import java.math.BigDecimal;
import java.util.EnumSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.joda.time.LocalDate;

@SuppressWarnings("unused")
public class ReservationCriteria {
    private SupportedLanguage langCode = SupportedLanguage.EN;
    private GeoLocation geoLocation;
    private String stateCountry;
    private String placeName;
    private String placeId;
    private String placeType;
    /**
     * These boxed counts start at 1, 1 and 0, but their setters accept null, and equals then
     * treats two nulls as equal through Objects.equals.
     */
    private Integer rooms = 1;
    private Integer adults = 1;
    private Integer children = 0;
    /**
     * Both dates come from the clock, in Joda's default time zone, when the object is constructed,
     * not when the search is sent. An object built just before midnight and used just after asks
     * for a stay starting the previous day.
     */
    private LocalDate checkInDate = LocalDate.now();
    private LocalDate checkOutDate = LocalDate.now().plusDays(1);
    private RatePlan ratePlan;
    private List<RatePlan> searchRates;
    private RateType rateType = RateType.LOW_RACK;
    /**
     * max and index are plain ints, so unlike the boxed counts they can never be null; they start
     * at 200 and 0.
     */
    private int max = 200;
    private int index = 0;
    /**
     * Starts as an empty, mutable EnumSet. getOptionalAttributes returns this same set, so adding
     * to it from outside changes this object's equals and hashCode results.
     */
    private Set<LocationOptions> optionalAttributes = EnumSet.noneOf(LocationOptions.class);
    /**
     * BigDecimal equality depends on scale, so a radius of new BigDecimal(25) and one of new
     * BigDecimal("25.0") make two criteria unequal even though the numbers match.
     */
    private BigDecimal searchRadius = new BigDecimal(25);
    private boolean currentLocationSearch;
    private SortOrder hotelSortOrder = SortOrder.RELEVANCE;
    private String clientId;

    @Override
    public boolean equals(Object o) {
        // Comparing getClass rather than using instanceof means a subclass instance is never equal
        // to a plain ReservationCriteria, even with the same values.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ReservationCriteria that = (ReservationCriteria) o;
        // Only these eighteen fields decide equality; placeId, placeType and searchRates are not
        // compared, so two criteria that differ only in those are equal. A field added here must
        // also go into hashCode so that equal objects keep equal hashes.
        return Objects.equals(rooms, that.rooms) &&
                Objects.equals(adults, that.adults) &&
                Objects.equals(children, that.children) &&
                Objects.equals(checkInDate, that.checkInDate) &&
                Objects.equals(checkOutDate, that.checkOutDate) &&
                Objects.equals(clientId, that.clientId) &&
                Objects.equals(currentLocationSearch, that.currentLocationSearch) &&
                Objects.equals(geoLocation, that.geoLocation) &&
                Objects.equals(hotelSortOrder, that.hotelSortOrder) &&
                Objects.equals(index, that.index) &&
                Objects.equals(langCode, that.langCode) &&
                Objects.equals(max, that.max) &&
                Objects.equals(optionalAttributes, that.optionalAttributes) &&
                Objects.equals(placeName, that.placeName) &&
                Objects.equals(stateCountry, that.stateCountry) &&
                Objects.equals(ratePlan, that.ratePlan) &&
                Objects.equals(rateType, that.rateType) &&
                Objects.equals(searchRadius, that.searchRadius);
    }

    public Integer getAdults() {
        return adults;
    }

    public LocalDate getCheckInDate() {
        return checkInDate;
    }

    public LocalDate getCheckOutDate() {
        return checkOutDate;
    }

    public Integer getChildren() {
        return children;
    }

    public String getClientId() {
        return clientId;
    }

    public GeoLocation getGeoLocation() {
        return geoLocation;
    }

    public SortOrder getHotelSortOrder() {
        return hotelSortOrder;
    }

    public int getIndex() {
        return index;
    }

    public int getMax() {
        return max;
    }

    public Set<LocationOptions> getOptionalAttributes() {
        return optionalAttributes;
    }

    public String getPlaceId() {
        return placeId;
    }

    public String getPlaceName() {
        return placeName;
    }

    public String getPlaceType() {
        return placeType;
    }

    public RatePlan getRatePlan() {
        return ratePlan;
    }

    public RateType getRateType() {
        return rateType;
    }

    public Integer getRooms() {
        return rooms;
    }

    public BigDecimal getSearchRadius() {
        return searchRadius;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this object.
     */
    public List<RatePlan> getSearchRates() {
        return searchRates;
    }

    public String getStateCountry() {
        return stateCountry;
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, so equal criteria give equal hashes. Every
        // field is mutable, so changing one after the object is put in a HashSet or used as a
        // HashMap key leaves it unreachable under its old hash.
        return Objects.hash(rooms, adults, children, checkInDate, checkOutDate, clientId, currentLocationSearch, geoLocation, hotelSortOrder, index, langCode, max, optionalAttributes, placeName, stateCountry, ratePlan, rateType, searchRadius);
    }

    public boolean isCurrentLocationSearch() {
        return currentLocationSearch;
    }

    public void setAdults(Integer adults) {
        this.adults = adults;
    }

    public void setCheckInDate(LocalDate checkInDate) {
        this.checkInDate = checkInDate;
    }

    public void setCheckOutDate(LocalDate checkOutDate) {
        this.checkOutDate = checkOutDate;
    }

    public void setChildren(Integer children) {
        this.children = children;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setCurrentLocationSearch(boolean currentLocationSearch) {
        this.currentLocationSearch = currentLocationSearch;
    }

    public void setGeoLocation(GeoLocation geoLocation) {
        this.geoLocation = geoLocation;
    }

    public void setHotelSortOrder(SortOrder hotelSortOrder) {
        this.hotelSortOrder = hotelSortOrder;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setMax(int max) {
        this.max = max;
    }

    /**
     * Stores the given set itself; passing null replaces the empty default and makes
     * getOptionalAttributes return null.
     */
    public void setOptionalAttributes(Set<LocationOptions> optionalAttributes) {
        this.optionalAttributes = optionalAttributes;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    public void setPlaceType(String type) {
        this.placeType = type;
    }

    public void setRatePlan(RatePlan ratePlan) {
        this.ratePlan = ratePlan;
    }

    public void setRateType(RateType rateType) {
        this.rateType = rateType;
    }

    public void setRooms(Integer rooms) {
        this.rooms = rooms;
    }

    public void setSearchRadius(BigDecimal searchRadius) {
        this.searchRadius = searchRadius;
    }

    public void setSearchRates(List<RatePlan> searchRates) {
        this.searchRates = searchRates;
    }

    public void setStateCountry(String stateCountry) {
        this.stateCountry = stateCountry;
    }
}
