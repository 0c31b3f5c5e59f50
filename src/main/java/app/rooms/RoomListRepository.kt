/*
 * Turns each booking context from the booking context service into a room list state for the
 * screen. For each booking it fetches the hotel summary, checks direct billing through the client
 * file, fetches booking info, then filters, sorts and maps the room specs into room options with
 * pricing and gallery images. transformLatest cancels the work for an older booking when a newer
 * one arrives, and stateIn shares the latest result, which starts as Loading.
 */
package app.rooms

import app.banner.model.ImageSource
import app.hotel.room.RoomOption
import app.hotel.room.RoomOptionModel
import app.hotel.room.RoomSpecComparator
import app.mvi.DataState
import app.pricing.offer.PricingModel
import app.rateplan.RatePlanClassifier
import chi.mobile.provider.mirivex.exception.MiriVexException
import chi.mobile.service.booking.BookingContextService
import clientfile.repo.ClientFileRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import logging.Logger2
import rate.BookingInfoService
import rate.HotelService

class RoomListRepository(
    private val rateService: BookingInfoService,
    private val hotelService: HotelService,
    private val clientFileRepository: ClientFileRepository,
    private val bookingContextService: BookingContextService
) {
    /**
     * SupervisorJob keeps a failure in one child coroutine from cancelling the whole scope, which
     * the shared room list flow below runs in.
     */
    private val scope = CoroutineScope(SupervisorJob())

    /**
     * With WhileSubscribed(5000), upstream collection stops 5 seconds after the last subscriber
     * leaves and restarts on the next subscription, fetching everything again.
     */
    val roomCards: StateFlow<DataState<RoomOptionModel>> = bookingContextService.observeBookingContext()
        .transformLatest { booking ->
            try {
                // A MiriVexException thrown by this or any later fetch ends the mapping and is
                // handled in the catch block below.
                val hotelSummary = hotelService.fetchHotelSummary(booking.hotelId)
                // The client file is looked up only when the id is non-empty, because &&
                // short-circuits. A missing client file counts as not participating.
                val directPayActive = !booking.clientFileId.isNullOrEmpty()
                        && (clientFileRepository.lookupClientFile(booking.clientFileId)?.directBillParticipant ?: false)

                val bookingInfo = rateService.fetchBookingInfo(booking)
                // Rooms whose code is already among the booking's rooms are left out, so a room
                // already picked is not offered again.
                val filteredSpecs = bookingInfo.roomSpecs
                    .filter { spec -> booking.rooms.any { it.roomCode == spec.roomDetails.code }.not() }
                    .sortedWith(RoomSpecComparator(booking.ratePlanCode))

                // The room option order follows the sort applied above.
                val roomCards = filteredSpecs.map { roomSpec ->
                    val nights = roomSpec.nights
                    val roomDetails = roomSpec.roomDetails
                    // Direct pay needs both the client file and the hotel to be direct bill
                    // participants.
                    val directPay = directPayActive && hotelSummary.directBillParticipant
                    // On an SRD plan, srd gets the charges and ppc stays null. On a PPC plan it is
                    // the reverse. If the classifier reports both, both get the same charges.
                    val pricingModel = if (RatePlanClassifier.isSrdOrPpcPlan(booking.ratePlanCode)) {
                        val srd = roomSpec.roomStayCharges.takeIf { RatePlanClassifier.isSrdPlan(booking.ratePlanCode) }
                        val ppc = roomSpec.roomStayCharges.takeIf { RatePlanClassifier.isPpcPlan(booking.ratePlanCode) }
                        PricingModel.createFromSrdAndPpc(booking.hotelId, srd, ppc, roomSpec.fees)
                    } else {
                        PricingModel.create(booking.hotelId, roomSpec.roomStayCharges, roomSpec.fees)
                    }
                    // An image is added for each gallery preference key whose keywords contain the
                    // room code. The path is built as code/large/name, so code "c", large "L" and
                    // name "n" give "c/L/n". A null or empty code or a null breakdown skips the
                    // entry. A null gallery gives no images.
                    val images = mutableListOf<ImageSource.Remote>().apply {
                        hotelSummary.hotelGalleryContent?.apply {
                            preferenceKeys.forEach { catalog ->
                                if (catalog.keywords?.contains(roomSpec.roomDetails.code) == true) {
                                    settings?.let { setting ->
                                        val code = if (setting.code?.isNotEmpty() == true) setting.code else null
                                        val breakdown = setting.breakdown
                                        val name = catalog.name

                                        if (code != null && breakdown != null) {
                                            add(
                                                ImageSource.Remote("$code/${breakdown.large}/${name}")
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }.toList()

                    RoomOption(nights, roomDetails, pricingModel, directPay, images)
                }

                // A missing brand product leaves brandCode and productCode as empty strings.
                val content = RoomOptionModel(
                    brandCode = hotelSummary.brandProduct?.brandCode ?: "",
                    hotelName = hotelSummary.name,
                    ratePlanName = bookingInfo.ratePlanName,
                    ratePlanDesc = bookingInfo.ratePlanDescription,
                    productCode = hotelSummary.brandProduct?.productCode ?: "",
                    countryCode = hotelSummary.countryCode,
                    hasFlashSale = bookingInfo.hasFlashSale,
                    checkInPolicy = hotelSummary.checkInPolicy,
                    checkOutPolicy = hotelSummary.checkOutPolicy,
                    filteredRoomOptions = roomCards,
                )
                // One Content state is emitted per booking context that is not superseded before
                // it finishes.
                emit(DataState.Content(content))
            } catch (e: MiriVexException) {
                Logger2.errorWithThrowable(
                    tag = "RoomListRepository", msg = "Unable to fetch room cards.", tr = e)
                // A BadRequest shows an empty room list instead of an error. Other MiriVexException
                // types emit Error. Other exceptions are not caught here.
                if (e is MiriVexException.BadRequest) {
                    emit(DataState.Content(RoomOptionModel(filteredRoomOptions = emptyList())))
                } else {
                    // The Error state carries a default RoomOptionModel, so no hotel or room data
                    // from a failed fetch reaches the screen.
                    emit(DataState.Error(RoomOptionModel()))
                }
            }
        }
        .stateIn(scope, SharingStarted.WhileSubscribed(5000), initialValue = DataState.Loading(RoomOptionModel()))
}
