/*
 * Renders the screen for a cancelled upcoming reservation: a greeting, a status message and the
 * cancellation number, then the shared cancelled-details layout below. The `displayAlert` flag of
 * `cancelledConfiguration` picks one of two header layouts. When it is true, the cancellation id
 * sits inside an info alert and the "made online" message is shown. When it is false, the plain
 * cancelled message is followed by a labelled cancellation number in bold. Navigation and phone
 * actions go to the action handler taken from the composition local, and an optional points-refund
 * alert is passed to the details layout as its bottom bar.
 */
package app.reservation.details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import app.action.LocalActionHandler
import app.platform.AppUtils.capitalizeFirst
import app.ui.text2.displayAnnotatedText
import app.ui.text2.displayText
import chi.mobile.design.ChoiceAlert
import chi.mobile.design.ChoiceAlertBoxDefaults
import chi.mobile.design.ChoiceAlertBox
import androidx.compose.material3.Icon
import androidx.compose.material3.contentColorFor
import androidx.compose.ui.res.painterResource
import dev.icerock.moko.resources.compose.stringResource
import reservation.ReservationState
import reservation.details.ui.CancelledReservationDetails
import ia.ChoiceTheme
import ui.displaytext.DisplayText
import resolver.asString
import displaytext.resourceText

@Composable
fun CancelledUpcomingReservation(
    model: ReservationState.Cancelled,
) {
    // `requireNotNull` throws `IllegalArgumentException` when no handler is provided in the
    // composition, so this screen must be composed under a provider of `LocalActionHandler`.
    val actionHandler = requireNotNull(LocalActionHandler.current)

    val config = model.cancelledConfiguration

    // The outer column scrolls as a whole, so the header and the details below it scroll together
    // rather than separately.
    Column(
        verticalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.large),
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
    ) {

        // The header column is padded on the start, end and top only; the large spacing of the
        // outer column separates it from the details.
        Column(
            verticalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.xSmall),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = ChoiceTheme.spacing.medium,
                    end = ChoiceTheme.spacing.medium,
                    top = ChoiceTheme.spacing.medium,
                ),
        ) {
            // `displayAlert` drives three places: this alert, the message chosen below and the
            // inline label. Exactly one of this alert and the inline label shows the cancellation
            // id.
            if (config.displayAlert) {
                ChoiceAlertBox(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = ChoiceTheme.spacing.small)
                        .testTag("ConfirmationNumberAlert"),
                    colors = ChoiceAlertBoxDefaults.alertBoxColors(
                        backgroundColor = ChoiceTheme.colors.alertThemeColors.info,
                        contentColor = contentColorFor(ChoiceTheme.colors.alertThemeColors.info),
                    )
                ) {
                    // The icon is decorative, with a null content description; the cancellation id
                    // goes in as the format argument of the confirmation message.
                    ChoiceAlert(
                        modifier = Modifier.padding(ChoiceAlertBoxDefaults.contentPadding()),
                        icon = { Icon(painterResource(ReservationAlertIcons.confirmation), null) },
                        content = {
                            displayText(
                                text = resourceText(
                                    ReservationStyleTokens.confirmationNumberMessage,
                                    config.cancellationId
                                ),
                            )
                        },
                    )
                }
            }

            // Greeting line: the guest's first name passed through `capitalizeFirst`, followed by
            // a comma.
            displayText(
                text = DisplayText.string("${model.guestFirstName.capitalizeFirst()},"),
                style = ChoiceTheme.typography.headline,
                modifier = Modifier.testTag("GuestFirstName"),
            )
            // The status text changes with the same flag: the "made online" variant when the alert
            // is shown, otherwise the plain cancelled message.
            displayText(
                text = if (config.displayAlert) ReservationStyleTokens.cancelledMadeOnlineMessage else ReservationStyleTokens.cancelledMessage,
                style = ChoiceTheme.typography.body
            )
            if (config.displayAlert.not()) {
                // Builds the label, a space and the id as one annotated string, with only the id
                // in the `bodyStrong` span style.
                val cancellationNumber = buildAnnotatedString {
                    append(stringResource(ReservationStyleTokens.cancellationNumberLabel))
                    append(DisplayText.space.asString())
                    withStyle(ChoiceTheme.typography.bodyStrong.toSpanStyle()) {
                        append(config.cancellationId)
                    }
                }
                displayAnnotatedText(
                    text = cancellationNumber,
                    modifier = Modifier.testTag("CancellationNumberLabel"),
                )
            }
        }

        // Null when there is no refund message, so `CancelledReservationDetails` receives no
        // bottom bar; otherwise it is a composable lambda that draws the refund alert with that
        // message.
        val pointsRefund: (@Composable () -> Unit)? = config.pointsRefundMessage?.let { message ->
            @Composable {
                ChoiceAlertBox(
                    modifier = Modifier.testTag("PointsRefundAlert"),
                ) {
                    ChoiceAlert(
                        icon = { Icon(painterResource(ReservationAlertIcons.pointsRefund), null) },
                        content = {
                            displayText(text = message)
                        },
                        modifier = Modifier.padding(ChoiceAlertBoxDefaults.contentPadding()),
                    )
                }
            }
        }

        // `navigate` forwards its target to `handleOpenAppScreen`. `onAction` adds a "tel:" prefix
        // before invoking the handler, so a value of "123" becomes "tel:123".
        CancelledReservationDetails(
            hotelInfo = model.hotelInfo,
            coverImage = model.coverImage,
            modifier = Modifier.fillMaxSize(),
            navigate = {
                actionHandler.handleOpenAppScreen(it)
            },
            onAction = {
                actionHandler.invoke("tel:$it")
            },
            bottomBar = pointsRefund
        )
    }
}
