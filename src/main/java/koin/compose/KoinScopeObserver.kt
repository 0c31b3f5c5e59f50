package koin.compose

import androidx.compose.runtime.RememberObserver
import sn0.b_2

internal class KoinScopeObserver(val scope: b_2) : RememberObserver {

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
    if (!scope.s() && !scope.g()) {
      scope.k().a("CompositionKoinScopeLoader close scope: '${scope.h()}'")
      scope.c()
    }
  }
}
