/*
 * Loads the fullscreen map details for one hotel code once, when the model is created, in
 * screenModelScope on the given dispatcher, and turns the first returned entry into a Ready state.
 * A failed or empty load leaves the state at Init.
 */
package zj

import app.mvi.StateHolder
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger2
import app.maps.model2.CameraPosition2
import app.maps.model2.LatLng2
import property.repository.PropertyRepository
import ui.displaytext.DisplayText

class PropertyMapScreenModel(
    private val hotelCode: String,
    private val propertyRepository: PropertyRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : StateHolder<PropertyMapState>, ScreenModel {

    /**
     * Written only by the init block, at most once; the UI observes it through the read-only state
     * below.
     */
    private val mutableState = MutableStateFlow<PropertyMapState>(PropertyMapState.Init)
    override val state: StateFlow<PropertyMapState> = mutableState.asStateFlow()

    init {
        screenModelScope.launch(dispatcher) {
            // Captures any repository exception in result so the success step and the logging step
            // below both read the same Result.
            val result = runCatching {
                propertyRepository.getFullscreenMapDetails(hotelCode)
            }
            // Uses only the first entry; a null or empty result skips the update.
            result.getOrNull()?.takeIf { it.isNotEmpty() }?.firstOrNull()?.let { details ->
                mutableState.update {
                    // The title falls back to none when line1 is null. Subtitle example: city
                    // Paris, empty subdivision, postal code 75001 and country FR give "Paris,
                    // 75001, FR"; with no parts it is an empty string.
                    PropertyMapState.Ready(
                        hotelId = hotelCode,
                        hotelName = details.hotelName,
                        title = details.hotelAddress.line1?.let(DisplayText.factory::string) ?: DisplayText.factory.none,
                        // Blank address parts are skipped
                        subtitle = listOfNotNull(
                            details.hotelAddress.city?.takeIf { it.isNotEmpty() },
                            details.hotelAddress.subdivision?.takeIf { it.isNotEmpty() },
                            details.hotelAddress.postalCode?.takeIf { it.isNotEmpty() },
                            details.hotelAddress.country?.takeIf { it.isNotEmpty() },
                        ).joinToString(", ").let { addressParts ->
                            DisplayText.factory.string(addressParts)
                        },
                        cameraPosition = CameraPosition2(
                            target = LatLng2(
                                lat = details.latitude,
                                lng = details.longitude,
                            ),
                        ),
                        brandCode = details.brandCode,
                        productCode = details.productCode,
                        countryCode = details.hotelAddress.country,
                    )
                }
            }

            // Logs only the message, and the state stays Init.
            result.exceptionOrNull()?.let { throwable ->
                Logger2.error("PropertyMapFullscreenModel: ${throwable.message}")
            }
        }
    }
}
