/*
 * Supplies fixed Compose content lambdas for a statements screen, each showing text looked up from
 * StatementsNavEntries through resourceText. Private label and value lambdas are paired into
 * internal section lambdas that pass both to OneLineItem. Other internal lambdas give standalone
 * row text, medium-weight section titles and a button body with a label and an icon. Because they
 * live in an object, each lambda is created once and the same instance is handed out on every
 * read.
 */
package gardatro.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import chi.mobile.design.ThemeTokens
import dorranor.di.StatementsNavEntries
import dev.icerock.moko.resources.compose.painterResource
import displaytext.resourceText
import app.ui.text2.Text

/**
 * Properties are initialized once, when the object is first accessed. Callers therefore receive
 * identical lambda instances across recompositions instead of new ones each time.
 */
internal object GardaTroComposableSingletons {

  /**
   * Serves only as the label half of sectionLambda1.
   */
  private val oneLineItemLambda1: @Composable RowScope.() -> Unit =
    @Composable {
      Text(text = resourceText(StatementsNavEntries.headerLabel))
    }

  /**
   * Every section pairs its own label with this same valuePlaceholder text. Sections two to four
   * each repeat it as a separate private lambda.
   */
  private val oneLineItemLambda2: @Composable RowScope.() -> Unit =
    @Composable {
      Text(text = resourceText(StatementsNavEntries.valuePlaceholder))
    }

  /**
   * Passes the header label and the placeholder value to OneLineItem as its two row-scoped
   * arguments.
   */
  internal val sectionLambda1: @Composable () -> Unit =
    @Composable {
      OneLineItem(oneLineItemLambda1, oneLineItemLambda2)
    }

  /**
   * This lambda and the four after it each show one info text. They are internal so that other
   * code in the module can place them as row content.
   */
  internal val oneLineItemLambda3: @Composable RowScope.() -> Unit =
    @Composable {
      Text(text = resourceText(StatementsNavEntries.infoLabel))
    }

  internal val oneLineItemLambda4: @Composable RowScope.() -> Unit =
    @Composable {
      Text(text = resourceText(StatementsNavEntries.infoDescription))
    }

  internal val oneLineItemLambda5: @Composable RowScope.() -> Unit =
    @Composable {
      Text(text = resourceText(StatementsNavEntries.infoNote))
    }

  internal val oneLineItemLambda6: @Composable RowScope.() -> Unit =
    @Composable {
      Text(text = resourceText(StatementsNavEntries.infoHint))
    }

  internal val oneLineItemLambda7: @Composable RowScope.() -> Unit =
    @Composable {
      Text(text = resourceText(StatementsNavEntries.infoFooter))
    }

  internal val choiceTertiaryButtonLambda: @Composable RowScope.() -> Unit =
    @Composable {
      Text(text = resourceText(StatementsNavEntries.choiceButtonLabel))
      // Follows the label, so inside the row the icon is laid out after the text. A null
      // contentDescription leaves the icon undescribed to accessibility services, and the label
      // carries the meaning.
      Icon(
        painter = painterResource(imageResource = ThemeTokens.choiceButtonIcon),
        contentDescription = null)
    }

  private val oneLineItemLambda8: @Composable RowScope.() -> Unit =
    @Composable {
      Text(text = resourceText(StatementsNavEntries.firstSectionLabel))
    }

  private val oneLineItemLambda9: @Composable RowScope.() -> Unit =
    @Composable {
      Text(text = resourceText(StatementsNavEntries.valuePlaceholder))
    }

  /**
   * Same label and placeholder pairing as sectionLambda1, built from the first-section label.
   */
  internal val sectionLambda2: @Composable () -> Unit =
    @Composable {
      OneLineItem(oneLineItemLambda8, oneLineItemLambda9)
    }

  /**
   * Medium weight sets this title apart from the default-weight labels inside the section rows.
   */
  internal val lineItemLambda1: @Composable RowScope.() -> Unit =
    @Composable {
      Text(text = resourceText(StatementsNavEntries.firstSectionTitle), fontWeight = FontWeight.Medium)
    }

  private val oneLineItemLambda10: @Composable RowScope.() -> Unit =
    @Composable {
      Text(text = resourceText(StatementsNavEntries.secondSectionLabel))
    }

  private val oneLineItemLambda11: @Composable RowScope.() -> Unit =
    @Composable {
      Text(text = resourceText(StatementsNavEntries.valuePlaceholder))
    }

  internal val sectionLambda3: @Composable () -> Unit =
    @Composable {
      OneLineItem(oneLineItemLambda10, oneLineItemLambda11)
    }

  /**
   * Title for the second section, styled the same way as lineItemLambda1.
   */
  internal val lineItemLambda3: @Composable RowScope.() -> Unit =
    @Composable {
      Text(text = resourceText(StatementsNavEntries.secondSectionTitle), fontWeight = FontWeight.Medium)
    }

  private val oneLineItemLambda12: @Composable RowScope.() -> Unit =
    @Composable {
      Text(text = resourceText(StatementsNavEntries.thirdSectionLabel))
    }

  private val oneLineItemLambda13: @Composable RowScope.() -> Unit =
    @Composable {
      Text(text = resourceText(StatementsNavEntries.valuePlaceholder))
    }

  /**
   * Last label and placeholder pair, built from the third-section label.
   */
  internal val sectionLambda4: @Composable () -> Unit =
    @Composable {
      OneLineItem(oneLineItemLambda12, oneLineItemLambda13)
    }

  internal val lineItemLambda4: @Composable RowScope.() -> Unit =
    @Composable {
      Text(text = resourceText(StatementsNavEntries.thirdSectionTitle), fontWeight = FontWeight.Medium)
    }
}
