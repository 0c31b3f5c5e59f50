package app.payment2

import app.payment.PaymentCardTokenizationResponseData
import kotlinx.serialization.Serializable

/**
 * Represents a payment card tokenization response with the payment card tokenization response data,
 * and a list of faults. If no fault occured, the list is empty.
 *
 */
@Serializable
data class PaymentCardTokenizationResponse(

    /**
     * Contains the tokenization data, if any.
     */
    val data: PaymentCardTokenizationResponseData? = null,

    /**
     * The faults that occured; empty if there are none.
     */
    val faults: List<Fault> = emptyList()
) {
    /**
     * Represents the fault object, it is composed of a message
     * and a property path.
     *
     */
    @Serializable
    data class Fault(

        /**
         *
         * The message of the fault that occured.
         */
        val message: String,

        /**
         * The property path of the fault.
         */
        val propertyPath: String
    )
}
