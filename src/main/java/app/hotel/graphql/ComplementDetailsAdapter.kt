/*
 * Maps the three nested objects of ReservationChargesFields.AvailabilityDetails to and from JSON
 * by delegating each one to its own adapter. Each delegate is wrapped with obj(true) and
 * nullable(), so a JSON null becomes a null field and a present object is passed on to
 * TypedPaymentFieldsAdapter, TypedItemAdapter or TypedLinkAdapter. fromJson collects the three
 * results as keys arrive and builds the value once the loop ends. toJson writes them back in list
 * order.
 */
package app.hotel.graphql

import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object ComplementDetailsAdapter : Adapter<ReservationChargesFields.AvailabilityDetails> {
    private val RESPONSE_NAMES = listOf(
        "rollAwayComplement",
        "cribComplement",
        "strikethroughDetails"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            ReservationChargesFields.AvailabilityDetails {
        // Each local starts as null, so a key missing from the JSON gives a null field rather than
        // an error.
        var rollAwayComplement: ReservationChargesFields.RollAwayComplement? = null
        var cribComplement: ReservationChargesFields.CribComplement? = null
        var strikethroughDetails: ReservationChargesFields.StrikethroughDetails? = null
        while(true) {
            val response = reader.selectName(RESPONSE_NAMES)
            when (response) {
                // This wrapper chain is rebuilt on every call and must match the one in toJson for the
                // same field, or written data won't read back.
                0 -> rollAwayComplement = TypedPaymentFieldsAdapter.obj(true).nullable().fromJson(reader,
                        customScalarAdapters)
                1 -> cribComplement = TypedItemAdapter.obj(true).nullable().fromJson(reader,
                        customScalarAdapters)
                2 -> strikethroughDetails = TypedLinkAdapter.obj(true).nullable().fromJson(reader,
                        customScalarAdapters)
                else -> break
            }
        }
        return ReservationChargesFields.AvailabilityDetails(rollAwayComplement, cribComplement,
                strikethroughDetails)
    }

    public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ReservationChargesFields.AvailabilityDetails
    ) {
        // The field names are written here as literals, so they must stay equal to the
        // RESPONSE_NAMES entries or the output will not read back.
        writer.name("rollAwayComplement")
        TypedPaymentFieldsAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
                value.rollAwayComplement)
        writer.name("cribComplement")
        TypedItemAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.cribComplement)
        writer.name("strikethroughDetails")
        TypedLinkAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
                value.strikethroughDetails)
    }
}
