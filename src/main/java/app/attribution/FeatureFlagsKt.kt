@file:JvmName("FeatureFlagsKt")

package app.attribution

import kotlinx.coroutines.runBlocking

/**
 * Blocking wrapper around [FeatureFlags.getLocalOverride]
 */
fun FeatureFlags.getLocalOverrideSync(flag: FeatureFlag): Boolean = runBlocking { getLocalOverride(flag) }

/**
 * Blocking wrapper around [FeatureFlags.isEnabled]
 */
fun FeatureFlags.isEnabledSync(flag: FeatureFlag): Boolean = runBlocking { isEnabled(flag) }

/**
 * Blocking wrapper around [FeatureFlags.isLocallyOverridden]
 */
fun FeatureFlags.isLocallyOverriddenSync(flag: FeatureFlag): Boolean = runBlocking { isLocallyOverridden(flag) }
