/*
 * Renders a confirmed booking as one vertically scrolling column of sections, in this order: a
 * success banner with the confirmation number, an optional profile-update failure card, the
 * heading, enrollment results, property dates, charges, upsell, room details, reservation info,
 * the ad placement, reservation management and a promotional banner. Most content comes from the
 * confirmed booking state. Charges and enrollment come from the state flows of view models
 * injected through Koin. User actions leave through the two navigation callbacks, the share
 * gateway or the enrollment view model. A single scroll state is shared by the column and the
 * post-modify effect.
 */
package chi.mobile.feature.booking.screen

import app.model.LoginWithDefaults
import app.model.TermsOfUse
import app.model.NavRoute
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import chi.mobile.design.ChoiceAlert
import chi.mobile.design.ChoiceAlertBox
import chi.mobile.design.ChoiceAlertBoxDefaults
import chi.mobile.design.ChoiceSecondarySystemButton
import chi.mobile.design.ChoiceHorizontalExpandedDivider
import chi.mobile.feature.booking.screenmodel.PaymentCardFormState
import chi.mobile.feature.booking.screenmodel.SummaryOfChargesState
import chi.mobile.feature.tellenix.TellenixBanner
import chi.mobile.feature.tellenix.TellenixConfiguration
import chi.mobile.feature.tellenix.TellenixBannerViewModel
import chi.mobile.feature.tellenix.TellenixPage
import icons.SuccessIcon
import app.feature.feedback.ScreenEffectHandler
import app.design.modifier.contentPadding
import app.design.modifier.screenPadding
import modifiers.sectionPadding
import ia.AppTheme
import app.reservation.details2.ManageReservationSection
import app.reservation.details2.UpcomingReservationsSource
import kotlinx.coroutines.launch
import app.confirmation.BookingState
import app.confirmation.CardChoice
import app.confirmation.PropertySection
import app.confirmation.ui.ReservationInfoSection
import chi.mobile.ui.dates.DateValue
import booking.summaryofcharges.SummaryOfCharges
import androidx.compose.ui.res.stringResource
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf
import environment.LocalEnvironment
import resources.BookingStrings
import app.enrollment2.EnrollmentEvent
import app.enrollment2.EnrollmentResultSection
import app.enrollment2.EnrollmentState
import app.enrollment2.EnrollmentViewModel
import app.ui.text2.Text as AppText
import upsell4.UpsellPromotion
import app.reservation.ui2.RoomDetailsSection
import ui.displaytext.DisplayText
import app.sharing.TextShareGateway
import rokt.ui.RoktPlacement

/**
 * The confirmed state drives every section. The upcoming-reservations source is passed only to the
 * manage section. Navigation targets go to the first callback, and successful profile results go
 * to the second.
 */
@Composable
internal fun ConfirmedReservationDetails(
    confirmedState: BookingState.Confirmed,
    manageReservationScreenModel: UpcomingReservationsSource,
    resolveNavigationAction: (NavRoute) -> Unit,
    resolveConfirmationAction: (CardChoice) -> Unit,
) {
    val scrollState = rememberScrollState()
    // requireNotNull throws IllegalArgumentException during composition if no environment has been
    // provided above this screen.
    val appEnvironment = requireNotNull(LocalEnvironment.current)
    val bookingScreenModel = koinInject<PaymentCardFormState>()
    // Feeds the charges section further down, which shows nothing while this state is Init.
    val bookingViewState by bookingScreenModel.state.collectAsState()
    val enrollmentViewModel = koinInject<EnrollmentViewModel>()
    // Starts as Loading, so no enrollment UI appears until the view model emits a Ready state.
    val enrollmentState by enrollmentViewModel.state.collectAsState(EnrollmentState.Loading)
    val coroutineScope = rememberCoroutineScope()
    val reservationRefreshAction = koinInject<TextShareGateway>()
    // Nullable, so both share entry points silently do nothing when no share model exists.
    val actionHandlerState = confirmedState.shareReservationDetailModel

    // Keyed on the flag, so it re-runs only when postModify changes. A state that stays true does
    // not scroll again.
    LaunchedEffect(confirmedState.postModify) {
        if (confirmedState.postModify) {
            // Jumps back to the success banner at the top of the column after a modification.
            scrollState.animateScrollTo(0)
        }
    }
    // A successful profile update is handed to the caller; a failed one shows a card below.
    LaunchedEffect(confirmedState.updateProfileResult) {
        confirmedState.updateProfileResult?.let { result ->
            if (result.successful) {
                // Failed results are not forwarded here; they are rendered inline as the failure
                // card in the column.
                resolveConfirmationAction(CardChoice.ShowResult(result))
            }
        }
    }
    ScreenEffectHandler(enrollmentViewModel.actions)

    Column(modifier = Modifier.verticalScroll(scrollState)) {
        // Bottom padding is zero so the next section sits directly under the banner.
        ChoiceAlertBox(
            modifier = Modifier.fillMaxWidth().screenPadding(bottom = 0.dp),
            colors = ChoiceAlertBoxDefaults.successColors(),
        ) {
            Row(
                modifier = Modifier.padding(12.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                SuccessIcon()
                // The booking's confirmation id is substituted into the localized label text.
                AppText(DisplayText.resource(BookingStrings.confirmationNumberLabel, confirmedState.confirmationId))
            }
        }
        confirmedState.updateProfileResult?.let { result ->
            if (!result.successful) {
                // The failure card passes empty icon and content slots, so its only visible
                // element is this button, which navigates to the profile route.
                val updateProfileAction: @Composable () -> Unit = {
                    ChoiceSecondarySystemButton(
                        { resolveNavigationAction(NavRoute.Profile) },
                    ) { AppText(stringResource(BookingStrings.updateProfile)) }
                }
                ChoiceAlertBox(
                    modifier = Modifier.sectionPadding(),
                    colors = ChoiceAlertBoxDefaults.defaultColors(),
                ) {
                    ChoiceAlert(
                        icon = {},
                        content = {},
                        actions = updateProfileAction,
                        modifier = Modifier.padding(AppTheme.spacing.medium),
                    )
                }
            }
        }
        ConfirmationHeading(confirmedState) {
            // Shares the title and text of the share model through the gateway; the same lambda is
            // reused by the manage section below.
            actionHandlerState?.let { reservationRefreshAction.shareText(it.title, it.text) }
        }
        if (confirmedState.enrolledInCp) {
            // The section needs both the booking's enrolledInCp flag and a Ready state from
            // the view model.
            when (val enrollment = enrollmentState) {
                is EnrollmentState.Loading -> Unit
                is EnrollmentState.Ready -> {
                    // Read only inside the Ready branch, so the loading flag is observed only
                    // while the section is on screen.
                    val isLoading by enrollmentViewModel.isLoading
                    EnrollmentResultSection(
                        enrollment,
                        isLoading,
                        { resolveNavigationAction(LoginWithDefaults) },
                        { coroutineScope.launch { enrollmentViewModel.handleAction(EnrollmentEvent.ResendEmail) } },
                        { resolveNavigationAction(TermsOfUse) },
                    )
                }
            }
        }
        val checkIn = confirmedState.checkInDate
        val checkOut = confirmedState.checkOutDate
        // Both dates are required; for example, a check-in date with a null check-out date hides
        // the property section entirely.
        if (checkIn != null && checkOut != null) {
            PropertySection(DateValue.Date(checkIn), DateValue.Date(checkOut))
        }
        ChoiceHorizontalExpandedDivider()
        when (val viewState = bookingViewState) {
            is SummaryOfChargesState.Init -> Unit
            is SummaryOfChargesState.Ready -> SummaryOfCharges(viewState)
        }
        ChoiceHorizontalExpandedDivider()
        UpsellPromotion(confirmedState.confirmationId, Modifier.fillMaxWidth().contentPadding())
        RoomDetailsSection(
            confirmedState.roomDetails,
            Modifier.contentPadding().padding(top = 20.dp, bottom = 24.dp),
        )
        ChoiceHorizontalExpandedDivider()
        ReservationInfoSection(confirmedState.reservationDetails)
        RoktPlacement(Modifier.fillMaxWidth())
        // The manage section appears only when the booking supplies management details. Its second
        // callback navigates to the stays destination of the main route.
        confirmedState.manageReservationDetail?.let { section ->
            ManageReservationSection(
                section,
                manageReservationScreenModel,
                Modifier.sectionPadding(),
                { actionHandlerState?.let { reservationRefreshAction.shareText(it.title, it.text) } },
                { resolveNavigationAction(NavRoute.Main.staysDestination) },
            )
        }
        // The banner view model is built with the confirmation page type, the total charge after
        // tax and the currency code passed as injection parameters.
        val tellenixBannerViewModel = koinInject<TellenixBannerViewModel>(
            parameters = {
                parametersOf(
                    TellenixConfiguration(TellenixPage.CONFIRMATION, confirmedState.totalChargeAfterTax, confirmedState.currencyCode)
                )
            },
        )
        TellenixBanner(
            viewModel = tellenixBannerViewModel,
            onEvent = { banner ->
                resolveNavigationAction(
                    NavRoute.WebView2(banner.url.orEmpty(), banner.title.orEmpty())
                )
            },
            modifier = Modifier.fillMaxWidth().sectionPadding(),
        )
    }
}
