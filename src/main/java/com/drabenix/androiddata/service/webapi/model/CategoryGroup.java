package com.drabenix.androiddata.service.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.drabenix.androidcommon.util.ParcelUtils;

import java.util.Objects;

import lombok.Getter;
import lombok.Setter;

/**
 * A category an image belongs to (a gallery section such as rooms or pool): its code, the text
 * shown for it and its place in the order of sections.
 */
@Getter
@Setter
public class CategoryGroup implements Parcelable {
    private String code;
    private String description;
    private int displayIndex;

    public static final Creator<CategoryGroup> CREATOR = new Creator<CategoryGroup>() {
        @Override
        public CategoryGroup createFromParcel(Parcel in) {
            return new CategoryGroup(in);
        }

        @Override
        public CategoryGroup[] newArray(int size) {
            return new CategoryGroup[size];
        }
    };

    public CategoryGroup() {
    }

    public CategoryGroup(Parcel parcel) {
        code = ParcelUtils.readString(parcel);
        description = ParcelUtils.readString(parcel);
        displayIndex = parcel.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelUtils.writeString(parcel, code);
        ParcelUtils.writeString(parcel, description);
        parcel.writeInt(displayIndex);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CategoryGroup)) {
            return false;
        }
        CategoryGroup other = (CategoryGroup) o;
        return displayIndex == other.displayIndex
                && Objects.equals(code, other.code)
                && Objects.equals(description, other.description);
    }

    @Override
    public int hashCode() {
        return Objects.hash(code, description, displayIndex);
    }
}
