package app.telemetry

import com.google.gson.annotations.SerializedName

/**
 * One feature flag of a [FlagAndConfigResponse]: the flag's key and whether it is on.
 */
internal data class FeatureFlagItem(
    @SerializedName("name")
    val name: String,
    @SerializedName("value")
    val value: Boolean,
)
