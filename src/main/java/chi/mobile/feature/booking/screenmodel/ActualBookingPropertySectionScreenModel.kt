/*
 * Maps each reservation response from the repository's messages flow into a PropertyInfo snapshot
 * for the property section and exposes it as a read-only StateFlow. The state starts as
 * LoadingState and switches to ReadyState on the first emission; every later emission replaces the
 * snapshot whole. Collection starts in init on screenModelScope, so the screen needs to make no
 * call, and it runs as long as that scope.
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

internal class ActualBookingPropertySectionScreenModel(
    private val bookingRepository: ReservationRepository,
) : PropertyInfoScreenModel {
    /**
     * Only the collector started in init writes here; consumers see it through state.
     */
    private val mutableState = MutableStateFlow<PropertyInfoState>(PropertyInfoState.LoadingState)
    override val state: StateFlow<PropertyInfoState> = mutableState.asStateFlow()

    init {
        screenModelScope.launch {
            // collectLatest drops the handling of an older response if a newer one arrives before
            // that handling finishes, so the state follows the latest response.
            bookingRepository.messages.collectLatest { response ->
                mutableState.update {
                    // The previous state is discarded, not merged. Missing brand and product codes
                    // become empty strings; brandName, address and the policy times stay null;
                    // unrestricted defaults to false. Times go through LocalTime.parse, which
                    // reads ISO text such as "15:00".
                    PropertyInfoState.ReadyState(
                        PropertyInfo(
                            photo = response.images
                                ?.preferenceKeys
                                ?.firstOrNull()
                                ?.let {
                                    // Only the first preference key's image is used, with its
                                    // subtitle as description; with no images or keys, a Remote
                                    // source without a description takes its place.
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
                                unrestricted = response.checkInPolicy?.unrestricted
                                    ?: false,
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
