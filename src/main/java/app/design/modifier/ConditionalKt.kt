/*
 * Applies the given modifier chain only when a condition holds and otherwise returns the receiver
 * unchanged. The condition is either a flag or a lambda evaluated once per call.
 */
package app.design.modifier

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun Modifier.conditional(condition: Boolean, then: @Composable Modifier.() -> Modifier) : Modifier {
  return if (condition) this.then() else this
}

@Composable
fun Modifier.conditional(condition: () -> Boolean, then: @Composable Modifier.() -> Modifier) : Modifier {
  return if (condition()) this.then() else this
}
