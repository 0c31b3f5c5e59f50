/*
 * Suspending callback that sets the local override for one flag to the enabled value fixed at
 * construction.
 */
package app.development

import app.attribution.FeatureFlag
import app.attribution.FeatureFlags
import kotlinx.coroutines.CoroutineScope

internal class FeatureFlagToggle(
  private val flags: FeatureFlags,
  private val flag: FeatureFlag,
  private val enabled: Boolean
) : suspend (CoroutineScope) -> Unit {
  override suspend operator fun invoke(scope: CoroutineScope) {
    flags.setLocalOverride(flag, enabled)
  }
}
