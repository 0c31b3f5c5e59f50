package koin.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import app.util.lazy.a_2
import app.util.lazy.f_2
import sn0.b_2

/**
 * @param scope koin scope
 * @param content content to display
 */
@Composable
fun OnKoinScope(scope: b_2, content: @Composable () -> Unit) {
  // Called before providing, so leaving composition or passing a different scope closes the one
  // remembered here.
  rememberKoinScope(scope)
  CompositionLocalProvider(f_2.m() provides a_2(scope)) {
    content()
  }
}
