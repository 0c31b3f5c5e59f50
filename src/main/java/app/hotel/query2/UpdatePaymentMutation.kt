/*
 * Describes a GraphQL mutation that sends one AddOrUpdatePaymentRequest as $request and reads back
 * the stored payment. document() returns the companion's query text, serializeVariables hands the
 * operation to RequestVariablesAdapter.write to emit request, and adapter() turns the response
 * into the nested Data classes. Those classes follow the query's selection set field for field.
 */
package app.hotel.query2

import app.graphql.adapters.AddOrUpdatePaymentAdapter
import app.graphql.adapters.RequestVariablesAdapter
import java.io.IOException
import booking.request.AddOrUpdatePaymentRequest
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.json.JsonWriter

data class UpdatePaymentMutation(
    val request: AddOrUpdatePaymentRequest
) : Mutation<UpdatePaymentMutation.Data> {
    companion object {
        /**
         * paymentCard, directBillPayment and loyaltyDetails are each selected in full, yet each is
         * nullable in Payment, so a response may lack any of them.
         */
        fun query(): String = "mutation UpdatePayment(\$request: AddOrUpdatePaymentRequest!) { addOrUpdatePayment(addOrUpdatePaymentRequest: \$request) { payment { paymentType paymentCard { cardType cardNumber cardName expirationMonth expirationYear cardTypeName } directBillPayment { departmentCode chargeType } loyaltyDetails { accountNumber programCode } } } }"
    }
    // Adapter for the response data
    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

    override fun adapter(): Adapter<Data> = AddOrUpdatePaymentAdapter.obj()
    // Operation id
    override fun id(): String = "bb4dc232299cb51263af5a9c448b5fb6bb7856d5f833a9e7540bedf8aea65225"
    // Operation document
    override fun document(): String = query()
    // Writes the operation variables
    @Throws(IOException::class)
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) { RequestVariablesAdapter.write(writer,this,customScalarAdapters,withDefaultValues) }
    /**
     * Matches the operation name declared in query().
     */
    override fun name(): String = "UpdatePayment"
    data class Data(val addOrUpdatePayment: AddOrUpdatePayment?) : Mutation.Data
    data class AddOrUpdatePayment(
        val payment: Payment?
    )
    data class Payment(
        val paymentType: String,
        val paymentCard: PaymentCard?,
        val directBillPayment: DirectBillPayment?,
        val loyaltyDetails: LoyaltyDetails?
    )
    /**
     * expirationMonth and expirationYear are read as Int, and cardTypeName is the only optional
     * card field.
     */
    data class PaymentCard(
        val cardType: String,
        val cardNumber: String,
        val cardName: String,
        val expirationMonth: Int,
        val expirationYear: Int,
        val cardTypeName: String?
    )
    data class DirectBillPayment(
        val departmentCode: String?,
        val chargeType: String?
    )
    /**
     * This LoyaltyDetails is scoped to UpdatePaymentMutation and holds only accountNumber and
     * programCode, unlike the guest mutation's class of the same name, which also has status.
     */
    data class LoyaltyDetails(
        val accountNumber: String,
        val programCode: String
    )
}
