/*
 * Suspending callback that clears the local override for one flag, fixed at construction, through
 * FeatureFlags.clearLocalOverride.
 */
package app.development

import app.attribution.FeatureFlag
import app.attribution.FeatureFlags
import kotlinx.coroutines.CoroutineScope

internal class FeatureFlagReset(
  private val flags: FeatureFlags,
  private val flag: FeatureFlag
) : suspend (CoroutineScope) -> Unit {
  override suspend operator fun invoke(scope: CoroutineScope) {
    flags.clearLocalOverride(flag)
  }
}
