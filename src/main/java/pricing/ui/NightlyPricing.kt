/*
 * Renders a nightly room price as one right-aligned Text, picking a layout from the
 * StayPriceOption subtype: cash (Standard), points, points plus cash, or points with a
 * points-plus-cash alternative. Each layout builds two AnnotatedStrings from the same inputs: a
 * styled display string, and a separate spoken string attached through semantics. Wording changes
 * to one usually need a matching change to the other. A struck-through former price appears only
 * when the StrikeThroughPriceOption subtype matches the layout (Standard for cash, Points for the
 * points layouts), and the points-plus-cash layout never shows one. The price color comes from
 * getPricingColor.
 */
package pricing.ui

import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.platform.testTag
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
import formatting.accessibleCash
import formatting.accessibleCurrency
import app.pricing.offer.FeeTypes
import app.pricing.offer.PricingModel
import app.pricing.offer.StayPriceOption
import app.pricing.offer.StrikeThroughPriceOption
import app.rateplan.RatePlanType
import resources.stringResource as formattedStringResource
import resources.stringResource
import decimal.RoundingStrategy
import vu.resolve
import pricing.LocalPricingColor
import theme.AppTheme

/**
 * Entry point taking a whole PricingModel. It pulls the nightly and strike-through options from
 * the model and dispatches on the nightly subtype. Only the Standard branch adds the "Price" test
 * tag and passes model.includeDiscountedRateType as showRateType, so the rate-type suffix can be
 * switched off here.
 */
@Composable
fun NightlyPricing(model: PricingModel, modifier: Modifier = Modifier) {
    val roomRateModel = model.nightlyRateModel
    val strikethroughRateModel = model.strikethroughRateModel

    // Each branch smart-casts roomRateModel to its subtype, so each private composable receives a
    // narrowed type. The strike-through option is passed through unchanged; each builder checks
    // its subtype itself.
    when (roomRateModel) {
        is StayPriceOption.Standard ->
            Standard(
                roomRateModel,
                strikethroughRateModel,
                modifier.testTag("Price"),
                model.includeDiscountedRateType
            )

        is StayPriceOption.Points ->
            Points(
                roomRateModel,
                strikethroughRateModel,
                modifier,
            )

        is StayPriceOption.PointsPlusCash ->
            PointsPlusCash(
                roomRateModel,
                strikethroughRateModel,
                modifier,
            )

        is StayPriceOption.PointsOrPointsPlusCash ->
            PointsOrPointsPlusCash(
                roomRateModel,
                strikethroughRateModel,
                modifier,
            )
    }
}

/**
 * Overload for callers holding the options directly. It dispatches the same way as the model-based
 * version, but Standard gets no test tag and keeps its default showRateType of true. A null
 * strike-through option means no former price is shown.
 */
@Composable
fun NightlyPricing(
    roomRateModel: StayPriceOption,
    strikethroughRateModel: StrikeThroughPriceOption? = null,
    modifier: Modifier = Modifier
) {
    when (roomRateModel) {
        is StayPriceOption.Standard ->
            Standard(roomRateModel, strikethroughRateModel, modifier)

        is StayPriceOption.Points ->
            Points(
                roomRateModel,
                strikethroughRateModel,
                modifier,
            )

        is StayPriceOption.PointsPlusCash ->
            PointsPlusCash(
                roomRateModel,
                strikethroughRateModel,
                modifier,
            )

        is StayPriceOption.PointsOrPointsPlusCash ->
            PointsOrPointsPlusCash(
                roomRateModel,
                strikethroughRateModel,
                modifier,
            )
    }
}

/**
 * Points-only layout. It builds the spoken and displayed strings from the same two inputs and
 * hands them to one Text.
 */
@Composable
private fun Points(
    roomRateModel: StayPriceOption.Points,
    strikeThroughPriceOption: StrikeThroughPriceOption?,
    modifier: Modifier = Modifier
) {
    // The spoken string is built separately because the display string contains line breaks, a
    // zero-size spacer and a strike-through. Those carry no meaning when read aloud.
    val accessibilityText = buildAccessiblePointsPricingText(
        roomRateModel,
        strikeThroughPriceOption
    )
    val displayText = buildDisplayPointsPricingText(roomRateModel, strikeThroughPriceOption)

    // The 12.sp fontSize is the base size only. Spans inside displayText override it with 24.sp
    // and 14.sp for the figures and labels.
    Text(
        text = displayText,
        modifier = Modifier.semantics { text = accessibilityText }.then(modifier),
        fontSize = 12.sp,
        textAlign = TextAlign.End,
        lineHeight = 18.sp,
    )
}

/**
 * Layout for an offer payable either in points alone or in points plus cash. The display string
 * stacks up to three lines, and the spoken string reads the same figures in one sentence.
 */
@Composable
private fun PointsOrPointsPlusCash(
    roomRateModel: StayPriceOption.PointsOrPointsPlusCash,
    strikeThroughPriceOption: StrikeThroughPriceOption?,
    modifier: Modifier = Modifier
) {
    val accessibilityText = buildAccessiblePointsOrPointsPlusCashPricingText(
        roomRateModel,
        strikeThroughPriceOption,
    )

    val displayText = buildDisplayPointsOrPointsPlusCashPricingText(
        roomRateModel,
        strikeThroughPriceOption
    )

    Text(
        text = displayText,
        modifier = Modifier.semantics { text = accessibilityText }.then(modifier),
        fontSize = 12.sp,
        textAlign = TextAlign.End,
        lineHeight = 18.sp,
    )
}

/**
 * Points-plus-cash layout. It takes the strike-through option like the other layouts, but neither
 * builder it calls reads that option.
 */
@Composable
private fun PointsPlusCash(
    roomRateModel: StayPriceOption.PointsPlusCash,
    strikeThroughPriceOption: StrikeThroughPriceOption?,
    modifier: Modifier = Modifier
) {
    val accessibilityText = buildAccessiblePointsPlusCashPricingText(
        roomRateModel,
        strikeThroughPriceOption
    )
    val displayText = buildDisplayPointsPlusCashPricingText(roomRateModel, strikeThroughPriceOption)

    Text(
        text = displayText,
        modifier = Modifier.semantics { text = accessibilityText }.then(modifier),
        fontSize = 12.sp,
        textAlign = TextAlign.End,
        lineHeight = 18.sp,
    )
}

/**
 * Cash layout. showRateType is forwarded to both builders, so the spoken text and the displayed
 * text add or omit the rate-type suffix together.
 */
@Composable
private fun Standard(
    roomRateModel: StayPriceOption.Standard,
    strikeThroughPriceOption: StrikeThroughPriceOption?,
    modifier: Modifier = Modifier,
    showRateType: Boolean = true
) {
    val accessibilityText = buildAccessibleStandardPricingText(
        roomRateModel,
        strikeThroughPriceOption,
        showRateType
    )
    val displayString = buildDisplayStandardPricingText(
        roomRateModel,
        strikeThroughPriceOption,
        showRateType
    )

    Text(
        text = displayString,
        modifier = Modifier.semantics { text = accessibilityText }.then(modifier),
        fontSize = 12.sp,
        textAlign = TextAlign.End,
        lineHeight = 18.sp,
    )
}

// Uses the provided pricing color when specified, otherwise the current content color.
@Stable
@Composable
private fun getPricingColor(): Color {
    // takeIf turns Color.Unspecified into null, so the elvis on the next statement falls back to
    // LocalContentColor.current. A specified LocalPricingColor always wins.
    val localContentColor =
        LocalPricingColor.current
            .takeIf { it.isSpecified }

    return localContentColor
        ?: LocalContentColor.current
}

/**
 * Builds the visible cash price in up to three parts. The first is an optional struck-through
 * former price. The second is the current price in titleMedium with the pricing color, followed by
 * a line break. The third is a currency label on the next line, plus an optional " | " rate-type
 * suffix.
 */
@Composable
private fun buildDisplayStandardPricingText(
    roomRateModel: StayPriceOption.Standard,
    strikeThroughPriceOption: StrikeThroughPriceOption?,
    showRateType: Boolean
): AnnotatedString {
    // These are read by the rate-type branch below. They are local aliases of FeeTypes entries and
    // are passed straight to stringResource.
    val discountedFeeMessage = FeeTypes.wifiFee
    val memberTaxFeeMessage = FeeTypes.nightlyTax
    val parkingFeeLabel = FeeTypes.parkingFee

    return buildAnnotatedString {
        // Only a Standard strike-through option is drawn. A Points option or null adds nothing
        // here.
        when (strikeThroughPriceOption) {
            is StrikeThroughPriceOption.Standard ->
                withStyle(AppTheme.typography.bodyLarge.toSpanStyle()) {
                    // The struck-through amount is lifted by BaselineShift(0.25f) relative to the
                    // baseline and crossed out. It is nested inside the bodyLarge span, so it
                    // keeps that size.
                    withStyle(
                        SpanStyle(
                            baselineShift = BaselineShift(0.25f),
                            textDecoration = TextDecoration.LineThrough
                        )
                    ) {
                        append(
                            strikeThroughPriceOption.amount
                                .accessibleCash(strikeThroughPriceOption.currency)
                                .resolve()
                        )
                    }
                    append(" ")
                }

            else -> {
                //no-op;
            }
        }

        withStyle(AppTheme.typography.titleMedium.toSpanStyle().copy(color = getPricingColor())) {
            // The amount is taken to scale 0 under RoundingStrategy.Up, so no decimals are shown.
            // The accessible builder applies the same rounding, so the spoken and shown figures
            // stay the same.
            append(
                roomRateModel.amount
                    .withScale(0, RoundingStrategy.Up)
                    .accessibleCash(roomRateModel.currency)
                    .resolve()
            )
            // The line break is appended inside the titleMedium span, which ends the price line.
            // Everything after it falls on the second line in the base style.
            append("\n")
        }

        append(" ")
        // With a currency, FeeTypes.amenityFee is formatted with its code (for example "USD").
        // With a null currency, the unformatted parkingFeeLabel resource is used instead.
        append(roomRateModel.currency?.let {
            formattedStringResource(
                FeeTypes.amenityFee,
                it.code
            )
        } ?: parkingFeeLabel.stringResource()
        )

        // The suffix needs both showRateType and a non-null strike-through option of any subtype,
        // even one not drawn above. RatePlanType.Standard never adds a suffix.
        if (showRateType && strikeThroughPriceOption != null) {
            when (roomRateModel.rateType) {
                RatePlanType.Standard -> {} //no-op
                RatePlanType.Special -> {
                    append(" | ")
                    append(discountedFeeMessage.stringResource())
                }

                RatePlanType.Member -> {
                    append(" | ")
                    append(memberTaxFeeMessage.stringResource())
                }
            }
        }
    }
}

/**
 * Builds the spoken cash price. Its order differs from the display: current price, then currency
 * label, then the former price, then the rate type. The parts are joined with ", " so screen
 * readers pause between them.
 */
@Composable
private fun buildAccessibleStandardPricingText(
    roomRateModel: StayPriceOption.Standard,
    strikeThroughPriceOption: StrikeThroughPriceOption?,
    showRateType: Boolean
): AnnotatedString {
    val discountedFeeMessage = FeeTypes.wifiFee
    val memberTaxFeeMessage = FeeTypes.nightlyTax
    val parkingFeeLabel = FeeTypes.parkingFee

    val accessibilityText = buildAnnotatedString {
        // This uses the same rounding and currency as the display builder, so both read the same
        // whole-number price.
        val accessibleText =
            roomRateModel.amount
                .withScale(0, RoundingStrategy.Up)
                .accessibleCash(roomRateModel.currency)
                .resolve()
        append(accessibleText)
        append(", ")
        append(roomRateModel.currency?.let {
            formattedStringResource(
                FeeTypes.amenityFee,
                it.code
            )
        } ?: parkingFeeLabel.stringResource()
        )
        append(", ")

        // The former price is spoken only for a Standard strike-through option. It is wrapped in
        // the FeeTypes.upgradeFee format string rather than styled.
        when (strikeThroughPriceOption) {
            is StrikeThroughPriceOption.Standard ->
                append(
                    formattedStringResource(
                        FeeTypes.upgradeFee,
                        strikeThroughPriceOption.amount
                            .accessibleCash(strikeThroughPriceOption.currency)
                            .resolve()
                    )
                )

            else -> {
                //no-op;
            }
        }

        // This uses the same condition and RatePlanType mapping as the display builder, with ", "
        // in place of " | ".
        if (showRateType && strikeThroughPriceOption != null) {
            when (roomRateModel.rateType) {
                RatePlanType.Standard -> {
                    //no-op
                }

                RatePlanType.Special -> {
                    append(", ")
                    append(discountedFeeMessage.stringResource())
                }

                RatePlanType.Member -> {
                    append(", ")
                    append(memberTaxFeeMessage.stringResource())
                }
            }
        }
    }
    return accessibilityText
}

/**
 * The spoken points price is the points figure, a space, and the FeeTypes.breakfastFee label. A
 * Points strike-through option adds ", " and its points formatted through FeeTypes.upgradeFee.
 */
@Composable
private fun buildAccessiblePointsPricingText(
    roomRateModel: StayPriceOption.Points,
    strikeThroughPriceOption: StrikeThroughPriceOption?
): AnnotatedString =
    buildAnnotatedString {
        append(roomRateModel.points.accessibleCurrency().resolve())
        append(' ')
        append(FeeTypes.breakfastFee.stringResource())
        if (strikeThroughPriceOption is StrikeThroughPriceOption.Points) {
            append(", ")
            append(
                formattedStringResource(
                    FeeTypes.upgradeFee,
                    strikeThroughPriceOption.points.accessibleCurrency().resolve()
                )
            )
        }
    }

/**
 * Builds the visible points price. An optional struck-through former points line comes first, then
 * the current points in 24.sp bold followed by the defaultFee label in 14.sp medium, both in the
 * pricing color.
 */
@Composable
private fun buildDisplayPointsPricingText(
    roomRateModel: StayPriceOption.Points,
    strikeThroughPriceOption: StrikeThroughPriceOption?
): AnnotatedString =
    buildAnnotatedString {
        // Only a Points strike-through option is shown. It is formatted through
        // FeeTypes.strikeThroughPointsLabel and ends with its own line break, so the current price
        // always starts a new line.
        if (strikeThroughPriceOption is StrikeThroughPriceOption.Points) {
            withStyle(SpanStyle(textDecoration = TextDecoration.LineThrough)) {
                append(
                    formattedStringResource(
                        FeeTypes.strikeThroughPointsLabel,
                        strikeThroughPriceOption.points
                            .accessibleCurrency()
                            .resolve()
                    )
                )
            }
            append("\n")
        }

        val textColor = getPricingColor()

        withStyle(SpanStyle(color = textColor)) {
            withStyle(SpanStyle(fontSize = 24.sp, fontWeight = FontWeight.Bold)) {
                append(
                    roomRateModel.points
                        .accessibleCurrency()
                        .resolve()
                )
            }
            // The separating space is set at 0.sp. It keeps the figure and the label as separate
            // words in the text without adding visible width between the two differently sized
            // spans.
            withStyle(SpanStyle(fontSize = 0.sp, fontWeight = FontWeight.Normal)) {
                append(" ")
            }
            withStyle(
                SpanStyle(
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium
                )
            ) {
                append(
                    FeeTypes.defaultFee.stringResource()
                )
            }
        }
    }

/**
 * Builds the visible points-plus-cash price: the points and label on one line, then " + " and the
 * cash amount on the next. The cash is rounded to scale 0 with RoundingStrategy.Up.
 */
@Composable
private fun buildDisplayPointsPlusCashPricingText(
    roomRateModel: StayPriceOption.PointsPlusCash,
    strikeThroughPriceOption: StrikeThroughPriceOption?
): AnnotatedString =
    buildAnnotatedString {
        val textColor = getPricingColor()

        withStyle(SpanStyle(color = textColor)) {
            withStyle(SpanStyle(fontSize = 24.sp, fontWeight = FontWeight.Bold)) {
                append(
                    roomRateModel.points
                        .accessibleCurrency()
                        .resolve()
                )
            }
            withStyle(SpanStyle(fontSize = 0.sp, fontWeight = FontWeight.Normal)) {
                append(" ")
            }
            withStyle(
                SpanStyle(
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium
                )
            ) {
                // The line break sits inside the 14.sp span, so the " + cash" line that follows is
                // drawn at the Text's base 12.sp size and outside the pricing color.
                append(FeeTypes.defaultFee.stringResource())
                append("\n")
            }
        }

        append(" + ")
        append(
            roomRateModel.amount
                .withScale(0, RoundingStrategy.Up)
                .accessibleCash(roomRateModel.currency)
                .resolve()
        )
    }

/**
 * Builds the spoken points-plus-cash price as "points label + cash", using the same rounded cash
 * figure as the display and no line breaks.
 */
@Composable
private fun buildAccessiblePointsPlusCashPricingText(
    roomRateModel: StayPriceOption.PointsPlusCash,
    strikeThroughPriceOption: StrikeThroughPriceOption?
): AnnotatedString =
    buildAnnotatedString {
        val cashPriceAccessibilityText =
            roomRateModel.amount
                .withScale(0, RoundingStrategy.Up)
                .accessibleCash(roomRateModel.currency)
                .resolve()

        val pointsAccessibilityText =
            roomRateModel.points.accessibleCurrency().resolve()

        append(pointsAccessibilityText)
        append(' ')
        append(FeeTypes.defaultFee.stringResource())
        append(" + ")
        append(cashPriceAccessibilityText)
    }

/**
 * Builds the visible text for an offer in points or points plus cash. It stacks an optional
 * struck-through points line, the points-only price in the pricing color, and a 12.sp line giving
 * the points-plus-cash alternative.
 */
@Composable
private fun buildDisplayPointsOrPointsPlusCashPricingText(
    roomRateModel: StayPriceOption.PointsOrPointsPlusCash,
    strikeThroughPriceOption: StrikeThroughPriceOption?
): AnnotatedString =
    buildAnnotatedString {
        // The whole former price, including its defaultFee label, is struck through. It ends in a
        // line break, so the current price starts on a new line.
        if (strikeThroughPriceOption is StrikeThroughPriceOption.Points) {
            withStyle(SpanStyle(textDecoration = TextDecoration.LineThrough)) {
                append(
                    strikeThroughPriceOption.points.accessibleCurrency().resolve()
                )
                append(' ')
                append(FeeTypes.defaultFee.stringResource())
            }
            append("\n")
        }

        val textColor = getPricingColor()
        withStyle(SpanStyle(color = textColor)) {
            withStyle(SpanStyle(fontSize = 24.sp, fontWeight = FontWeight.Bold)) {
                // The headline figure is always the pointsOnly option's points. The pointsPlusCash
                // option appears only on the smaller line below.
                append(
                    roomRateModel.pointsOnly
                        .points
                        .accessibleCurrency()
                        .resolve()
                )
            }
            withStyle(SpanStyle(fontSize = 0.sp, fontWeight = FontWeight.Normal)) {
                append(" ")
            }

            withStyle(
                SpanStyle(
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium
                )
            ) {
                append(FeeTypes.defaultFee.stringResource())
                append("\n")
            }
        }

        // The alternative line reads: the energyFee label, the bold points, the defaultFee label,
        // " + ", and the cash amount. Unlike the other layouts, this cash amount is not rescaled,
        // so any decimals it carries are shown.
        withStyle(
            SpanStyle(
                fontSize = 12.sp,
            )
        ) {
            append(FeeTypes.energyFee.stringResource())
            append(' ')
            withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                append(roomRateModel.pointsPlusCash.points.accessibleCurrency().resolve())
            }

            append(' ')
            append(FeeTypes.defaultFee.stringResource())
            append(" + ")
            append(
                roomRateModel.pointsPlusCash.amount
                    .accessibleCash(roomRateModel.pointsPlusCash.currency)
                    .resolve()
            )
        }
    }

/**
 * Builds the spoken version of the points-or-points-plus-cash offer. It reads the points-only
 * price and label, then any Points former price, then ", " and the points-plus-cash alternative.
 * The cash amount is unrounded, matching the display.
 */
@Composable
private fun buildAccessiblePointsOrPointsPlusCashPricingText(
    roomRateModel: StayPriceOption.PointsOrPointsPlusCash,
    strikeThroughPriceOption: StrikeThroughPriceOption?
): AnnotatedString =
    buildAnnotatedString {
        val cashPriceAccessibilityText =
            roomRateModel.pointsPlusCash.amount
                .accessibleCash(roomRateModel.pointsPlusCash.currency)
                .resolve()

        val pointsAccessibilityText =
            roomRateModel.pointsOnly.points.accessibleCurrency().resolve()

        // The 24.sp bold span has no effect on what is spoken. The trailing space inside it
        // separates the figure from the following label.
        withStyle(
            SpanStyle(
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold
            )
        ) {
            append(pointsAccessibilityText)
            append(' ')
        }

        append(FeeTypes.breakfastFee.stringResource())
        if (strikeThroughPriceOption is StrikeThroughPriceOption.Points) {
            append(", ")
            append(
                formattedStringResource(
                    FeeTypes.upgradeFee,
                    strikeThroughPriceOption.points
                        .accessibleCurrency()
                        .resolve()
                )
            )
        }

        // This separator is appended whether or not a former price was added, so the alternative
        // always follows a ", ".
        append(", ")
        append(FeeTypes.energyFee.stringResource())
        append(' ')
        append(roomRateModel.pointsPlusCash.points.accessibleCurrency().resolve())
        append(' ')
        append(FeeTypes.defaultFee.stringResource())
        append(" + ")
        append(cashPriceAccessibilityText)
    }
