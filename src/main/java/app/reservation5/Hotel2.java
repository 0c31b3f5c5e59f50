/*
 * Describes one hotel, with its contact details, times, rate, images, location and an optional
 * reservation, and can travel between Android components as a Parcelable. The Parcel constructor
 * and writeToParcel must handle fields in the same order, because the parcel holds values with no
 * names. Only some fields are written: hotelId, description, price and booked are left out, so a
 * copy rebuilt from a parcel has them at null or false. The other fields are set and read through
 * plain setters and getters.
 */
package app.reservation5;

import android.os.Parcel;
import android.os.Parcelable;

import com.drabenix.androidcommon.util.ParcelUtils;
import com.drabenix.androidcommon.util.StringUtils;
import com.drabenix.androiddata.service.webapi.model.Address;
import com.drabenix.androiddata.service.webapi.model.Image;
import com.drabenix.androiddata.service.webapi.model.ReservationSummary;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class Hotel2 implements Parcelable {
    /**
     * The Android framework uses this to rebuild instances; it hands each Parcel to the Parcel
     * constructor.
     */
    public static final Creator<Hotel2> CREATOR = new Creator<Hotel2>() {
        @Override public Hotel2 createFromParcel(Parcel in) { return new Hotel2(in); }
        @Override public Hotel2[] newArray(int size) { return new Hotel2[size]; }
    };

    private String hotelId;
    private String name;
    private String phone;
    private String website;
    private String checkInTime;
    private String checkOutTime;
    private String brand;
    private String rateDescription;
    private String description;
    private String currencyCode;
    private String confirmationCode;
    private BigDecimal price;
    private boolean available;
    private boolean booked;
    private List<Image> images;
    private Address address;
    private double longitude;
    private double latitude;
    private ReservationSummary reservation;

    /**
     * Leaves every field at its default, to be filled through the setters.
     */
    public Hotel2() { }

    /**
     * Reads values in exactly the order writeToParcel writes them. Adding, removing or moving a
     * field on one side only shifts every later read onto the wrong value.
     */
    public Hotel2(Parcel in) {
        address = (Address) ParcelUtils.readParcelable(in, Address.class.getClassLoader());
        name = ParcelUtils.readString(in);
        phone = ParcelUtils.readString(in);
        website = ParcelUtils.readString(in);
        checkInTime = ParcelUtils.readString(in);
        checkOutTime = ParcelUtils.readString(in);
        brand = ParcelUtils.readString(in);
        rateDescription = ParcelUtils.readString(in);
        currencyCode = ParcelUtils.readString(in);
        available = ParcelUtils.readBoolean(in);
        // The list is always a new one here, filled in place by readParcelableList, so the
        // restored images list is not the one that was written.
        images = new ArrayList<>();
        ParcelUtils.readParcelableList(in, images, Image.CREATOR);
        // Latitude comes before longitude, matching the write order.
        latitude = ParcelUtils.readNullableDouble(in);
        longitude = ParcelUtils.readNullableDouble(in);
        reservation = (ReservationSummary) ParcelUtils.readParcelable(in, ReservationSummary.class.getClassLoader());
        confirmationCode = ParcelUtils.readString(in);
    }

    @Override
    public int describeContents() {
        // Zero reports that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is address, the eight strings, available, images, latitude, longitude,
        // reservation, then confirmationCode; the Parcel constructor must read in this same order.
        ParcelUtils.writeParcelable(dest, address, flags);
        ParcelUtils.writeString(dest, name);
        ParcelUtils.writeString(dest, phone);
        ParcelUtils.writeString(dest, website);
        ParcelUtils.writeString(dest, checkInTime);
        ParcelUtils.writeString(dest, checkOutTime);
        ParcelUtils.writeString(dest, brand);
        ParcelUtils.writeString(dest, rateDescription);
        ParcelUtils.writeString(dest, currencyCode);
        ParcelUtils.writeBoolean(dest, available);
        ParcelUtils.writeParcelableList(dest, images);
        ParcelUtils.writeNullableDouble(dest, latitude);
        ParcelUtils.writeNullableDouble(dest, longitude);
        ParcelUtils.writeParcelable(dest, reservation, flags);
        ParcelUtils.writeString(dest, confirmationCode);
    }

    public void setDescription(String description) { this.description=description; }
    public void setCurrencyCode(String currencyCode) { this.currencyCode=currencyCode; }
    public void setAvailable(boolean available) { this.available=available; }
    public void setCheckInTime(String checkInTime) { this.checkInTime=checkInTime; }
    public void setCheckOutTime(String checkOutTime) { this.checkOutTime=checkOutTime; }
    public void setRateDescription(String rateDescription) { this.rateDescription=rateDescription; }
    public void setBooked(boolean booked) { this.booked=booked; }
    public void setName(String name) { this.name=name; }
    public void setConfirmationCode(String confirmationCode) { this.confirmationCode = confirmationCode; }
    public void setPhone(String phone) { this.phone=phone; }
    public void setHotelId(String hotelId) { this.hotelId = hotelId; }
    public void setImages(List<Image> images) { this.images = images; }
    public void setLatitude(double latitude) {this.latitude=latitude; }

    public Address getAddress() { return address; }

    public void setLongitude(double longitude) { this.longitude=longitude; }
    public String getDescription() { return description; }
    public void setBrand(String brand) { this.brand = brand; }
    public String getCurrencyCode() { return currencyCode; }
    public void setPrice(BigDecimal price) { this.price = price; }
    public String getCheckInTime() { return checkInTime; }
    public String getCheckOutTime() { return checkOutTime; }
    public String getRateDescription() { return rateDescription; }
    public void setReservation(ReservationSummary reservation) { this.reservation = reservation; }

    public String getName() { return name; }
    public String getConfirmationCode() { return confirmationCode; }
    public void setWebsite(String website) { this.website=website; }

    public String getPhone() { return phone; }
    public String getHotelId() { return hotelId; }
    /**
     * Returns the held list itself, so changes made by the caller show up in this hotel.
     */
    public List<Image> getImages() { return images; }
    public double getLatitude() { return latitude; }
    public double getLongitude() { return longitude; }
    public String getBrand() { return brand; }
    public BigDecimal getPrice() { return price; }

    /**
     * Builds "city, subdivision, country" and leaves out the subdivision when StringUtils.isEmpty2
     * reports it empty. For example, city "Lyon", empty subdivision and country "FR" give "Lyon,
     * FR". The address must be set, because its getters are called directly.
     */
    public String formatLocation() {
        StringBuilder builder = new StringBuilder();
        builder.append(address.getCity());
        if (!StringUtils.isEmpty2(address.getSubdivision())) {
            builder.append(", ").append(address.getSubdivision());
        }
        builder.append(", ").append(address.getCountry());
        return builder.toString();
    }

    public ReservationSummary getReservation() { return reservation; }
    public String getWebsite() { return website; }

    public boolean isAvailable() { return available; }
    public boolean isBooked() { return booked; }

    public void setAddress(Address address) {
        this.address = address;
    }
}
