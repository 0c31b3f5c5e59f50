/*
 * Holds two composable lambdas that are each created once, and their accessors return that same
 * instance on every call. One shows a resource label inside a button row. The other shows a
 * catalog resource text in the heading style as a lazy list item.
 */
package chi.mobile.feature.about.locations

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import chi.mobile.feature.about.brands.BrandIconCatalog
import ui.displaytext.DisplayText
import app.keys.PropertyKeys
import app.ui.text2.displayTextSource
import ia.ChoiceTheme

/** Composable lambdas shared by the brand locations screen. */
internal object BrandLocationsScreenComposableSingletons {

  private var choiceTertiaryButtonContent: @Composable RowScope.() -> Unit = {
    displayTextSource(text = with(DisplayText.factory) {
      resource(PropertyKeys.getKeyLabel())
    })
  }

  fun choiceTertiaryButtonContent() = choiceTertiaryButtonContent

  private var itemContent: @Composable LazyItemScope.() -> Unit = {
    displayTextSource(
        text = with(DisplayText.factory) {
            resource(BrandIconCatalog.catalogItem10)
        },
        style = ChoiceTheme.typography.heading
    )
  }

  fun itemContent() = itemContent
}
