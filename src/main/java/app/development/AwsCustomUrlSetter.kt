/*
 * Switches the preferences to the AWS environment, paired with a stack built from the override
 * text state.
 */
package app.development

import androidx.compose.runtime.MutableState
import chi.mobile.environment.Environment
import chi.mobile.environment.Stack
import app.environment.EnvironmentPreferences
import kotlinx.coroutines.CoroutineScope

internal class AwsCustomUrlSetter(
  private val environmentPreferences: EnvironmentPreferences,
  private val awsOverride: MutableState<String>
) : suspend (CoroutineScope) -> Unit {
  override suspend operator fun invoke(scope: CoroutineScope) {
    // Reads awsOverride.value on each call, so the latest typed text is used, not the text held at
    // construction.
    environmentPreferences.updateEnvironmentAndStack(
      Environment.AWS,
      Stack.create(awsOverride.value)
    )
  }
}
