/*
 * Room holds room details and can be passed between Android components inside a Parcel.
 * writeToParcel writes the fields in a fixed order, and CREATOR.createFromParcel reads them back
 * in that same order, so the two methods must always change together. Each nullable scalar or
 * collection is preceded by an int presence flag: 0 means null, and 1 means a value follows.
 * Collections then write their size followed by their entries, and the enum is sent by its
 * constant name.
 */
package com.drabenix.androiddata.service.webapi.model

import android.os.Parcel
import android.os.Parcelable
import com.drabenix.androiddata.service.webapi.model.enums.InventoryType

/**
 * @property code the room code.
 * @property description the room description.
 * @property thumbUrl the thumbnail URL.
 * @property thumbCaption the thumbnail caption.
 * @property smoking true if smoking room, false if non-smoking room.
 * @property suite true if suite room, false otherwise.
 * @property accessible true if accessible room, false otherwise.
 * @property efficiency true if a room contains an efficiency kitchen, false otherwise.
 * @property extraBed true if room offers an extra bed.
 * @property beds beds map.
 * @property tower tower information.
 * @property thumbSeo the thumbnail SEO altText.
 * @property rateCodes product codes available with the room.
 * @property inventoryType the inventory type.
 * @property featuresDescription the features description.
 */
data class Room(
    var code: String? = null,
    var description: String? = null,
    var bedsDescription: String? = null,
    var featuresDescription: String? = null,
    var thumbUrl: String? = null,
    var thumbCaption: String? = null,
    var thumbSeo: String? = null,
    var smoking: Boolean? = null,
    var suite: Boolean? = null,
    var accessible: Boolean? = null,
    var efficiency: Boolean? = null,
    var extraBed: Boolean = false,
    var tower: Boolean? = null,
    var beds: HashMap<String, Int>? = null,
    var capacity: Int = 0,
    var maxAdultOccupancy : Int? =null,
    var maxChildOccupancy : Int? =null,
    var amenities: List<RoomAmenity>? = null,
    var roomMerchandising: RoomMerchandising? = null,
    var rateCodes: Map<String, Int>? = null,
    var inventoryType: InventoryType? = null,
    var narrativeDescription:String? = null

) : Parcelable {

    /**
     * Returning 0 declares that the parcelled contents contain no special objects such as file
     * descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives Room the static CREATOR field that the Parcel framework
     * looks up to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<Room> {
        override fun createFromParcel(parcel: Parcel): Room {
            // The reads start from a default Room, and every property is then overwritten from the
            // parcel in the writer's order.
            return Room().apply {
                code = parcel.readString()
                description = parcel.readString()
                bedsDescription = parcel.readString()
                featuresDescription = parcel.readString()
                thumbUrl = parcel.readString()
                thumbCaption = parcel.readString()
                thumbSeo = parcel.readString()
                // The condition consumes the presence flag and the branch reads the value. For
                // example, smoking = true arrives as 1, 1, while null arrives as a single 0 with
                // no value int after it.
                smoking = if (parcel.readInt() == 0) null else {
                    parcel.readInt() != 0
                }
                suite = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                accessible = if (parcel.readInt() == 0) null else {
                    parcel.readInt() != 0
                }
                efficiency = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                // extraBed is non-nullable, so it is a single int with no presence flag.
                extraBed = parcel.readInt() != 0
                tower = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                beds = if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    val map = HashMap<String,Int>(size)
                    for(i in 0 until size) {
                        // Keys are read as non-null Strings to match the HashMap<String, Int>
                        // type, and each key is immediately followed by its Int value.
                        map[parcel.readString()!!] = parcel.readInt()
                    }
                    map
                }
                capacity = parcel.readInt()
                maxAdultOccupancy = if (parcel.readInt() == 0) null else parcel.readInt()
                maxChildOccupancy = if (parcel.readInt() == 0) null else parcel.readInt()
                amenities = if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    val list = ArrayList<RoomAmenity>(size)
                    for (i in 0 until size) {
                        // Each amenity was written with writeParcelable, so it is read back with
                        // Room's class loader to resolve the RoomAmenity creator.
                        list.add(parcel.readParcelable<RoomAmenity>(Room::class.java.classLoader)!!)
                    }
                    list
                }
                // roomMerchandising has no presence flag, because writeParcelable and
                // readParcelable handle null themselves.
                roomMerchandising = parcel.readParcelable(Room::class.java.classLoader)
                rateCodes = if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    // A LinkedHashMap keeps the entries in the order they were written, which is
                    // the sender map's iteration order.
                    val hash = LinkedHashMap<String, Int>(size)
                    for (i in 0 until size) {
                        hash[parcel.readString()!!] = parcel.readInt()
                    }
                    hash
                }
                // The enum is restored by name, so valueOf throws IllegalArgumentException if the
                // received name is not an InventoryType constant.
                inventoryType = if(parcel.readInt() == 0) null else InventoryType.valueOf(parcel.readString()!!)
                narrativeDescription = parcel.readString()
            }
        }

        override fun newArray(size: Int): Array<Room?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Every write here must match a read in createFromParcel in position and width. One extra or
     * missing int shifts all later reads.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(code)
            writeString(description)
            writeString(bedsDescription)
            writeString(featuresDescription)
            writeString(thumbUrl)
            writeString(thumbCaption)
            writeString(thumbSeo)
            // Nullable Booleans use two ints when present, so null becomes 0, false becomes 1, 0,
            // and true becomes 1, 1.
            if(smoking == null) writeInt(0) else {
                writeInt(1)
                writeInt(if(smoking!!) 1 else 0)
            }
            if(suite == null) writeInt(0) else {
                writeInt(1)
                writeInt(if(suite!!) 1 else 0)
            }
            if(accessible == null) writeInt(0) else {
                writeInt(1)
                writeInt(if(accessible!!) 1 else 0)
            }

            if(efficiency == null) writeInt(0) else {
                writeInt(1)
                writeInt(if(efficiency!!) 1 else 0)
            }
            writeInt(if(extraBed) 1 else 0)

            if(tower == null) writeInt(0) else {
                writeInt(1)
                writeInt(if(tower!!) 1 else 0)
            }
            // A map {"A"=2, "B"=1} is written as 1, 2, "A", 2, "B", 1: the flag, the size, then
            // the key and value pairs.
            if(beds == null) writeInt(0) else {
                writeInt(1)
                writeInt(beds!!.size)
               beds!!.entries.iterator().forEach {
                   writeString(it.key)
                   writeInt(it.value)
               }
            }
            // capacity is a non-nullable Int and is always written as a single value.
            writeInt(capacity)

            if(maxAdultOccupancy == null) writeInt(0) else {
                writeInt(1)
                writeInt(maxAdultOccupancy!!)
            }
            if(maxChildOccupancy == null) writeInt(0) else {
                writeInt(1)
                writeInt(maxChildOccupancy!!)
            }
            // writeParcelable writes each amenity's class name before its contents, so the reader
            // can locate the matching creator.
            if(amenities == null) writeInt(0) else {
                writeInt(1)
                writeInt(amenities!!.size)
                amenities!!.iterator().forEach {
                    writeParcelable(it, flags)
                }
            }

            writeParcelable(roomMerchandising, flags)

            if(rateCodes == null) writeInt(0) else {
                writeInt(1)
                writeInt(rateCodes!!.size)
                rateCodes!!.entries.iterator().forEach {
                    writeString(it.key)
                    writeInt(it.value)
                }
            }

            // Only the constant's name is written, so the receiver needs an InventoryType with the
            // same constant names.
            if(inventoryType == null) writeInt(0) else {
                writeInt(1)
                writeString(inventoryType!!.name)
            }
            // narrativeDescription is the last field, and readString restores null when null was
            // written.
            writeString(narrativeDescription)
        }
    }

}
