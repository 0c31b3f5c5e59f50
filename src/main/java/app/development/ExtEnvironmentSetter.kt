/*
 * Selects EXT by writing the shared environment state and then passing EXT to updateEnvironment;
 * no stack state is held or changed here.
 */
package app.development

import androidx.compose.runtime.MutableState
import chi.mobile.environment.Environment
import app.environment.EnvironmentPreferences
import kotlinx.coroutines.CoroutineScope

internal class ExtEnvironmentSetter(
  private val environmentPreferences: EnvironmentPreferences,
  private val selectedEnvironment: MutableState<Environment>
) : suspend (CoroutineScope) -> Unit {
  override suspend operator fun invoke(scope: CoroutineScope) {
    selectedEnvironment.value = Environment.EXT
    environmentPreferences.updateEnvironment(Environment.EXT)
  }
}
