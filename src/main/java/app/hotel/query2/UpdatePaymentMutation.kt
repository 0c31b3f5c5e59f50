package app.hotel.query2

import app.graphql.adapters.AddOrUpdatePaymentAdapter
import app.graphql.adapters.RequestVariablesAdapter
import java.io.IOException
import booking.request.AddOrUpdatePaymentRequest
import qx.a_2
import qx.b_2
import qx.k_2
import qx.v_2
import qx.y_2
import ux.g_2

data class UpdatePaymentMutation(
    val request: AddOrUpdatePaymentRequest
) : v_2<UpdatePaymentMutation.Data> {
    companion object {
        /**
         * The \$ escapes keep $request a GraphQL variable rather than a Kotlin string template;
         * each selected field maps to a property below.
         */
        fun query(): String = "mutation UpdatePayment(\$request: AddOrUpdatePaymentRequest!) { addOrUpdatePayment(addOrUpdatePaymentRequest: \$request) { payment { paymentType paymentCard { cardType cardNumber cardName expirationMonth expirationYear cardTypeName } directBillPayment { departmentCode chargeType } loyaltyDetails { accountNumber programCode } } } }"
    }
    // Adapter for the response data
    override fun a(): a_2<Data> = b_2.d(AddOrUpdatePaymentAdapter)
    // Operation id
    override fun b(): String = "bb4dc232299cb51263af5a9c448b5fb6bb7856d5f833a9e7540bedf8aea65225"
    // Operation document
    override fun c(): String = query()
    // Writes the operation variables
    @Throws(IOException::class)
    override fun d(writer: g_2, customScalarAdapters: k_2, withDefaultValues: Boolean) { RequestVariablesAdapter.write(writer,this,customScalarAdapters,withDefaultValues) }
    /**
     * Must equal the operation name declared in the document from query().
     */
    override fun name(): String = "UpdatePayment"
    data class Data(val addOrUpdatePayment: AddOrUpdatePayment?) : y_2.a_2
    data class AddOrUpdatePayment(
        val payment: Payment?
    )
    /**
     * paymentType is the only non-null field; the card, direct-bill and loyalty parts may each be
     * absent.
     */
    data class Payment(
        val paymentType: String,
        val paymentCard: PaymentCard?,
        val directBillPayment: DirectBillPayment?,
        val loyaltyDetails: LoyaltyDetails?
    )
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
     * Distinct from the guest LoyaltyDetails: this selection has no status field.
     */
    data class LoyaltyDetails(
        val accountNumber: String,
        val programCode: String
    )
}
