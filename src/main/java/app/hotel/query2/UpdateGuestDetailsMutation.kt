package app.hotel.query2

import app.graphql.adapters.AddOrUpdateGuestDataAdapter
import app.graphql.adapters.RequestWriter
import java.io.IOException
import booking.request.AccountMatchStatus
import booking.request.AddOrUpdateGuestRequest
import booking.request.OnlineAccountStatus2
import qx.a_2
import qx.b_2
import qx.k_2
import qx.v_2
import qx.y_2
import ux.g_2

/**
 * Being a data class, two mutations with equal requests compare equal and hash alike.
 */
data class UpdateGuestDetailsMutation(
    val request: AddOrUpdateGuestRequest
) : v_2<UpdateGuestDetailsMutation.Data> {
    companion object {
        /**
         * The \$ escapes keep $request a literal GraphQL variable instead of a Kotlin string
         * template. Each field selected here has a matching property in the nested classes below.
         */
        fun query(): String = "mutation UpdateGuestDetails(\$request: AddOrUpdateGuestRequest!) { addOrUpdateGuest(addOrUpdateGuestRequest: \$request) { guestDetails { primaryGuest { firstName lastName email phones { number type } addresses { line1 line2 line3 city subdivision country postalCode county } loyaltyDetails { accountNumber programCode status } guestId accountStatusInfo { accountMatchStatus onlineAccountStatus } } } } }"
    }
    // Adapter for the response data
    override fun a(): a_2<Data> = b_2.d(AddOrUpdateGuestDataAdapter)
    // Operation id
    override fun b(): String = "ab54ce576389ac19a361687c75e1436f72997b45ffe67bf8e5fd11142a3de970"
    // Operation document
    override fun c(): String = query()
    // Writes the operation variables
    @Throws(IOException::class)
    override fun d(writer: g_2, customScalarAdapters: k_2, withDefaultValues: Boolean) { RequestWriter.writeRequest(writer,this,customScalarAdapters,withDefaultValues) }
    /**
     * Must match the operation name declared in the document returned by query().
     */
    override fun name(): String = "UpdateGuestDetails"
    data class Data(val addOrUpdateGuest: AddOrUpdateGuest?) : y_2.a_2
    data class AddOrUpdateGuest(
        val guestDetails: GuestDetails?
    )
    data class GuestDetails(
        val primaryGuest: PrimaryGuest
    )
    /**
     * Only guestId and accountStatusInfo are nullable; every other field is declared non-null.
     */
    data class PrimaryGuest(
        val firstName: String,
        val lastName: String,
        val email: String,
        val phones: List<Phone>,
        val addresses: List<Address>,
        val loyaltyDetails: LoyaltyDetails,
        val guestId: String?,
        val accountStatusInfo: AccountStatusInfo?
    )
    data class Phone(
        val number: String,
        val type: String
    )
    /**
     * Only line1, city and country are non-null.
     */
    data class Address(
        val line1: String,
        val line2: String?,
        val line3: String?,
        val city: String,
        val subdivision: String?,
        val country: String,
        val postalCode: String?,
        val county: String?
    )
    data class LoyaltyDetails(
        val accountNumber: String,
        val programCode: String,
        val status: String?
    )
    data class AccountStatusInfo(
        val accountMatchStatus: AccountMatchStatus?,
        val onlineAccountStatus: OnlineAccountStatus2?
    )
}
