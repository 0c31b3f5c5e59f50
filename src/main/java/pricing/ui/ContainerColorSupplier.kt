/*
 * A no-argument function object that always returns Color.Unspecified, for use as a default
 * factory.
 */
package pricing.ui

import androidx.compose.ui.graphics.Color

internal object ContainerColorSupplier : () -> Color {
    override fun invoke(): Color = Color.Unspecified
}
