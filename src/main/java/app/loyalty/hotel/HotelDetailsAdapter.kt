package app.loyalty.hotel

import app.loyalty.hotel.ReservationSummaryFields.AmenityGroup
import app.loyalty.hotel.ReservationSummaryFields.ContactDetails
import app.loyalty.hotel.ReservationSummaryFields.Details
import app.loyalty.hotel.ReservationSummaryFields.Images
import qx.a_2
import qx.b_2
import qx.k_2
import ux.f_2
import ux.g_2

object HotelDetailsAdapter : a_2<Details> {
    private val RESPONSE_NAMES = listOf(
        "amenityGroups",
        "images",
        "contactDetails"
    )

    override fun a(reader: f_2, customScalarAdapters: k_2): Details {
        var amenityGroups: List<AmenityGroup?>? = null
        var images: Images? = null
        var contactDetails: ContactDetails? = null
        while (true) {
            when (reader.o1(RESPONSE_NAMES)) {
                0 -> {
                    // Both the list and each entry may be null, matching the List<AmenityGroup?>?
                    // type.
                    amenityGroups = b_2.b(b_2.a(b_2.b(b_2.c(AmenityGroupAdapter, false)))).a(reader, customScalarAdapters)
                }

                1 -> {
                    // images is the only nested object here built with true as the second argument
                    // to b_2.c. ImageAdapter reads its object twice.
                    images = b_2.b(b_2.c(ImageAdapter, true)).a(reader, customScalarAdapters)
                }

                2 -> {
                    contactDetails = b_2.b(b_2.c(ContactDetailsAdapter, false)).a(reader, customScalarAdapters)
                }

                else -> {
                    return Details(
                        amenityGroups = amenityGroups,
                        images = images,
                        contactDetails = contactDetails,
                    )
                }
            }
        }
    }

    /**
     * Keys are written in the same order as RESPONSE_NAMES, nulls included.
     */
    override fun b(writer: g_2, customScalarAdapters: k_2, value: Details) {
        writer.A0("amenityGroups")
        b_2.b(b_2.a(b_2.b(b_2.c(AmenityGroupAdapter, false)))).b(writer, customScalarAdapters, value.amenityGroups)
        writer.A0("images")
        b_2.b(b_2.c(ImageAdapter, true)).b(writer, customScalarAdapters, value.images)
        writer.A0("contactDetails")
        b_2.b(b_2.c(ContactDetailsAdapter, false)).b(writer, customScalarAdapters, value.contactDetails)
    }
}
