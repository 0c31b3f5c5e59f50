/*
 * Converts one hotel entry between JSON and FetchHotelSummary. fromJson reads the eleven listed
 * keys in one pass, handing nested objects to the other adapters in this package. It then rewinds
 * the reader and reads the same object again through HotelImagesAdapter to fill hotelImages. This
 * two-pass read needs a rewindable reader, which the obj(true) wrapper in FetchHotelSummaryAdapter
 * supplies. toJson writes the eleven keys and then lets HotelImagesAdapter add its own fields to
 * the same object.
 */
package app.graphql.adapter4

import app.hotel.graphql.HotelImagesAdapter
import app.hotel4.FetchHotelQuery.Address2
import app.hotel4.FetchHotelQuery.BrandProduct
import app.hotel4.FetchHotelQuery.CheckInPolicy
import app.hotel4.FetchHotelQuery.CheckOutPolicy
import app.hotel4.FetchHotelQuery.ChildAge
import app.hotel4.FetchHotelQuery.Fee
import app.hotel4.FetchHotelQuery.FetchHotelSummary
import app.hotel4.FetchHotelQuery.HotelType
import app.hotel4.FetchHotelQuery.ParticipantDetails
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object HotelAdapter : Adapter<FetchHotelSummary> {
    /**
     * Each index into this list selects a branch below, for example 0 is __typename, 3 is fees and
     * 10 is childAge, so the list and the branches must change together.
     */
    private val RESPONSE_KEYS = listOf("__typename","name","currencyCode","fees","checkInPolicy","checkOutPolicy","brandProduct","address","participantDetails","hotelType","childAge")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchHotelSummary {
        // Every field starts null and stays null if its key is absent; only __typename and name
        // are checked afterwards.
        var __typename: String? = null
        var name: String? = null
        var currencyCode: String? = null
        var fees: List<Fee?>? = null
        var checkInPolicy: CheckInPolicy? = null
        var checkOutPolicy: CheckOutPolicy? = null
        var brandProduct: BrandProduct? = null
        var address: Address2? = null
        var participantDetails: ParticipantDetails? = null
        var hotelType: HotelType? = null
        var childAge: ChildAge? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_KEYS)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> currencyCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // fees uses obj(true) because HotelFragmentAdapter also rewinds each fee object to
                // read its fragment; null entries and a null list are both accepted.
                3 -> fees = HotelFragmentAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                // The remaining objects use unbuffered obj(), since their adapters read each
                // object once; nullable() lets each be JSON null.
                4 -> checkInPolicy = CheckInPolicyAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                5 -> checkOutPolicy = CheckOutPolicyAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                6 -> brandProduct = BrandProductAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                7 -> address = CountryAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                8 -> participantDetails = DirectBillParticipantAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                9 -> hotelType = AdultOnlyAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                10 -> childAge = AgeRequiredAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Rewind so the fragment adapter reads the same object again
        reader.rewind()
        // HotelImagesAdapter reads from the start of this same object, so it sees keys that the
        // first pass skipped; the checks on __typename and name below run only after this read.
        val fragment_HotelImages: app.hotel.graphql.HotelImages = HotelImagesAdapter.fromJson(reader, customScalarAdapters)
        // __typename and name are required: if either key never appeared, missingField is called
        // with its name, while the other nine read fields pass through whether null or not.
        return FetchHotelSummary(
            __typename = __typename ?: missingField(reader, "__typename"),
            name = name ?: missingField(reader, "name"),
            currencyCode = currencyCode,
            fees = fees,
            checkInPolicy = checkInPolicy,
            checkOutPolicy = checkOutPolicy,
            brandProduct = brandProduct,
            address = address,
            participantDetails = participantDetails,
            hotelType = hotelType,
            childAge = childAge,
            hotelImages = fragment_HotelImages
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchHotelSummary) {
        // Keys are written in RESPONSE_KEYS order with null for unset nullable fields; no
        // beginObject call appears here, as the obj() wrapper around this adapter opens and closes
        // the object.
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("currencyCode")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.currencyCode)
        writer.name("fees")
        HotelFragmentAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.fees)
        writer.name("checkInPolicy")
        CheckInPolicyAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.checkInPolicy)
        writer.name("checkOutPolicy")
        CheckOutPolicyAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.checkOutPolicy)
        writer.name("brandProduct")
        BrandProductAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.brandProduct)
        writer.name("address")
        CountryAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.address)
        writer.name("participantDetails")
        DirectBillParticipantAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.participantDetails)
        writer.name("hotelType")
        AdultOnlyAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.hotelType)
        writer.name("childAge")
        AgeRequiredAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.childAge)
        // The image fragment's fields are written into the same JSON object after childAge, not
        // under a separate key.
        HotelImagesAdapter.toJson(writer, customScalarAdapters, value.hotelImages)
    }
}
