/*
 * Supplies the header and secondary-button content for the manage-profile section as stored
 * composable lambdas, so callers pass the same instances each time. The header draws a large
 * section divider titled with the headline string, and the button content draws a label followed
 * by an action icon.
 */
package rewards.profile.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import app.ui.text2.Text
import chi.mobile.design.ChoiceLargeSectionDivider
import chi.mobile.design.ThemeTokens
import dev.icerock.moko.resources.compose.painterResource
import dev.icerock.moko.resources.compose.stringResource
import strings.ChoiceActionButtonDefaults

internal object ManageProfileComposables {

  val sectionLambda: @Composable ColumnScope.() -> Unit = {
    ChoiceSectionContent()
  }

  val secondaryButtonLambda: @Composable RowScope.() -> Unit = {
    secondaryButtonContent()
  }

  @Composable
  private fun ColumnScope.ChoiceSectionContent() {
    ChoiceLargeSectionDivider(header = headerLambda)
  }

  @Composable
  private fun RowScope.secondaryButtonContent() {
    Text(
      text = stringResource(ChoiceActionButtonDefaults.manageProfileLabel),
    )
    // With a null content description, accessibility services skip this icon and announce only the
    // label above it.
    Icon(
      painter = painterResource(ThemeTokens.actionIcon),
      contentDescription = null,
    )
  }

  private val headerLambda: @Composable () -> Unit = {
    Text(
      text = stringResource(ChoiceActionButtonDefaults.manageProfileHeadline),
    )
  }
}
