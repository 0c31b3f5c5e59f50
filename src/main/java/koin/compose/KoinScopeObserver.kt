package koin.compose

import androidx.compose.runtime.RememberObserver
import org.koin.core.scope.Scope

internal class KoinScopeObserver(val scope: Scope) : RememberObserver {

  override fun onRemembered() {
    // Nothing to do; the scope is closed when forgotten or abandoned.
  }

  override fun onForgotten() {
    closeScope()
  }

  override fun onAbandoned() {
    closeScope()
  }

  /**
   * Both lifecycle exits route here. The scope is closed only when both checks return false.
   */
  private fun closeScope() {
    if (!scope.isRoot && !scope.closed) {
      scope.logger.debug("CompositionKoinScopeLoader close scope: '${scope.id}'")
      scope.close()
    }
  }
}
