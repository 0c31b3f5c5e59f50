package chi.mobile.network.http.plugin

import io.ktor.http.Url
import label.Labeled
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Configuration for the BotManager plugin.
 */
class BotManagerConfig : KoinComponent {

    /**
     * The sensor data collector providing the BM sensor data value, resolved from Koin.
     */
    val sensorDataCollector: Labeled by inject()

    /**
     * Filters applied to the request URL to determine whether to send the sensor data header.
     * The header is only added when every filter returns true; an empty list always adds it.
     */
    var sensorDataFilters: List<(Url) -> Boolean> = emptyList()
}
