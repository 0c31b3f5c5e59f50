package app.hotel.detail

object HotelAdapter : qx.a_2<HotelSummaryFields> {
    /**
     * Fourteen names; branches 0 to 13 below follow this order exactly, so inserting a name shifts
     * every later index.
     */
    private val RESPONSE_NAMES = listOf(
        "code", "name", "brandProduct", "address", "geoLocation", "images", "rating", "amenityGroups",
        "amenities", "awards", "renovationType", "participantDetails", "hotelType", "status"
    )

    override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): HotelSummaryFields {
        var code: String? = null
        var name: String? = null
        var brandProduct: HotelSummaryFields.BrandProduct? = null
        var address: HotelSummaryFields.Address2? = null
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
        // The label makes the break target the while loop, not the when.
        loop@ while (true) {
            when (reader.o1(RESPONSE_NAMES)) {
                0 -> code = qx.b_2.a.a(reader, customScalarAdapters)
                1 -> name = qx.b_2.a.a(reader, customScalarAdapters)
                // Each nested object goes through qx.b_2.d and then qx.b_2.b; the write path
                // builds the same chain, so read and write stay symmetric.
                2 -> brandProduct = qx.b_2.b(qx.b_2.d(BrandProductAdapter)).a(reader, customScalarAdapters)
                3 -> address = qx.b_2.b(qx.b_2.d(AddressAdapter)).a(reader, customScalarAdapters)
                4 -> geoLocation = qx.b_2.b(qx.b_2.d(GeoLocationAdapter2)).a(reader, customScalarAdapters)
                5 -> images = qx.b_2.b(qx.b_2.d(HotelImagesAdapter)).a(reader, customScalarAdapters)
                6 -> rating = qx.b_2.b(qx.b_2.d(RatingAdapter)).a(reader, customScalarAdapters)
                // Lists wrap the element adapter as well, matching List<AmenityGroup?>: both the
                // list and each entry may be null.
                7 -> amenityGroups = qx.b_2.b(qx.b_2.a(qx.b_2.b(qx.b_2.d(AmenityGroupAdapter)))).a(reader, customScalarAdapters)
                8 -> amenities = qx.b_2.b(qx.b_2.a(qx.b_2.b(qx.b_2.d(AmenityAdapter)))).a(reader, customScalarAdapters)
                // Each awards element uses qx.b_2.i, the same handler as the optional strings.
                9 -> awards = qx.b_2.b(qx.b_2.a(qx.b_2.i)).a(reader, customScalarAdapters)
                10 -> renovationType = qx.b_2.i.a(reader, customScalarAdapters)
                11 -> participantDetails = qx.b_2.b(qx.b_2.d(ParticipantDetailsAdapter)).a(reader, customScalarAdapters)
                12 -> hotelType = qx.b_2.b(qx.b_2.d(HotelTypeAdapter)).a(reader, customScalarAdapters)
                13 -> status = qx.b_2.i.a(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Only code and name are checked after the loop, and both are read with qx.b_2.a; every
        // other field may be absent and stays null.
        if (code == null) {
            qx.f_2.a(reader, "code")
        }
        if (name == null) {
            qx.f_2.a(reader, "name")
        }
        return HotelSummaryFields(code, name, brandProduct, address, geoLocation, images, rating, amenityGroups, amenities, awards, renovationType, participantDetails, hotelType, status)
    }

    /**
     * Keys are written in RESPONSE_NAMES order, so reading back what this writes walks indexes 0
     * to 13 in sequence.
     */
    override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, value: HotelSummaryFields) {
        writer.A0("code")
        qx.b_2.a.b(writer, customScalarAdapters, value.code)
        writer.A0("name")
        qx.b_2.a.b(writer, customScalarAdapters, value.name)
        writer.A0("brandProduct")
        qx.b_2.b(qx.b_2.d(BrandProductAdapter)).b(writer, customScalarAdapters, value.brandProduct)
        writer.A0("address")
        qx.b_2.b(qx.b_2.d(AddressAdapter)).b(writer, customScalarAdapters, value.address)
        writer.A0("geoLocation")
        qx.b_2.b(qx.b_2.d(GeoLocationAdapter2)).b(writer, customScalarAdapters, value.geoLocation)
        writer.A0("images")
        qx.b_2.b(qx.b_2.d(HotelImagesAdapter)).b(writer, customScalarAdapters, value.images)
        writer.A0("rating")
        qx.b_2.b(qx.b_2.d(RatingAdapter)).b(writer, customScalarAdapters, value.rating)
        writer.A0("amenityGroups")
        qx.b_2.b(qx.b_2.a(qx.b_2.b(qx.b_2.d(AmenityGroupAdapter)))).b(writer, customScalarAdapters, value.amenityGroups)
        writer.A0("amenities")
        qx.b_2.b(qx.b_2.a(qx.b_2.b(qx.b_2.d(AmenityAdapter)))).b(writer, customScalarAdapters, value.amenities)
        writer.A0("awards")
        qx.b_2.b(qx.b_2.a(qx.b_2.i)).b(writer, customScalarAdapters, value.awards)
        writer.A0("renovationType")
        qx.b_2.i.b(writer, customScalarAdapters, value.renovationType)
        writer.A0("participantDetails")
        qx.b_2.b(qx.b_2.d(ParticipantDetailsAdapter)).b(writer, customScalarAdapters, value.participantDetails)
        writer.A0("hotelType")
        qx.b_2.b(qx.b_2.d(HotelTypeAdapter)).b(writer, customScalarAdapters, value.hotelType)
        writer.A0("status")
        qx.b_2.i.b(writer, customScalarAdapters, value.status)
    }
}
