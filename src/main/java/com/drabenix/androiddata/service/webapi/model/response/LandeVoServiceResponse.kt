/*
 * Carries the result of a service call: an optional stay (a RalveTecCharges), hotel packages,
 * promotions, rooms keyed by string and fees, plus the error, info, debug and status fields of
 * BaseServiceResponse. It moves all of this across an Android Parcel. writeToParcel writes every
 * field in a fixed order and puts a size before each list and map. CREATOR.createFromParcel reads
 * the fields back in that same order to rebuild the object. A change to the order or encoding on
 * one side must be made on the other too, or every later field is read from the wrong bytes.
 */
package com.drabenix.androiddata.service.webapi.model.response

import android.os.Parcel
import android.os.Parcelable
import com.drabenix.androiddata.service.webapi.model.AbstractCharge
import com.drabenix.androiddata.service.webapi.model.HotelPackage
import com.drabenix.androiddata.service.webapi.model.HotelPromotion
import com.drabenix.androiddata.service.webapi.model.RalveTecCharges
import com.drabenix.androiddata.service.webapi.model.Room
import com.drabenix.androiddata.service.webapi.model.enums.ResponseStatus

data class LandeVoServiceResponse(
        val stay: RalveTecCharges? = null,
        val packages: List<HotelPackage> = emptyList(),
        val promotions: List<HotelPromotion> = emptyList(),
        val rooms: Map<String, Room> = emptyMap(),
        val fees: List<AbstractCharge> = emptyList(),
        override val inputErrors: Map<String, String> = emptyMap(),
        override val outputErrors: Map<String, String> = emptyMap(),
        override val outputInfo: Map<String, String> = emptyMap(),
        override val debugContext: List<String> = emptyList(),
        override val status: ResponseStatus = ResponseStatus.OK) : BaseServiceResponse, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeParcelable stores the class name before the data and accepts null, so an absent
        // stay reads back as null.
        dest.writeParcelable(stay, flags)

        dest.writeInt(packages.size)
        // Packages call their own writeToParcel with no class name, so the reader must call
        // HotelPackage.CREATOR directly rather than readParcelable.
        packages.forEach { it.writeToParcel(dest, flags) }

        dest.writeInt(promotions.size)
        promotions.forEach { it.writeToParcel(dest, flags) }

        dest.writeInt(rooms.size)
        // Each room is written as its key, then the room's own data, in the map's iteration order.
        rooms.entries.forEach { (key, value) ->
            dest.writeString(key)
            value.writeToParcel(dest, flags)
        }

        dest.writeInt(fees.size)
        // Fees, unlike packages, go through writeParcelable, which records each element's class
        // name so readParcelable can rebuild the concrete AbstractCharge type.
        fees.forEach { dest.writeParcelable(it, flags) }

        dest.writeInt(inputErrors.size)
        inputErrors.entries.forEach { (key, value) ->
            dest.writeString(key)
            dest.writeString(value)
        }

        dest.writeInt(outputErrors.size)
        outputErrors.entries.forEach { (key, value) ->
            dest.writeString(key)
            dest.writeString(value)
        }

        dest.writeInt(outputInfo.size)
        outputInfo.entries.forEach { (key, value) ->
            dest.writeString(key)
            dest.writeString(value)
        }

        dest.writeStringList(debugContext)

        // Status is stored by name, not ordinal, so reordering ResponseStatus constants keeps old
        // data readable but renaming one does not.
        dest.writeString(status.name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LandeVoServiceResponse> {
            override fun createFromParcel(source: Parcel): LandeVoServiceResponse {

                // Reads must mirror the write order exactly; the class loader lets readParcelable
                // resolve the class name stored in the parcel.
                val stay = source.readParcelable<RalveTecCharges>(LandeVoServiceResponse::class.java.classLoader)

                val packagesSize = source.readInt()
                val packages = ArrayList<HotelPackage>(packagesSize)
                // For a size of 0 the range 0..-1 is empty and nothing is read; for a size of 2
                // the loop reads indexes 0 and 1.
                for (i in 0..packagesSize - 1) {
                    packages.add(HotelPackage.CREATOR.createFromParcel(source))
                }

                val promotionsSize = source.readInt()
                val promotions = ArrayList<HotelPromotion>(promotionsSize)
                for(i in 0..promotionsSize - 1) {
                    promotions.add(HotelPromotion.CREATOR.createFromParcel(source))
                }

                val roomsSize = source.readInt()
                // LinkedHashMap keeps entries in the order they were written, so iteration order
                // matches the sender's map.
                val rooms = LinkedHashMap<String, Room>(roomsSize)
                (0..roomsSize - 1).forEach { rooms.put(source.readString()!!, Room.CREATOR.createFromParcel(source)) }

                val feesSize = source.readInt()
                val fees = ArrayList<AbstractCharge>(feesSize)
                for(i in 0..feesSize - 1) {
                    // The !! throws NullPointerException if the parcel holds a null fee, because
                    // the list only allows non-null charges.
                    fees.add(source.readParcelable<AbstractCharge>(LandeVoServiceResponse::class.java.classLoader)!!)
                }

                val inputErrorsSize = source.readInt()
                val inputErrors = LinkedHashMap<String, String>(inputErrorsSize)
                (0..inputErrorsSize - 1).forEach { inputErrors.put(source.readString()!!, source.readString()!!) }

                val outputErrorsSize = source.readInt()
                val outputErrors = LinkedHashMap<String, String>(outputErrorsSize)
                (0..outputErrorsSize - 1).forEach { outputErrors.put(source.readString()!!, source.readString()!!) }

                val outputInfoSize = source.readInt()
                val outputInfo = LinkedHashMap<String, String>(outputInfoSize)
                (0..outputInfoSize - 1).forEach { outputInfo.put(source.readString()!!, source.readString()!!) }

                val debugContext = source.createStringArrayList()

                // valueOf throws IllegalArgumentException if the stored name is not a
                // ResponseStatus constant on the reading side.
                val status = ResponseStatus.valueOf(source.readString()!!)

                // createStringArrayList returns null only for a list written as null, and
                // writeStringList above always receives a non-null list, so the !! on debugContext
                // holds for parcels written by this class.
                return LandeVoServiceResponse(
                        stay,
                        packages,
                        promotions,
                        rooms,
                        fees,
                        inputErrors,
                        outputErrors,
                        outputInfo,
                        debugContext!!,
                        status)
            }

            override fun newArray(size: Int): Array<LandeVoServiceResponse?> {
                return arrayOfNulls(size)
            }

        }
    }
}
