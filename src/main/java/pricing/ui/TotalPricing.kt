/*
 * Renders a nightly total price as a Compose Text, choosing the wording by whether the
 * NightlyTotalOption is a points option or a standard one. Each branch builds two
 * AnnotatedStrings: one is displayed, and the other replaces the text in the semantics tree so
 * accessibility services read it instead. DecoratedTotalPricing passes the displayed text through
 * interactive, which inserts an "infoIcon" placeholder, and supplies an inlineContent map under
 * that same key to draw the icon. TotalPricing shows the plain text in a style the caller can
 * override. Every builder reads string resources, so it can only be called during composition.
 */
package pricing.ui

import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import decimal.RoundingStrategy
import dev.icerock.moko.resources.compose.pluralStringResource
import dev.icerock.moko.resources.compose.stringResource
import vu.resolve
import money.MoneyFormat
import formatting.accessibleCurrency
import app.pricing.offer.CommonCharges
import app.pricing.offer.FeeTypes
import app.pricing.offer.NightlyTotalOption
import theme.AppTheme

@Composable
public fun DecoratedTotalPricing(
  model: NightlyTotalOption,
  modifier: Modifier = Modifier,
) {
  // The when has no else branch, so it must cover every NightlyTotalOption subtype or it will not
  // compile.
  when (model) {
    is NightlyTotalOption.NightlyTotalPointsOption -> {
      val displayText = buildDisplayPointsPricingText(model)
      val accessibilityText = buildAccessiblePointsPricingText(model)

      // The "infoIcon" key must match the key that interactive appends; otherwise the reserved
      // 12.5sp slot is left empty. The slot is square and vertically centred on the text line.
      val inlineContent = mapOf(
        "infoIcon" to InlineTextContent(
          placeholder = Placeholder(
            width = 12.5.sp,
            height = 12.5.sp,
            placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter
          ),
          children = { TotalPricingSingletons.totalPricingIconLambda(it) }
        )
      )

      // This Text gives no textAlign, so the points branch uses the style's default alignment,
      // while the standard branch below aligns to End.
      Text(
        text = interactive(displayText),
        style = AppTheme.typography.textStyle,
        inlineContent = inlineContent,
        modifier = Modifier.semantics {
          text = accessibilityText
        }.then(modifier)
      )
    }

    is NightlyTotalOption.Standard -> {
      val displayText = buildDisplayStandardPricingText(model)
      val accessibilityText = buildAccessibleStandardPricingText(model)

      val inlineContent = mapOf(
        "infoIcon" to InlineTextContent(
          placeholder = Placeholder(
            width = 12.5.sp,
            height = 12.5.sp,
            placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter
          ),
          children = { TotalPricingSingletons.totalPricingTextLambda(it) }
        )
      )

      Text(
        text = interactive(displayText),
        style = AppTheme.typography.textStyle,
        textAlign = TextAlign.End,
        inlineContent = inlineContent,
        modifier = Modifier.semantics {
          text = accessibilityText
        }.then(modifier)
      )
    }
  }
}

@Composable
public fun TotalPricing(
  model: NightlyTotalOption,
  modifier: Modifier = Modifier,
  style: TextStyle = AppTheme.typography.textStyle,
) {
  when (model) {
    is NightlyTotalOption.NightlyTotalPointsOption -> {
      val displayText = buildDisplayPointsPricingText(model)
      val accessibilityText = buildAccessiblePointsPricingText(model)

      Text(
        text = displayText,
        style = style,
        textAlign = TextAlign.End,
        modifier = Modifier.semantics {
          text = accessibilityText
        }.then(modifier)
      )
    }

    is NightlyTotalOption.Standard -> {
      val displayText = buildDisplayStandardPricingText(model)
      val accessibilityText = buildAccessibleStandardPricingText(model)

      Text(
        text = displayText,
        style = style,
        textAlign = TextAlign.End,
        modifier = Modifier.semantics {
          text = accessibilityText
        }.then(modifier)
      )
    }
  }
}

/**
 * The amount is rounded to zero decimal places with RoundingStrategy.Up before formatting, so
 * 149.20 becomes 150. nights is used twice: first to pick the plural form, then as a format
 * argument. The output is identical to buildDisplayStandardPricingText.
 */
@Composable
private fun buildAccessibleStandardPricingText(model: NightlyTotalOption.Standard): AnnotatedString {
  return buildAnnotatedString {
    val nights = model.nights
    this.append(
      pluralStringResource(
        CommonCharges.defaultRate,
        nights,
        resolve(MoneyFormat.format(model.amount.withScale(0, RoundingStrategy.Up), model.currency)),
        nights
      )
    )
  }
}

@Composable
private fun buildDisplayStandardPricingText(model: NightlyTotalOption.Standard): AnnotatedString {
  return buildAnnotatedString {
    val nights = model.nights
    this.append(
      pluralStringResource(
        CommonCharges.defaultRate,
        nights,
        resolve(MoneyFormat.format(model.amount.withScale(0, RoundingStrategy.Up), model.currency)),
        nights
      )
    )
  }
}

/**
 * The amount goes through accessibleCurrency and is wrapped in the hotelSurcharge string. That
 * phrase then fills the defaultRate plural, which is selected by nights. No rounding is done here,
 * unlike the standard builders.
 */
@Composable
private fun buildAccessiblePointsPricingText(model: NightlyTotalOption.NightlyTotalPointsOption): AnnotatedString {
  return buildAnnotatedString {
    val nights = model.nights
    this.append(
      pluralStringResource(
        CommonCharges.defaultRate,
        nights,
        stringResource(
          FeeTypes.hotelSurcharge,
          resolve(model.amount.accessibleCurrency())
        ),
        nights
      )
    )
  }
}

/**
 * The code is identical to buildAccessiblePointsPricingText, so the displayed and spoken points
 * texts match.
 */
@Composable
private fun buildDisplayPointsPricingText(model: NightlyTotalOption.NightlyTotalPointsOption): AnnotatedString {
  return buildAnnotatedString {
    val nights = model.nights
    this.append(
      pluralStringResource(
        CommonCharges.defaultRate,
        nights,
        stringResource(
          FeeTypes.hotelSurcharge,
          resolve(model.amount.accessibleCurrency())
        ),
        nights
      )
    )
  }
}

// Prefixes the text with the info icon placeholder and underlines the text itself.
@Composable
private fun interactive(characters: CharSequence): AnnotatedString {
  return buildAnnotatedString {
    // The placeholder is appended first, so the icon comes before the text, followed by a plain
    // space. Only the characters appended inside withStyle are underlined; the icon and the space
    // are not.
    this.appendInlineContent("infoIcon")
    this.append(' ')
    this.withStyle(SpanStyle(textDecoration = TextDecoration.Underline)) {
      this.append(characters)
    }
  }
}
