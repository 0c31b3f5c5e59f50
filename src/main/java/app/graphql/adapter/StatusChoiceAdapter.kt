package app.graphql.adapter

import booking.request.LoyaltyOptionCode
import qx.Adapter
import qx.CustomScalarAdapters
import ux.JsonReader
import ux.JsonWriter

object StatusChoiceAdapter : Adapter<LoyaltyOptionCode> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): LoyaltyOptionCode {
        // The !! turns a null from nextString() into a NullPointerException. Non-null strings go
        // to fromRawValue.
        return LoyaltyOptionCode.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LoyaltyOptionCode,
    ) {
        // Writes rawValue as the wire form of the value.
        writer.Q0(value.rawValue)
    }

}
