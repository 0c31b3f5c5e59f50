/*
 * Screen key whose content passes BookScreenMap and the shared search lambda to
 * ModifyScreenPreview.Screen.
 */
package chi.mobile.feature.searchembedded

import androidx.compose.runtime.Composable
import app.screenkey.ScreenKey
import navigation.ModifyScreenPreview

/**
 * Embedded-search screen.
 */
object BookScreen : ScreenKey {
  @Composable
  override fun Content() {
    ModifyScreenPreview.Screen(BookScreenMap, searchScreen = BookScreenSingletons.searchLambda)
  }
}
