/*
 * Selects UAT by writing the environment state, storing the stack that setCurrentEnvironment
 * returns for UAT in the stack state, and then passing UAT to updateEnvironment.
 */
package app.development

import androidx.compose.runtime.MutableState
import chi.mobile.environment.Environment
import chi.mobile.environment.Stack
import app.environment.EnvironmentPreferences
import kotlinx.coroutines.CoroutineScope

internal class UatEnvironmentLoader(
  private val environmentPreferences: EnvironmentPreferences,
  private val selectedEnvironment: MutableState<Environment>,
  private val selectedStack: MutableState<Stack>
) : suspend (CoroutineScope) -> Unit {
  override suspend operator fun invoke(scope: CoroutineScope) {
    selectedEnvironment.value = Environment.UAT
    // Any returned stack, including Undefined, is stored without a check, unlike in the AWS
    // loader.
    selectedStack.value =
      environmentPreferences.setCurrentEnvironment(Environment.UAT)
    environmentPreferences.updateEnvironment(Environment.UAT)
  }
}
