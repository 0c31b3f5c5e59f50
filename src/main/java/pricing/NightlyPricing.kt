/*
 * Renders one nightly room price as a single Compose Text, choosing a layout by the runtime kind
 * of RateModel: cash, points, points plus cash, or a choice between points and points plus cash.
 * Each layout builds two AnnotatedStrings from the same inputs. One is a styled display string
 * with line breaks and, in some layouts, a struck-through former rate. The other is a flat
 * sentence attached as the node's text semantics, so accessibility services read it instead of the
 * visual layout. Where a layout reads the former rate, it casts with as? to the one matching
 * subtype, so a rate of the other kind is dropped. Colours come from getPricingColor.
 */
package pricing

import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import com.drabenix.android.util.firebase.FirebaseUtil
import app.checkout2.TextFormatter
import org.koin.compose.koinInject
import app.pricing.RateModel
import app.pricing.StrikethroughRateModel
import app.resid.StringResources
import app.typography.choice.price1
import java.math.BigDecimal

@Composable
fun NightlyPricing(
    roomRateModel: RateModel,
    strikethroughRateModel: StrikethroughRateModel?,
    modifier: Modifier = Modifier,
) {
    // Dispatches on the runtime subtype of the room rate. The strikethrough model and the caller's
    // modifier pass through unchanged to the matching layout.
    when (roomRateModel) {
        is RateModel.Standard -> Standard(roomRateModel, strikethroughRateModel, modifier)
        is RateModel.Points -> Points(roomRateModel, strikethroughRateModel, modifier)
        is RateModel.PointsPlusCash -> PointsPlusCash(roomRateModel, strikethroughRateModel, modifier)
        is RateModel.PointsOrPointsPlusCash -> PointsOrPointsPlusCash(roomRateModel, strikethroughRateModel, modifier)
    }
}

@Composable
private fun Standard(
    standard: RateModel.Standard,
    strikethroughRateModel: StrikethroughRateModel?,
    modifier: Modifier = Modifier
) {
    // Both builders are composable because they read string resources. Both receive the same
    // inputs, so the spoken and drawn prices stay in step only while they format amounts the same
    // way.
    val accessibleText = buildAccessibleStandardPricingText(
        standard = standard,
        strikethroughRateModel = strikethroughRateModel
    )
    val displayText = buildDisplayStandardPricingText(
        standard = standard,
        strikethroughRateModel = strikethroughRateModel
    )

    Text(
        text = displayText,
        modifier = Modifier.semantics(mergeDescendants = false) {
            // Sets the sentence form as this node's text semantics, in place of the multi-line
            // display string.
            text = accessibleText
        }.then(modifier),
        fontSize = 12.sp,
        textAlign = TextAlign.Start,
    )
}

@Composable
private fun buildAccessibleStandardPricingText(
    standard: RateModel.Standard,
    strikethroughRateModel: StrikethroughRateModel?
): AnnotatedString {
    val accessibleText = buildAnnotatedString {
        // Uses the same formatCurrency arguments as the display builder. Changing one without the
        // other would make speech and sight disagree.
        val price = TextFormatter.formatCurrency(standard.currency, standard.amount, false, false).toString()
        // A null currency has no code to insert, so the default currency string is spoken instead
        // of the code format.
        val currencyString = if (standard.currency != null) {
            stringResource(StringResources.currencyCodeFormat, standard.currency.code)
        } else {
            stringResource(StringResources.defaultCurrency)
        }
        // Produces "<price>, <currency>, " and then, when present, the former price. The trailing
        // ", " is appended even when no former price follows.
        append(price)
        append(", ")
        append(currencyString)
        append(", ")

        // Only a Standard strikethrough applies to a cash price. A Points strikethrough casts to
        // null here and is not announced.
        val standardStrikethroughRate = strikethroughRateModel as? StrikethroughRateModel.Standard
        if (standardStrikethroughRate != null) {
            append(
                stringResource(
                    StringResources.strikethroughPriceFormat, TextFormatter.formatCurrency(
                        standardStrikethroughRate.currency,
                        standardStrikethroughRate.amount,
                        false,
                        false
                    ).toString()
                )
            )
        }
    }
    return accessibleText
}

@Composable
private fun buildDisplayStandardPricingText(
    standard: RateModel.Standard,
    strikethroughRateModel: StrikethroughRateModel?
): AnnotatedString {
    val displayText = buildAnnotatedString {
        // This style applies only to the current price further down. The former price and the
        // currency code keep the Text's 12.sp default.
        val baseStyle = SpanStyle(
            color = getPricingColor(),
            fontSize = price1.fontSize,
            fontWeight = price1.fontWeight
        )

        val standardNonAccessibleStrikethroughRate = strikethroughRateModel as? StrikethroughRateModel.Standard
        // The former price is drawn first on the same line as the current price, struck through.
        // BaselineShift(0.25f) raises it by a quarter of its font size. A single space then
        // separates it from the larger current price.
        if (standardNonAccessibleStrikethroughRate != null) {
            withStyle(
                SpanStyle(
                    baselineShift = BaselineShift(0.25f),
                    textDecoration = TextDecoration.LineThrough,
                )
            ) {
                append(
                    TextFormatter.formatCurrency(
                        standardNonAccessibleStrikethroughRate.currency,
                        standardNonAccessibleStrikethroughRate.amount,
                        false,
                        false
                    ).toString()
                )
            }
            append(" ")
        }

        val price = TextFormatter.formatCurrency(standard.currency, standard.amount, false, false).toString()
        val currencyString = if (standard.currency != null) {
            stringResource(StringResources.currencyCodeFormat, standard.currency.code)
        } else {
            stringResource(StringResources.defaultCurrency)
        }

        // The newline sits inside the styled span, right after the price. The currency code
        // therefore starts the second line, preceded by one space, in the default size.
        withStyle(baseStyle) {
            append(price)
            append("\n")
        }
        append(" ")
        append(currencyString)
    }
    return displayText
}

@Composable
private fun PointsOrPointsPlusCash(
    pointsOrPlusCash: RateModel.PointsOrPointsPlusCash,
    strikethroughRateModel: StrikethroughRateModel?,
    modifier: Modifier = Modifier
) {
    val accessibleText = buildAccessiblePointsOrPointsPlusCashPricingText(
        pointsOrPlusCash = pointsOrPlusCash,
        strikethroughRateModel = strikethroughRateModel
    )
    val displayText = buildDisplayPointsOrPointsPlusCashPricingText(
        pointsOrPlusCash = pointsOrPlusCash,
        strikethroughRateModel = strikethroughRateModel
    )

    Text(
        text = displayText,
        modifier = Modifier.semantics(mergeDescendants = false) {
            text = accessibleText
        }.then(modifier),
        fontSize = 12.sp,
        textAlign = TextAlign.Start
    )
}

@Composable
private fun buildAccessiblePointsOrPointsPlusCashPricingText(
    pointsOrPlusCash: RateModel.PointsOrPointsPlusCash,
    strikethroughRateModel: StrikethroughRateModel?
): AnnotatedString {
    val accessibleText = buildAnnotatedString {
        // These span styles only change the AnnotatedString given to semantics. What is drawn
        // comes from the display builder.
        withStyle(style = SpanStyle(fontSize = 24.sp, fontWeight = FontWeight.Bold)) {
            append(TextFormatter.formatIntegerValue(pointsOrPlusCash.pointsOnly.points, true, false).toString())
            append(' ')
        }
        append(stringResource(StringResources.pointsLabel))

        // The former points rate is announced right after the points-only option and before the
        // points-plus-cash alternative. A Standard strikethrough is ignored in this layout.
        val pointsStrikethroughRate = strikethroughRateModel as? StrikethroughRateModel.Points
        if (pointsStrikethroughRate != null) {
            append(", ")
            append(
                stringResource(
                    StringResources.strikethroughPriceFormat,
                    TextFormatter.formatIntegerValue(pointsStrikethroughRate.points, true, false)
                        .toString()
                )
            )
        }
        // These two appends give ",  or " between the options. The spoken sentence is "<points>
        // <label>[, <former>],  or <points> <unit> + <cash>".
        append(", ")
        append(" or ")
        append(
            TextFormatter.formatIntegerValue(pointsOrPlusCash.pointsPlusCash.points, true, false).toString()
        )
        append(' ')
        append(
            stringResource(StringResources.pointsUnit).lowercase()
        )
        append(" + ")
        append(
            TextFormatter.formatCurrency(
                pointsOrPlusCash.pointsPlusCash.currency,
                pointsOrPlusCash.pointsPlusCash.amount,
                false,
                false
            ).toString()
        )
    }
    return accessibleText
}


@Composable
private fun buildDisplayPointsOrPointsPlusCashPricingText(
    pointsOrPlusCash: RateModel.PointsOrPointsPlusCash,
    strikethroughRateModel: StrikethroughRateModel?
): AnnotatedString {
    val displayText = buildAnnotatedString {
        // Layout, top to bottom: an optional struck-through former points line, then the
        // points-only price in the pricing colour, then a 12.sp line with the points-plus-cash
        // label and amounts.
        val pointsStrikethroughRate = strikethroughRateModel as? StrikethroughRateModel.Points
        if (pointsStrikethroughRate != null) {
            withStyle(style = SpanStyle(textDecoration = TextDecoration.LineThrough)) {
                append(TextFormatter.formatIntegerValue(pointsStrikethroughRate.points, true, false).toString())
                append(' ')
                append(stringResource(StringResources.pointsUnit).lowercase())
            }
            append("\n")
        }
        // The outer span sets the pricing colour for both the number and the unit. The inner spans
        // set size and weight: price1 for the number and 14.sp bold for the unit.
        withStyle(style = SpanStyle(color = getPricingColor())) {
            withStyle(
                style = SpanStyle(
                    fontSize = price1.fontSize,
                    fontWeight = price1.fontWeight
                )
            ) {
                append(TextFormatter.formatIntegerValue(pointsOrPlusCash.pointsOnly.points, true, false).toString())
            }

            withStyle(
                style = SpanStyle(
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                )
            ) {
                append(stringResource(StringResources.pointsUnit).lowercase())
                // This newline ends the points-only line, so the points-plus-cash line always
                // starts on a new line.
                append("\n")
            }
        }
        // Within this line, only the points number is bolded. The label, unit and cash amount stay
        // at the normal weight.
        withStyle(style = SpanStyle(fontSize = 12.sp)) {
            append(stringResource(StringResources.pointsPlusCashLabel))
            append(' ')
            withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                append(TextFormatter.formatIntegerValue(pointsOrPlusCash.pointsPlusCash.points, true, false).toString())
            }
            append(' ')
            append(stringResource(StringResources.pointsUnit).lowercase())
            append(" + ")
            append(TextFormatter.formatCurrency(
                pointsOrPlusCash.pointsPlusCash.currency,
                pointsOrPlusCash.pointsPlusCash.amount,
                false,
                false
            ).toString())
        }
    }
    return displayText
}

@Composable
private fun PointsPlusCash(
    pointsPlusCash: RateModel.PointsPlusCash,
    strikethroughRateModel: StrikethroughRateModel?,
    modifier: Modifier = Modifier
) {
    val accessibleText = buildAccessiblePointsPlusCashPricingText(
        pointsPlusCash = pointsPlusCash,
        strikethroughRateModel = strikethroughRateModel
    )
    val displayText = buildDisplayPointsPlusCashPricingText(
        pointsPlusCash = pointsPlusCash,
        strikethroughRateModel = strikethroughRateModel
    )

    Text(
        text = displayText,
        modifier = Modifier.semantics(mergeDescendants = false) {
            text = accessibleText
        }.then(modifier),
        fontSize = 12.sp,
        textAlign = TextAlign.Start
    )
}

/**
 * The spoken form is "<points> <unit> + <cash>". The unit string is lowercased, the same as in the
 * visual text.
 */
@Composable
private fun buildAccessiblePointsPlusCashPricingText(
    pointsPlusCash: RateModel.PointsPlusCash,
    strikethroughRateModel: StrikethroughRateModel?
): AnnotatedString {
    return buildAnnotatedString {
        append(TextFormatter.formatIntegerValue(pointsPlusCash.points, true, false).toString())
        append(' ')
        append(stringResource(StringResources.pointsUnit).lowercase())
        append(" + ")
        append(
            TextFormatter.formatCurrency(
                pointsPlusCash.currency,
                pointsPlusCash.amount,
                false,
                false
            ).toString()
        )
    }
}

@Composable
private fun buildDisplayPointsPlusCashPricingText(
    pointsPlusCash: RateModel.PointsPlusCash,
    strikethroughRateModel: StrikethroughRateModel?
): AnnotatedString {
    val firebaseUtil: FirebaseUtil = koinInject()

    val displayText = buildAnnotatedString {
        // The points and unit are drawn in the pricing colour on the first line. The unit's span
        // ends with a newline, so " + <cash>" starts the second line in the Text's default style
        // and colour.
        withStyle(style = SpanStyle(color = getPricingColor())) {
            withStyle(
                style = SpanStyle(
                    fontSize = price1.fontSize,
                    fontWeight = price1.fontWeight
                )
            ) {
                append(TextFormatter.formatIntegerValue(pointsPlusCash.points, true, false).toString())
            }

            withStyle(
                style = SpanStyle(
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                )
            ) {
                append(stringResource(StringResources.pointsUnit).lowercase())
                append("\n")
            }
        }

        append(" + ")
        append(
            TextFormatter.formatCurrency(
                pointsPlusCash.currency,
                pointsPlusCash.amount,
                false,
                false
            ).toString()
        )
    }
    return displayText
}

/**
 * Converts the rate models into plain values for the BigDecimal overload below. A strikethrough
 * that is not the Points subtype becomes null, so no former rate is announced.
 */
@Composable
private fun buildAccessiblePointsPricingText(
    pointsModel: RateModel.Points,
    strikethroughRateModel: StrikethroughRateModel?,
): AnnotatedString {
    val pointsStrikethroughRate = strikethroughRateModel as? StrikethroughRateModel.Points
    return buildAccessiblePointsPricingText(pointsModel.points, pointsStrikethroughRate?.points)
}

/**
 * Unlike the other builders, this one is public and takes plain BigDecimal values. It produces
 * "<points> <label>". When strikethroughPoints is not null, it adds ", " and the strikethrough
 * price format filled with the formatted former points.
 */
@Composable
fun buildAccessiblePointsPricingText(
    points: BigDecimal,
    strikethroughPoints: BigDecimal?
): AnnotatedString {
    return buildAnnotatedString {
        append(TextFormatter.formatIntegerValue(points, true, false).toString())
        append(' ')
        append(stringResource(StringResources.pointsLabel))

        if (strikethroughPoints != null) {
            append(", ")
            append(
                stringResource(
                    StringResources.strikethroughPriceFormat,
                    TextFormatter.formatIntegerValue(strikethroughPoints, true, false)
                        .toString()
                )
            )
        }
    }
}

@Composable
private fun Points(
    pointsModel: RateModel.Points,
    strikethroughRateModel: StrikethroughRateModel?,
    modifier: Modifier = Modifier,
) {
    // Kotlin resolves this call to the private RateModel overload by its parameter types. That
    // overload then delegates to the BigDecimal overload.
    val accessibleText = buildAccessiblePointsPricingText(pointsModel, strikethroughRateModel)
    val displayText = buildDisplayPointsPricingText(pointsModel, strikethroughRateModel)
    Text(
        text = displayText,
        modifier = Modifier.semantics(mergeDescendants = false) {
            text = accessibleText
        }.then(modifier),
        fontSize = 12.sp,
        textAlign = TextAlign.Start
    )
}

/**
 * Matches the points-only part of the combined layout: an optional struck-through former points
 * line, then the number in price1 and the unit in 14.sp bold. Unlike that layout, no trailing
 * newline is added.
 */
@Composable
private fun buildDisplayPointsPricingText(
    pointsModel: RateModel.Points,
    strikethroughRateModel: StrikethroughRateModel?
): AnnotatedString {
    val displayText = buildAnnotatedString {
        val pointsStrikethroughRate = strikethroughRateModel as? StrikethroughRateModel.Points
        if (pointsStrikethroughRate != null) {
            withStyle(style = SpanStyle(textDecoration = TextDecoration.LineThrough)) {
                append(TextFormatter.formatIntegerValue(pointsStrikethroughRate.points, true, false).toString())
                append(' ')
                append(stringResource(StringResources.pointsUnit).lowercase())
            }
            append("\n")
        }
        withStyle(style = SpanStyle(color = getPricingColor())) {
            withStyle(
                style = SpanStyle(
                    fontSize = price1.fontSize,
                    fontWeight = price1.fontWeight,
                )
            ) {
                append(TextFormatter.formatIntegerValue(pointsModel.points, true, false).toString())
            }

            withStyle(
                style = SpanStyle(
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                )
            ) {
                append(stringResource(StringResources.pointsUnit).lowercase())
            }
        }
    }
    return displayText
}

// Falls back to the content color when no pricing color is provided.
@Composable
private fun getPricingColor(): Color = LocalPricingColor.current.takeIf {
    it != Color.Unspecified
} ?: LocalContentColor.current
