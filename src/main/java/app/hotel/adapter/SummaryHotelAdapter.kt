/*
 * Parses and writes one hotel summary for BasicHotelSummariesQuery, called by QueryDataAdapter for
 * each list entry. It reads the same nine keys as the recently viewed summary but uses this
 * query's nested adapters: AddressAdapter, LatLngAdapter, DistanceAdapter, BrandProductKeyAdapter
 * and ReviewSummaryAdapter. After the key loop it rewinds, and HotelImagesAdapter reads the image
 * fragment from the same object. __typename, code and name are required. toJson writes the keys in
 * list order and then appends the fragment.
 */
package app.hotel.adapter

import app.hotel.graphql.HotelImagesAdapter
import app.hotels.BasicHotelSummariesQuery.Address2
import app.hotels.BasicHotelSummariesQuery.BrandProduct
import app.hotels.BasicHotelSummariesQuery.DistanceFromOrigin
import app.hotels.BasicHotelSummariesQuery.FetchHotelSummary
import app.hotels.BasicHotelSummariesQuery.GeoLocation2
import app.hotels.BasicHotelSummariesQuery.Rating2
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object SummaryHotelAdapter : Adapter<FetchHotelSummary> {
    /**
     * Each name's position is the index that the when branches below match. Changing the list
     * means renumbering the branches to match.
     */
    private val RESPONSE_NAMES = listOf(
        "__typename",
        "code",
        "name",
        "address",
        "geoLocation",
        "distanceFromOrigin",
        "brandProduct",
        "rating",
        "renovationType"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchHotelSummary {
        // Each variable starts null and is set when its key appears, and a later duplicate
        // overwrites it. Example: {"name":"N","__typename":"T","code":"C"} hits indexes 2, 0 and
        // 1, and everything else stays null.
        var typename: String? = null
        var code: String? = null
        var name: String? = null
        var address: Address2? = null
        var geoLocation: GeoLocation2? = null
        var distanceFromOrigin: DistanceFromOrigin? = null
        var brandProduct: BrandProduct? = null
        var rating: Rating2? = null
        var renovationType: String? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> code = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> {
                    // obj(true) is required because AddressAdapter rewinds inside the address
                    // object for AddressAdapter2. That second read depends on the buffered copy.
                    val addressAdapter = AddressAdapter.obj(true).nullable()
                    address = addressAdapter.fromJson(reader, customScalarAdapters)
                }
                4 -> {
                    val geoLocationAdapter =
                        LatLngAdapter.obj().nullable()
                    geoLocation = geoLocationAdapter.fromJson(reader, customScalarAdapters)
                }
                5 -> {
                    val distanceFromOriginAdapter =
                        DistanceAdapter.obj().nullable()
                    distanceFromOrigin =
                        distanceFromOriginAdapter.fromJson(reader, customScalarAdapters)
                }
                6 -> {
                    val brandProductAdapter =
                        BrandProductKeyAdapter.obj().nullable()
                    brandProduct = brandProductAdapter.fromJson(reader, customScalarAdapters)
                }
                7 -> {
                    val ratingAdapter = ReviewSummaryAdapter.obj().nullable()
                    rating = ratingAdapter.fromJson(reader, customScalarAdapters)
                }
                8 -> renovationType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // The fragment fields are read from the start of the same object
        reader.rewind()
        // This only runs after the loop reaches the object's end. QueryDataAdapter's obj(true)
        // buffering is what lets the rewind revisit the keys.
        val hotelImages = HotelImagesAdapter.fromJson(
            reader,
            customScalarAdapters
        )
        // missingField throws and names the first absent required key, so no summary is built
        // without __typename, code and name.
        return FetchHotelSummary(
            __typename = typename ?: missingField(reader, "__typename"),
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

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: FetchHotelSummary
    ) {
        // Output order follows RESPONSE_NAMES. Every key is written, with a JSON null for any null
        // optional field.
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("code")
        StringAdapter.toJson(writer, customScalarAdapters, value.code)
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("address")
        val addressAdapter = AddressAdapter.obj(true).nullable()
        addressAdapter.toJson(writer, customScalarAdapters, value.address)
        writer.name("geoLocation")
        val geoLocationAdapter = LatLngAdapter.obj().nullable()
        geoLocationAdapter.toJson(writer, customScalarAdapters, value.geoLocation)
        writer.name("distanceFromOrigin")
        val distanceFromOriginAdapter = DistanceAdapter.obj().nullable()
        distanceFromOriginAdapter.toJson(writer, customScalarAdapters, value.distanceFromOrigin)
        writer.name("brandProduct")
        val brandProductAdapter =
            BrandProductKeyAdapter.obj().nullable()
        brandProductAdapter.toJson(writer, customScalarAdapters, value.brandProduct)
        writer.name("rating")
        val ratingAdapter = ReviewSummaryAdapter.obj().nullable()
        ratingAdapter.toJson(writer, customScalarAdapters, value.rating)
        writer.name("renovationType")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.renovationType)
        // The fragment's fields go last, into the same object, under no key of their own.
        HotelImagesAdapter.toJson(
            writer,
            customScalarAdapters,
            value.hotelImages
        )
    }
}
