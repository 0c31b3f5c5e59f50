/*
 * Carries init timing values in milliseconds, an optional font list and named feature flags.
 */
package init.model

data class InitResponseModel(
        val defaultLaunchDelayMilliseconds: Int,
        val clientTimeoutMilliseconds: Int,
        val clientSessionTimeoutMilliseconds: Int?,
        val fonts: List<FontItemModel>?,
        val featureFlags: Map<String, Boolean>
)
