/*
 * Pairs a short and a long text version of one description.
 */
package chi.mobile.model

data class TaxFeeDescription(
    val shortText: String,
    val longText: String,
)
