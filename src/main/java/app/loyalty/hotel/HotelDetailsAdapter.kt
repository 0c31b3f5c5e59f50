/*
 * Reads and writes a hotel's details object: a list of amenity groups, an images object and
 * contact details, all optional. Each nested value is handed to its adapter through obj() and
 * nullable(). toJson mirrors fromJson chain for chain, so reading and writing use the same shape.
 * Both methods work inside an object opened by the caller, as HotelAdapter's obj() wrapper does.
 */
package app.loyalty.hotel

import app.loyalty.hotel.ReservationSummaryFields.AmenityGroup
import app.loyalty.hotel.ReservationSummaryFields.ContactDetails
import app.loyalty.hotel.ReservationSummaryFields.Details
import app.loyalty.hotel.ReservationSummaryFields.Images
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object HotelDetailsAdapter : Adapter<Details> {
    private val RESPONSE_NAMES = listOf(
        "amenityGroups",
        "images",
        "contactDetails"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Details {
        var amenityGroups: List<AmenityGroup?>? = null
        var images: Images? = null
        var contactDetails: ContactDetails? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                    // Read from inside out: obj() wraps each AmenityGroup, the first nullable()
                    // lets an element be null, list() reads the array, and the last nullable()
                    // lets the whole value be null. So [null,{}] gives a two-element list whose
                    // first entry is null.
                    amenityGroups = AmenityGroupAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                }

                1 -> {
                    // images is the only nested object here built with true as the second argument
                    // to obj. ImageAdapter reads its object twice.
                    images = ImageAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                }

                2 -> {
                    // ContactDetailsAdapter in turn hands primaryPhone to PhoneNumberAdapter.
                    contactDetails = ContactDetailsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                }

                else -> {
                    // Nothing is required here, so {} yields a Details with all three fields null.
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
     * The three keys are always written in this order, nulls included.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Details) {
        writer.name("amenityGroups")
        AmenityGroupAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.amenityGroups)
        writer.name("images")
        ImageAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.images)
        writer.name("contactDetails")
        ContactDetailsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.contactDetails)
    }
}
