/*
 * Describes a client file record: code, name, Address, email, phone, a type string, lists of
 * RatePlan and DirectPayChargeOption, and a direct-pay participation flag. Callers fill it through
 * the setters, and it crosses component boundaries as a Parcel. writeToParcel and readFromParcel
 * share one fixed field order. The address travels as a nested parcelable, and the two lists
 * travel as parcelable lists rebuilt through each element type's CREATOR.
 */
package com.drabenix.androiddata.service.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.drabenix.androidcommon.util.ParcelUtils;

import java.util.ArrayList;
import java.util.List;

public class ClientFile implements Parcelable {

    private String code;
    private String name;
    private Address address;
    private String email;
    private String phone;
    private String clientFileType;

    private List<RatePlan> ratePlans;
    private List<DirectPayChargeOption> directPayChargeOptions;

    /**
     * Primitive boolean, so it defaults to false and can never be null. Its setter is named
     * setIsDirectPayParticipant, while its getter is isDirectPayParticipant.
     */
    private boolean isDirectPayParticipant;

    public ClientFile () {

    }

    public ClientFile(Parcel in){
        readFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Address getAddress() {
        return address;
    }

    public String getClientFileType() {
        return clientFileType;
    }

    public String getCode() {
        return code;
    }

    public List<DirectPayChargeOption> getDirectPayChargeOptions() {
        return directPayChargeOptions;
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public List<RatePlan> getRatePlans() {
        return ratePlans;
    }

    public boolean isDirectPayParticipant() {
        return isDirectPayParticipant;
    }

    /**
     * Reads code, name, address, email, phone, clientFileType, rate plans, direct-pay options and
     * the flag, the same order as writeToParcel. ratePlans is allocated before clientFileType is
     * read, but that allocation consumes nothing, so the stream order is unaffected. Both lists
     * are new, so entries from an earlier fill are dropped.
     */
    public void readFromParcel(Parcel parcel) {
        code = ParcelUtils.readString(parcel);
        name = ParcelUtils.readString(parcel);
        // The address is read with Address's own class loader so the nested parcelable can be
        // resolved. The cast relies on writeToParcel having written an Address at this position.
        address = (Address) ParcelUtils.readParcelable(parcel, Address.class.getClassLoader());
        email = ParcelUtils.readString(parcel);
        phone = ParcelUtils.readString(parcel);
        ratePlans = new ArrayList<>();
        clientFileType = ParcelUtils.readString(parcel);
        ParcelUtils.readParcelableList(parcel, ratePlans, RatePlan.CREATOR);
        directPayChargeOptions = new ArrayList<>();
        ParcelUtils.readParcelableList(parcel, directPayChargeOptions, DirectPayChargeOption.CREATOR);
        isDirectPayParticipant = ParcelUtils.readBoolean(parcel);
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public void setClientFileType(String clientFileType) {
        this.clientFileType = clientFileType;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDirectPayChargeOptions(List<DirectPayChargeOption> directPayChargeOptions) {
        this.directPayChargeOptions = directPayChargeOptions;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setIsDirectPayParticipant(boolean isDirectPayParticipant) {
        this.isDirectPayParticipant = isDirectPayParticipant;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRatePlans(List<RatePlan> ratePlans) {
        this.ratePlans = ratePlans;
    }

    public static final Parcelable.Creator<ClientFile> CREATOR = new Parcelable.Creator<ClientFile>() {
        @Override
        public ClientFile createFromParcel(Parcel parcel) {
            return new ClientFile(parcel);
        }
        @Override
        public ClientFile[] newArray(int size) {
            return new ClientFile[size];
        }
    };

    /**
     * flags is passed on only to the nested Address write; the other fields do not use it.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelUtils.writeString(parcel, code);
        ParcelUtils.writeString(parcel, name);
        ParcelUtils.writeParcelable(parcel, address, flags);
        ParcelUtils.writeString(parcel, email);
        ParcelUtils.writeString(parcel, phone);
        ParcelUtils.writeString(parcel, clientFileType);
        ParcelUtils.writeParcelableList(parcel, ratePlans);
        ParcelUtils.writeParcelableList(parcel, directPayChargeOptions);
        ParcelUtils.writeBoolean(parcel, isDirectPayParticipant);
    }
}
