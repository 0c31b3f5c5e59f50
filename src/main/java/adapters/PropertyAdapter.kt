package adapters

import app.hotel.availability.GetPropertyDetailsPageQuery
import app.hotel.graphql.HotelImagesAdapter
import booking.request.JsonScalar
import qx.Adapters
import qx.CustomScalarAdapters
import qx.missingField
import ux.JsonReader
import ux.JsonWriter

/**
 * Maps FetchHotelSummary. __typename and code are required and the other named fields default to
 * null. hotelImages is not a key in this list; HotelImagesAdapter reads it from the same object.
 */
object PropertyAdapter: qx.Adapter<GetPropertyDetailsPageQuery.FetchHotelSummary> {
    /**
     * Each entry's index equals its when branch number in fromJson, e.g. "content" is 10.
     * Inserting a name anywhere shifts every later branch.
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

        while (true) {
            // A repeated key overwrites the earlier value. Any index outside 0..10 ends the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> code = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> brandProduct =
                    Adapters.b(Adapters.obj(BrandProductAdapter2, false)).fromJson(reader, customScalarAdapters)
                3 -> contactDetails =
                    Adapters.b(Adapters.obj(PhoneContactAdapter, false)).fromJson(reader, customScalarAdapters)
                4 -> checkInPolicy =
                    Adapters.b(Adapters.obj(TimeSlotAdapter, false)).fromJson(reader, customScalarAdapters)
                5 -> checkOutPolicy =
                    Adapters.b(Adapters.obj(TimeWindowAdapter2, false)).fromJson(reader, customScalarAdapters)
                6 -> awards = Adapters.b(Adapters.a(qx.Adapters.NullableStringAdapter)).fromJson(reader, customScalarAdapters)
                7 -> alerts = Adapters.b(Adapters.a(qx.Adapters.NullableStringAdapter)).fromJson(reader, customScalarAdapters)
                // policies goes through whatever adapter customScalarAdapters holds for
                // JsonScalar.jsonType, looked up on every read and write. Changing that
                // registration changes how this field parses and serializes.
                8 -> policies = Adapters.b(customScalarAdapters.responseAdapterFor(JsonScalar.jsonType)).fromJson(reader, customScalarAdapters)
                9 -> amenities =
                    Adapters.b(Adapters.a(Adapters.b(Adapters.obj(CodeValidityAdapter, false)))).fromJson(reader, customScalarAdapters)
                10 -> content =
                    Adapters.b(Adapters.obj(HotelSummaryContentAdapter, false)).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // the fragment's fields are read from the same object again
        reader.q()
        val hotelImages = HotelImagesAdapter.fromJson(reader, customScalarAdapters)
        // Both required checks run after HotelImagesAdapter, so an error from the image read
        // surfaces before a missing __typename or code. __typename is checked before code, so it
        // is the one reported when both are missing.
        if (typename == null) {
            missingField(reader, "__typename")
        }
        if (code == null) {
            missingField(reader, "code")
        }
        return GetPropertyDetailsPageQuery.FetchHotelSummary(
            typename = typename!!,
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

    /**
     * Keys go out in RESPONSE_NAMES order, and null values are handed to their adapters rather
     * than skipped.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPropertyDetailsPageQuery.FetchHotelSummary) {
        writer.A0("__typename")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        
        writer.A0("code")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.code)
        
        writer.A0("brandProduct")
        Adapters.b(Adapters.obj(BrandProductAdapter2, false)).toJson(writer, customScalarAdapters, value.brandProduct)
        
        writer.A0("contactDetails")
        Adapters.b(Adapters.obj(PhoneContactAdapter, false)).toJson(writer, customScalarAdapters, value.contactDetails)
        
        writer.A0("checkInPolicy")
        Adapters.b(Adapters.obj(TimeSlotAdapter, false)).toJson(writer, customScalarAdapters, value.checkInPolicy)
        
        writer.A0("checkOutPolicy")
        Adapters.b(Adapters.obj(TimeWindowAdapter2, false)).toJson(writer, customScalarAdapters, value.checkOutPolicy)
        
        writer.A0("awards")
        Adapters.b(Adapters.a(qx.Adapters.NullableStringAdapter)).toJson(writer, customScalarAdapters, value.awards)
        
        writer.A0("alerts")
        Adapters.b(Adapters.a(qx.Adapters.NullableStringAdapter)).toJson(writer, customScalarAdapters, value.alerts)
        
        writer.A0("policies")
        Adapters.b(customScalarAdapters.responseAdapterFor(JsonScalar.jsonType)).toJson(writer, customScalarAdapters,
            value.policies
        )
        
        writer.A0("amenities")
        Adapters.b(Adapters.a(Adapters.b(Adapters.obj(CodeValidityAdapter, false)))).toJson(writer, customScalarAdapters,
            value.amenities
        )
        
        writer.A0("content")
        Adapters.b(Adapters.obj(HotelSummaryContentAdapter, false)).toJson(writer, customScalarAdapters, value.content)
        // No key comes before this call, so the image fields are written into this same object
        // after content. This mirrors how fromJson reads them.
        HotelImagesAdapter.toJson(writer, customScalarAdapters, value.hotelImages)
    }
}
