/*
 * Holds prebuilt composable lambdas for reuse. The five `BoxScope` lambdas each draw a theme icon
 * with a content description taken from an `IconSet` string. Their type matches the `content`
 * parameter of `CompactIconButton`. The `RowScope` lambda renders an `IconSet` string.
 */
package chi.mobile.feature.about.drabenix

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import chi.mobile.design.ThemeTokens
import dev.icerock.moko.resources.compose.painterResource
import dev.icerock.moko.resources.compose.stringResource
import about.di.IconSet
import app.ui.text2.displayStringResource

object AboutDrabeNixComposables {
  /**
   * These lambdas are object properties, so each one is created once rather than on every
   * recomposition.
   */
  val lambda1: @Composable BoxScope.() -> Unit = {
    Image(
      painter = painterResource(ThemeTokens.icon1),
      contentDescription = stringResource(IconSet.iconSlot7),
    )
  }
  val lambda2: @Composable BoxScope.() -> Unit = {
    Image(
      painter = painterResource(ThemeTokens.icon2),
      contentDescription = stringResource(IconSet.iconSlot8),
    )
  }
  val lambda3: @Composable BoxScope.() -> Unit = {
    Image(
      painter = painterResource(ThemeTokens.icon3),
      contentDescription = stringResource(IconSet.iconSlot9),
    )
  }
  val lambda4: @Composable BoxScope.() -> Unit = {
    Image(
      painter = painterResource(ThemeTokens.icon4),
      contentDescription = stringResource(IconSet.iconSlot10),
    )
  }
  val lambda5: @Composable BoxScope.() -> Unit = {
    Image(
      painter = painterResource(ThemeTokens.icon5),
      contentDescription = stringResource(IconSet.iconSlot11),
    )
  }
  /**
   * The `RowScope` receiver means this lambda can only be invoked where a `RowScope` is in scope,
   * unlike the `BoxScope` ones above.
   */
  val lambda6: @Composable RowScope.() -> Unit = {
    displayStringResource(IconSet.iconSlot5)
  }
}
