/*
 * Holds a property's room details on top of the state inherited from RoomStay, and carries them
 * across Android Parcels. writeToParcel writes the superclass state first and then every field
 * here in a fixed order. readFromParcel, reached through the Parcel constructor and CREATOR, reads
 * them back in that same order. equals and hashCode extend the superclass versions over one shared
 * set of fields. A few derived getters combine state: the guest count uses inherited adult and
 * minor counts, and the run-of-house checks tie inventoryType to narrativeDescription.
 */
package com.drabenix.androiddata.service.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.drabenix.androidcommon.util.ParcelUtils;
import com.drabenix.androidcommon.util.StringUtils;
import com.drabenix.androiddata.service.webapi.model.enums.InventoryType;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * The details of room specific to a property
 */
public class RoomStayDetails extends RoomStay implements Parcelable {

    /**
     * Fields that have no setter here, such as amenities, beds and roomMerchandising, are only
     * assigned by readFromParcel. Every field starts null after the no-argument constructor.
     */
    private String description;
    private Boolean extraBedOption;
    private List<RoomAmenity> amenities;
    private Boolean suite;
    private Boolean tower;
    private Map<String, Integer> beds;
    private String thumbUrl;
    private String thumbCaption;
    private Boolean smoking;
    private Boolean accessible;
    private Boolean efficiency;
    private Integer capacity;
    private String featuresDescription;
    private RoomMerchandising roomMerchandising;
    private Integer maxAdultOccupancy;
    private Integer maxChildOccupancy;
    /**
     * Together with narrativeDescription, this decides isRunOfHouseAvailable; only the
     * RUN_OF_HOUSE value can make it true.
     */
    private InventoryType inventoryType;
    private String narrativeDescription;

    /**
     * Leaves every field declared here null; the Parcel constructor calls it before reading.
     */
    public RoomStayDetails() {
    }

    @Override
    public int describeContents() {
        // Returning 0 tells the Parcelable framework that no special objects, such as file
        // descriptors, are flattened into the parcel.
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        // Requires the exact same runtime class, so a subclass instance never equals a plain
        // RoomStayDetails. The inherited RoomStay state must match before the fields here are
        // compared with null-safe Objects.equals.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        RoomStayDetails that = (RoomStayDetails) o;
        return Objects.equals(description, that.description) &&
                Objects.equals(extraBedOption, that.extraBedOption) &&
                Objects.equals(amenities, that.amenities) &&
                Objects.equals(suite, that.suite) &&
                Objects.equals(tower, that.tower) &&
                Objects.equals(beds, that.beds) &&
                Objects.equals(thumbUrl, that.thumbUrl) &&
                Objects.equals(thumbCaption, that.thumbCaption) &&
                Objects.equals(smoking, that.smoking) &&
                Objects.equals(accessible, that.accessible) &&
                Objects.equals(efficiency, that.efficiency) &&
                Objects.equals(capacity, that.capacity) &&
                Objects.equals(maxAdultOccupancy, that.maxAdultOccupancy) &&
                Objects.equals(maxChildOccupancy, that.maxChildOccupancy) &&
                Objects.equals(inventoryType, that.inventoryType) &&
                Objects.equals(narrativeDescription, that.narrativeDescription);
    }

    public Boolean getAccessible() {
        return accessible;
    }

    public List<RoomAmenity> getAmenities() {
        return amenities;
    }

    public Map<String, Integer> getBeds() {
        return beds;
    }

    public Integer getCapacity() {
        return capacity;
    }

    public String getDescription() {
        return description;
    }

    public Boolean getEfficiency() {
        return efficiency;
    }

    public Boolean getExtraBedOption() {
        return extraBedOption;
    }

    public String getFeaturesDescription() {
        return featuresDescription;
    }

    public InventoryType getInventoryType() {
        return inventoryType;
    }

    public Integer getMaxAdultOccupancy() {
        return maxAdultOccupancy;
    }

    public Integer getMaxChildOccupancy() {
        return maxChildOccupancy;
    }

    public String getNarrativeDescription() {
        return narrativeDescription;
    }

    public RoomMerchandising getRoomMerchandising() {
        return roomMerchandising;
    }

    public Boolean getSmoking() {
        return smoking;
    }

    public Boolean getSuite() {
        return suite;
    }

    public String getThumbCaption() {
        return thumbCaption;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public int getTotalGuestPerRoom() {
        // Adds adults and minors, but drops minors when isChildStayFree is true. For 2 adults and
        // 1 minor this gives 3, or 2 when children stay free.
        return getAdults() + (isChildStayFree() ? 0 : getMinors());
    }

    public Boolean getTower() {
        return tower;
    }

    public String getValidRunOfHouseMessage() {
        // Returns narrativeDescription only when isRunOfHouseAvailable holds and null otherwise,
        // so a RUN_OF_HOUSE room with an empty narrative also yields null.
        return isRunOfHouseAvailable() ? narrativeDescription : null;
    }

    @Override
    public int hashCode() {
        // Starts from the superclass hash and folds in each field with the usual multiply-by-31
        // step, using 0 for null. It covers the same fields that equals compares, so equal objects
        // hash alike.
        int result = super.hashCode();
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (extraBedOption != null ? extraBedOption.hashCode() : 0);
        result = 31 * result + (amenities != null ? amenities.hashCode() : 0);
        result = 31 * result + (suite != null ? suite.hashCode() : 0);
        result = 31 * result + (tower != null ? tower.hashCode() : 0);
        result = 31 * result + (beds != null ? beds.hashCode() : 0);
        result = 31 * result + (thumbUrl != null ? thumbUrl.hashCode() : 0);
        result = 31 * result + (thumbCaption != null ? thumbCaption.hashCode() : 0);
        result = 31 * result + (smoking != null ? smoking.hashCode() : 0);
        result = 31 * result + (accessible != null ? accessible.hashCode() : 0);
        result = 31 * result + (efficiency != null ? efficiency.hashCode() : 0);
        result = 31 * result + (capacity != null ? capacity.hashCode() : 0);
        result = 31 * result + (maxAdultOccupancy != null ? maxAdultOccupancy.hashCode() : 0);
        result = 31 * result + (maxChildOccupancy != null ? maxChildOccupancy.hashCode() : 0);
        result = 31 * result + (inventoryType != null ? inventoryType.hashCode() : 0);
        result = 31 * result + (narrativeDescription != null ? narrativeDescription.hashCode() : 0);
        return result;
    }

    public boolean isRunOfHouseAvailable() {
        // True only when the inventory type is RUN_OF_HOUSE and the narrative passes
        // StringUtils.isNotEmpty; any other inventory type gives false whatever the narrative
        // holds.
        return this.inventoryType == InventoryType.RUN_OF_HOUSE && StringUtils.isNotEmpty(this.narrativeDescription);
    }

    @Override
    public void readFromParcel(Parcel p) {
        // The superclass state must be read first because writeToParcel writes it first. Every
        // read below must keep the exact order and type of the matching write, or later fields are
        // decoded from the wrong bytes.
        super.readFromParcel(p);
        this.description = ParcelUtils.readString(p);
        this.extraBedOption = ParcelUtils.readBoolean(p);
        // Replaces amenities with a fresh LinkedList before filling it, so reading again into the
        // same object discards earlier entries instead of appending to them.
        ParcelUtils.readParcelableList(p, this.amenities = new LinkedList<>(), RoomAmenity.CREATOR);
        this.suite = ParcelUtils.readBoolean(p);
        this.tower = ParcelUtils.readBoolean(p);
        // beds likewise gets a new HashMap, and the Integer class loader is passed for
        // unmarshalling the map's values.
        ParcelUtils.readMap(p, this.beds = new HashMap<>(), Integer.class.getClassLoader());
        this.thumbUrl = ParcelUtils.readString(p);
        this.thumbCaption = ParcelUtils.readString(p);
        this.smoking = ParcelUtils.readBoolean(p);
        this.accessible = ParcelUtils.readBoolean(p);
        this.efficiency = ParcelUtils.readBoolean(p);
        this.capacity = ParcelUtils.readNullableInt(p);
        this.featuresDescription = ParcelUtils.readString(p);
        // The nested RoomMerchandising is unmarshalled with its own class loader and cast back
        // from the generic result.
        this.roomMerchandising = (RoomMerchandising) ParcelUtils.readParcelable(p, RoomMerchandising.class.getClassLoader());
        this.maxAdultOccupancy = ParcelUtils.readNullableInt(p);
        this.maxChildOccupancy = ParcelUtils.readNullableInt(p);
        this.inventoryType = ParcelUtils.readEnum(p, InventoryType.class);
        this.narrativeDescription = ParcelUtils.readString(p);
    }

    public void setCapacity(Integer capacity) {
        this.capacity = capacity;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExtraBedOption(Boolean extraBedOption) {
        this.extraBedOption = extraBedOption;
    }

    public void setInventoryType(InventoryType inventoryType) {
        this.inventoryType = inventoryType;
    }

    public void setMaxAdultOccupancy(Integer maxAdultOccupancy) {
        this.maxAdultOccupancy = maxAdultOccupancy;
    }

    public void setMaxChildOccupancy(Integer maxChildOccupancy) {
        this.maxChildOccupancy = maxChildOccupancy;
    }

    public void setNarrativeDescription(String narrativeDescription) {
        this.narrativeDescription = narrativeDescription;
    }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        // The write order is the wire format: the superclass part, then these fields in the
        // sequence readFromParcel expects. A new field has to be added at the same position in
        // both methods.
        super.writeToParcel(p, flags);
        ParcelUtils.writeString(p, this.description);
        ParcelUtils.writeBoolean(p, this.extraBedOption);
        ParcelUtils.writeParcelableList(p, this.amenities);
        ParcelUtils.writeBoolean(p, this.suite);
        ParcelUtils.writeBoolean(p, this.tower);
        ParcelUtils.writeMap(p, this.beds);
        ParcelUtils.writeString(p, this.thumbUrl);
        ParcelUtils.writeString(p, this.thumbCaption);
        ParcelUtils.writeBoolean(p, this.smoking);
        ParcelUtils.writeBoolean(p, this.accessible);
        ParcelUtils.writeBoolean(p, this.efficiency);
        ParcelUtils.writeNullableInt(p, this.capacity);
        ParcelUtils.writeString(p, this.featuresDescription);
        // Passes flags on, so the nested object is written under the same conditions as this one.
        ParcelUtils.writeParcelable(p, this.roomMerchandising, flags);
        ParcelUtils.writeNullableInt(p, this.maxAdultOccupancy);
        ParcelUtils.writeNullableInt(p, this.maxChildOccupancy);
        ParcelUtils.writeEnum(p, this.inventoryType);
        ParcelUtils.writeString(p, this.narrativeDescription);
    }

    /**
     * Android looks up this static field to rebuild instances from a Parcel; createFromParcel
     * delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<RoomStayDetails> CREATOR = new Parcelable.Creator<RoomStayDetails>() {

        @Override
        public RoomStayDetails createFromParcel(Parcel p) {
            return new RoomStayDetails(p);
        }

        @Override
        public RoomStayDetails[] newArray(int size) {
            // Only allocates the array; its slots start null.
            return new RoomStayDetails[size];
        }
    };

    /**
     * Builds an empty object and then fills it through readFromParcel. Because that method can be
     * overridden, a subclass override is the one that runs here.
     */
    public RoomStayDetails (Parcel p) {
        this();
        readFromParcel(p);
    }
}
