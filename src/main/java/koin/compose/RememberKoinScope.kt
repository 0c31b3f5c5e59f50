package koin.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import sn0.b_2

/**
 * Keyed on scope: a new scope makes Compose forget the old observer, which closes the old scope.
 */
@Composable
internal fun rememberKoinScope(scope: b_2) = remember(scope) {
  KoinScopeObserver(scope)
}.scope
