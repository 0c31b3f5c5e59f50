/*
 * Describes a GraphQL mutation that sends one AddOrUpdateGuestRequest as the variable $request and
 * reads back the primary guest's details. document() returns the companion's query text,
 * serializeVariables passes the whole operation to RequestWriter.writeRequest so it can write
 * request, and adapter() turns the response into the nested Data classes. The selection set in the
 * query and the nested classes list the same fields, so changing one calls for the matching change
 * in the other.
 */
package app.hotel.query2

import app.graphql.adapters.AddOrUpdateGuestDataAdapter
import app.graphql.adapters.RequestWriter
import java.io.IOException
import booking.request.AccountMatchStatus
import booking.request.AddOrUpdateGuestRequest
import booking.request.OnlineAccountStatus2
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.json.JsonWriter

/**
 * As a data class, two instances compare equal exactly when their request values are equal.
 */
data class UpdateGuestDetailsMutation(
    val request: AddOrUpdateGuestRequest
) : Mutation<UpdateGuestDetailsMutation.Data> {
    companion object {
        /**
         * The backslash stops Kotlin from reading $request as a string template, so the text holds
         * the literal GraphQL variable, and the trailing ! makes it non-null, like the constructor
         * property.
         */
        fun query(): String = "mutation UpdateGuestDetails(\$request: AddOrUpdateGuestRequest!) { addOrUpdateGuest(addOrUpdateGuestRequest: \$request) { guestDetails { primaryGuest { firstName lastName email phones { number type } addresses { line1 line2 line3 city subdivision country postalCode county } loyaltyDetails { accountNumber programCode status } guestId accountStatusInfo { accountMatchStatus onlineAccountStatus } } } } }"
    }
    // Adapter for the response data
    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

    /**
     * obj() wraps AddOrUpdateGuestDataAdapter as an object adapter that yields Data.
     */
    override fun adapter(): Adapter<Data> = AddOrUpdateGuestDataAdapter.obj()
    // Operation id
    override fun id(): String = "ab54ce576389ac19a361687c75e1436f72997b45ffe67bf8e5fd11142a3de970"
    // Operation document
    override fun document(): String = query()
    // Writes the operation variables
    @Throws(IOException::class)
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) { RequestWriter.writeRequest(writer,this,customScalarAdapters,withDefaultValues) }
    /**
     * Matches the operation name declared in query().
     */
    override fun name(): String = "UpdateGuestDetails"
    /**
     * addOrUpdateGuest and guestDetails are nullable, so callers must handle a response without
     * guest details, but once GuestDetails exists its primaryGuest is non-null.
     */
    data class Data(val addOrUpdateGuest: AddOrUpdateGuest?) : Mutation.Data
    data class AddOrUpdateGuest(
        val guestDetails: GuestDetails?
    )
    data class GuestDetails(
        val primaryGuest: PrimaryGuest
    )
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
