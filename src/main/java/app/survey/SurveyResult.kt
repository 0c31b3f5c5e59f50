/*
 * Carries one survey outcome (a rating, a page index and whether the survey was sent) across
 * Android Parcel boundaries. writeToParcel writes three ints in a fixed order, and the creator
 * reads them back in that same order.
 */
package app.survey

import android.os.Parcel
import android.os.Parcelable

class SurveyResult(
    private val rating: Int,
    private val abandonPageIndex: Int,
    /** True if a survey was completed and sent; otherwise, a survey was abandoned. */
    private val isSent: Boolean,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(rating)
        out.writeInt(abandonPageIndex)
        // The Boolean is stored as 1 or 0, and createFromParcel maps any nonzero value back to
        // true.
        out.writeInt(if (isSent) 1 else 0)
    }

    class SurveyResultCreator : Parcelable.Creator<SurveyResult> {
        override fun createFromParcel(parcel: Parcel) =
            SurveyResult(parcel.readInt(), parcel.readInt(), parcel.readInt() != 0)

        override fun newArray(size: Int): Array<SurveyResult?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SurveyResult> = SurveyResultCreator()
    }
}
