/*
 * Holds a rate's optional name and description as nullable strings.
 */
package chi.feature.checkout.summaryofcharges.ui

data class RateInformation(val name: String?, val description: String?)
