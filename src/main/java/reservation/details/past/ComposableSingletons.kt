/*
 * Supplies fixed slot content for list items, text blocks and buttons. Each property is a lambda
 * created once when the object initializes, so every caller shares one instance. Text slots take
 * labels from PastStayDetailsStrings, and icon slots load painters from ThemeTokens.
 */
package reservation.details.past

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import chi.mobile.design.ChoiceListItemDefaults
import chi.mobile.design.ThemeTokens
import dimens.AppDimens
import resources.painterResource
import app.ui.text2.Text

// Shared composable lambdas used by the confirmed past stay details screen.
object ComposableSingletons {
  val listItemTextLambda: @Composable () -> Unit =
    @Composable { Text(PastStayDetailsStrings.listItemText) }

  /**
   * The RowScope receiver means this lambda can only fill a slot whose content runs inside a Row.
   */
  val listItemIconLambda: @Composable RowScope.() -> Unit =
    @Composable {
      ChoiceListItemDefaults.LeadingIcon(
        painterResource(ThemeTokens.listItemLeadingIcon),
        null,
        modifier = Modifier.size(AppDimens.dp(20))
      )
    }

  val listItemTrailingIconLambda: @Composable RowScope.() -> Unit =
    @Composable { Icon(painterResource(ThemeTokens.listItemTrailingIcon), null) }

  val detailsTextLambda: @Composable () -> Unit =
    @Composable { Text(PastStayDetailsStrings.detailsText) }

  val infoTextLambda: @Composable () -> Unit =
    @Composable { Text(PastStayDetailsStrings.infoText) }

  val learnMoreLinkLambda: @Composable () -> Unit =
    @Composable {
      // Unlike the other icons, this one passes a description, so screen readers announce it.
      Icon(
        painterResource(ThemeTokens.learnMoreIcon),
        "Learn More",
        Modifier.size(AppDimens.dp(20))
      )
    }

  /**
   * The button labels use a RowScope receiver to match a row-based content slot.
   */
  val secondarySystemButtonLambda: @Composable RowScope.() -> Unit =
    @Composable { Text(PastStayDetailsStrings.firstSecondaryButtonLabel) }

  val otherSecondarySystemButtonLambda: @Composable RowScope.() -> Unit =
    @Composable { Text(PastStayDetailsStrings.secondSecondaryButtonLabel) }

  val primarySystemButtonLambda: @Composable RowScope.() -> Unit =
    @Composable { Text(PastStayDetailsStrings.primaryButtonLabel) }

  /**
   * This draws the same painter as listItemTrailingIconLambda but is a separate instance.
   */
  val bottomListItemTrailingIconLambda: @Composable RowScope.() -> Unit =
    @Composable { Icon(painterResource(ThemeTokens.listItemTrailingIcon), null) }
}
