/*
 * Picks a given stack within PROD: shows it in the stack state and passes PROD with it to
 * updateEnvironmentAndStack.
 */
package app.development

import androidx.compose.runtime.MutableState
import chi.mobile.environment.Environment
import chi.mobile.environment.Stack
import app.environment.EnvironmentPreferences
import kotlinx.coroutines.CoroutineScope

internal class ProdEnvironmentSelector(
  private val stack: Stack,
  private val environmentPreferences: EnvironmentPreferences,
  private val selectedStack: MutableState<Stack>
) : suspend (CoroutineScope) -> Unit {
  override suspend operator fun invoke(scope: CoroutineScope) {
    // The environment state is not written here and keeps whatever value it held before.
    selectedStack.value = stack
    environmentPreferences.updateEnvironmentAndStack(Environment.PROD, stack)
  }
}
