/*
 * Builds the past-stay detail screen's state by combining the guest profile stream with the
 * reservation stream, and answers the user actions raised on that screen. Each reservation state
 * becomes either a loading effect, a Close effect followed by a detail model, or an error dialog
 * with a back button. Every one-off UI effect, whether from the combined stream or from
 * handleAction, passes through sendEffect into one shared flow exposed as detailsFlow. The invoice
 * and save handlers send a loading effect first and a Close later, so whoever collects detailsFlow
 * sees effects in the order they were sent.
 */
package reservation.details.past

import actions.Action
import app.banner.model.ImageSource
import app.guestprofile.GuestProfileFlowService
import app.hotel.booking.ReservationStatus
import app.hotel5.ReservationState
import app.keys.PropertyKeys
import app.keys.ShapeRegistry
import app.model.PropertyScreen
import app.reservation.repo.ReservationApi
import app.search.model.FolioCriteria
import app.search4.SearchContextProvider
import decimal.Decimal
import dl.PastStayDetailModel
import app.sharing.FileGateway
import checks.ReservationStatusChecks.formatName
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.launch
import reservation.details.past.PastStayEvent.Loading
import reservation.details.past.PastStayEvent.OpenPdf
import reservation.details.past.PastStayEvent.Saved
import app.screenmodel.screenModelScope
import ui.action.UiAction
import ui.action.errorDialog
import ui.actionbutton.ActionButtonModel
import ui.actionbutton.ActionButtonModel.ActionButtonType
import ui.displaytext.DisplayText.DisplayTextFactory
import displaytext.resourceText

class PastStayDetailsScreenModel(
    val confirmationId: String,
    val guestLastName: String,
    private val folioAssistant: FileGateway,
    private val guestProfileService: GuestProfileFlowService,
    private val reservationRepository: ReservationApi,
    private val searchContextProvider: SearchContextProvider,
): StayScreenModel {

    /**
     * With no replay, an effect sent while nothing collects is dropped; with a collector, one
     * extra effect can be buffered before emit suspends.
     */
    private val effectChannel = MutableSharedFlow<UiAction>(extraBufferCapacity = 1)
    override val detailsFlow: Flow<UiAction> = effectChannel.asSharedFlow()

    /**
     * combineTransform runs again whenever either source emits, so a profile update re-emits the
     * model and also re-sends the Close effect.
     */
    override val summaryFlow: Flow<PastStayDetailModel> =
        combineTransform(
            guestProfileService.profileFlow(),
            reservationRepository.observeReservation(confirmationId, guestLastName)
        ){ profile, reservationState ->
            when {
                reservationState is ReservationState.FetchingState ->{
                    sendEffect(UiAction.ShowLoading(resourceText(StayRoomSpecs.instance.footerSpec)))
                }
                reservationState is ReservationState.PastStayModel -> {
                    sendEffect(UiAction.Close)
                    val details = reservationState.reservationSummary
                    // A null profile or a null favorites list yields false rather than failing.
                    val isFavorite = profile?.favoriteHotels?.contains(reservationState.hotelInfo.code) == true
                    // The image uses only the first preference key's default URL and description.
                    // Points are shown only when above zero and use grouping, so 12500 becomes
                    // "12,500".
                    emit(
                        PastStayDetailModel(
                            isFavorite,
                            ImageSource.remote(details.galleryContent?.preferenceKeys?.firstOrNull()?.imageUrls?.default?.url ?: "" , details.galleryContent?.preferenceKeys?.firstOrNull()?.description),
                            DisplayTextFactory.pluralsText(ShapeRegistry.rectangularShape, details.nights, details.nights),
                            if (details.pointsEarned > Decimal.ZERO) DisplayTextFactory.string("${details.pointsEarned.format("#,###")}") else null,
                            DisplayTextFactory.resource(StayRoomSpecs.instance.guestSpec, formatName(details.guestFirstname)),
                            reservationState.hotelInfo,
                            details.checkInDate,
                            details.checkOutDate,
                            ReservationStatus.parse(details.reservationStatus),
                            details.externalConfirmationIds
                        )
                    )
                }
                else -> {
                    // Any state other than fetching or a past stay, such as an error, ends in this
                    // dialog, and its close button goes back.
                    sendEffect(
                        UiAction.ShowDialog.errorDialog(
                            closeButton = ActionButtonModel(
                                type = ActionButtonType.Tertiary,
                                label = resourceText(PropertyKeys.instance.goBackLabel),
                                action = Action.BackAction
                            )
                        )
                    )
                }
            }
        }

    /**
     * Effects are sent in sequence within one call, so each branch's loading, result and Close
     * effects reach the collector in that order.
     */
    override suspend fun handleAction(action: HotelAction) {
        when (action) {
            is HotelAction.ViewStayIneligibilityInfo -> {
                sendEffect(
                    UiAction.ShowDialog(
                        title = resourceText(StayRoomSpecs.instance.badgeSpec),
                        message = resourceText(StayRoomSpecs.instance.labelSpec),
                        dismissButton = ActionButtonModel(
                            type = ActionButtonType.Tertiary,
                            label = resourceText(PropertyKeys.instance.closeLabel),
                            action = Action.NoneAction
                        ),
                        confirmButton = ActionButtonModel(
                            type = ActionButtonType.Tertiary,
                            label = resourceText(PropertyKeys.instance.confirmLabel),
                            action = Action.RunBlock {
                                // The Loading event is sent only when the confirm button is
                                // pressed, from a coroutine in screenModelScope, rather than when
                                // the dialog is built.
                                this.screenModelScope.launch {
                                    sendEffect(UiAction.Custom(Loading))
                                }
                            }
                        ),
                    )
                )
            }

            is HotelAction.ViewInvoice -> {
                sendEffect(UiAction.ShowLoading(resourceText(StayRoomSpecs.instance.brandSpec)))
                try {
                    // The same directory is used both for the download request and as the save
                    // target, so the saved file lands beside where the request was pointed.
                    val downloadDir = folioAssistant.getInvoicesDirectory()

                    val request =  FolioCriteria(action.hotelCode,action.brandCode,action.checkInDate,action.confirmationId,downloadDir)
                    val fileData = reservationRepository.downloadDocument(request)
                    // The file name embeds the confirmation id, so a confirmation id of 123 gives
                    // "invoice-123.pdf".
                    val destination = folioAssistant.saveFile("invoice-${action.confirmationId}.pdf",downloadDir,fileData)
                    // A null or empty destination is treated as a failed save and shows the
                    // generic error dialog.
                    if(!destination.isNullOrEmpty()){
                        sendEffect(UiAction.Custom(OpenPdf(destination)))
                    }else{
                        sendEffect(UiAction.ShowDialog.errorDialog())
                    }

                }catch (e: Exception){
                    sendEffect(UiAction.ShowDialog.errorDialog())
                }finally {
                    // Close is sent on every outcome, so on failure it comes after the error
                    // dialog.
                    sendEffect(UiAction.Close)
                }
            }
            is HotelAction.SaveHotel -> {
                sendEffect(UiAction.ShowLoading(resourceText(StayRoomSpecs.instance.nameSpec)))
                try {
                    val response = reservationRepository.getHotelInfo(action.hotelCode)
                    // Saved is raised only when the returned favorites contain the requested code;
                    // otherwise loading just closes with no message.
                    if (response.favoriteHotels.contains(action.hotelCode)) {
                        sendEffect(UiAction.Close)
                        sendEffect(UiAction.Custom(Saved))
                    } else {
                        sendEffect(UiAction.Close)
                    }
                }catch (e: Exception){
                    // Here Close is sent before the error dialog, the reverse of the invoice
                    // branch.
                    sendEffect(UiAction.Close)
                    sendEffect(UiAction.ShowDialog.errorDialog())
                }
            }
            is HotelAction.ViewHotel -> {
                // copy keeps every other search field and replaces only the hotel code and
                // destination query; the criteria are stored before Navigate is sent.
                val criteria = searchContextProvider.getSearchCriteria().copy(hotelCode = action.hotelCode, destinationQuery = action.hotelName)
                searchContextProvider.setSearchCriteria(criteria)
                sendEffect(UiAction.Navigate(appScreen = PropertyScreen(hotelId = action.hotelCode)))
            }
        }
    }

    /**
     * emit suspends the caller only when a collector exists and the one-slot buffer is full.
     */
    private suspend fun sendEffect(effect: UiAction) = effectChannel.emit(effect)
}
