/*
 * Packs a list of GardaTroSummary statements together with the error maps, info map, debug lines
 * and status required by BaseServiceResponse into an Android Parcel and rebuilds it. writeToParcel
 * writes the fields in a fixed sequence: the statement count and items, then three string maps
 * each prefixed by its size, then the debug list and the status name. CREATOR.createFromParcel
 * reads them back in exactly that sequence, so any change to one side must be mirrored on the
 * other.
 */
package com.drabenix.androiddata.service.webapi.model.response

import android.os.Parcel
import android.os.Parcelable
import com.drabenix.androiddata.service.webapi.model.enums.ResponseStatus
import com.drabenix.androiddata.service.webapi.model.quarterlystatements.GardaTroSummary

data class GardaTroSummaryServiceResponse(val statements: List<GardaTroSummary> = emptyList(),
                                                  override val inputErrors: Map<String, String> = emptyMap(),
                                                  override val outputErrors: Map<String, String> = emptyMap(),
                                                  override val outputInfo: Map<String, String> = emptyMap(),
                                                  override val debugContext: List<String> = emptyList(),
                                                  override val status: ResponseStatus = ResponseStatus.OK) : BaseServiceResponse, Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // The size goes first so the reader knows how many statements follow; an empty list writes
        // just 0.
        writeInt(statements.size)
        statements.forEach { writeParcelable(it, flags) }
        writeInt(inputErrors.size)
        // Each map is flattened as its size followed by alternating keys and values, so two
        // entries become 2, k1, v1, k2, v2.
        inputErrors.forEach {
            writeString(it.key)
            writeString(it.value)
        }
        writeInt(outputErrors.size)
        outputErrors.forEach {
            writeString(it.key)
            writeString(it.value)
        }
        writeInt(outputInfo.size)
        outputInfo.forEach {
            writeString(it.key)
            writeString(it.value)
        }
        writeStringList(debugContext)
        // The status is stored by enum constant name, so the reading side must have a constant
        // with the same name.
        writeString(status.name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GardaTroSummaryServiceResponse> {
            override fun createFromParcel(source: Parcel) = with(source) {
                // readInt() runs once to fix the range, then map reads that many parcelables in
                // the order they were written.
                val statements = (0 until readInt()).map {
                    // The class's own loader is passed so the app-defined GardaTroSummary
                    // type can be resolved while unparceling.
                    readParcelable<GardaTroSummary>(GardaTroSummaryServiceResponse::class.java.classLoader)!!
                }
                // Within the pair, Kotlin evaluates the key before the value, which matches the
                // key-then-value order used when writing. The !! throws if a null string comes
                // back.
                val inputErrors = (0 until readInt()).associateTo(mutableMapOf()) { readString()!! to readString()!! }
                val outputErrors = (0 until readInt()).associateTo(mutableMapOf()) { readString()!! to readString()!! }
                val outputInfo = (0 until readInt()).associateTo(mutableMapOf()) { readString()!! to readString()!! }
                val debugContext = createStringArrayList()!!
                // valueOf throws IllegalArgumentException when the stored name matches no
                // ResponseStatus constant.
                val status = ResponseStatus.valueOf(readString()!!)
                GardaTroSummaryServiceResponse(statements, inputErrors, outputErrors, outputInfo, debugContext, status)
            }

            override fun newArray(size: Int) = arrayOfNulls<GardaTroSummaryServiceResponse>(size)
        }
    }
}
