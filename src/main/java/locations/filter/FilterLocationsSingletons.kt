/*
 * Holds the two composable lambdas that FilterLocationsScreen uses as its dropdown label and
 * booking button content, created once in an object rather than on each recomposition.
 */
package locations.filter

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.ui.text2.displayTextSource
import chi.mobile.feature.about.brands.BrandIconCatalog
import ui.displaytext.DisplayText

internal object FilterLocationsSingletons {

  val contentLambda:
    @Composable
    () -> Unit = {
      DisplayText.factory
        .of(BrandIconCatalog.favoriteSharpIcon)
        .displayTextSource()
    }

  /**
   * The RowScope receiver matches the button's content slot.
   */
  val bookingButtonLambda:
    @Composable
    RowScope.() -> Unit = {
      DisplayText.factory
        .of(BrandIconCatalog.familleSansSymbolIcon)
        .displayTextSource()
    }
}
