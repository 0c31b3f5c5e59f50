/*
 * Builds total-price labels for an ImageModel, either a points amount or a formatted currency
 * amount, each inside a plural string chosen by quantity. Each public composable builds two
 * strings per model: a display string drawn on screen, and an accessible string set as the node's
 * semantics text, so screen readers can hear different wording from what is drawn.
 * DecoratedTotalPricing also prefixes an info icon and underlines the text through interactive(),
 * choosing the icon content by model type. TotalPricing shows the plain display string in a
 * caller-supplied style.
 */
package pricing

import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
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
import app.checkout2.TextFormatter
import app.pricing.ImageModel
import app.resid.PluralIds
import app.resid.StringResources
import pricing.TotalPricingComposables.totalPricingAlternateContent
import pricing.TotalPricingComposables.totalPricingContent

/**
 * Differs from the display points builder only in using pointsAccessibleFormat. The quantity both
 * picks the plural form and fills a format argument, so quantity 1 and quantity 3 select different
 * entries of PluralIds.totalPricing.
 */
@Composable
private fun buildAccessiblePointsPricingText(model: ImageModel.Points): AnnotatedString {
    return buildAnnotatedString {
        val points = stringResource(StringResources.pointsAccessibleFormat, model.points)
        val pricingInfo = pluralStringResource(PluralIds.totalPricing, model.quantity, points, model.quantity)
        append(pricingInfo)
    }
}

@Composable
private fun buildAccessibleStandardPricingText(model: ImageModel.Standard): AnnotatedString {
    return buildAnnotatedString {
        // The currency text is recomputed on each composition from currency and amount. The
        // display builder passes the same two false flags, so both strings carry identical amount
        // text.
        val total = TextFormatter.formatCurrency(
            model.currency,
            model.amount,
            false,
            false
        ).toString()

        // Uses the same plural resource and argument order as the points path: the amount text
        // first, then the quantity.
        val pricingInfo = pluralStringResource(PluralIds.totalPricing, model.quantity, total, model.quantity)
        append(pricingInfo)
    }
}

@Composable
private fun buildDisplayPointsPricingText(model: ImageModel.Points): AnnotatedString {
    return buildAnnotatedString {
        val points = stringResource(StringResources.pointsDisplayFormat, model.points)
        val pricingInfo = pluralStringResource(PluralIds.totalPricing, model.quantity, points, model.quantity)
        append(pricingInfo)
    }
}

/**
 * Its body matches the accessible standard builder, so for standard models the display and
 * accessible strings are the same. Only the points path differs between the two.
 */
@Composable
private fun buildDisplayStandardPricingText(model: ImageModel.Standard): AnnotatedString {
    return buildAnnotatedString {
        val total = TextFormatter.formatCurrency(
            model.currency,
            model.amount,
            false,
            false
        ).toString()

        val pricingInfo = pluralStringResource(PluralIds.totalPricing, model.quantity, total, model.quantity)
        append(pricingInfo)
    }
}

// Prefixes the text with the info icon placeholder and styles the text itself.
@Composable
private fun CharSequence.interactive(): AnnotatedString {
    // Each caller builds its inlineContent map under this same "infoIcon" id, which is how the
    // placeholder finds its icon.
    return buildAnnotatedString {
        appendInlineContent("infoIcon")
        append(' ')

        // Only the appended receiver text is underlined. The icon and the space before it stay
        // outside this style.
        val none = SpanStyle(textDecoration = TextDecoration.Underline)
        withStyle(none) {
            append(this@interactive)
        }
    }
}

@Composable
fun DecoratedTotalPricing(
    model: ImageModel,
    modifier: Modifier = Modifier
) {
    // Each branch builds its own string pair and icon map, because the builders and the icon
    // content depend on the model subtype.
    when (model) {
        is ImageModel.Points -> {
            val accessibleText = buildAccessiblePointsPricingText(model)
            val displayText = buildDisplayPointsPricingText(model)

            // A 12.5sp placeholder vertically centred on the text. The points branch uses
            // totalPricingAlternateContent, while the standard branch uses totalPricingContent.
            val inlineContent = mapOf(
                "infoIcon" to InlineTextContent(
                    placeholder = Placeholder(
                        width = 12.5.sp,
                        height = 12.5.sp,
                        placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter
                    ),
                    children = totalPricingAlternateContent
                )
            )

            Text(
                text = displayText.interactive(),
                modifier = Modifier
                    .semantics { text = accessibleText }
                    .then(modifier),
                fontSize = 12.sp,
                inlineContent = inlineContent
            )
        }

        is ImageModel.Standard -> {
            val accessibleText = buildAccessibleStandardPricingText(model)
            val displayText = buildDisplayStandardPricingText(model)
            val inlineContent = mapOf(
                "infoIcon" to InlineTextContent(
                    placeholder = Placeholder(
                        width = 12.5.sp,
                        height = 12.5.sp,
                        placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter
                    ),
                    children = totalPricingContent
                )
            )

            Text(
                text = displayText.interactive(),
                modifier = Modifier
                    .semantics { text = accessibleText }
                    .then(modifier),
                fontSize = 12.sp,
                textAlign = TextAlign.End,
                inlineContent = inlineContent
            )
        }
    }
}

@Composable
fun TotalPricing(
    model: ImageModel,
    modifier: Modifier = Modifier,
    style: TextStyle = MaterialTheme.typography.caption
) {

    // Uses the same display and accessible split as DecoratedTotalPricing, but with no icon or
    // underline. Typography comes from the style parameter instead of a fixed 12sp size.
    when (model) {
        is ImageModel.Points -> {
            val accessibleText = buildAccessiblePointsPricingText(model)
            val displayText = buildDisplayPointsPricingText(model)

            Text(
                text = displayText,
                modifier = Modifier
                    .semantics { text = accessibleText }
                    .then(modifier),
                textAlign = TextAlign.End,
                style = style,
            )
        }

        is ImageModel.Standard -> {
            val accessibleText = buildAccessibleStandardPricingText(model)
            val displayText = buildDisplayStandardPricingText(model)

            Text(
                text = displayText,
                modifier = Modifier
                    .semantics { text = accessibleText }
                    .then(modifier),
                textAlign = TextAlign.End,
                style = style,
            )
        }
    }
}
