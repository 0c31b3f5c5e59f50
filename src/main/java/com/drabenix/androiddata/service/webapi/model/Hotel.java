/*
 * Holds one hotel record, filled from JSON (the Gson @SerializedName annotations map API keys onto
 * fields) or rebuilt from an Android Parcel. Beyond plain getters and setters, it works out values
 * from its raw fields: the rating as a two-decimal number, lat/lon strings parsed to doubles, and
 * several prices picked from the minimum charge of each RateRange in rateRanges.
 * getLowestRateSavings combines two of those picks into a percentage. writeToParcel and
 * readFromParcel must handle the same fields in the same order, because a Parcel has no field
 * names and is read back purely by position.
 */
package com.drabenix.androiddata.service.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.drabenix.androidcommon.util.Logger2;
import com.drabenix.androidcommon.util.ParcelUtils;
import com.drabenix.androidcommon.util.RatePlanCodes;
import com.drabenix.androidcommon.util.StringUtils;
import com.drabenix.androiddata.service.webapi.model.enums.HotelSectionType;
import com.drabenix.androiddata.service.webapi.model.enums.HotelStatus;
import com.drabenix.androiddata.service.webapi.model.enums.RenovationType;
import com.drabenix.androiddata.service.webapi.model.response.WeatherDataResponse;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import com.google.gson.annotations.SerializedName;

import org.joda.time.LocalTime;

/*********************************************************************
 * Model object representing a hotel.
 *
 */

public class Hotel implements Parcelable {

    private String id;

    private String name;

    private String fax;

    /**
     * Collection fields start as Collections.emptyList()/emptySet(), which are immutable, so
     * adding to what a getter returns throws UnsupportedOperationException until a setter or
     * readFromParcel puts a mutable collection in place.
     */
    private List<PaymentForm> acceptedPaymentCards = Collections.emptyList();

    private String description;

    private Address address;

    /**
     * Latitude and longitude arrive as strings; getLatitude and getLongitude parse them and fall
     * back to 0 when parsing fails.
     */
    private String lat;

    private String lon;

    private Set<HotelAmenity> amenities = Collections.emptySet();

    private boolean adultOnlyHotel;

    private boolean familyFriendlyHotel;

    private boolean childAgesRequired;

    private RenovationType renovationType;

    private Set<HotelAmenityGroup> amenityGroups = Collections.emptySet();

    private List<String> awards = Collections.emptyList();

    private String brandCode;

    private List<AbstractCharge> taxes = Collections.emptyList();

    private List<AbstractCharge> fees = Collections.emptyList();

    /**
     * The JSON key is "currencyCode", but it is read into a Currency object, not kept as a plain
     * code string.
     */
    @SerializedName("currencyCode")
    private Currency currency;

    /**
     * The API key is "directBillParticipant", while the Java name and accessors say "directPay".
     */
    @SerializedName("directBillParticipant")
    private boolean directPayParticipant;
    
    private String brandName;

    private LocalTime checkIn;

    private LocalTime checkOut;

    private boolean isUnrestrictedCheckOutTime;

    private boolean isUnrestrictedCheckInTime;

    private Boolean daylightSavings;

    private String email;

    private Integer floors;

    private Integer gmtOffset;

    private Integer guestRooms;

    private Integer maxChildAge;

    @SerializedName("generalPolicies")
    private List<String> generalPolicies = Collections.emptyList();

    @SerializedName("petPolicies")
    private List<String> petPolicies = Collections.emptyList();

    private List<String> alerts = Collections.emptyList();

    private List<OperatingHours> officeHours = Collections.emptyList();

    private Integer meetingRooms;

    private ImageRenditionInformation imageRenditionInformation;

    private List<HotelImage> images = Collections.emptyList();

    private List<Video> videos = Collections.emptyList();

    private String phone;

    private String productCode;

    private String productName;
    
    private Rating rating;

    private BigDecimal distanceValue;

    private String distanceUnit;

    private BigDecimal direction;

    private Integer relevanceRank;

    private BigDecimal relevance;

    private BigDecimal relevanceDistanceIndex;

    private BigDecimal relevanceRatingIndex;

    private BigDecimal relevanceRateIndex;

    @SerializedName("weather")
    private WeatherDataResponse weather;

    private String timezoneLocation;

    private HotelSectionType hotelSectionType;

    /**
     * Unlike the other lists this starts as null, so every rate helper below checks for null
     * first, and addRateRange creates the list on first use.
     */
    private List<RateRange> rateRanges;

    /**
     * Filled from "generalPolicyText"; it sits beside the list form generalPolicies and only has
     * deprecated accessors.
     */
    @SerializedName("generalPolicyText")
    private String generalPolicy;

    @SerializedName("petPolicyText")
    private String petPolicy;

    /**
     * No setter exists, so the status comes only from JSON or from a Parcel.
     */
    private HotelStatus status;

    private boolean taxInclusive;

    public String getFax() {
        return fax;
    }

    /**
     * Getters hand back the stored collection itself, so callers share it with this object, and a
     * caller that changes it changes the hotel.
     */
    public List<PaymentForm> getAcceptedPaymentCards() {
        return acceptedPaymentCards;
    }

    public String getId() {
        return id;
    }

    public String getBrandCode() {
        return brandCode;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public Address getAddress() {
        return address;
    }

    public List<HotelImage> getImages() {
        return images;
    }

    public ImageRenditionInformation getImageRenditionInformation() {
        return imageRenditionInformation;
    }

    public List<Video> getVideos() {
        return videos;
    }

    public Integer getGuestRooms() {
        return guestRooms;
    }

    public LocalTime getCheckIn() {
        return checkIn;
    }

    public LocalTime getCheckOut() {
        return checkOut;
    }

    public boolean getIsUnrestrictedCheckOutTime() {
        return isUnrestrictedCheckOutTime;
    }

    public boolean getIsUnrestrictedCheckInTime() {
        return isUnrestrictedCheckInTime;
    }

    public Set<HotelAmenity> getAmenities() {
        return amenities;
    }

    public boolean getAdultOnlyHotel() {
        return adultOnlyHotel;
    }

    public boolean getFamilyFriendlyHotel() {
        return familyFriendlyHotel;
    }

    public boolean getChildAgesRequired() {
        return childAgesRequired;
    }

    public RenovationType getRenovationType() {
        return renovationType;
    }

    public Set<HotelAmenityGroup> getAmenityGroups() {
        return amenityGroups;
    }

    public List<String> getAwards() {
        return awards;
    }

    public String getBrandName() {
        return brandName;
    }

    public List<AbstractCharge> getTaxes() {
        return taxes;
    }

    public List<AbstractCharge> getFees() {
        return fees;
    }

    public Integer getMaxChildAge() {
        return maxChildAge;
    }

    public boolean isDirectPayParticipant() {
        return directPayParticipant;
    }

    public Boolean getDaylightSavings() {
        return daylightSavings;
    }

    public String getEmail() {
        return email;
    }

    public Integer getFloors() {
        return floors;
    }

    public Integer getGmtOffset() {
        return gmtOffset;
    }

    public List<String> getGeneralPolicies() {
        return generalPolicies;
    }

    public List<String> getPetPolicies() {
        return petPolicies;
    }

    public List<String> getAlerts() {
        return alerts;
    }

    public List<OperatingHours> getOfficeHours() {
        return officeHours;
    }

    public Integer getMeetingRooms() {
        return meetingRooms;
    }

    public String getPhone() {
        return phone;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductName() {
        return productName;
    }

    public Rating getRating() {
        return rating;
    }

    /*
     * Returns the rating value as a BigDecimal with a scale of two. If the
     * rating is not present or is zero length or is not above zero, it returns null
     */
    public BigDecimal getRatingValue() {
        // Starts as null so that a missing rating, an empty value, or a value of zero or below all
        // end with null.
        BigDecimal ratingValue = null;
        if (getRating() != null && !StringUtils.isZeroLength(getRating().getValue())) {
            // new BigDecimal throws NumberFormatException if the rating string is not numeric, and
            // this method does not catch it.
            ratingValue = new BigDecimal(getRating().getValue());
            if (ratingValue.compareTo(BigDecimal.ZERO) > 0) {
                // Example: "4.125" becomes 4.13 under HALF_UP and "4" becomes 4.00, while "0" or
                // "-1" fail the check above and give null.
                ratingValue = ratingValue.setScale(2, RoundingMode.HALF_UP);
            } else {
                ratingValue = null;
            }
        }
        return ratingValue;
    }

    public BigDecimal getDistanceValue() {
        return distanceValue;
    }

    public String getDistanceUnit() {
        return distanceUnit;
    }

    public String getTimezoneLocation() {
        return timezoneLocation;
    }

    public BigDecimal getDirection() {
        return direction;
    }

    public Integer getRelevanceRank() {
        return relevanceRank;
    }

    public BigDecimal getRelevance() {
        return relevance;
    }

    public BigDecimal getRelevanceDistanceIndex() {
        return relevanceDistanceIndex;
    }

    public BigDecimal getRelevanceRatingIndex() {
        return relevanceRatingIndex;
    }

    public BigDecimal getRelevanceRateIndex() {
        return relevanceRateIndex;
    }

    public WeatherDataResponse getWeather() {
        return weather;
    }

    public HotelSectionType getSectionType() {
        return hotelSectionType;
    }

    public List<RateRange> getRateRanges() {
        return rateRanges;
    }

    /**
     * Appends to rateRanges and creates an ArrayList the first time. If a setter or JSON supplied
     * an immutable list, the add throws.
     */
    public void addRateRange(final RateRange rateRange) {
        if (rateRanges == null) {
            rateRanges = new ArrayList<>();
        }
        rateRanges.add(rateRange);
    }

    /**
     * Among the RateRange minimums, picks the cheapest whose rate plan code equals "RACK" (case
     * ignored), compared by average nightly price before tax. It returns null if there are no
     * ranges or no match.
     */
    public RoomStayCharges getLowestBestAvailableRate() {
        if (rateRanges == null) {
            return null;
        }
        RoomStayCharges bestAvailableRate = null;
        for (final RateRange rateRange : rateRanges) {
            final RoomStayCharges lowest = rateRange.getMin();
            if (lowest != null && "RACK".equalsIgnoreCase(lowest.getRatePlanCode())) {
                // The comparison uses strict less-than, so when prices tie the earlier range keeps
                // its place. Example: RACK minimums of 120, 95 and 95 return the first 95.
                if (bestAvailableRate == null || lowest.getAvgNightlyBeforeTax().compareTo(bestAvailableRate.getAvgNightlyBeforeTax()) < 0) {
                    bestAvailableRate = lowest;
                }
            }
        }

        return bestAvailableRate;
    }

    /**
     * Finds the cheapest minimum over every range, with any rate plan, by
     * getLowestAvgNightlyBeforeTax. Minimums without that value are skipped, and null comes back
     * when nothing qualifies.
     */
    public RoomStayCharges getLowestRate() {
        if (rateRanges == null) {
            return null;
        }
        RoomStayCharges lowestRate = null;
        for (RateRange rateRange : rateRanges) {
            final RoomStayCharges lowest = rateRange.getMin();
            if (lowest != null && lowest.getLowestAvgNightlyBeforeTax() != null) {
                if (lowestRate == null || lowest.getLowestAvgNightlyBeforeTax().compareTo(lowestRate.getLowestAvgNightlyBeforeTax()) < 0) {
                    // The value stored is getLowestRoomStayCharges() of the winning minimum, not
                    // the minimum itself. Later comparisons read getLowestAvgNightlyBeforeTax from
                    // that stored object.
                    lowestRate = lowest.getLowestRoomStayCharges();
                }
            }
        }
        return lowestRate;
    }

    /**
     * Returns the first range minimum that RatePlanCodes.isPpc accepts, so the order of rateRanges
     * decides which one wins. It does not compare prices.
     */
    public RoomStayCharges getPPCRate() {
        if (rateRanges != null) {
            for (RateRange rateRange : rateRanges) {
                final RoomStayCharges lowestRate = rateRange.getMin();
                if (lowestRate != null && RatePlanCodes.isPpc(lowestRate.getRatePlanCode())) {
                    return lowestRate;
                }
            }
        }
        return null;
    }

    /**
     * Same first-match search as getPPCRate, using RatePlanCodes.isSrd instead.
     */
    public RoomStayCharges getSRDRate() {
        if (rateRanges != null) {
            for (RateRange rateRange : rateRanges) {
                final RoomStayCharges lowestRate = rateRange.getMin();
                if (lowestRate != null && RatePlanCodes.isSrd(lowestRate.getRatePlanCode())) {
                    return lowestRate;
                }
            }
        }
        return null;
    }

    /**
     * Gives the percentage by which the lowest rate beats the cheapest RACK rate, both read
     * through getAvgNightlyBeforeTax. It returns 0 when either rate or either price is missing, or
     * when the RACK rate is not higher.
     */
    public double getLowestRateSavings() {
        RoomStayCharges lowestRate = getLowestRate();
        RoomStayCharges bestRate = getLowestBestAvailableRate();
        if (bestRate != null && lowestRate != null && bestRate.getAvgNightlyBeforeTax() != null && lowestRate.getAvgNightlyBeforeTax() != null) {
            if (bestRate.getAvgNightlyBeforeTax().compareTo(lowestRate.getAvgNightlyBeforeTax()) > 0) {
                // The ratio is rounded to two decimals before it is multiplied by 100, so the
                // result always comes out as a whole number of percent. Example: 85 / 120 = 0.7083
                // rounds to 0.71, giving 71.00.
                BigDecimal savings = lowestRate.getAvgNightlyBeforeTax().divide(bestRate.getAvgNightlyBeforeTax(), 2, RoundingMode.HALF_EVEN).multiply(new BigDecimal(100));
                // Continuing the example: 100 - 71.00 = 29.00, returned as 29.0. With a lowest
                // rate of 80 against a RACK rate of 100, the result is 20.0.
                savings = new BigDecimal(100).subtract(savings).setScale(2, RoundingMode.HALF_EVEN);
                return savings.doubleValue();
            }
        }
        return 0;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    /**
     * Returns 0 when lat is null or cannot be parsed, so a caller cannot tell a missing value from
     * a real latitude of 0.
     */
    public double getLatitude() {
        double latitude = 0;
        if (lat != null) {
            try {
                latitude = Double.parseDouble(lat);
            } catch (NumberFormatException nfe) {
                // A parse failure is logged with the bad text and the default of 0 is kept rather
                // than the exception being thrown.
                Logger2.error("Failed to parse lat: " + lat, nfe);
            }
        }
        return latitude;
    }

    /**
     * Same parse-or-0 rule as getLatitude, applied to the lon string.
     */
    public double getLongitude() {
        double longitude = 0;
        if (lon != null) {
            try {
                longitude = Double.parseDouble(lon);
            } catch (NumberFormatException nfe) {
                Logger2.error("Failed to parse lon: " + lon, nfe);
            }
        }
        return longitude;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setRating(Rating rating) {
        this.rating = rating;
    }

    public void setDistanceValue(BigDecimal distanceValue) {
        this.distanceValue = distanceValue;
    }

    public void setDistanceUnit(String distanceUnit) {
        this.distanceUnit = distanceUnit;
    }

    public void setTimezoneLocation(String timezoneLocation) {
        this.timezoneLocation = timezoneLocation;
    }

    public void setDirection(BigDecimal direction) {
        this.direction = direction;
    }

    public void setRelevanceRank(Integer relevanceRank) {
        this.relevanceRank = relevanceRank;
    }

    public void setRelevance(BigDecimal relevance) {
        this.relevance = relevance;
    }

    public void setRelevanceDistanceIndex(BigDecimal relevanceDistanceIndex) {
        this.relevanceDistanceIndex = relevanceDistanceIndex;
    }

    public void setRelevanceRatingIndex(BigDecimal relevanceRatingIndex) {
        this.relevanceRatingIndex = relevanceRatingIndex;
    }

    public void setRelevanceRateIndex(BigDecimal relevanceRateIndex) {
        this.relevanceRateIndex = relevanceRateIndex;
    }

    public void setWeather(WeatherDataResponse weatherDataResponse) {
        this.weather = weatherDataResponse;
    }

    public void setSectionType(HotelSectionType type) {
        this.hotelSectionType = type;
    }

    /**
     * Replaces the list outright. Passing null returns the rate helpers to their "no rates"
     * results, and a later addRateRange then creates a new list.
     */
    public void setRateRanges(List<RateRange> rateRanges) {
        this.rateRanges = rateRanges;
    }

    public void setAddress(Address address) {
        this.address = address;

    }

    public void setLat(String lat) {
        this.lat = lat;

    }

    public void setLon(String lon) {
        this.lon = lon;

    }

    /**
     * Setters store the reference they are given. An immutable or null collection passed here is
     * what the getter will return later.
     */
    public void setAmenities(Set<HotelAmenity> amenities) {
        this.amenities = amenities;
    }

    public void setAdultOnlyHotel(boolean adultOnlyHotel) {
        this.adultOnlyHotel = adultOnlyHotel;
    }

    public void setFamilyFriendlyHotel(boolean familyFriendlyHotel) {
        this.familyFriendlyHotel = familyFriendlyHotel;
    }

    public void setChildAgesRequired(boolean childAgesRequired) {
        this.childAgesRequired = childAgesRequired;
    }

    public void setRenovationType(RenovationType renovationType) {
        this.renovationType = renovationType;
    }

    public void setAmenityGroups(Set<HotelAmenityGroup> amenityGroups) {
        this.amenityGroups = amenityGroups;
    }

    public void setAwards(List<String> awards) {
        this.awards = awards;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }


    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setCheckIn(LocalTime checkIn) {
        this.checkIn = checkIn;
    }

    public void setCheckOut(LocalTime checkout) {
        this.checkOut = checkout;
    }

    public void setIsUnrestrictedCheckOutTime(boolean isUnrestrictedCheckOutTime) {
        this.isUnrestrictedCheckOutTime = isUnrestrictedCheckOutTime;
    }

    public void setIsUnrestrictedCheckInTime(boolean isUnrestrictedCheckInTime) {
        this.isUnrestrictedCheckInTime = isUnrestrictedCheckInTime;
    }

    public void setDaylightSavings(Boolean daylightSavings) {
        this.daylightSavings = daylightSavings;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFloors(Integer floors) {
        this.floors = floors;
    }

    public void setGmtOffset(Integer gmtOffset) {
        this.gmtOffset = gmtOffset;
    }

    public void setGuestRooms(Integer guestRooms) {
        this.guestRooms = guestRooms;
    }

    public void setMaxChildAge(Integer maxChildAge) {
        this.maxChildAge = maxChildAge;
    }
    public void setDirectPayParticipant(boolean directPayParticipant) {
        this.directPayParticipant = directPayParticipant;
    }

    public void setGeneralPolicies(List<String> generalPolicy) {
        this.generalPolicies = generalPolicy;
    }

    public void setPetPolicies(List<String> petPolicy) {
        this.petPolicies = petPolicy;
    }

    public void setAlerts(List<String> alert) {
        this.alerts = alert;
    }

    public void setMeetingRooms(Integer meetingRooms) {
        this.meetingRooms = meetingRooms;
    }

    public void setImageRenditionInformation(final ImageRenditionInformation imageRenditionInformation) {
        this.imageRenditionInformation = imageRenditionInformation;
    }

    public void setImages(List<HotelImage> images) {
        this.images = images;
    }

    public void setVideos(List<Video> videos) {
        this.videos = videos;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setAcceptedPaymentCards(List<PaymentForm> acceptedPaymentCards) {
        this.acceptedPaymentCards = acceptedPaymentCards;
    }

    public void setTaxes(List<AbstractCharge> taxes) {
        this.taxes = taxes;
    }

    public void setFees(List<AbstractCharge> fees) {
        this.fees = fees;
    }

    public void setOfficeHours(List<OperatingHours> officeHours) {
        this.officeHours = officeHours;
    }

    /**
     * Works on the text form that comes from "generalPolicyText". The list form is in
     * getGeneralPolicies.
     */
    @Deprecated
    public String getGeneralPolicy() {
        return generalPolicy;
    }

    @Deprecated
    public void setGeneralPolicy(String generalPolicy) {
        this.generalPolicy = generalPolicy;
    }

    /**
     * Works on the text form that comes from "petPolicyText". The list form is in getPetPolicies.
     */
    @Deprecated
    public String getPetPolicy() {
        return petPolicy;
    }
    @Deprecated
    public void setPetPolicy(String petPolicy) {
        this.petPolicy = petPolicy;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    public Currency getCurrency() {
        return currency;
    }

    public HotelStatus getStatus() {
        return status;
    }

    public boolean getIsTaxInclusive() {
        return taxInclusive;
    }

    public void setIsTaxInclusive(boolean taxInclusive) {
        this.taxInclusive = taxInclusive;
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, since a Parcel is read purely
     * by position. Adding, removing or reordering a field on one side without the other shifts
     * every later read and corrupts the object.
     */
    public void readFromParcel(Parcel parcel) {
        // The class loader passed in lets the nested Address be rebuilt. Address, Rating,
        // WeatherDataResponse and Currency are read the same way.
        address = ParcelUtils.readParcelable(parcel, Address.class.getClassLoader());
        // Each collection is replaced by a new mutable instance, filled in place by ParcelUtils.
        // After unparceling, the sets are HashSets and the lists are ArrayLists or LinkedLists.
        ParcelUtils.readParcelableSet(parcel, amenities = new HashSet<>(), HotelAmenity.CREATOR);
        ParcelUtils.readParcelableSet(parcel, amenityGroups = new HashSet<>(), HotelAmenityGroup.CREATOR);
        ParcelUtils.readList(parcel, awards = new LinkedList<>(), String.class.getClassLoader());
        brandCode = ParcelUtils.readString(parcel);
        brandName = ParcelUtils.readString(parcel);
        checkIn = ParcelUtils.readLocalTime(parcel);
        checkOut = ParcelUtils.readLocalTime(parcel);
        isUnrestrictedCheckInTime = ParcelUtils.readBoolean(parcel);
        isUnrestrictedCheckOutTime = ParcelUtils.readBoolean(parcel);
        daylightSavings = ParcelUtils.readBoolean(parcel);
        email = ParcelUtils.readString(parcel);
        fax = ParcelUtils.readString(parcel);
        floors = ParcelUtils.readNullableInt(parcel);
        gmtOffset = ParcelUtils.readNullableInt(parcel);
        guestRooms = ParcelUtils.readNullableInt(parcel);
        id = ParcelUtils.readString(parcel);
        ParcelUtils.readParcelableList(parcel, images = new ArrayList<>(), HotelImage.CREATOR);
        ParcelUtils.readParcelableList(parcel, videos = new ArrayList<>(), Video.CREATOR);
        // officeHours is read both here and near the end, matching the two writes in
        // writeToParcel. The second read replaces the list built here.
        ParcelUtils.readParcelableList(parcel, officeHours = new ArrayList<>(), OperatingHours.CREATOR);
        lat = ParcelUtils.readString(parcel);
        lon = ParcelUtils.readString(parcel);
        meetingRooms = ParcelUtils.readNullableInt(parcel);
        name = ParcelUtils.readString(parcel);
        phone = ParcelUtils.readString(parcel);
        productCode = ParcelUtils.readString(parcel);
        productName = ParcelUtils.readString(parcel);
        rating = ParcelUtils.readParcelable(parcel, Rating.class.getClassLoader());
        distanceValue = ParcelUtils.readBigDecimal(parcel);
        distanceUnit = ParcelUtils.readString(parcel);
        direction = ParcelUtils.readBigDecimal(parcel);
        relevanceRank = ParcelUtils.readNullableInt(parcel);
        relevance = ParcelUtils.readBigDecimal(parcel);
        relevanceDistanceIndex = ParcelUtils.readBigDecimal(parcel);
        relevanceRatingIndex = ParcelUtils.readBigDecimal(parcel);
        relevanceRateIndex = ParcelUtils.readBigDecimal(parcel);
        timezoneLocation = ParcelUtils.readString(parcel);
        hotelSectionType = ParcelUtils.readEnum(parcel, HotelSectionType.class);
        // rateRanges becomes a non-null ArrayList after unparceling, even if it was null before
        // writing, so a list can now be present but empty.
        ParcelUtils.readParcelableList(parcel, rateRanges = new ArrayList<>(), RateRange.CREATOR);
        generalPolicy = ParcelUtils.readString(parcel);
        petPolicy = ParcelUtils.readString(parcel);
        ParcelUtils.readList(parcel, generalPolicies = new ArrayList<>(), String.class.getClassLoader());
        ParcelUtils.readList(parcel, petPolicies = new ArrayList<>(), String.class.getClassLoader());
        ParcelUtils.readList(parcel, alerts = new LinkedList<>(), String.class.getClassLoader());
        ParcelUtils.readParcelableList(parcel, acceptedPaymentCards = new ArrayList<>(), PaymentForm.CREATOR);
        ParcelUtils.readParcelableList(parcel, taxes = new ArrayList<>(), AbstractCharge.CREATOR);
        ParcelUtils.readParcelableList(parcel, fees = new ArrayList<>(), AbstractCharge.CREATOR);
        weather = ParcelUtils.readParcelable(parcel, WeatherDataResponse.class.getClassLoader());
        // This second officeHours read consumes the second write and becomes the value the field
        // keeps.
        ParcelUtils.readParcelableList(parcel, officeHours = new ArrayList<>(), OperatingHours.CREATOR);
        adultOnlyHotel = ParcelUtils.readBoolean(parcel);
        familyFriendlyHotel = ParcelUtils.readBoolean(parcel);
        childAgesRequired = ParcelUtils.readBoolean(parcel);
        renovationType = ParcelUtils.readEnum(parcel, RenovationType.class);
        maxChildAge = ParcelUtils.readNullableInt(parcel);
        directPayParticipant = ParcelUtils.readBoolean(parcel);
        status = ParcelUtils.readEnum(parcel, HotelStatus.class);
        description = ParcelUtils.readString(parcel);
        currency = ParcelUtils.readParcelable(parcel, Currency.class.getClassLoader());
        // This must stay the last read to match the final write in writeToParcel.
        taxInclusive = ParcelUtils.readBoolean(parcel);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Writes the fields in the sequence readFromParcel expects. Any change here needs the same
        // change in the same place there.
        ParcelUtils.writeParcelable(dest, address, flags);
        ParcelUtils.writeParcelableSet(dest, amenities);
        ParcelUtils.writeParcelableSet(dest, amenityGroups);
        ParcelUtils.writeNullableList(dest, awards);
        ParcelUtils.writeString(dest, brandCode);
        ParcelUtils.writeString(dest, brandName);
        ParcelUtils.writeLocalTime(dest, checkIn);
        ParcelUtils.writeLocalTime(dest, checkOut);
        ParcelUtils.writeBoolean(dest, isUnrestrictedCheckInTime);
        ParcelUtils.writeBoolean(dest, isUnrestrictedCheckOutTime);
        ParcelUtils.writeBoolean(dest, daylightSavings);
        ParcelUtils.writeString(dest, email);
        ParcelUtils.writeString(dest, fax);
        ParcelUtils.writeNullableInt(dest, floors);
        ParcelUtils.writeNullableInt(dest, gmtOffset);
        ParcelUtils.writeNullableInt(dest, guestRooms);
        ParcelUtils.writeString(dest, id);
        ParcelUtils.writeParcelableList(dest, images);
        ParcelUtils.writeParcelableList(dest, videos);
        // First of two officeHours writes; readFromParcel consumes both in the same positions.
        ParcelUtils.writeParcelableList(dest, officeHours);
        ParcelUtils.writeString(dest, lat);
        ParcelUtils.writeString(dest, lon);
        ParcelUtils.writeNullableInt(dest, meetingRooms);
        ParcelUtils.writeString(dest, name);
        ParcelUtils.writeString(dest, phone);
        ParcelUtils.writeString(dest, productCode);
        ParcelUtils.writeString(dest, productName);
        ParcelUtils.writeParcelable(dest, rating, flags);
        ParcelUtils.writeBigDecimal(dest, distanceValue);
        ParcelUtils.writeString(dest, distanceUnit);
        ParcelUtils.writeBigDecimal(dest, direction);
        ParcelUtils.writeNullableInt(dest, relevanceRank);
        ParcelUtils.writeBigDecimal(dest, relevance);
        ParcelUtils.writeBigDecimal(dest, relevanceDistanceIndex);
        ParcelUtils.writeBigDecimal(dest, relevanceRatingIndex);
        ParcelUtils.writeBigDecimal(dest, relevanceRateIndex);
        ParcelUtils.writeString(dest, timezoneLocation);
        ParcelUtils.writeEnum(dest, hotelSectionType);
        ParcelUtils.writeParcelableList(dest, rateRanges);
        ParcelUtils.writeString(dest, generalPolicy);
        ParcelUtils.writeString(dest, petPolicy);
        ParcelUtils.writeNullableList(dest, generalPolicies);
        ParcelUtils.writeNullableList(dest, petPolicies);
        ParcelUtils.writeNullableList(dest, alerts);
        ParcelUtils.writeParcelableList(dest, acceptedPaymentCards);
        ParcelUtils.writeParcelableList(dest, taxes);
        ParcelUtils.writeParcelableList(dest, fees);
        ParcelUtils.writeParcelable(dest, weather, flags);
        // Second officeHours write, matched by the second officeHours read in readFromParcel.
        ParcelUtils.writeParcelableList(dest, officeHours);
        ParcelUtils.writeBoolean(dest, adultOnlyHotel);
        ParcelUtils.writeBoolean(dest, familyFriendlyHotel);
        ParcelUtils.writeBoolean(dest, childAgesRequired);
        ParcelUtils.writeEnum(dest, renovationType);
        ParcelUtils.writeNullableInt(dest, maxChildAge);
        ParcelUtils.writeBoolean(dest, directPayParticipant);
        ParcelUtils.writeEnum(dest, status);
        ParcelUtils.writeString(dest, description);
        ParcelUtils.writeParcelable(dest, currency, flags);
        // Last value written; readFromParcel reads taxInclusive last as well.
        ParcelUtils.writeBoolean(dest, taxInclusive);
    }

    /**
     * Android unparcels Hotel objects through this CREATOR, and createFromParcel hands the work to
     * the Parcel constructor.
     */
    public static final Creator<Hotel> CREATOR = new Creator<Hotel>() {
        @Override
        public Hotel createFromParcel(Parcel source) {
            return new Hotel(source);
        }

        @Override
        public Hotel[] newArray(int size) {
            return new Hotel[size];
        }
    };

    /**
     * A no-argument constructor that leaves every field at its declared default. When Gson finds
     * one it uses it, so the empty-collection initializers run before the JSON values are applied.
     */
    public Hotel() {

    }

    /**
     * Fills this object entirely from the Parcel via readFromParcel. Field defaults are replaced
     * by whatever was written.
     */
    public Hotel(Parcel parcel) {
        readFromParcel(parcel);
    }

}
