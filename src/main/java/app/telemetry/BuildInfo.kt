/*
 * Holds the device's build identifiers, each defaulting to the matching android.os.Build field,
 * with Gson serialized names equal to the property names.
 */
package app.telemetry

import android.os.Build
import com.google.gson.annotations.SerializedName

/**
 * Defaults are read at each construction, so any field can be overridden per instance.
 */
data class BuildInfo(
    @SerializedName("fingerprint")
    val fingerprint: String = Build.FINGERPRINT,
    @SerializedName("model")
    val model: String = Build.MODEL,
    @SerializedName("manufacturer")
    val manufacturer: String = Build.MANUFACTURER,
    @SerializedName("hardware")
    val hardware: String = Build.HARDWARE,
    @SerializedName("product")
    val product: String = Build.PRODUCT,
    @SerializedName("brand")
    val brand: String = Build.BRAND,
    @SerializedName("device")
    val device: String = Build.DEVICE,
    @SerializedName("board")
    val board: String = Build.BOARD,
    @SerializedName("bootLoader")
    val bootLoader: String = Build.BOOTLOADER
)
