package chi.mobile.feature.booking.screen

import app.model.EnrollmentSignInRoute
import app.model.EnrollmentTermsRoute
import app.model.NavRoute
import app.model.UpdateProfileRoute
import app.model.WebViewRoute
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
import chi.mobile.design.SectionBlock
import chi.mobile.feature.booking.screenmodel.BookingScreenModel
import chi.mobile.feature.booking.screenmodel.BookingViewState
import chi.mobile.feature.tellenix.TellenixBanner
import chi.mobile.feature.tellenix.TellenixBannerConfig
import chi.mobile.feature.tellenix.TellenixBannerViewModel
import chi.mobile.feature.tellenix.TellenixPage
import icons.SuccessIcon
import app.feature.feedback.ScreenEffectHandler
import app.design.modifier.contentPadding
import app.design.modifier.screenPadding
import modifiers.sectionPadding
import ia.AppTheme
import app.reservation.details2.ManageReservation
import app.reservation.details2.UpcomingReservationsSource
import kotlinx.coroutines.launch
import app.confirmation.BookingState
import app.confirmation.CardChoice
import app.confirmation.HotelPolicies
import app.confirmation.StayDates
import booking.summaryofcharges.SummaryOfCharges
import androidx.compose.ui.res.stringResource
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf
import environment.LocalEnvironment
import resources.BookingStrings
import app.enrollment2.EnrollmentEvent
import app.enrollment2.EnrollmentSection
import app.enrollment2.EnrollmentState
import app.enrollment2.EnrollmentViewModel
import sl.rememberActionHandlerState
import app.ui.text2.Text as AppText
import upsell4.UpsellPromotion
import app.reservation.ui2.RoomDetailsSection
import ui.displaytext.DisplayText
import yk.ReservationRefreshAction
import rokt.ui.RoktPlacement

@Composable
internal fun ConfirmedReservationDetails(
    confirmedState: BookingState.Confirmed,
    manageReservationScreenModel: UpcomingReservationsSource,
    resolveNavigationAction: (NavRoute) -> Unit,
    resolveConfirmationAction: (CardChoice) -> Unit,
) {
    val scrollState = rememberScrollState()
    // Fails fast with an IllegalStateException when no app environment is provided, because the
    // action link cannot be resolved without it.
    val appEnvironment = requireNotNull(LocalEnvironment.current)
    val bookingScreenModel = koinInject<BookingScreenModel>()
    val bookingViewState by bookingScreenModel.state.collectAsState()
    val enrollmentViewModel = koinInject<EnrollmentViewModel>()
    // Starts as Loading, so no enrollment UI appears until the view model emits a Ready state.
    val enrollmentState by enrollmentViewModel.state.collectAsState(EnrollmentState.Loading)
    val coroutineScope = rememberCoroutineScope()
    val reservationRefreshAction = koinInject<ReservationRefreshAction>()
    val actionHandlerState = rememberActionHandlerState(appEnvironment, confirmedState.actionLink)

    // Keyed on the flag, so it re-runs only when scrollToTop changes. A state that stays true does
    // not scroll again.
    LaunchedEffect(confirmedState.scrollToTop) {
        if (confirmedState.scrollToTop) {
            scrollState.animateScrollTo(0)
        }
    }
    // A successful profile update is handed to the caller; a failed one shows a card below.
    LaunchedEffect(confirmedState.updateProfileResult) {
        // A null result means no update was attempted, so nothing happens.
        confirmedState.updateProfileResult?.let { result ->
            if (result.successful) {
                resolveConfirmationAction(CardChoice.ShowResult(result))
            }
        }
    }
    ScreenEffectHandler(enrollmentViewModel.actions)

    Column(modifier = Modifier.verticalScroll(scrollState)) {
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
                AppText(DisplayText.resource(BookingStrings.confirmationNumberLabel, confirmedState.confirmationId))
            }
        }
        // Only a failed update adds a card here. A successful one was already passed to the caller
        // above.
        confirmedState.updateProfileResult?.let { result ->
            if (!result.successful) {
                val updateProfileAction: @Composable () -> Unit = {
                    ChoiceSecondarySystemButton(
                        { resolveNavigationAction(UpdateProfileRoute) },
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
        ReservationHeader(confirmedState) {
            // With no action handler state, such as when there is no action link, the tap does
            // nothing.
            actionHandlerState?.let { reservationRefreshAction.open(it.url, it.title) }
        }
        if (confirmedState.enrolledInCp) {
            // The section needs both the booking's enrolledInCp flag and a Ready state from
            // the view model.
            when (val enrollment = enrollmentState) {
                is EnrollmentState.Loading -> Unit
                is EnrollmentState.Ready -> {
                    val isLoading by enrollmentViewModel.isLoading
                    EnrollmentSection(
                        enrollment,
                        isLoading,
                        { resolveNavigationAction(EnrollmentSignInRoute) },
                        { coroutineScope.launch { enrollmentViewModel.handleAction(EnrollmentEvent.ResendEmail) } },
                        { resolveNavigationAction(EnrollmentTermsRoute) },
                    )
                }
            }
        }
        val checkIn = confirmedState.checkInDate
        val checkOut = confirmedState.checkOutDate
        // Stay dates need both ends. If either is missing, the block is skipped rather than
        // showing a half range.
        if (checkIn != null && checkOut != null) {
            StayDates(checkIn, checkOut)
        }
        SectionBlock(content = {}, fillWidth = true, showBorder = false)
        // Nothing is drawn while charges load, so the content below shifts down once they arrive.
        when (val viewState = bookingViewState) {
            is BookingViewState.Loading -> Unit
            is BookingViewState.Loaded -> SummaryOfCharges(viewState)
        }
        SectionBlock(content = {}, fillWidth = true, showBorder = false)
        UpsellPromotion(confirmedState.confirmationId, Modifier.fillMaxWidth().contentPadding())
        RoomDetailsSection(
            confirmedState.roomDetails,
            Modifier.contentPadding().padding(top = 20.dp, bottom = 24.dp),
        )
        SectionBlock(content = {}, fillWidth = true, showBorder = false)
        HotelPolicies(confirmedState.policies)
        RoktPlacement(Modifier.fillMaxWidth(), confirmedState.roktAttributes)
        // Bookings without a manage section skip the manage controls entirely.
        confirmedState.manageReservationDetail?.let { section ->
            ManageReservation(
                section,
                manageReservationScreenModel,
                Modifier.sectionPadding(),
                { actionHandlerState?.let { reservationRefreshAction.open(it.url, it.title) } },
                { resolveNavigationAction(NavRoute.Reservations.create()) },
            )
        }
        // The banner view model is built for this booking's id and property code on the
        // confirmation page.
        val tellenixBannerViewModel = koinInject<TellenixBannerViewModel>(
            parameters = {
                parametersOf(
                    TellenixBannerConfig(TellenixPage.CONFIRMATION, confirmedState.bookingId, confirmedState.propertyCode)
                )
            },
        )
        TellenixBanner(
            viewModel = tellenixBannerViewModel,
            onBannerClick = { banner ->
                resolveNavigationAction(
                    WebViewRoute(TellenixPage.CONFIRMATION.id, banner.title.orEmpty(), banner.url.orEmpty())
                )
            },
            modifier = Modifier.fillMaxWidth().sectionPadding(),
        )
    }
}
