/*
 * Selects AWS in the shared Compose states and picks the shown stack according to the type of
 * stack that setCurrentEnvironment returns for AWS.
 */
package app.development

import androidx.compose.runtime.MutableState
import chi.mobile.environment.Environment
import chi.mobile.environment.Stack
import app.environment.EnvironmentPreferences
import kotlinx.coroutines.CoroutineScope

internal class AwsEnvironmentLoader(
  private val environmentPreferences: EnvironmentPreferences,
  private val selectedEnvironment: MutableState<Environment>,
  private val selectedStack: MutableState<Stack>
) : suspend (CoroutineScope) -> Unit {
  override suspend operator fun invoke(scope: CoroutineScope) {
    when (environmentPreferences.setCurrentEnvironment(Environment.AWS)) {

      is Stack.Named -> {
        selectedEnvironment.value = Environment.AWS
        // In the Named branch, the shown stack comes from a second setCurrentEnvironment call, not
        // from the value that chose the branch.
        selectedStack.value =
          environmentPreferences.setCurrentEnvironment(Environment.AWS)
        // updateEnvironment runs only in this branch, after both states are set.
        environmentPreferences.updateEnvironment(Environment.AWS)
      }
      // Without a named stack the selection is only shown, not persisted.
      is Stack.Undefined -> {
        selectedEnvironment.value = Environment.AWS
        selectedStack.value = Stack.Undefined
      }
    }
  }
}
