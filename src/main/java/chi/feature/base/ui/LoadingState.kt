/*
 * Parcelable loading flag with an optional message Int, written as a presence int, then the
 * message if present, then isLoading as 0 or 1.
 */
package chi.feature.base.ui

import android.os.Parcel
import android.os.Parcelable

data class LoadingState(val message: Int? = null, val isLoading: Boolean = false) :
    Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoadingState> = object : Parcelable.Creator<LoadingState> {
            // Arguments are evaluated left to right, so the presence int is read first; ints [1,
            // 5, 0] give LoadingState(5, false), and [0, 1] give LoadingState(null, true).
            override fun createFromParcel(parcel: Parcel): LoadingState = LoadingState(if (parcel.readInt() == 0) null else parcel.readInt(), parcel.readInt() != 0)

            override fun newArray(length: Int): Array<LoadingState?> = arrayOfNulls<LoadingState>(length)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        message?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
        dest.writeInt(if (isLoading) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }
}
