/*
 * Parses and writes one hotel summary for RecentlyViewedHotelsQuery. fromJson scans the object
 * once for the nine listed keys and passes nested objects to the address, geoLocation,
 * distanceFromOrigin, brandProduct and rating adapters. It then rewinds so HotelImagesAdapter can
 * read the image fragment from the same object. Only __typename, code and name are required; the
 * other six stay null when absent or null. toJson writes the nine keys in list order and then the
 * fragment, leaving the object's braces to the caller.
 */
package app.hotel.adapter

import app.hotel.graphql.HotelImagesAdapter
import app.hotels.RecentlyViewedHotelsQuery.Address2
import app.hotels.RecentlyViewedHotelsQuery.BrandProduct
import app.hotels.RecentlyViewedHotelsQuery.DistanceFromOrigin
import app.hotels.RecentlyViewedHotelsQuery.FetchHotelSummary
import app.hotels.RecentlyViewedHotelsQuery.GeoLocation2
import app.hotels.RecentlyViewedHotelsQuery.Rating2
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object HotelAdapter : Adapter<FetchHotelSummary> {
    /**
     * The position of each name is the index that selectName returns and that the when branches
     * below match. Inserting or reordering a name needs the branches renumbered, or values land in
     * the wrong variable.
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

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): FetchHotelSummary {
        // Each variable starts null and is set when its key is met, and a repeated key overwrites
        // the earlier value. Example: {"code":"H1","__typename":"T","name":"N"} hits indexes 1, 0
        // and 2 and leaves the six optional fields null.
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
                // StringAdapter expects a non-null string, unlike the NullableStringAdapter used
                // for renovationType.
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> code = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> {
                    // obj(true) buffers the whole address object before TypenameAdapter reads it,
                    // unlike the unbuffered obj() used for the other nested objects.
                    val addressAdapter = TypenameAdapter.obj(true).nullable()
                    address = addressAdapter.fromJson(reader, customScalarAdapters)
                }
                4 -> {
                    val geoLocationAdapter = GeoLocationAdapter.obj().nullable()
                    geoLocation = geoLocationAdapter.fromJson(reader, customScalarAdapters)
                }
                5 -> {
                    val distanceFromOriginAdapter = HotelDistanceAdapter.obj().nullable()
                    distanceFromOrigin = distanceFromOriginAdapter.fromJson(reader, customScalarAdapters)
                }
                6 -> {
                    val brandProductAdapter = BrandProductAdapter2.obj().nullable()
                    brandProduct = brandProductAdapter.fromJson(reader, customScalarAdapters)
                }
                7 -> {
                    val ratingAdapter = RatingAdapter.obj().nullable()
                    rating = ratingAdapter.fromJson(reader, customScalarAdapters)
                }
                8 -> renovationType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // The fragment fields are read from the start of the same object
        reader.rewind()
        // This must stay after the loop. The loop consumes the object to its end first, so the
        // fragment read starts from the rewound position instead of interleaving with key
        // matching.
        val hotelImages = HotelImagesAdapter.fromJson(reader, customScalarAdapters)
        // missingField throws for an absent required key and names it. A FetchHotelSummary is
        // therefore only built when __typename, code and name were all read.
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
        // Keys are written in RESPONSE_NAMES order. The nullable adapters emit JSON null for null
        // values, so every listed key appears in the output.
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        writer.name("code")
        StringAdapter.toJson(writer, customScalarAdapters, value.code)

        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)

        writer.name("address")
        // The adapter chain matches the one in fromJson, so written JSON reads back through the
        // same path.
        val addressAdapter = TypenameAdapter.obj(true).nullable()
        addressAdapter.toJson(writer, customScalarAdapters, value.address)

        writer.name("geoLocation")
        val geoLocationAdapter = GeoLocationAdapter.obj().nullable()
        geoLocationAdapter.toJson(writer, customScalarAdapters, value.geoLocation)

        writer.name("distanceFromOrigin")
        val distanceFromOriginAdapter = HotelDistanceAdapter.obj().nullable()
        distanceFromOriginAdapter.toJson(writer, customScalarAdapters, value.distanceFromOrigin)

        writer.name("brandProduct")
        val brandProductAdapter = BrandProductAdapter2.obj().nullable()
        brandProductAdapter.toJson(writer, customScalarAdapters, value.brandProduct)

        writer.name("rating")
        val ratingAdapter = RatingAdapter.obj().nullable()
        ratingAdapter.toJson(writer, customScalarAdapters, value.rating)

        writer.name("renovationType")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.renovationType)

        // The fragment's fields are written last, straight into the same open object, with no key
        // of their own.
        HotelImagesAdapter.toJson(writer, customScalarAdapters, value.hotelImages)
    }
}
