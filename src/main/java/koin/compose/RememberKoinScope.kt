/*
 * Remembers a closing observer per scope, so changing the scope forgets and closes the old one.
 */
package koin.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import org.koin.core.scope.Scope

@Composable
internal fun rememberKoinScope(scope: Scope) = remember(scope) {
  KoinScopeObserver(scope)
}.scope
