package chi.mobile.feature.reservation.details.upcoming.screen

import ui.actionbutton.ActionButtonModel
import actions.Action
import analytics.AnalyticsEvent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import dateformat.formatDate
import displaytext.resourceText
import displaytext.stringText
import app.keys.PropertyKeys
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import links.LinkAction
import chi.mobile.model.TravelInsurance
import navigation.CheckIn
import app.reservation.repo.ReservationApi
import reservations.ReservationState
import app.screenmodel.screenModelScope
import services.Firebase
import app.reservation.details.ReservationStyleTokens
import tracking.TrackingEvent
import ui.action.UiAction
import uiaction.build
import uimodel.ReservationUiModel
import validation.isValid

/**
 * Screen model for the upcoming reservation details screen.
 * @param firebase Supplies the travel insurance configuration as JSON.
 * @param reservationRepository Loads and observes the reservation.
 */
class ActualUpcomingReservationDetailsScreenModel(
    val confirmationId: String?,
    val guestLastName: String?,
    private val firebase: Firebase,
    private val reservationRepository: ReservationApi
) : UpcomingReservationDetailsViewModel {
    private val screenEffects = MutableSharedFlow<UiAction>(replay = 0, extraBufferCapacity = 1)
    private val screenEffectsFlow = screenEffects.asSharedFlow()

    override var reservation: AnalyticsEvent? by mutableStateOf(null)
    override val tripInfo: TrackingEvent? by mutableStateOf(null)

    override var headers: Map<String, String>? by mutableStateOf(null)

    private val detailsFlow: Flow<ReservationUiModel> =
        reservationRepository
            .observeReservations()
            .transformLatest {
                when (it) {
                    is ReservationState.FetchingState -> {
                        emitEffect(UiAction.ShowLoading(ReservationStyleTokens.loadingMessage.resourceText()))
                    }
                    is ReservationState.ConfirmedReservationModel -> {
                        emitEffect(UiAction.Close)

                        val insurance = when {
                            it.purchasedInsurance -> {
                                Json.decodeFromString(
                                    TravelInsurance.serializer(),
                                    firebase.insuranceJson()
                                )
                            }
                            else -> null
                        }

                        val uiModel = it.toDetailsModel(insurance)

                        emit(uiModel)

                        reservation = buildDetailsState(uiModel)
                        headers = buildAnalyticsParams(uiModel)
                    }
                    is ReservationState.CancelledReservationModel -> {
                        emitEffect(UiAction.Close)
                        emit(it.toHeaderModel())
                    }
                    else -> {
                        emitEffect(
                            UiAction.ShowDialog.build(
                                primaryButtonStyle = ActionButtonModel(
                                    type = ActionButtonModel.ActionButtonType.Tertiary,
                                    label = PropertyKeys.dialogButtonLabel.resourceText(),
                                    action = Action.BackAction
                                )
                            )
                        )
                    }
                }
            }

    init {
        this.screenModelScope.launch {
            if (confirmationId.isValid() && guestLastName.isValid()) {
                reservationRepository.getReservationStatus(
                    confirmationId = confirmationId,
                    guestLastName = guestLastName
                )
            }
        }
    }

    private suspend fun emitEffect(screenEffect: UiAction) {
        screenEffects.emit(
            value = screenEffect
        )
    }

    private fun buildDetailsState(details: ReservationUiModel.ConfirmedReservation): AnalyticsEvent.UpcomingStayDetailsPageViewedEvent? {
        val checkIn = details.reservationInfo.checkIn ?: return null
        val checkOut = details.reservationInfo.checkOut ?: return null
        val rooms = details.reservationInfo.rooms
        val rateCode = details.reservationInfo.rateCode
        val ratePlan = details.reservationInfo.ratePlan

        val hotelCity = details.hotelInfo.address?.city ?: ""
        val brand = details.hotelInfo.brand?.name ?: ""
        val hotelId = details.hotelInfo.hotelId
        val hotelOid = details.reservationInfo.hotelOid ?: ""
        val geo = "${details.hotelInfo.geoLocation.latitude}/${details.hotelInfo.geoLocation.longitude}"

        return AnalyticsEvent.UpcomingStayDetailsPageViewedEvent(
            rooms = rooms,
            checkIn = checkIn,
            checkOut = checkOut,
            rateCode = rateCode,
            ratePlan = ratePlan,
            hotelCity = hotelCity,
            brand = brand,
            hotelId = hotelId,
            hotelOid = hotelOid,
            hotelGeoLocation = geo
        )
    }

    private fun buildAnalyticsParams(details: ReservationUiModel.ConfirmedReservation): Map<String, String>? {
        val checkIn = details.reservationInfo.checkIn ?: return null
        val checkOut = details.reservationInfo.checkOut ?: return null

        return buildMap {
            val stayTimePrefix = if (checkIn.dayOfWeek.ordinal + details.reservationInfo.rooms > 5) "" else ""
            val dayInDayOut = "${checkIn.formatDate("")}|${checkOut.formatDate("")}"
            put("STAY_TIME", stayTimePrefix)
            put("DAYIN_DAYOUT", dayInDayOut)
        }
    }

    override suspend fun onAction(action: UpcomingReservationDetailsAction) {
        when (action) {
            is UpcomingReservationDetailsAction.Directions -> {
                val directionsUrl = "${action.hotelGeoLocation.latitude}," +
                        "${action.hotelGeoLocation.longitude}" +
                        "${action.hotelName}&mode=directions"
                emitEffect(UiAction.Custom(LinkAction.ExternalLink(directionsUrl)))
            }
            is UpcomingReservationDetailsAction.Placeholder -> {
                val directionsUrl = "${action.message}"
                emitEffect(UiAction.Custom(LinkAction.ExternalLink(directionsUrl)))
            }
            is UpcomingReservationDetailsAction.CheckIn -> {
                emitEffect(
                    UiAction.Navigate(
                        navigationTarget = CheckIn(
                            confirmationNumber = action.confirmationId,
                            lastName = action.guestLastName
                        )
                    )
                )
            }
            is UpcomingReservationDetailsAction.RatePlanClicked -> {
                emitEffect(
                    UiAction.ShowDialog(
                        title = action.ratePlanDescription.stringText(),
                        message = action.ratePlanName.stringText(),
                        primaryButtonStyle = ActionButtonModel(
                            type = ActionButtonModel.ActionButtonType.Tertiary,
                            label = PropertyKeys.dialogButtonLabel.resourceText(),
                            action = Action.NoneAction
                        )
                    )
                )
            }
        }
    }

    override fun getUiModel(): Flow<ReservationUiModel> {
        return detailsFlow
    }

    override fun getDetailsState(): Flow<UiAction> {
        return screenEffectsFlow
    }

    companion object
}
