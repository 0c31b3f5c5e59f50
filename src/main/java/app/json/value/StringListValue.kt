/*
 * Extends BaseValue so that its single string value serializes as a JSON array. It is Parcelable
 * through a CREATOR that rebuilds instances from a Parcel.
 */
package app.json.value

import android.os.Parcel
import android.os.Parcelable
import app.feedback.model.BaseValue
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

open class StringListValue : BaseValue {

    @Throws(JSONException::class)
    constructor(jsonObject: JSONObject) : super(jsonObject)

    /**
     * Private, so parcels are read back only through CREATOR.
     */
    private constructor(parcel: Parcel) : super(parcel)

    /**
     * Returns a one-element array holding the string, or an empty array when the value is null or
     * empty; for example, "a" gives ["a"] and "" gives [].
     */
    override fun toJSONArray(): Any {
        val `val` = mValue

        // Only create the array if this value exists.
        return if (`val` != null && (`val` as String).isNotEmpty()) {
            JSONArray(listOf(mValue as String))
        } else {
            JSONArray()
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StringListValue> = object : Parcelable.Creator<StringListValue> {
            override fun createFromParcel(source: Parcel): StringListValue {
                return StringListValue(source)
            }

            override fun newArray(size: Int): Array<StringListValue?> {
                return arrayOfNulls(size)
            }
        }
    }
}
