/*
 * Builds the same PropertyInfo snapshot as the booking property section, but wraps it in
 * PropertyInfoPanelState for the checkout panel. It begins as PanelLoadingState and moves to
 * PanelReadyState once the repository's messages flow emits. Each later response replaces the
 * snapshot rather than merging into it. The collector is launched from init on screenModelScope
 * and lives as long as that scope.
 */
package chi.mobile.feature.booking.screenmodel

import ui.displaytext.DisplayText
import chi.mobile.model.CheckInOutPolicy
import chi.mobile.model.formatSummaryLine
import app.banner.model.ImageSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalTime
import app.screenmodel.screenModelScope
import repository.ReservationRepository

internal class ActualCheckoutPropertySectionScreenModel(
    private val bookingRepository: ReservationRepository,
) : PropertyInfoPanelScreenModel {
    /**
     * Written only by the init collector; state is the read-only view handed to the panel.
     */
    private val mutableState =
        MutableStateFlow<PropertyInfoPanelState>(PropertyInfoPanelState.PanelLoadingState)
    override val state: StateFlow<PropertyInfoPanelState> = mutableState.asStateFlow()

    init {
        screenModelScope.launch {
            // A response that arrives while an older one is still being handled makes
            // collectLatest abandon the older handling.
            bookingRepository.messages.collectLatest { response ->
                mutableState.update {
                    // Fields map as in ActualBookingPropertySectionScreenModel: empty strings for
                    // absent brand and product codes, null for an absent brand name, address or
                    // policy time, and false for an absent unrestricted flag. A policy time of
                    // "11:00" becomes LocalTime(11, 0).
                    PropertyInfoPanelState.PanelReadyState(
                        PropertyInfo(
                            photo = response.images
                                ?.preferenceKeys
                                ?.firstOrNull()
                                ?.let {
                                    // The photo comes from the first preference key only, using
                                    // its default URL, or an empty one if that is absent.
                                    ImageSource.Remote(
                                        url = it.imageUrls?.default?.url.orEmpty(),
                                        description = it.subtitle,
                                    )
                                }
                                ?: ImageSource.Remote(""),
                            brandCode = response.brandProduct?.brandCode.orEmpty(),
                            productCode = response.brandProduct?.productCode.orEmpty(),
                            brandName = response.brandProduct?.fullName,
                            checkInPolicy = CheckInOutPolicy(
                                time = response.checkInPolicy
                                    ?.time
                                    ?.let { t ->
                                        LocalTime.parse(t)
                                    },
                                unrestricted = response.checkInPolicy?.unrestricted ?: false,
                            ),
                            checkOutPolicy = CheckInOutPolicy(
                                time = response.checkOutPolicy
                                    ?.time
                                    ?.let { t ->
                                        LocalTime.parse(t)
                                    },
                                unrestricted = response.checkOutPolicy?.unrestricted ?: false,
                            ),
                            amenities = response.amenityCodes,
                            name = DisplayText.of(response.hotelName),
                            rating = response.rating,
                            address = response.address
                                ?.let { DisplayText.of(it.formatSummaryLine()) },
                            phoneNumber = response.phoneNumber,
                        )
                    )
                }
            }
        }
    }
}
