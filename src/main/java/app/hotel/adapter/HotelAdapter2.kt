/*
 * Converts one hotel's details between JSON and FenvoFenQuery.Details. fromJson walks the object
 * once, filling nine locals by index and sending each nested object through its own adapter. It
 * then rewinds and reads the same object again with HotelImagesAdapter to get the image fragment.
 * toJson writes the same keys in the same order and finishes by letting HotelImagesAdapter append
 * its fields to the still-open object. AddressAdapter2's own rewind relies on the buffered wrapper
 * used for address.
 */
package app.hotel.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import app.hotel.graphql.HotelImagesAdapter
import app.hotels.FenvoFenQuery

/**
 * Adapter for the Hotel object
 */

@Suppress("UNUSED")
object HotelAdapter2 : Adapter<FenvoFenQuery.Details> {
    /**
     * Nine names; index n in this list is branch n in fromJson's when, so inserting a name shifts
     * every later branch.
     */
    private val responseNames = listOf("__typename", "code", "name", "address", "geoLocation", "distanceFromOrigin", "brandProduct", "rating", "renovationType")

    /**
     * The reader must support rewind, because after the first pass the whole object is read again
     * for the hotel images.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FenvoFenQuery.Details {
        var _typename: String? = null
        var code: String? = null
        var name: String? = null
        var address: FenvoFenQuery.Address2? = null
        var geoLocation: FenvoFenQuery.GeoLocation2? = null
        var distanceFromOrigin: FenvoFenQuery.DistanceFromOrigin? = null
        var brandProduct: FenvoFenQuery.BrandProduct? = null
        var rating: FenvoFenQuery.Rating2? = null
        var renovationType: String? = null

        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> code = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                // address passes true to obj while the other nested objects pass false. The
                // writer uses the same flags, and the two must agree.
                3 -> address = AddressAdapter2.obj(true).nullable().fromJson(reader, customScalarAdapters)
                // The geoLocation, distanceFromOrigin and brandProduct adapters read their keys in
                // one pass without rewinding, so the unbuffered obj() serves them.
                4 -> geoLocation = GeoLocationAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
                5 -> distanceFromOrigin = DistanceAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
                6 -> brandProduct = BrandProductAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                // rating is read by ReviewSummaryAdapter2 into FenvoFenQuery.Rating2, not by
                // ReviewSummaryAdapter, which builds the BasicHotelSummariesQuery type.
                7 -> rating = ReviewSummaryAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
                8 -> renovationType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Go back to the start of the buffered object so the fragment fields can be read
        reader.rewind()
        // Reads from the top of this hotel object, so it sees every key, including those already
        // consumed above.
        val hotelImages = HotelImagesAdapter.fromJson(reader, customScalarAdapters)

        // Only typename, code and name fall back to missingField when absent; the nested objects and
        // renovationType may be null.
        return FenvoFenQuery.Details(
            __typename = _typename ?: missingField(reader, "__typename"),
            code = code ?: missingField(reader, "code"),
            name = name ?: missingField(reader, "name"),
            address = address,
            geoLocation = geoLocation,
            distanceFromOrigin = distanceFromOrigin,
            brandProduct = brandProduct,
            rating = rating,
            renovationType = renovationType,
            hotelImages = hotelImages
        )
    }

    /**
     * Expects the caller to have opened the object already; the last call adds the image fields
     * inside it, not after it.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FenvoFenQuery.Details) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        writer.name("code")
        StringAdapter.toJson(writer, customScalarAdapters, value.code)

        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)

        writer.name("address")
        // A null address is written as JSON null by nullable(); otherwise obj(true) wraps the
        // address in braces before AddressAdapter2 writes inside them.
        AddressAdapter2.obj(true).nullable().toJson(writer, customScalarAdapters, value.address)

        writer.name("geoLocation")
        GeoLocationAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.geoLocation)

        writer.name("distanceFromOrigin")
        DistanceAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.distanceFromOrigin)

        writer.name("brandProduct")
        BrandProductAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.brandProduct)

        writer.name("rating")
        ReviewSummaryAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.rating)

        writer.name("renovationType")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.renovationType)

        HotelImagesAdapter.toJson(writer, customScalarAdapters, value.hotelImages)
    }
}
