/*
 * Turns each shopping cart into enrollment screen state. It reads the primary guest's email,
 * account status, match status, name and loyalty number, and stores the email and a token type on
 * the screen model for later resend requests. It then replaces the state with Ready, carrying the
 * resolved result and display texts.
 */
package app.enrollment2

import booking2.ShoppingCart
import displaytext.stringText
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import model.OnlineAccountTokenType2
import chi.mobile.model.OnlineAccountStatus as OnlineAccountStatus2

internal class EnrollmentStateCollector(private val enrollmentScreenModel: EnrollmentScreenModel) :
    FlowCollector<ShoppingCart> {
    override suspend fun emit(value: ShoppingCart) {
        enrollmentScreenModel.userId = value.guestDetails?.primaryGuest?.email
        val primaryGuest = value.guestDetails?.primaryGuest
        val onlineAccountStatus = primaryGuest?.accountStatusInfo?.onlineAccountStatus
        val accountMatchStatus = primaryGuest?.accountStatusInfo?.accountMatchStatus
        // If the first or last name is null, the string template inserts the word null, so the
        // displayed name contains it.
        val name = "${primaryGuest?.firstName} ${primaryGuest?.lastName}"
        val loyaltyNumber = primaryGuest?.loyaltyDetails?.accountNumber
        // Written before the state update, so a ResendEmail sent after Ready appears uses the
        // token type for this cart.
        enrollmentScreenModel.enrollmentFlow =
            when (onlineAccountStatus) {
                OnlineAccountStatus2.PASSWORD_RESET -> OnlineAccountTokenType2.RECOVERY
                else -> OnlineAccountTokenType2.ACTIVATION
            }
        // The previous value is ignored; every cart replaces the whole state, which also moves it
        // out of Loading.
        enrollmentScreenModel.mutableState.update {
            EnrollmentState.Ready(
                enrollmentResult = enrollmentScreenModel.resolveOutcome(
                    onlineAccountStatus = onlineAccountStatus,
                    accountMatchStatus = accountMatchStatus,
                    loyaltyNumber = loyaltyNumber
                ),
                guestFullName = name.stringText(),
                loyaltyNumber = loyaltyNumber.stringText(),
                guestEmail = primaryGuest?.email.stringText(),
            )
        }
    }
}
