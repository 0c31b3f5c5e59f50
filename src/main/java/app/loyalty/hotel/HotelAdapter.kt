/*
 * Reads and writes a hotel object into Hotel2, where code and address are required and the other
 * four fields are optional. Scalars go through the string adapters. brandProduct, geoLocation and
 * details go to their own adapters via obj().nullable(), and address goes to AddressAdapter via
 * obj(true). fromJson leaves its key loop with break so the required checks always run before
 * construction. toJson writes all six keys in list order.
 */
package app.loyalty.hotel

import app.loyalty.hotel.ReservationSummaryFields.Address2
import app.loyalty.hotel.ReservationSummaryFields.BrandProduct
import app.loyalty.hotel.ReservationSummaryFields.Details
import app.loyalty.hotel.ReservationSummaryFields.GeoLocation2
import app.loyalty.hotel.ReservationSummaryFields.Hotel2
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object HotelAdapter : Adapter<Hotel2> {
    /**
     * These indices are the numbers matched in fromJson. The name list, the branches and the
     * toJson calls must change together.
     */
    private val RESPONSE_NAMES = listOf(
        "code",
        "name",
        "brandProduct",
        "address",
        "geoLocation",
        "details"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Hotel2 {
        var code: String? = null
        var name: String? = null
        var brandProduct: BrandProduct? = null
        var address: Address2? = null
        var geoLocation: GeoLocation2? = null
        var details: Details? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                    // code uses the non-nullable StringAdapter, matching the required check after
                    // the loop. name, by contrast, uses NullableStringAdapter.
                    code = StringAdapter.fromJson(reader, customScalarAdapters)
                }

                1 -> {
                    name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                }

                2 -> {
                    // nullable() covers only a null or absent brandProduct. If the object is
                    // present but lacks brandCode, BrandProductAdapter's missingField ends the
                    // whole hotel read.
                    brandProduct = BrandProductAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                }

                3 -> {
                    // address is the only nested object here read through AddressAdapter.obj(
                    // true) without the nullable() wrapper, and toJson writes it the same way. Keep the two
                    // in step.
                    address = AddressAdapter.obj(true).fromJson(reader, customScalarAdapters)
                }

                4 -> {
                    geoLocation = GeoLocationAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                }

                5 -> {
                    details = HotelDetailsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                }

                else -> {
                    // Exiting with break, not return, is what lets the checks below see every key
                    // that was read.
                    break
                }
            }
        }
        // These checks run after the whole object has been read. A missing code or address is
        // passed to missingField by name, code first.
        if (code == null) {
            missingField(reader, "code")
        }
        if (address == null) {
            missingField(reader, "address")
        }
        // Because missingField does not return, reaching this point means code and address were
        // both set. For {"code":"H1","address":{...}}, every other field is null.
        return Hotel2(
            code = code,
            name = name,
            brandProduct = brandProduct,
            address = address,
            geoLocation = geoLocation,
            details = details,
        )
    }

    /**
     * Values are written as held. The required fields are not checked again on the write side.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Hotel2) {
        writer.name("code")
        StringAdapter.toJson(writer, customScalarAdapters, value.code)
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("brandProduct")
        BrandProductAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.brandProduct)
        writer.name("address")
        AddressAdapter.obj(true).toJson(writer, customScalarAdapters, value.address)
        writer.name("geoLocation")
        GeoLocationAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.geoLocation)
        writer.name("details")
        HotelDetailsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.details)
    }
}
