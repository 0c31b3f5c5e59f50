/*
 * Converts a FetchHotelSummary between JSON and its model in two passes over one object. The first
 * pass matches eleven named keys, sending nested objects to their own adapters and the policies
 * value to whatever adapter is registered for the JsonScalar type. The reader is then rewound so
 * that HotelImagesAdapter can take its fields from the same object. Only __typename and code are
 * required. toJson writes the eleven keys in list order, then appends HotelImagesAdapter's fields
 * to that same object.
 */
package adapters

import app.hotel.availability.GetPropertyDetailsPageQuery
import app.hotel.graphql.HotelImagesAdapter
import booking.request.JsonScalar
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object PropertyAdapter: Adapter<GetPropertyDetailsPageQuery.FetchHotelSummary> {
    /**
     * Each name's position is the index handled in the when below, from 0 for __typename to 10 for
     * content, so the list and the branches must change together.
     */
    private val RESPONSE_NAMES = listOf(
        "__typename",
        "code",
        "brandProduct",
        "contactDetails",
        "checkInPolicy",
        "checkOutPolicy",
        "awards",
        "alerts",
        "policies",
        "amenities",
        "content"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPropertyDetailsPageQuery.FetchHotelSummary {
        var typename: String? = null
        var code: String? = null
        var brandProduct: GetPropertyDetailsPageQuery.BrandProduct?= null
        var contactDetails: GetPropertyDetailsPageQuery.ContactDetails? = null
        var checkInPolicy: GetPropertyDetailsPageQuery.CheckInPolicy? = null
        var checkOutPolicy: GetPropertyDetailsPageQuery.CheckOutPolicy? = null
        var awards: List<String?>? = null
        var alerts: List<String?>? = null
        var policies: String? = null
        var amenities: List<GetPropertyDetailsPageQuery.Amenity?>? = null
        var content: GetPropertyDetailsPageQuery.Content? = null

        // The loop stops when selectName returns an index with no branch, at the end of the
        // object; a key repeated in the JSON overwrites its earlier value.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> code = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> brandProduct =
                    BrandProductAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
                3 -> contactDetails =
                    PhoneContactAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                4 -> checkInPolicy =
                    TimeSlotAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                5 -> checkOutPolicy =
                    TimeWindowAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
                // awards and alerts may each be null as a whole or contain null strings.
                6 -> awards = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                7 -> alerts = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                // policies is a custom scalar, and its adapter is looked up in
                // customScalarAdapters by JsonScalar.jsonType on each call. So whichever adapter
                // is registered there decides how the value becomes a String.
                8 -> policies = customScalarAdapters.responseAdapterFor<String>(JsonScalar.jsonType).nullable().fromJson(reader, customScalarAdapters)
                // Each amenity is a nested object read by CodeValidityAdapter; both the list and
                // its items are nullable.
                9 -> amenities =
                    CodeValidityAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                10 -> content =
                    HotelSummaryContentAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // the fragment's fields are read from the same object again
        reader.rewind()
        // hotelImages is read without obj() because the reader is already inside this object, and
        // its fields sit beside the keys above.
        val hotelImages = HotelImagesAdapter.fromJson(reader, customScalarAdapters)
        // Both required checks run after the image pass, so the whole object is read before
        // missingField throws for a missing __typename or code.
        if (typename == null) {
            missingField(reader, "__typename")
        }
        if (code == null) {
            missingField(reader, "code")
        }
        return GetPropertyDetailsPageQuery.FetchHotelSummary(
            __typename = typename!!,
            code = code!!,
            brandProduct = brandProduct,
            contactDetails = contactDetails,
            checkInPolicy = checkInPolicy,
            checkOutPolicy = checkOutPolicy,
            awards = awards,
            alerts = alerts,
            policies = policies,
            amenities = amenities,
            content = content,
            hotelImages = hotelImages
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPropertyDetailsPageQuery.FetchHotelSummary) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        
        writer.name("code")
        StringAdapter.toJson(writer, customScalarAdapters, value.code)
        
        writer.name("brandProduct")
        BrandProductAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.brandProduct)
        
        writer.name("contactDetails")
        PhoneContactAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.contactDetails)
        
        writer.name("checkInPolicy")
        TimeSlotAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.checkInPolicy)
        
        writer.name("checkOutPolicy")
        TimeWindowAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.checkOutPolicy)
        
        writer.name("awards")
        NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.awards)
        
        writer.name("alerts")
        NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.alerts)
        
        writer.name("policies")
        // The same registry lookup as in fromJson writes policies, so one registered adapter
        // handles both directions.
        customScalarAdapters.responseAdapterFor<String>(JsonScalar.jsonType).nullable().toJson(writer, customScalarAdapters,
            value.policies
        )
        
        writer.name("amenities")
        CodeValidityAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters,
            value.amenities
        )
        
        writer.name("content")
        HotelSummaryContentAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.content)
        // The image fields are written into this object after content, with no key of their own,
        // mirroring the rewind-based read.
        HotelImagesAdapter.toJson(writer, customScalarAdapters, value.hotelImages)
    }
}
