package chi.mobile.feature.reservation.details.upcoming.screen

import ui.actionbutton.ActionButtonModel
import actions.Action
import analytics.AnalyticsEvent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import dateformat.format
import displaytext.resourceText
import displaytext.stringText
import app.keys.PropertyKeys
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import reservation.model.NavigationTarget
import chi.mobile.model.TravelInsurance
import app.model.CheckIn
import app.reservation.repo.ReservationApi
import app.hotel5.ReservationState
import app.screenmodel.screenModelScope
import app.firebase.Firebase
import app.reservation.details.ReservationStyleTokens
import tracking.TrackingEvent
import ui.action.UiAction
import ui.action.showDialog
import reservation.ReservationState as ReservationUiModel
import util.hasValue
import analytics.AnalyticsTracker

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
    override val screenEventTracker: AnalyticsTracker? = null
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
                                    firebase.getTravelInsuranceMessage()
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
                            UiAction.ShowDialog.showDialog(
                                confirmButton = ActionButtonModel(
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
            if (confirmationId.hasValue() && guestLastName.hasValue()) {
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

    private fun buildDetailsState(details: ReservationUiModel.Confirmed): AnalyticsEvent.UpcomingStayDetailsPageViewedEvent? {
        val checkIn = details.reservationInfo.checkInDate ?: return null
        val checkOut = details.reservationInfo.checkOutDate ?: return null
        val rooms = details.roomDetailModel.rooms.size
        val rateCode = details.reservationInfo.ratePlanCode
        val ratePlan = details.reservationInfo.ratePlanName

        val hotelCity = details.hotelInfo.hotelAddress?.city ?: ""
        val brand = details.hotelInfo.brandProduct?.brandName ?: ""
        val hotelId = details.hotelInfo.code
        val hotelOid = details.reservationInfo.companyId ?: ""
        val geo = "${details.hotelInfo.hotelGeoLocation.latitude}/${details.hotelInfo.hotelGeoLocation.longitude}"

        return AnalyticsEvent.UpcomingStayDetailsPageViewedEvent(
            numberOfRooms = rooms,
            checkInDate = checkIn,
            checkOutDate = checkOut,
            rateCode = rateCode,
            ratePlan = ratePlan,
            hotelCity = hotelCity,
            brandName = brand,
            propertyId = hotelId,
            corporateId = hotelOid,
            destination = geo
        )
    }

    private fun buildAnalyticsParams(details: ReservationUiModel.Confirmed): Map<String, String>? {
        val checkIn = details.reservationInfo.checkInDate ?: return null
        val checkOut = details.reservationInfo.checkOutDate ?: return null

        return buildMap {
            val stayTimePrefix = if (checkIn.dayOfWeek.ordinal + details.roomDetailModel.rooms.size > 5) "" else ""
            val dayInDayOut = "${checkIn.format("")}|${checkOut.format("")}"
            put("STAY_TIME", stayTimePrefix)
            put("DAYIN_DAYOUT", dayInDayOut)
        }
    }

    override suspend fun handleAction(action: UpcomingReservationDetailsAction) {
        when (action) {
            is UpcomingReservationDetailsAction.Directions -> {
                val directionsUrl = "geo:${action.hotelGeoLocation.latitude}," +
                        "${action.hotelGeoLocation.longitude}" +
                        "?q=${action.hotelName}&mode=directions"
                emitEffect(UiAction.Custom(NavigationTarget.External(directionsUrl)))
            }
            is UpcomingReservationDetailsAction.Placeholder -> {
                val directionsUrl = "${action.message}"
                emitEffect(UiAction.Custom(NavigationTarget.External(directionsUrl)))
            }
            is UpcomingReservationDetailsAction.CheckIn -> {
                emitEffect(
                    UiAction.Navigate(
                        appScreen = CheckIn(
                            confirmationId = action.confirmationId,
                            guestLastName = action.guestLastName
                        )
                    )
                )
            }
            is UpcomingReservationDetailsAction.RatePlanClicked -> {
                emitEffect(
                    UiAction.ShowDialog(
                        title = action.ratePlanDescription.stringText(),
                        message = action.ratePlanName.stringText(),
                        confirmButton = ActionButtonModel(
                            type = ActionButtonModel.ActionButtonType.Tertiary,
                            label = PropertyKeys.dialogButtonLabel.resourceText(),
                            action = Action.NoneAction
                        )
                    )
                )
            }
        }
    }

    override val uiModel: Flow<ReservationUiModel>
        get() = detailsFlow

    override val detailsState: Flow<UiAction>
        get() = screenEffectsFlow

    companion object
}
