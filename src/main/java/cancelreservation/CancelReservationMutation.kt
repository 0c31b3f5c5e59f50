/*
 * Defines a GraphQL mutation that cancels a reservation, identified by a confirmation id, the
 * guest's last name and the guest's email address. The client library calls the overrides in turn:
 * serializeVariables writes the three constructor values as variables, and document(), id() and
 * name() describe the operation. The response JSON is read through the adapter from adapter() into
 * Data, then CancelReservation, down to the hotel and guest fragment types. The nested data
 * classes mirror the selection set written in the document string.
 */
package cancelreservation

import app.reservation.adapter.CancelReservationDataAdapter
import app.reservation.adapter.CancelVariablesAdapter
import app.hotel.graphql.GeneralHotelDataFields
import app.hotel.graphql.GuestDetailFields
import java.io.IOException
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.json.JsonWriter

/**
 * The three constructor properties are the only state, and each becomes one non-null String
 * variable of the mutation. Being a data class, two instances with equal values compare equal.
 */
data class CancelReservationMutation (
    val confirmationId : String,
    val guestLastName : String,
    val guestEmailAddress : String
) : Mutation<CancelReservationMutation.Data> {

    // Adapter for the response data
    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

    override fun adapter(): Adapter<Data> {
        // Response parsing is handed to CancelReservationDataAdapter, wrapped with obj() so it is
        // read as a JSON object.
        return CancelReservationDataAdapter.obj()
    }

    // Operation id
    override fun id(): String {
        // A fixed identifier that is returned unchanged; it is not computed from the document at
        // runtime.
        return "265eb0cb1f78fe5b531af1d89817c287861ca8b68bc1eccf51c01052c725b634"
    }

    // Operation document
    override fun document(): String {
        // Delegates to the companion so the same text can also be read without building an
        // instance.
        return Companion.document()
    }

    // Writes the operation variables
    @Throws(IOException::class)
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) {
        // Passes this instance itself, so the adapter reads confirmationId, guestLastName and
        // guestEmailAddress from it.
        CancelVariablesAdapter.writeVariables(writer, this, customScalarAdapters, withDefaultValues)
    }

    override fun name(): String {
        // Must stay equal to the operation name declared at the start of the document string.
        return "CancelReservation"
    }

    companion object {
        /**
         * Dollar signs are escaped so Kotlin does not treat the variables as string templates. The
         * variable names differ from the argument names: $guestLastName feeds lastName and
         * $guestEmailAddress feeds emailAddress. Every fragment that is spread must be defined in
         * this same string.
         */
        fun document(): String =
            "mutation CancelReservation(\$confirmationId: String!, \$guestLastName: String!, \$guestEmailAddress: String!) { cancelReservation(confirmationId: \$confirmationId, lastName: \$guestLastName, emailAddress: \$guestEmailAddress) { __typename cancelled cancellationId checkInDate checkOutDate companyDetails { companyId } ratePlan { name code } ...GuestDetailFields ...GeneralHotelDataFields } }  fragment PrimaryGuestDetailFields on PrimaryGuest { firstName lastName email phones { number type } addresses { line1 line2 line3 city county subdivision postalCode country preferred type } loyaltyDetails { accountNumber programCode status } guestId accountStatusInfo { accountMatchStatus onlineAccountStatus } }  fragment GuestDetailFields on Reservation { guestDetails { primaryGuest { __typename ...PrimaryGuestDetailFields } } }  fragment AddressFields on Address { line1 line2 line3 city county subdivision postalCode country }  fragment RoomImages on HotelRoom { images { customCaption caption seoAltText name imageUrls } }  fragment HotelRoomFields on HotelRoom { __typename name code maxOccupancy extraBed bedCount title subTitle narrativeDescription area features { accessible efficiency smoking suite values } amenities { code description charge fees displayIndex iconCode featured categories { code description } } ...RoomImages bedCountByType inventoryType }  fragment AmenityCategoryFields on AmenityCategory { code description }  fragment OperatingDaysAndHoursFields on OperatingDayAndHour { dayOfWeek openHour closeHour closedFullDay openFullDay }  fragment DistanceFields on Distance { value units description }  fragment HotelAmenityFields on HotelAmenity { code description charge fees displayIndex iconCode featured categories { __typename ...AmenityCategoryFields } operatingDaysAndHours { __typename ...OperatingDaysAndHoursFields } distance { __typename ...DistanceFields } business }  fragment HotelImageFields on HotelImage { name caption coverPhoto roomCodes categoryGroups { code description displayIndex } imageUrls seoAltText }  fragment HotelGalleryContentFields on HotelGalleryContent { imageMetadata { urlPath sizes } gallery { __typename ...HotelImageFields } }  fragment GeneralHotelDataFields on Reservation { hotel { code name brandProduct { brandCode brandName productCode productName } address { __typename ...AddressFields } geoLocation { latitude longitude } rooms { __typename ...HotelRoomFields } rating { recommends reviews value maxValue source } checkInPolicy { time unrestricted } checkOutPolicy { time unrestricted } amenities { __typename ...HotelAmenityFields } contactDetails { primaryPhone { countryCode areaCode phoneNumber extension fullPhoneNumber } emailAddress faxNumber } alerts images { __typename ...HotelGalleryContentFields } } }"
    }

    /**
     * The fields follow the selection order. The two spread fragments become the guestDetailFields
     * and generalHotelDataFields properties, and both are non-null.
     */
    data class CancelReservation (
        val __typename : String,
        val cancelled : Boolean,
        val cancellationId : String?,
        val checkInDate : String?,
        val checkOutDate : String?,
        val companyDetails : CompanyDetails?,
        val ratePlan : RatePlan?,
        val guestDetailFields: GuestDetailFields,
        val generalHotelDataFields: GeneralHotelDataFields
    )

    data class CompanyDetails (
        val companyId : String?
    )
    /**
     * Only code is non-null here, matching the selection { name code }.
     */
    data class RatePlan (
        val name : String?,
        val code : String
    )

    /**
     * cancelReservation is nullable, so a null field in the response yields a Data with nothing to
     * read.
     */
    data class Data(val cancelReservation : CancelReservation?) : Mutation.Data
}
