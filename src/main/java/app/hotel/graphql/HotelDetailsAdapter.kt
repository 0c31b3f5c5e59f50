package app.hotel.graphql

import app.hotel.graphql.HotelDetails.Address2
import app.hotel.graphql.HotelDetails.BrandProduct
import app.hotel.graphql.HotelDetails.CheckInPolicy
import app.hotel.graphql.HotelDetails.CheckOutPolicy
import app.hotel.graphql.HotelDetails.ContactDetails
import app.hotel.graphql.HotelDetails.GeoLocation2
import app.hotel.graphql.HotelDetails.Hotel2
import app.hotel.graphql.HotelDetails.Images
import app.hotel.graphql.HotelDetails.Rating2

/**
 * Reads and writes Hotel2. The reader and writer must use the same field names and the same
 * adapter chain for each field, or written data will not read back into an equal object.
 */
object HotelDetailsAdapter : qx.a_2<Hotel2> {
    /**
     * Reader branch numbers follow each name's position here, so inserting or reordering a name
     * means renumbering every later branch.
     */
    private val RESPONSE_FIELDS = listOf("code", "name", "brandProduct", "address", "geoLocation", "rooms", "rating", "checkInPolicy", "checkOutPolicy", "amenities", "contactDetails", "alerts", "images")

    /**
     * Each local stays null until its branch runs, and the loop exits only through the else
     * branch.
     */
    override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): Hotel2 {
        var code: String? = null
        var name: String? = null
        var brandProduct: BrandProduct? = null
        var address: Address2? = null
        var geoLocation: GeoLocation2? = null
        var rooms: List<Room>? = null
        var rating: Rating2? = null
        var checkInPolicy: CheckInPolicy? = null
        var checkOutPolicy: CheckOutPolicy? = null
        var amenities: List<Amenity>? = null
        var contactDetails: ContactDetails? = null
        var alerts: List<String>? = null
        var images: Images? = null

        while (true) {
            when (reader.o1(RESPONSE_FIELDS)) {
                0 -> code = qx.b_2.a.a(reader, customScalarAdapters)
                1 -> name = qx.b_2.i.a(reader, customScalarAdapters)
                2 -> brandProduct = qx.b_2.b(
                    qx.b_2.d(BrandProductAdapter, false)
                ).a(reader, customScalarAdapters)
                3 -> address = qx.b_2.c(OwnerRefAdapter, true).a(reader, customScalarAdapters)
                4 -> geoLocation = qx.b_2.b(
                    qx.b_2.d(GeoLocationAdapter, false)
                ).a(reader, customScalarAdapters)
                5 -> rooms = qx.b_2.a(
                    qx.b_2.c(TypedFragmentAdapter2, true)
                ).a(reader, customScalarAdapters)
                6 -> rating = qx.b_2.b(
                    qx.b_2.d(RatingAdapter, false)
                ).a(reader, customScalarAdapters)
                7 -> checkInPolicy = qx.b_2.b(
                    qx.b_2.d(TimeRestrictionDataAdapter, false)
                ).a(reader, customScalarAdapters)
                8 -> checkOutPolicy = qx.b_2.b(
                    qx.b_2.d(TimeRestrictionItemAdapter, false)
                ).a(reader, customScalarAdapters)
                // Amenities nest several adapter layers, and the writer must repeat this exact
                // nesting.
                9 -> amenities = qx.b_2.b(
                    qx.b_2.a(
                        qx.b_2.b(qx.b_2.c(TotalFeesAdapter, true))
                    )
                ).a(reader, customScalarAdapters)
                10 -> contactDetails = qx.b_2.b(
                    qx.b_2.d(ContactInfoAdapter, false)
                ).a(reader, customScalarAdapters)
                11 -> alerts = qx.b_2.b(qx.b_2.a(qx.b_2.i)).a(reader, customScalarAdapters)
                12 -> images = qx.b_2.b(
                    qx.b_2.c(TypenameNodeAdapter, true)
                ).a(reader, customScalarAdapters)
                else -> {
                    // Required fields: each check throws when the field was absent
                    if (code == null) qx.f_2.a(reader, "code")
                    if (address == null) qx.f_2.a(reader, "address")
                    if (rooms == null) qx.f_2.a(reader, "rooms")
                    // Only code, address and rooms are enforced, so every other field, including
                    // name, comes back null when absent.
                    return Hotel2(code, name, brandProduct, address, geoLocation, rooms, rating, checkInPolicy, checkOutPolicy, amenities, contactDetails, alerts, images)
                }
            }
        }
    }

    /**
     * Writes all thirteen names in RESPONSE_FIELDS order, including null-valued fields, because
     * every name is emitted unconditionally.
     */
    override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, value: Hotel2) {
        writer.A0("code")
        qx.b_2.a.b(writer, customScalarAdapters, value.code)
        writer.A0("name")
        qx.b_2.i.b(writer, customScalarAdapters, value.name)
        writer.A0("brandProduct")
        qx.b_2.b(
            qx.b_2.d(BrandProductAdapter, false)
        ).b(writer, customScalarAdapters, value.brandProduct)
        writer.A0("address")
        qx.b_2.c(OwnerRefAdapter, true).b(writer, customScalarAdapters, value.address)
        writer.A0("geoLocation")
        qx.b_2.b(qx.b_2.d(GeoLocationAdapter, false)).b(
            writer,
            customScalarAdapters,
            value.geoLocation
        )
        writer.A0("rooms")
        qx.b_2.a(qx.b_2.c(TypedFragmentAdapter2, true)).b(
            writer,
            customScalarAdapters,
            value.rooms
        )
        writer.A0("rating")
        qx.b_2.b(qx.b_2.d(RatingAdapter, false)).b(
            writer,
            customScalarAdapters,
            value.rating
        )
        writer.A0("checkInPolicy")
        qx.b_2.b(
            qx.b_2.d(TimeRestrictionDataAdapter, false)
        ).b(writer, customScalarAdapters, value.checkInPolicy)
        writer.A0("checkOutPolicy")
        qx.b_2.b(
            qx.b_2.d(TimeRestrictionItemAdapter, false)
        ).b(writer, customScalarAdapters, value.checkOutPolicy)
        writer.A0("amenities")
        qx.b_2.b(
            qx.b_2.a(
                qx.b_2.b(
                    qx.b_2.c(TotalFeesAdapter, true)
                )
            )
        ).b(writer, customScalarAdapters, value.amenities)
        writer.A0("contactDetails")
        qx.b_2.b(qx.b_2.d(ContactInfoAdapter, false)).b(
            writer,
            customScalarAdapters,
            value.contactDetails
        )
        writer.A0("alerts")
        qx.b_2.b(qx.b_2.a(qx.b_2.i)).b(writer, customScalarAdapters, value.alerts)
        writer.A0("images")
        qx.b_2.b(
            qx.b_2.c(TypenameNodeAdapter, true)
        ).b(writer, customScalarAdapters, value.images)
    }
}
