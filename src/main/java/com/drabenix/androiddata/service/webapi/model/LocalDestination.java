/*
 * Models a place near a hotel (code, name, optional sequence, distance and direction) and carries
 * it across Android Parcels one field at a time. writeToParcel and readFromParcel handle the same
 * five fields in the same order. LocalInstitution, LocalLounge, LocalRestaurant and
 * LocalTransportation override both methods, call super first and then append their own fields, so
 * the base fields always lead the parcel. The nested HoursOfOperation and TransportationMode types
 * follow the same pattern. A TransportationMode holds a list of HoursOfOperation, and both types
 * serve as list elements in the subclasses.
 */
package com.drabenix.androiddata.service.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import com.drabenix.androidcommon.util.ParcelUtils;

/**
 *         Base type from which all of the local destinations are extended
 *
 */
public class LocalDestination implements Parcelable {

    //base info
    private String code;
    private String name;
    /**
     * Boxed Integer, and the getter gives it boxed. The field stays null on an instance built
     * with the no-argument constructor until a sequence is set or read.
     */
    private Integer sequence;
    private Measurement distanceFromHotel;
    private String directionFromHotel;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    /**
     * Gives null while no sequence was set or read, so a missing sequence reaches the caller as such.
     */
    public Integer getSequence() {
        return sequence;
    }

    public Measurement getDistanceFromHotel() {
        return distanceFromHotel;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Takes a primitive int that is boxed on assignment, so this setter cannot put the sequence
     * back to null once one has been set.
     */
    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setDistanceFromHotel(Measurement distanceFromHotel) {
        this.distanceFromHotel = distanceFromHotel;
    }

    public String getDirectionFromHotel() {
        return directionFromHotel;
    }

    public void setDirectionFromHotel(String directionFromHotel) {
        this.directionFromHotel = directionFromHotel;
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them, because a Parcel is read in
     * sequence with no field names. Reordering either method, or adding a field to only one of
     * them, shifts every later read. Subclasses override this method, and the Parcel constructor
     * calls it, so the call dispatches to the subclass version.
     */
    protected void readFromParcel(Parcel in) {
        code = ParcelUtils.readString(in);
        name = ParcelUtils.readString(in);
        sequence = ParcelUtils.readNullableInt(in);
        // The Measurement class loader is passed so the nested parcelable's type can be resolved
        // when it is rebuilt.
        distanceFromHotel = (Measurement) ParcelUtils.readParcelable(in, Measurement.class.getClassLoader());
        directionFromHotel = ParcelUtils.readString(in);
    }

    @Override
    public int describeContents() {
        // Zero declares that the written contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeString(dest, code);
        ParcelUtils.writeString(dest, name);
        // Uses the nullable-int helper because sequence is a boxed Integer that may be null. The
        // read side must use the matching readNullableInt.
        ParcelUtils.writeNullableInt(dest, sequence);
        // The caller's flags are passed on so the nested Measurement is written under the same
        // flags.
        ParcelUtils.writeParcelable(dest, distanceFromHotel, flags);
        ParcelUtils.writeString(dest, directionFromHotel);
    }

    /**
     * Builds only a plain LocalDestination. Android looks up the static CREATOR on the concrete
     * class, so each subclass declares its own CREATOR, which hides this one.
     */
    public static final Creator<LocalDestination> CREATOR
            = new Creator<LocalDestination>() {
        public LocalDestination createFromParcel(Parcel in) {
            return new LocalDestination(in);
        }

        public LocalDestination[] newArray(int size) {
            return new LocalDestination[size];
        }
    };

    private LocalDestination(Parcel in) {
        readFromParcel(in);
    }

    public LocalDestination() {

    }

    /**
     * Holds an open value and a close value as plain strings, with no parsing or checks. They are
     * parceled open first, then close.
     */
    public static class HoursOfOperation implements Parcelable{
        //hours of operation
        private String open;
        private String close;

        public String getClose() {
            return close;
        }

        public String getOpen() {
            return open;
        }

        public void setClose(String close) {
            this.close = close;
        }

        public void setOpen(String open) {
            this.open = open;
        }


        private void readFromParcel(Parcel in) {
            open = ParcelUtils.readString(in);
            close = ParcelUtils.readString(in);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            ParcelUtils.writeString(dest, open);
            ParcelUtils.writeString(dest, close);
        }

        public static final Creator<HoursOfOperation> CREATOR
                = new Creator<HoursOfOperation>() {
            public HoursOfOperation createFromParcel(Parcel in) {
                return new HoursOfOperation(in);
            }

            public HoursOfOperation[] newArray(int size) {
                return new HoursOfOperation[size];
            }
        };

        private HoursOfOperation(Parcel in) {
            readFromParcel(in);
        }

        public HoursOfOperation() {

        }
    }

    /**
     * Describes one way of getting to the destination: two Boolean flags, either of which may be
     * null, and a list of HoursOfOperation. The flags are parceled in declaration order, followed
     * by the list.
     */
    public static class TransportationMode implements Parcelable {
        //transportation info
        private Boolean callAheadRecommended;
        private Boolean charge;

        public Boolean getCallAheadRecommended() {
            return callAheadRecommended;
        }

        public Boolean getCharge() {
            return charge;
        }

        public void setCallAheadRecommended(Boolean callAheadRecommended) {
            this.callAheadRecommended = callAheadRecommended;
        }

        public void setCharge(Boolean charge) {
            this.charge = charge;
        }

        public List<HoursOfOperation> getHoursOfOperationList() {
            return hoursOfOperationList;
        }

        /**
         * Null on an instance built with the no-argument constructor until it is set.
         */
        private List<HoursOfOperation> hoursOfOperationList;

        public void setHoursOfOperationList(List<HoursOfOperation> hoursOfOperationList) {
            this.hoursOfOperationList = hoursOfOperationList;
        }

        private void readFromParcel(Parcel in) {
            callAheadRecommended = ParcelUtils.readBoolean(in);
            charge = ParcelUtils.readBoolean(in);
            // A fresh list is created first because readList fills a list the caller supplies and
            // does not return one. The field therefore holds a list, never null, after this method
            // returns, even when a null list was written.
            hoursOfOperationList = new ArrayList<>();
            ParcelUtils.readList(in, hoursOfOperationList, HoursOfOperation.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            ParcelUtils.writeBoolean(dest, callAheadRecommended);
            ParcelUtils.writeBoolean(dest, charge);
            // Written last, after the two flags, to match the read order in readFromParcel.
            ParcelUtils.writeNullableList(dest, hoursOfOperationList);
        }

        public static final Creator<TransportationMode> CREATOR
                = new Creator<TransportationMode>() {
            public TransportationMode createFromParcel(Parcel in) {
                return new TransportationMode(in);
            }

            public TransportationMode[] newArray(int size) {
                return new TransportationMode[size];
            }
        };

        private TransportationMode(Parcel in) {
            readFromParcel(in);
        }

        public TransportationMode() {

        }
    }

}
