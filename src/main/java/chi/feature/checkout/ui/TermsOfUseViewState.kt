/*
 * Carries the terms-of-use text and cancel-expired flag, all nullable.
 */
package chi.feature.checkout.ui

import ui.displaytext.DisplayText

data class TermsOfUseViewState(
    val cancellationPolicy: DisplayText?,
    val guaranteeMessage: DisplayText?,
    val cancelExpired: Boolean?,
)
