/*
 * Draws a tappable fee label: an optional 15sp info icon inlined before the config's price and
 * text, joined by a space and set right-aligned at 12sp. A local expanded flag ties the row to a
 * dialog. Tapping an enabled label sets the flag, the dialog shows the config's title and
 * subtitle, and its close button clears the flag. For the dialog to open, the config must also
 * implement FeeLabelConfig.FeeLabelLines.
 */
package app.fee.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import chi.feature.base.ui.ChoiceDialog
import app.ui.text2.Text
import chi.feature.base.ui.conditional
import ui.displaytext.DisplayText
import resources.R
import vu.resolve
import java.util.Locale

@Composable
fun FeesLabel(
  feeLabelConfig: FeeLabelConfig,
  modifier: Modifier = Modifier,
) {
  // Held with remember, so it survives recomposition but resets to closed whenever the label
  // leaves the composition.
  var expanded by remember { mutableStateOf(false) }

  Row(
    modifier = modifier
      .conditional(feeLabelConfig.isEnabled) {
        // A disabled label gets neither the 36dp touch height nor a click handler, so its dialog
        // can never open.
        defaultMinSize(minHeight = 36.dp).clickable { expanded = true }
      }
      .semantics(mergeDescendants = true) {},
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // The "infoIcon" key must match the id appended below, or the placeholder shows nothing; the
    // null content description marks the icon as decorative.
    val inlineContent = mapOf(
      "infoIcon" to InlineTextContent(Placeholder(15.sp, 15.sp, PlaceholderVerticalAlign.TextCenter)) {
        Image(
          painter = painterResource(R.drawable.ic_baseline_info_24),
          contentDescription = null,
          modifier = Modifier.fillMaxSize(),
        )
      },
    )
    // Resolved here: the builder below is no composable context.
    val feeText = DisplayText.joinArray(
      arrayOf(feeLabelConfig.priceText, feeLabelConfig.text),
      DisplayText.space(),
    ).resolve()
    val labelText = buildAnnotatedString {
      if (feeLabelConfig.showInfoIcon) {
        appendInlineContent("infoIcon")
        append(' ')
      }
      append(feeText)
    }
    Text(
      labelText,
      fontSize = 12.sp,
      textAlign = TextAlign.End,
      inlineContent = inlineContent,
    )
    if (expanded) {
      // The cast throws ClassCastException unless the config also implements FeeLabelLines, as
      // RoomFeeLabelConfig does.
      val lines = feeLabelConfig as FeeLabelConfig.FeeLabelLines
      ChoiceDialog(
        { Text(lines.title) },
        { Text(lines.subtitle) },
        {
          TextButton(onClick = { expanded = false }) {
            // Locale.US keeps the uppercasing independent of the device locale.
            Text(stringResource(R.string.close).uppercase(Locale.US))
          }
        },
        {},
      )
    }
  }
}
