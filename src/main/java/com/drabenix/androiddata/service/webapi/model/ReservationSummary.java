/*
 * Describes one hotel reservation as returned by the web API: hotel details, stay dates and times,
 * guest counts, loyalty points, confirmation ids and a status string. Gson fills the fields. The
 * is-status methods interpret reservationStatus by comparing it with the constants below, and the
 * cancelled and no-show checks also accept older mixed-case spellings. Coordinates are kept as raw
 * strings and only converted to doubles when read. The object crosses Android component boundaries
 * as a Parcelable, where readFromParcel and writeToParcel must keep the same field sequence.
 */
package com.drabenix.androiddata.service.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.drabenix.androidcommon.util.Logger2;
import com.drabenix.androidcommon.util.ParcelUtils;
import com.drabenix.androidcommon.util.StringUtils;
import com.drabenix.androiddata.service.webapi.model.enums.CheckInStatus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

public class ReservationSummary implements Parcelable {

    @SerializedName("brandCode")
    private String brandCode;

    /**
     * Filled from the JSON key address, not hotelAddress.
     */
    @SerializedName("address")
    private Address hotelAddress;

    @SerializedName("productCode")
    private String productCode;

    /**
     * Stored as given; the getter may substitute an external id when this is null.
     */
    private String confirmationId;
    private String cancellationId;
    private String hotelId;
    private String hotelName;
    private String hotelLocation;
    /**
     * Free-form status text compared by the is-status methods; it is not converted to an enum, so
     * unknown values pass through unchanged.
     */
    private String reservationStatus;
    private CheckInStatus checkInStatus;
    private LocalDate checkInDate;
    private LocalDate checkOutDate;
    private Integer nights;
    private Integer numberOfRooms;
    private Integer numberOfGuests;
    private BigDecimal pointsEarned;
    private BigDecimal pointsRedeemed;
    private String lastName;
    /**
     * Source of the fallback in getConfirmationId; readFromParcel rebuilds it as a fresh
     * ArrayList.
     */
    private List<String> externalConfirmationIdList;
    private List<Image> images;
    private LocalTime checkInTime;
    private LocalTime checkOutTime;
    /**
     * Latitude and longitude stay as the strings received and are parsed on each getter call.
     */
    private String latitude;
    private String longitude;
    private String phone;

    /**
     * The public values are the current status spellings; the private legacy ones are accepted
     * only by isCancelled and isNoShow, so older data still matches.
     */
    public static final String RESERVATION_STATUS_CANCELLED = "CANCELLED";
    private static final String RESERVATION_STATUS_CANCELLED_LEGACY = "Cancelled";

    public static final String RESERVATION_STATUS_NO_SHOW = "NO_SHOW";
    private static final String RESERVATION_STATUS_NO_SHOW_LEGACY = "No show";

    public static final String RESERVATION_STATUS_CHECKED_IN = "CHECKED_IN";
    public static final String RESERVATION_STATUS_RESERVED = "RESERVED";
    public static final String RESERVATION_STATUS_CHECKED_OUT = "CHECKED_OUT";

    public String getBrandCode() {
        return brandCode;
    }

    public void setBrandCode(final String brandCode) {
        this.brandCode = brandCode;
    }

    public Address getHotelAddress() {
        return hotelAddress;
    }

    public void setHotelAddress(final Address hotelAddress) {
        this.hotelAddress = hotelAddress;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(final String productCode) {
        this.productCode = productCode;
    }

    /**
     * For example, confirmationId null with the list ["A1", "B2"] gives "A1". A null or empty list
     * leaves the result null, and a set confirmationId always wins over the list.
     */
    public String getConfirmationId() {
        // Falls back to the first external confirmation id when no confirmation id is set
        return confirmationId == null && externalConfirmationIdList != null && !externalConfirmationIdList.isEmpty() ? externalConfirmationIdList.get(0) : confirmationId;
    }

    public void setConfirmationId(final String confirmationId) {
        this.confirmationId = confirmationId;
    }

    public String getCancellationId() {
        return cancellationId;
    }

    public void setCancellationId(final String cancellationId) {
        this.cancellationId = cancellationId;
    }

    public String getHotelId() {
        return hotelId;
    }

    public void setHotelId(final String hotelId) {
        this.hotelId = hotelId;
    }

    public String getHotelName() {
        return hotelName;
    }

    public void setHotelName(final String hotelName) {
        this.hotelName = hotelName;
    }

    public String getHotelLocation() {
        return hotelLocation;
    }

    public void setHotelLocation(final String hotelLocation) {
        this.hotelLocation = hotelLocation;
    }

    public String getReservationStatus() {
        return reservationStatus;
    }

    public void setReservationStatus(final String reservationStatus) {
        this.reservationStatus = reservationStatus;
    }

    /**
     * Exact, case-sensitive match: "CANCELLED" and "Cancelled" both return true, while "cancelled"
     * does not. Comparing from the constant side means a null status just yields false.
     */
    public boolean isCancelled() {
        return RESERVATION_STATUS_CANCELLED.equals(reservationStatus) || RESERVATION_STATUS_CANCELLED_LEGACY.equals(reservationStatus);
    }

    public boolean isCheckedIn() {
        return RESERVATION_STATUS_CHECKED_IN.equals(reservationStatus);
    }

    public boolean isCheckedOut() {
        return RESERVATION_STATUS_CHECKED_OUT.equals(reservationStatus);
    }

    /**
     * Same pattern as isCancelled, accepting "NO_SHOW" or the legacy "No show".
     */
    public boolean isNoShow() {
        return RESERVATION_STATUS_NO_SHOW.equals(reservationStatus) || RESERVATION_STATUS_NO_SHOW_LEGACY.equals(reservationStatus);
    }

    /**
     * Defined by exclusion: any status not matched by the cancelled, checked-in or no-show checks
     * counts as reserved, including a null status.
     */
    public boolean isReserved() {
        return !isCancelled() && !isCheckedIn() && !isNoShow();
    }

    /**
     * Separate from reservationStatus and parceled as an enum; this class does not keep the two in
     * step.
     */
    public CheckInStatus getCheckInStatus() {
        return this.checkInStatus;
    }

    public void setCheckInStatus(final CheckInStatus status) {
        this.checkInStatus = status;
    }

    public LocalDate getCheckInDate() {
        return checkInDate;
    }

    public void setCheckInDate(final LocalDate checkInDate) {
        this.checkInDate = checkInDate;
    }

    public LocalDate getCheckOutDate() {
        return checkOutDate;
    }

    public void setCheckOutDate(final LocalDate checkOutDate) {
        this.checkOutDate = checkOutDate;
    }

    public Integer getNights() {
        return nights;
    }

    public void setNights(final Integer nights) {
        this.nights = nights;
    }

    public Integer getNumberOfRooms() {
        return numberOfRooms;
    }

    public void setNumberOfRooms(final Integer numberOfRooms) {
        this.numberOfRooms = numberOfRooms;
    }

    public Integer getNumberOfGuests() {
        return numberOfGuests;
    }

    public void setNumberOfGuests(final Integer numberOfGuests) {
        this.numberOfGuests = numberOfGuests;
    }

    public BigDecimal getPointsEarned() {
        return pointsEarned;
    }

    public void setPointsEarned(final BigDecimal pointsEarned) {
        this.pointsEarned = pointsEarned;
    }

    public BigDecimal getPointsRedeemed() {
        return pointsRedeemed;
    }

    public void setPointsRedeemed(final BigDecimal pointsRedeemed) {
        this.pointsRedeemed = pointsRedeemed;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(final String lastName) {
        this.lastName = lastName;
    }

    public List<String> getExternalConfirmationIdList() {
        return externalConfirmationIdList;
    }

    public void setExternalConfirmationIdList(final List<String> externalConfirmationIdList) {
        this.externalConfirmationIdList = externalConfirmationIdList;
    }

    public List<Image> getImages() {
        return images;
    }

    public void setImages(final List<Image> images) {
        this.images = images;
    }

    public LocalTime getCheckInTime() {
        return checkInTime;
    }

    public void setCheckInTime(final LocalTime checkInTime) {
        this.checkInTime = checkInTime;
    }

    public LocalTime getCheckOutTime() {
        return checkOutTime;
    }

    public void setCheckOutTime(final LocalTime checkOutTime) {
        this.checkOutTime = checkOutTime;
    }

    public void setLatitude(final String latitude) {
        this.latitude = latitude;
    }

    /**
     * Returns 0.0 when StringUtils.isEmpty2 reports the string empty or when Double.parseDouble
     * rejects it; a parse failure is also logged. For example, "40.71" gives 40.71, and "n/a" logs
     * an error and gives 0.0. Callers cannot tell a missing value from a real zero.
     */
    public double getLatitude() {
        double lat = 0.0;
        if (!StringUtils.isEmpty2(latitude)) {
            try {
                lat = Double.parseDouble(latitude);
            } catch (NumberFormatException e) {
                Logger2.error("Failed to parse latitude: " + latitude, e);
            }
        }
        return lat;
    }

    public void setLongitude(final String longitude) {
        this.longitude = longitude;
    }

    /**
     * Mirrors getLatitude: "-74.0" gives -74.0, while empty or unparseable text gives 0.0, with an
     * error logged for unparseable text.
     */
    public double getLongitude() {
        double lon = 0.0;
        if (!StringUtils.isEmpty2(longitude)) {
            try {
                lon = Double.parseDouble(longitude);
            } catch (NumberFormatException e) {
                Logger2.error("Failed to parse longitude: " + longitude, e);
            }
        }
        return lon;
    }

    public void setPhone(final String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    @Override
    public int describeContents() {
        // Zero declares that no file descriptors are written to the parcel.
        return 0;
    }

    public ReservationSummary() {
    }

    /**
     * Reads by position, so each step must match the same step in writeToParcel. The order here is
     * not the field declaration order, so a new field has to go in at the same spot in both
     * methods. Both lists are replaced by new ArrayLists before being filled, dropping whatever
     * lists the object held.
     */
    public void readFromParcel(final Parcel in) {
        this.checkInStatus = ParcelUtils.readEnum(in, CheckInStatus.class);
        this.reservationStatus = ParcelUtils.readString(in);
        this.confirmationId = ParcelUtils.readString(in);
        this.cancellationId = ParcelUtils.readString(in);
        this.hotelId = ParcelUtils.readString(in);
        this.hotelName = ParcelUtils.readString(in);
        this.hotelLocation = ParcelUtils.readString(in);
        // Address is itself parcelable and is read with its own class loader.
        this.hotelAddress = ParcelUtils.readParcelable(in, Address.class.getClassLoader());
        this.checkInDate = ParcelUtils.readLocalDate(in);
        this.checkOutDate = ParcelUtils.readLocalDate(in);
        this.brandCode = ParcelUtils.readString(in);
        this.nights = ParcelUtils.readNullableInt(in);
        this.numberOfGuests = ParcelUtils.readNullableInt(in);
        this.numberOfRooms = ParcelUtils.readNullableInt(in);
        this.pointsEarned = ParcelUtils.readBigDecimal(in);
        this.pointsRedeemed = ParcelUtils.readBigDecimal(in);
        this.lastName = ParcelUtils.readString(in);
        this.externalConfirmationIdList = new ArrayList<>();
        ParcelUtils.readList(in, this.externalConfirmationIdList, String.class.getClassLoader());
        this.images = new ArrayList<>();
        ParcelUtils.readList(in, this.images, Image.class.getClassLoader());
        this.checkInTime = ParcelUtils.readLocalTime(in);
        this.checkOutTime = ParcelUtils.readLocalTime(in);
        this.latitude = ParcelUtils.readString(in);
        this.longitude = ParcelUtils.readString(in);
        this.phone = ParcelUtils.readString(in);
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        // Writes in the exact sequence readFromParcel consumes. The enum status comes first, then
        // the status string and ids, the address, dates and counts. Points, name, both lists and
        // times follow, then the coordinates as raw strings, with phone last.
        ParcelUtils.writeEnum(out, checkInStatus);
        ParcelUtils.writeString(out, reservationStatus);
        ParcelUtils.writeString(out, confirmationId);
        ParcelUtils.writeString(out, cancellationId);
        ParcelUtils.writeString(out, hotelId);
        ParcelUtils.writeString(out, hotelName);
        ParcelUtils.writeString(out, hotelLocation);
        ParcelUtils.writeParcelable(out, hotelAddress, flags);
        ParcelUtils.writeLocalDate(out, checkInDate);
        ParcelUtils.writeLocalDate(out, checkOutDate);
        ParcelUtils.writeString(out, brandCode);
        ParcelUtils.writeNullableInt(out, nights);
        ParcelUtils.writeNullableInt(out, numberOfGuests);
        ParcelUtils.writeNullableInt(out, numberOfRooms);
        ParcelUtils.writeBigDecimal(out, pointsEarned);
        ParcelUtils.writeBigDecimal(out, pointsRedeemed);
        ParcelUtils.writeString(out, lastName);
        ParcelUtils.writeNullableList(out, externalConfirmationIdList);
        ParcelUtils.writeNullableList(out, images);
        ParcelUtils.writeLocalTime(out, checkInTime);
        ParcelUtils.writeLocalTime(out, checkOutTime);
        // Coordinates travel as the original strings, so the getters' parsing and fallback to 0.0
        // behave the same after unparceling.
        ParcelUtils.writeString(out, latitude);
        ParcelUtils.writeString(out, longitude);
        ParcelUtils.writeString(out, phone);
    }

    /**
     * Required static field that Android reads by name to rebuild ReservationSummary objects and
     * arrays from a parcel.
     */
    public static final Parcelable.Creator<ReservationSummary> CREATOR = new Parcelable.Creator<ReservationSummary>() {
        @Override
        public ReservationSummary createFromParcel(final Parcel in) {
            return new ReservationSummary(in);
        }

        @Override
        public ReservationSummary[] newArray(final int size) {
            return new ReservationSummary[size];
        }
    };

    /**
     * Used by CREATOR. It delegates to readFromParcel, which is public, so an existing instance
     * can also be refilled from a parcel.
     */
    public ReservationSummary(final Parcel in) {
        readFromParcel(in);
    }
}
