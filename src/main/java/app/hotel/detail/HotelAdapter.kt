/*
 * Converts the top-level hotel summary between JSON and HotelSummaryFields, handing each nested
 * object or list to its own adapter in this package. fromJson walks the keys in any order and
 * dispatches on the index that selectName returns. It then requires code and name before calling
 * the fourteen-argument constructor. toJson emits all fourteen keys in a fixed order, nulls
 * included. Each nested adapter is wrapped at the point of use with obj(), nullable() and list(),
 * so a JSON null for any optional field yields null without calling the nested adapter.
 */
package app.hotel.detail

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
object HotelAdapter : Adapter<HotelSummaryFields> {
    /**
     * Each position is a branch number in fromJson, from code at 0 to status at 13. For example,
     * the key rating sits at 6, so selectName returns 6 and RatingAdapter reads the value.
     * Inserting a name shifts every later index, and the branches must then be renumbered.
     */
    private val RESPONSE_NAMES = listOf(
        "code", "name", "brandProduct", "address", "geoLocation", "images", "rating", "amenityGroups",
        "amenities", "awards", "renovationType", "participantDetails", "hotelType", "status"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HotelSummaryFields {
        var code: String? = null
        var name: String? = null
        var brandProduct: HotelSummaryFields.BrandProduct? = null
        var address: HotelSummaryFields.Address? = null
        var geoLocation: HotelSummaryFields.GeoLocation2? = null
        var images: HotelSummaryFields.Images? = null
        var rating: HotelSummaryFields.Rating2? = null
        var amenityGroups: List<HotelSummaryFields.AmenityGroup?>? = null
        var amenities: List<HotelSummaryFields.Amenity?>? = null
        var awards: List<String?>? = null
        var renovationType: String? = null
        var participantDetails: HotelSummaryFields.ParticipantDetails? = null
        var hotelType: HotelSummaryFields.HotelType? = null
        var status: String? = null
        // The label lets break@loop leave the while from inside the when, with the same effect as
        // the plain break in the smaller adapters.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> code = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                // Each nested object goes through obj() and then nullable(); the write path
                // builds the same chain, so read and write stay symmetric.
                2 -> brandProduct = BrandProductAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                3 -> address = AddressAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                4 -> geoLocation = GeoLocationAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
                5 -> images = HotelImagesAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                6 -> rating = RatingAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                // This reads a nullable array whose elements may each be null. [null, {"code":
                // "A"}] gives a two-element list holding null and AmenityGroup("A", null), while a
                // JSON null for the whole key gives null.
                7 -> amenityGroups = AmenityGroupAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                8 -> amenities = AmenityAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                // Each awards element uses NullableStringAdapter, the same handler as the optional strings.
                9 -> awards = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                10 -> renovationType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                11 -> participantDetails = ParticipantDetailsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                12 -> hotelType = HotelTypeAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                13 -> status = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Only code and name are checked after the loop, and both are read with StringAdapter; every
        // other field may be absent and stays null.
        if (code == null) {
            missingField(reader, "code")
        }
        if (name == null) {
            missingField(reader, "name")
        }
        // Arguments are passed by position, so they must match the constructor's parameter order.
        // Swapping two of the same type, such as renovationType and status, would still compile
        // and would exchange their values.
        return HotelSummaryFields(code, name, brandProduct, address, geoLocation, images, rating, amenityGroups, amenities, awards, renovationType, participantDetails, hotelType, status)
    }

    /**
     * Every key is written even when its value is null, so an input that lacks awards is written
     * back out with "awards": null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HotelSummaryFields) {
        writer.name("code")
        StringAdapter.toJson(writer, customScalarAdapters, value.code)
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("brandProduct")
        BrandProductAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.brandProduct)
        writer.name("address")
        AddressAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.address)
        writer.name("geoLocation")
        GeoLocationAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.geoLocation)
        writer.name("images")
        HotelImagesAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.images)
        writer.name("rating")
        RatingAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.rating)
        writer.name("amenityGroups")
        AmenityGroupAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.amenityGroups)
        writer.name("amenities")
        AmenityAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.amenities)
        writer.name("awards")
        NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.awards)
        writer.name("renovationType")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.renovationType)
        writer.name("participantDetails")
        ParticipantDetailsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.participantDetails)
        writer.name("hotelType")
        HotelTypeAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.hotelType)
        writer.name("status")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.status)
    }
}
