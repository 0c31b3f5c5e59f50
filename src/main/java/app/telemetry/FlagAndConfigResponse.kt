package app.telemetry

import com.google.gson.annotations.SerializedName

/**
 * Remote config entries and feature flags returned by the server.
 */
internal data class FlagAndConfigResponse(
    @SerializedName("remoteConfig")   val remoteConfig: List<RemoteConfigItem>,
    @SerializedName("featureFlags") val featureFlags: List<FeatureFlagItem>
)
