/*
 * Converts one RoomCharge between JSON and Kotlin. fromJson reads nine keys in any order and hands
 * nested objects to ComplementDetailsAdapter, PromoCodeAdapter and RoomRateAdapter2. After the
 * object ends it requires roomCode, roomId, ratePlanCode and roomRate, and missingField throws if
 * any is absent. toJson writes all nine keys in list order, nesting each sub-object through the
 * same adapters wrapped by obj().
 */
package app.hotel.graphql

import com.apollographql.apollo.api.IntAdapter
import app.hotel.graphql.ReservationChargesFields.RoomCharge
import app.hotel.graphql.ReservationChargesFields.RoomRate
import app.hotel.graphql.ReservationChargesFields.AvailabilityDetails
import app.hotel.graphql.ReservationChargesFields.DiscountDetails
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

internal object RoomFieldsAdapter : Adapter<RoomCharge> {
    /**
     * Each name's position is its branch number in fromJson; for example, roomRate is 8 and must
     * stay in step with its branch.
     */
    private val FIELD_NAMES = listOf(
        "roomCode", "roomId", "ratePlanCode", "adults", "minors", "ageOfMinors",
        "availabilityDetails", "discountDetails", "roomRate"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RoomCharge {
        var roomCode: String? = null
        var roomId: String? = null
        var ratePlanCode: String? = null
        var adults: Int? = null
        var minors: Int? = null
        var ageOfMinors: List<Int>? = null
        var availabilityDetails: AvailabilityDetails? = null
        var discountDetails: DiscountDetails? = null
        var roomRate: RoomRate? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> roomCode = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> roomId = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> ratePlanCode = StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> adults = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                4 -> minors = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                // The list itself may be null, but each element goes through the non-nullable
                // IntAdapter, so [5, 9] becomes listOf(5, 9).
                5 -> ageOfMinors = IntAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                // obj() opens and closes the nested JSON object around the inner adapter, and
                // nullable() lets a JSON null give a null availabilityDetails.
                6 -> availabilityDetails = ComplementDetailsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                7 -> discountDetails = PromoCodeAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                // obj(true) buffers the roomRate object so that RoomRateAdapter2 can rewind it and
                // read the same fields a second time for NightlyRateDetailAdapter. There is no
                // nullable() wrapper because roomRate is required.
                8 -> roomRate = RoomRateAdapter2.obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // These checks run only once the loop ends, so a missing roomId is reported after the
        // whole object, including the nested roomRate, has been parsed.
        return (RoomCharge(
            roomCode = roomCode ?: missingField(reader, "roomCode"),
            roomId = roomId ?: missingField(reader, "roomId"),
            ratePlanCode = ratePlanCode ?: missingField(reader, "ratePlanCode"),
            adults = adults,
            minors = minors,
            ageOfMinors = ageOfMinors,
            availabilityDetails = availabilityDetails,
            discountDetails = discountDetails,
            roomRate = roomRate ?: missingField(reader, "roomRate")
        ))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RoomCharge) {
        writer.name("roomCode")
        StringAdapter.toJson(writer, customScalarAdapters, value.roomCode)
        writer.name("roomId")
        StringAdapter.toJson(writer, customScalarAdapters, value.roomId)
        writer.name("ratePlanCode")
        StringAdapter.toJson(writer, customScalarAdapters, value.ratePlanCode)
        // adults and minors are written as JSON null when unset; their keys are never left out.
        writer.name("adults")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.adults)
        writer.name("minors")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.minors)
        writer.name("ageOfMinors")
        IntAdapter.list().nullable()
            .toJson(writer, customScalarAdapters, value.ageOfMinors)
        writer.name("availabilityDetails")
        ComplementDetailsAdapter.obj().nullable()
            .toJson(writer, customScalarAdapters, value.availabilityDetails)
        writer.name("discountDetails")
        PromoCodeAdapter.obj().nullable()
            .toJson(writer, customScalarAdapters, value.discountDetails)
        writer.name("roomRate")
        RoomRateAdapter2.obj(true).toJson(writer, customScalarAdapters, value.roomRate)
    }
}
