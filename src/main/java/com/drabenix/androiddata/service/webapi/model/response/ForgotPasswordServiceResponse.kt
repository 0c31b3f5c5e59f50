/*
 * Carries an optional OnlineAccountStatus plus the shared error, info, debug and status fields of
 * BaseServiceResponse. A Gson annotation binds a JSON key to the account status, and the class
 * passes between Android components as a Parcelable. writeToParcel flattens the fields into a
 * fixed sequence, and Creator.createFromParcel reads that same sequence in the same order, so the
 * two must always change together.
 */
package com.drabenix.androiddata.service.webapi.model.response

import android.os.Parcel
import android.os.Parcelable

import com.drabenix.androiddata.service.webapi.model.enums.OnlineAccountStatus
import com.drabenix.androiddata.service.webapi.model.enums.ResponseStatus

import com.google.gson.annotations.SerializedName as JsonName

data class ForgotPasswordServiceResponse constructor(
    @field:JsonName("onlineAccountStatus") val onlineAccountStatus: OnlineAccountStatus? = null,
    override val inputErrors: Map<String, String> = mapOf(),
    override val outputErrors: Map<String, String> = mapOf(),
    override val outputInfo: Map<String, String> = mapOf(),
    override val debugContext: List<String> = listOf(),
    override val status: ResponseStatus = ResponseStatus.OK
) : BaseServiceResponse, Parcelable {

    /**
     * The written order is: presence flag and optional name, the three maps, debugContext, then
     * status. createFromParcel must read in this same sequence.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // A nullable enum needs a presence flag in front of it. A null status writes only 0,
            // while a set status writes 1 and then its constant name.
            if (onlineAccountStatus == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeString(onlineAccountStatus.name)
            }
            // Each map is written as a count followed by that many key/value strings, so two
            // entries write 2 and then four strings.
            run {
                val keys = inputErrors.keys
                writeInt(keys.size)
                keys.forEach {
                    writeString(it)
                    writeString(inputErrors[it])
                }
            }
            run {
                val keys = outputErrors.keys
                writeInt(keys.size)
                keys.forEach {
                    writeString(it)
                    writeString(outputErrors[it])
                }
            }
            run {
                val keys = outputInfo.keys
                writeInt(keys.size)
                keys.forEach {
                    writeString(it)
                    writeString(outputInfo[it])
                }
            }
            writeStringList(debugContext)
            writeString(status.name)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ForgotPasswordServiceResponse> {
        // Each map is written as its size followed by key/value pairs
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): ForgotPasswordServiceResponse {
            // Reads the flag first and reads a name only when the flag is non-zero, matching the
            // two branches in writeToParcel.
            return ForgotPasswordServiceResponse(
                if (parcel.readInt() == 0) null else
                    OnlineAccountStatus.valueOf(parcel.readString()!!),
                parcel.readInt().let { count ->
                    LinkedHashMap<String?, String?>(count).apply {
                        // repeat(0) leaves the map empty, and LinkedHashMap keeps the entries in
                        // the order they were written.
                        repeat(count) {
                            put(
                                parcel.readString(),
                                parcel.readString(),
                            )
                        }
                    }
                } as Map<String, String>,
                parcel.readInt().let { count ->
                    LinkedHashMap<String?, String?>(count).apply {
                        repeat(count) {
                            put(
                                parcel.readString(),
                                parcel.readString(),
                            )
                        }
                    }
                } as Map<String, String>,
                parcel.readInt().let { count ->
                    LinkedHashMap<String?, String?>(count).apply {
                        repeat(count) {
                            put(
                                parcel.readString(),
                                parcel.readString(),
                            )
                        }
                    }
                } as Map<String, String>,
                parcel.createStringArrayList()!!,
                ResponseStatus.valueOf(parcel.readString()!!)
            )
        }

        /**
         * Returns an array of the requested size filled with nulls, which Parcel uses when reading
         * arrays of this type.
         */
        override fun newArray(size: Int): Array<ForgotPasswordServiceResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ForgotPasswordServiceResponse> = Creator()
    }
}
