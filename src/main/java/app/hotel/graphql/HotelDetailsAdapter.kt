/*
 * Reads and writes the hotel record Hotel2 as a JSON object, handing each nested part to its own
 * adapter. fromJson collects thirteen fields into local variables in whatever order the keys
 * arrive, then builds Hotel2 once selectName matches no further listed name. toJson writes the
 * same thirteen names in list order. When reading, only code, address and rooms are required;
 * every other field stays null when absent.
 */
package app.hotel.graphql

import app.hotel.graphql.GeneralHotelDataFields.Address
import app.hotel.graphql.GeneralHotelDataFields.Amenity
import app.hotel.graphql.GeneralHotelDataFields.BrandProduct
import app.hotel.graphql.GeneralHotelDataFields.CheckInPolicy
import app.hotel.graphql.GeneralHotelDataFields.CheckOutPolicy
import app.hotel.graphql.GeneralHotelDataFields.ContactDetails
import app.hotel.graphql.GeneralHotelDataFields.GeoLocation
import app.hotel.graphql.GeneralHotelDataFields.Hotel2
import app.hotel.graphql.GeneralHotelDataFields.Images
import app.hotel.graphql.GeneralHotelDataFields.Rating2
import app.hotel.graphql.GeneralHotelDataFields.Room
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object HotelDetailsAdapter : Adapter<Hotel2> {
    /**
     * Position in this list is the number matched in fromJson's when branches, so entries and
     * branches must stay in the same order.
     */
    private val RESPONSE_FIELDS = listOf("code", "name", "brandProduct", "address", "geoLocation", "rooms", "rating", "checkInPolicy", "checkOutPolicy", "amenities", "contactDetails", "alerts", "images")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Hotel2 {
        var code: String? = null
        var name: String? = null
        var brandProduct: BrandProduct? = null
        var address: Address? = null
        var geoLocation: GeoLocation? = null
        var rooms: List<Room>? = null
        var rating: Rating2? = null
        var checkInPolicy: CheckInPolicy? = null
        var checkOutPolicy: CheckOutPolicy? = null
        var amenities: List<Amenity>? = null
        var contactDetails: ContactDetails? = null
        var alerts: List<String>? = null
        var images: Images? = null

        while (true) {
            // Keys may arrive in any order, and a key given twice overwrites the earlier value;
            // the method returns only through the else branch.
            when (reader.selectName(RESPONSE_FIELDS)) {
                0 -> code = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> brandProduct = BrandProductAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                // obj(true) requests the buffered object wrapper, which reads the whole nested
                // object before its adapter parses it; address has no nullable() around it, in
                // line with the missingField check below.
                3 -> address = OwnerRefAdapter.obj(true).fromJson(reader, customScalarAdapters)
                4 -> geoLocation = GeoLocationAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                // rooms is a list of buffered objects with no nullable() around the list, so the
                // field is not treated as optional here.
                5 -> rooms = TypedFragmentAdapter2.obj(true).list().fromJson(reader, customScalarAdapters)
                6 -> rating = RatingAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                7 -> checkInPolicy = TimeRestrictionDataAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                8 -> checkOutPolicy = TimeRestrictionItemAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                // amenities wraps the list in nullable() but not its elements, so the list as a
                // whole may be null while each entry is read as an object.
                9 -> amenities = TotalFeesAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
                10 -> contactDetails = ContactInfoAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                11 -> alerts = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                12 -> images = TypenameNodeAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> {
                    // Required fields: each check throws when the field was absent
                    if (code == null) missingField(reader, "code")
                    if (address == null) missingField(reader, "address")
                    if (rooms == null) missingField(reader, "rooms")
                    // Since each check throws, reaching this line means code, address and rooms
                    // were all read; for example, a response with code and rooms but no address
                    // key stops at the address check, and Hotel2 is never built.
                    return Hotel2(code, name, brandProduct, address, geoLocation, rooms, rating, checkInPolicy, checkOutPolicy, amenities, contactDetails, alerts, images)
                }
            }
        }
    }

    /**
     * Writes the thirteen pairs in RESPONSE_FIELDS order, each through the same adapter chain used
     * to read it, without opening or closing the enclosing object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Hotel2) {
        writer.name("code")
        StringAdapter.toJson(writer, customScalarAdapters, value.code)
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("brandProduct")
        BrandProductAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.brandProduct)
        writer.name("address")
        OwnerRefAdapter.obj(true).toJson(writer, customScalarAdapters, value.address)
        writer.name("geoLocation")
        GeoLocationAdapter.obj().nullable().toJson(
            writer,
            customScalarAdapters,
            value.geoLocation
        )
        writer.name("rooms")
        TypedFragmentAdapter2.obj(true).list().toJson(
            writer,
            customScalarAdapters,
            value.rooms
        )
        writer.name("rating")
        RatingAdapter.obj().nullable().toJson(
            writer,
            customScalarAdapters,
            value.rating
        )
        writer.name("checkInPolicy")
        TimeRestrictionDataAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.checkInPolicy)
        writer.name("checkOutPolicy")
        TimeRestrictionItemAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.checkOutPolicy)
        writer.name("amenities")
        TotalFeesAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.amenities)
        writer.name("contactDetails")
        ContactInfoAdapter.obj().nullable().toJson(
            writer,
            customScalarAdapters,
            value.contactDetails
        )
        writer.name("alerts")
        StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.alerts)
        // images comes last in both directions; a field added to RESPONSE_FIELDS needs a branch in
        // fromJson and a name/value pair here.
        writer.name("images")
        TypenameNodeAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.images)
    }
}
