/*
 * Renders a reservation-management section: a title row, modify and cancel buttons, hotel and
 * cancellation-policy text, a close button, and a row of three icon actions. Most clicks launch a
 * coroutine in a composition-bound scope and pass a ScreenAction to screenModel.handleAction. The
 * calendar button instead calls the injected CalendarGateway directly, with a CalendarEvent built
 * from formatted stay dates. The close button and the last icon button call the optional
 * callbacks. Only the modify click is reported to analytics.
 */
package app.reservation.details2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import analytics3.LocalAnalytics
import app.sharing.CalendarEvent
import app.sharing.CalendarGateway
import dateformat.format
import reservation.details.ui.ScreenAction
import reservation.model.ManageReservationDetailModel
import app.reservation.resources.ReservationStrings
import dev.icerock.moko.resources.compose.stringResource
import ui.displaytext.DisplayText
import resolver.asString
import displaytext.toDisplayText
import app.ui.text2.Text
import chi.mobile.design.ChoiceButtonDefaults
import chi.mobile.design.ChoiceIconButton
import chi.mobile.design.ChoiceLabeledIconButton
import chi.mobile.design.ChoiceIconButtonDefaults
import chi.mobile.design.ChoiceSectionDividers
import chi.mobile.design.PrimaryButton
import chi.mobile.design.ChoiceSecondaryDestructiveButton
import chi.mobile.design.ChoiceTertiaryButton as TertiaryButton
import ia.ChoiceTheme
import kotlinx.coroutines.launch
import org.koin.compose.koinInject

@Composable
fun ManageReservationSection(
    model: ManageReservationDetailModel,
    screenModel: UpcomingReservationsSource,
    modifier: Modifier = Modifier,
    onAction: (() -> Unit)? = null,
    onClose: (() -> Unit)? = null,
) {
    // koinInject resolves the gateway from the Koin container during composition; only the
    // calendar button's click uses it.
    val calendarHandler = koinInject<CalendarGateway>()
    // The scope is cancelled when this composable leaves composition, so any handleAction call
    // still suspended at that point is cancelled with it.
    val scope = rememberCoroutineScope()
    // The value may be null, so tracking calls use ?. and are skipped when no analytics instance
    // is provided.
    val analytics = LocalAnalytics.current

    // The divider is emitted as a sibling before the Column, so neither the caller's modifier nor
    // the Column spacing applies to it.
    ChoiceSectionDividers(
        showTopDivider = true,
        showBottomDivider = false,
    ) {}

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.large),
    ) {
        // Title row with optional guarantee policy action
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight with fill = false lets the title column shrink to leave room for the icon
            // button, without stretching when the text is short.
            Column(modifier = Modifier.weight(1f, fill = false)) {
                Text(ReservationStrings.manageReservationTitle)
                Text(
                    ReservationStrings.manageReservationSubtitle,
                    style = ChoiceTheme.typography.bodyMedium,
                )
            }
            // Copying the value into a local lets the null check smart-cast it, and the click
            // lambda keeps the text read at this composition.
            val guaranteePolicyText = model.guaranteePolicy
            if (guaranteePolicyText != null) {
                ChoiceIconButton(
                    onClick = {
                        scope.launch {
                            // The action carries the policy text itself, so screenModel receives
                            // the text to show, not an identifier.
                            screenModel.handleAction(
                                ScreenAction.StringAction(guaranteePolicyText)
                            )
                        }
                    },
                    colors = ChoiceIconButtonDefaults.iconButtonColors(containerColor = Color.Transparent),
                    shape = ChoiceIconButtonDefaults.RoundShape,
                ) {}
            }
        }

        // Action buttons
        Column(verticalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.medium)) {
            // Comparing with == true treats a null reservationPolicy the same as false, so the
            // button is hidden.
            if (model.reservationPolicy?.modifiable == true) {
                PrimaryButton(
                    onClick = {
                        scope.launch {
                            // track sits outside launch, so the event is recorded on click even if
                            // handleAction later suspends, fails or is cancelled.
                            screenModel.handleAction(
                                ScreenAction.ModifyAction(model)
                            )
                        }
                        analytics?.track("ModifyResBtn")
                    },
                ) {}
            }

            // The same null-as-false rule applies to cancellation, but this click sends no
            // analytics event.
            if (model.reservationPolicy?.cancellable == true) {
                ChoiceSecondaryDestructiveButton(
                    onClick = {
                        scope.launch {
                            screenModel.handleAction(
                                ScreenAction.CancelAction(model)
                            )
                        }
                    },
                ) {}
            }
        }

        // Hotel info and cancellation policy
        Column(verticalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.medium)) {
            // Without hotel information the whole label-and-name block is omitted, not shown
            // empty.
            val hotelInfo = model.hotelInfo
            if (hotelInfo != null) {
                Column(verticalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.extraSmall)) {
                    Text(
                        ReservationStrings.hotelInformation,
                        style = ChoiceTheme.typography.labelMedium,
                    )
                    Text(hotelInfo.name)
                }
            }

            val cancellationPolicy = model.cancellationPolicy
            // The cancellation block follows the same rule: it is shown only when the policy text
            // is non-null.
            if (cancellationPolicy != null) {
                Column(verticalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.extraSmall)) {
                    Text(
                        ReservationStrings.cancellationPolicy,
                        style = ChoiceTheme.typography.labelMedium,
                    )
                    Text(cancellationPolicy)
                }
            }
        }

        Column(verticalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.small)) {
            // With no onClose supplied, the click does nothing.
            TertiaryButton(
                onClick = { onClose?.invoke() },
            ) {}

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
            ) {
                // View reservation info button
                val confirmationNumber = model.reservationInfo.confirmationNumber
                // hotel may be null here and is passed on as is, whereas the hotel block above is
                // hidden in that case.
                val hotel = model.hotelInfo
                ChoiceLabeledIconButton(
                    onClick = {
                        scope.launch {
                            screenModel.handleAction(
                                ScreenAction.InfoAction(confirmationNumber, hotel)
                            )
                        }
                    },
                    colors = ChoiceIconButtonDefaults.iconButtonColors(),
                    shape = ChoiceIconButtonDefaults.RoundShape,
                    iconContent = {},
                ) {}

                // Calendar event for the stay, dates formatted for display
                val eventTitle = stringResource(ReservationStrings.calendarEventTitle)
                // The pattern gives abbreviated weekday and month, day and four-digit year. If
                // checkInDate is null, ?. skips format and passes null to toDisplayText. The list
                // always holds exactly one item, and the text is resolved at composition, so a
                // click uses the latest composed value.
                val checkInText = DisplayText.joinList(
                    buildList {
                        add(model.reservationInfo.checkInDate?.format("EEE, MMM d, yyyy").toDisplayText())
                    }
                ).asString()
                // Check-out text is built the same way as check-in, from checkOutDate with the
                // same pattern.
                val checkOutText = DisplayText.joinList(
                    buildList {
                        add(model.reservationInfo.checkOutDate?.format("EEE, MMM d, yyyy").toDisplayText())
                    }
                ).asString()
                // addEvent is called directly from the click handler, not in scope, so it is not
                // tied to this composable's lifetime.
                ChoiceLabeledIconButton(
                    onClick = {
                        calendarHandler.addEvent(CalendarEvent(eventTitle, checkInText, checkOutText))
                    },
                    colors = ChoiceIconButtonDefaults.iconButtonColors(),
                    shape = ChoiceIconButtonDefaults.RoundShape,
                    iconContent = {},
                ) {}

                ChoiceLabeledIconButton(
                    onClick = {
                        scope.launch {
                            // The callback runs inside a coroutine launched in scope rather than
                            // directly in the click handler. If onAction is null, the launched
                            // coroutine does nothing.
                            onAction?.invoke()
                        }
                    },
                    colors = ChoiceIconButtonDefaults.iconButtonColors(),
                    shape = ChoiceIconButtonDefaults.RoundShape,
                    iconContent = {},
                ) {}
            }
        }
    }
}
