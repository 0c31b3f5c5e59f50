/*
 * Carries the result of a client file lookup between Android components by flattening it into a
 * Parcel in writeToParcel and rebuilding it in CREATOR.createFromParcel. The two methods must
 * touch the fields in the same order, because the parcel stores no field names. Each nullable
 * nested object or list is preceded by a 0/1 presence flag, and lists and maps also carry a count.
 * The lookup-specific fields come first, then the shared response fields: errors, info, debug
 * context and status. Two properties are annotated so that Gson maps them to different JSON keys.
 */
package com.drabenix.androiddata.service.webapi.model.response

import android.os.Parcel
import android.os.Parcelable

import com.drabenix.androiddata.service.webapi.model.Address
import com.drabenix.androiddata.service.webapi.model.DirectPayChargeOption
import com.drabenix.androiddata.service.webapi.model.RatePlan
import com.drabenix.androiddata.service.webapi.model.enums.ResponseStatus

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class ClientFileLookupServiceResponse(
    val name: String? = null,
    val address: Address? = null,
    val code: String? = null,
    val email: String? = null,
    val phone: String? = null,
    val clientFileType: String? = null,
    val ratePlans: List<RatePlan>? = null,
    @field:SerializedName("directBillChargeOptions")
    val directPayChargeOptions: List<DirectPayChargeOption>? = null,
    @field:SerializedName("directBillParticipant")
    val isDirectPayParticipant: Boolean = false,
    override val inputErrors: Map<String, String> = emptyMap(),
    override val outputErrors: Map<String, String> = emptyMap(),
    override val outputInfo: Map<String, String> = emptyMap(),
    override val debugContext: List<String> = emptyList(),
    override val status: ResponseStatus = ResponseStatus.OK
) : BaseServiceResponse, Parcelable {

    /**
     * No file descriptors are written, so the content flags are zero.
     */
    override fun describeContents(): Int = 0

    /**
     * The write order here is the read order in createFromParcel, so adding, removing or
     * reordering a field on one side without the other misaligns every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(name)
            // The 0/1 flag lets a null address be told apart from a present one. The address
            // writes its fields inline rather than through writeParcelable, which matches the
            // parcelableCreator read.
            if (address == null) {
                writeInt(0)
            } else {
                writeInt(1)
                address.writeToParcel(this, flags)
            }
            writeString(code)
            writeString(email)
            writeString(phone)
            writeString(clientFileType)
            // Rate plans are written as a flag, then a count, then each item through
            // writeParcelable, which also records the item's class. Two plans give 1, 2, plan,
            // plan; a null list gives just 0; an empty list gives 1, 0 and reads back as an empty
            // list, not null.
            if (ratePlans == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(ratePlans.size)
                ratePlans.forEach { item -> writeParcelable(item, flags) }
            }
            if (directPayChargeOptions == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(directPayChargeOptions.size)
                directPayChargeOptions.forEach { option -> option.writeToParcel(this, flags) }
            }
            // The boolean is stored as an int, 1 for true and 0 for false.
            writeInt(if (isDirectPayParticipant) 1 else 0)
            // Each map is a count followed by alternating key and value strings.
            writeInt(inputErrors.size)
            inputErrors.entries.forEach {
                writeString(it.key)
                writeString(it.value)
            }
            writeInt(outputErrors.size)
            outputErrors.entries.forEach {
                writeString(it.key)
                writeString(it.value)
            }
            writeInt(outputInfo.size)
            outputInfo.entries.forEach {
                writeString(it.key)
                writeString(it.value)
            }
            writeStringList(debugContext)
            // Status is stored by its enum constant name, which valueOf must find again on read.
            writeString(status.name)
        }
    }

    companion object CREATOR : Parcelable.Creator<ClientFileLookupServiceResponse> {
        /**
         * Named arguments are evaluated left to right, so their order in this call is the order in
         * which fields are read from the parcel.
         */
        override fun createFromParcel(parcel: Parcel): ClientFileLookupServiceResponse {
            return ClientFileLookupServiceResponse(
                name = parcel.readString(),
                address = if (parcel.readInt() == 0) null else parcelableCreator<Address>().createFromParcel(parcel),
                code = parcel.readString(),
                email = parcel.readString(),
                phone = parcel.readString(),
                clientFileType = parcel.readString(),
                ratePlans = if (parcel.readInt() == 0) null else {
                    val count = parcel.readInt()
                    mutableListOf<RatePlan>().apply {
                        for (i in 0..<count) {
                            // readParcelable uses this class's loader to resolve the class name
                            // stored by writeParcelable. The !! makes a null item fail here
                            // instead of entering the list.
                            add(parcel.readParcelable<RatePlan>(ClientFileLookupServiceResponse::class.java.classLoader)!!)
                        }
                    }
                },
                directPayChargeOptions = if (parcel.readInt() == 0) null else {
                    val count = parcel.readInt()
                    mutableListOf<DirectPayChargeOption>().apply {
                        for (i in 0..<count) {
                            add(parcelableCreator<DirectPayChargeOption>().createFromParcel(parcel))
                        }
                    }
                },
                isDirectPayParticipant = parcel.readInt() != 0,
                inputErrors = mutableMapOf<String, String>().apply {
                    // The range end readInt() is evaluated once before the loop, so the count is
                    // consumed ahead of the entries, and a count of 0 gives an empty map. Keys and
                    // values are read as non-null and throw if a null string was stored.
                    for (i in 0..<parcel.readInt()) {
                        put(parcel.readString()!!, parcel.readString()!!)
                    }
                },
                outputErrors = mutableMapOf<String, String>().apply {
                    for (i in 0..<parcel.readInt()) {
                        put(parcel.readString()!!, parcel.readString()!!)
                    }
                },
                outputInfo = mutableMapOf<String, String>().apply {
                    for (i in 0..<parcel.readInt()) {
                        put(parcel.readString()!!, parcel.readString()!!)
                    }
                },
                debugContext = parcel.createStringArrayList()!!,
                status = ResponseStatus.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<ClientFileLookupServiceResponse?> = arrayOfNulls(size)
    }
}
