/*
 * Suspends while the given feature flags drop their local overrides.
 */
package app.development

import app.attribution.FeatureFlags

suspend fun FeatureFlagSettingsContinuation(featureFlags: FeatureFlags) {
    featureFlags.clearLocalOverrides()
}
