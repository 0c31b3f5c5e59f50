/*
 * Supplies the BotManager SDK's sensor data as this object's label, reading it again on each
 * access. An empty result or the literal default-mobile value becomes an empty string, so neither
 * reaches callers.
 */
package security.sensor

import chi.common.utility.isNotEmpty
import com.akamai.botman.CYFMonitor
import label.Labeled

internal open class SensorDataProvider : Labeled {
    /** The sensor data value the BotManager plugin sends with each matching request. */
    override val label: String get() = fetchSensorData()

    fun fetchSensorData(): String {
        return CYFMonitor.getSensorData()
            .takeIf(::isUsableSensorData)
            .orEmpty()
    }

    private fun isUsableSensorData(sensorData: String): Boolean {
        val DEFAULT_MOBILE_SDK = "default-mobile"

        return sensorData.isNotEmpty() && sensorData != DEFAULT_MOBILE_SDK
    }

    companion object
}
