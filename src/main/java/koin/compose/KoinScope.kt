/*
 * Provides a Koin scope to the composed content and ties the scope's lifetime to the composition.
 * The remembered observer closes a non-root scope when it leaves composition.
 */
@file:OptIn(KoinInternalApi::class)

package koin.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import org.koin.compose.ComposeContextWrapper
import org.koin.compose.LocalKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.scope.Scope

/**
 * @param scope koin scope
 * @param content content to display
 */
@Composable
fun OnKoinScope(scope: Scope, content: @Composable () -> Unit) {
  rememberKoinScope(scope)
  CompositionLocalProvider(LocalKoinScope provides ComposeContextWrapper(scope)) {
    content()
  }
}
