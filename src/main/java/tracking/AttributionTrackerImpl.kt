package tracking

import app.attribution.FeatureFlags

/**
 * AttributionTracker on the attribution SDK, with the feature flags that gate it.
 */
class AttributionTrackerImpl(
    private val sdkTracker: AttributionSdkTracker,
    private val featureFlags: FeatureFlags,
) : AttributionTracker
