/*
 * Holds one shared composable row lambda, built once, that shows the text IconStyle.cropKey.
 */
package chi.mobile.feature.milestone.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

import ui.style.IconStyle

import app.ui.text2.Text

object CheckoutButtonSingletons {

    val buttonLambda: @Composable RowScope.() -> Unit = @Composable {
        Text(text = IconStyle.cropKey)
    }
}
