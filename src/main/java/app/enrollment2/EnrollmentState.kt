/*
 * Screen state: Loading until a result and the guest's display texts are ready.
 */
package app.enrollment2

import ui.displaytext.DisplayText

sealed interface EnrollmentState {

  data object Loading : EnrollmentState

  data class Ready(
    val enrollmentResult: EnrollmentResult,
    val guestFullName: DisplayText,
    val loyaltyNumber: DisplayText,
    val guestEmail: DisplayText,
  ) : EnrollmentState
}
