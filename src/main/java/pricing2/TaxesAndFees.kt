package pricing2

import app.hotel.graphql.TaxFeeChargeFields
import com.apollographql.apollo.api.Fragment

/**
 * The TaxesAndFees fragment on Reservation: the reservation's fees and taxes, each entry its
 * __typename and the TaxFeeChargeFields read from the same object.
 */
data class TaxesAndFees(
    val fees: List<Fee>?,
    val taxes: List<Tax>?,
) : Fragment.Data {
    data class Fee(
        val __typename: String,
        val taxFeeChargeFields: TaxFeeChargeFields,
    )

    data class Tax(
        val __typename: String,
        val taxFeeChargeFields: TaxFeeChargeFields,
    )
}
