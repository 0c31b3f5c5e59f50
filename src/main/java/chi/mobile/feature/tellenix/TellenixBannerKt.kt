/*
 * Renders a promotional banner in one of several layouts, chosen by the page named in the view
 * model's configuration. The view-model overload collects the banner flow and draws nothing until
 * a state arrives. It then hands off to the state overload, which builds one shared click action
 * (log an event, then open an app screen) and dispatches on the page. The card layout, the compact
 * rewards button and the international checkout variant use that action. The domestic checkout
 * variant instead reports an OtherCard through onEvent and shows its price breakdown through
 * PriceBreakdownCustomLayout, which uses a custom measure policy.
 */
package chi.mobile.feature.tellenix

import app.action.LocalActionHandler
import analytics.AnalyticsTracker
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import cards.OtherCard
import chi.mobile.design.ChoiceButtonDefaults
import chi.mobile.design.ChoiceCard
import chi.mobile.design.ChoiceHorizontalDivider as ChoiceDivider
import chi.mobile.design.ChoiceIcons
import chi.mobile.design.ChoiceOutlinedButton
import chi.mobile.design.ChoiceTextButton
import chi.mobile.design.MenuSize
import decimal.RoundingStrategy
import decimal.formatDecimal
import decimal.stringToDecimalOrZero
import dev.icerock.moko.resources.compose.painterResource
import dev.icerock.moko.resources.compose.stringResource
import ui.displaytext.DisplayText
import displaytext.toDisplayText
import environment.LocalEnvironment
import app.firebase.Firebase
import app.image.ChoiceAsyncImage
import kotlin.math.max
import app.design.modifier.conditional
import chi.mobile.model.Currency
import org.koin.compose.koinInject
import app.ui.theme.ColorTokens
import format.formatPrice
import app.model.Application
import app.ui.text2.HtmlText
import app.ui.text2.Text
import ia.ChoiceTheme
import analytics3.LocalAnalytics
import util.ReservationStatusChecks.resolveUrl

@Composable
public fun TellenixBanner(
    viewModel: TellenixBannerViewModel = koinInject(),
    onEvent: (OtherCard) -> Unit = {},
    analyticsTracker: AnalyticsTracker? = LocalAnalytics.current,
    modifier: Modifier = Modifier,
) {
    // The initial value is null, so nothing is composed until the flow emits its first state;
    // after that each emission recomposes the delegated banner.
    val viewState by viewModel.banners.collectAsState(initial = null)
    viewState?.let {
        TellenixBanner(
            viewState = it,
            viewModel = viewModel,
            onEvent = onEvent,
            analyticsTracker = analyticsTracker,
            modifier = modifier,
        )
    }
}

@Composable
public fun TellenixBanner(
    viewState: TellenixBannerViewState,
    viewModel: TellenixBannerViewModel = koinInject(),
    onEvent: (OtherCard) -> Unit = {},
    analyticsTracker: AnalyticsTracker? = LocalAnalytics.current,
    modifier: Modifier = Modifier,
) {
    // The feature toggles are read here only to decide whether the whole card, rather than just
    // its CTA, reacts to taps.
    val featureToggles: Firebase = koinInject()
    val actionHandler = LocalActionHandler.current
    // Shared by the card, its CTA and the rewards button. The event is logged only when a tracker
    // is present. A null targetUrl or fpid is passed as an empty string, so Application always
    // receives non-null values. The lambda captures the current viewState, so a new state produces
    // a new action.
    val onClick: () -> Unit = {
        analyticsTracker?.logEvent("TellenixCardOfferBtn")
        actionHandler.handleOpenAppScreen(
            Application(
                viewModel.tellenixConfiguration.pageName.id,
                viewState.banner.targetUrl ?: "",
                viewState.banner.fpid ?: "",
            ),
        )
    }
    ChoiceTheme {
        // Pages not listed in any branch fall to else and render nothing, so a new TellenixPage
        // value stays invisible until it is added to a branch.
        when (viewModel.tellenixConfiguration.pageName) {
            TellenixPage.DEFAULT,
            TellenixPage.SERP,
            TellenixPage.PROP,
            TellenixPage.RATES,
            TellenixPage.CONFIRMATION,
            -> {
                ChoiceCard(
                    modifier = modifier.conditional({ featureToggles.isTellenixWholeCardClickable() }) {
                        clickable { onClick() }
                    },
                    border = BorderStroke(1.5.dp, ColorTokens.highlightBackground),
                ) {
                    // Named arguments pick the three-parameter overload below; the outer modifier
                    // is already applied to ChoiceCard, so the inner content gets only its default
                    // modifier.
                    TellenixBanner(banner = viewState, onClick = onClick)
                }
            }
            // On the rewards page the compact banner is a single button, so the whole banner
            // triggers onClick with no separate CTA.
            TellenixPage.REWARDS -> SmallTellenixBanner(viewState, onClick, modifier)
            TellenixPage.GDP -> {
                // International currency gets a points-and-credit headline; otherwise the domestic
                // layout shows a computed price breakdown.
                if (viewState.isInternationalCurrency) {
                    CheckoutInternationalTellenixBanner(viewState, onClick)
                } else {
                    // This branch does not call onClick, so it neither logs the analytics event
                    // nor opens a screen through the action handler. It emits an OtherCard with
                    // targetUrl in both its first and fourth arguments, plus title and fpid, and
                    // leaves handling to the caller.
                    CheckoutTellenixBanner(viewState, { onEvent(OtherCard(viewState.banner.targetUrl, viewState.banner.title, viewState.banner.fpid, viewState.banner.targetUrl)) })
                }
            }
            else -> Unit
        }
    }
}

@Composable
public fun TellenixBanner(
    banner: TellenixBannerViewState,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Each optional field (title, body, image, CTA) is skipped when null, so a state with every
    // field null still draws an empty padded column.
    Column(
        modifier = modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        Row {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                Box(
                    modifier = Modifier
                        .background(ColorTokens.highlightBackground)
                        .padding(horizontal = 8.dp, vertical = 4.dp),
                ) {
                    banner.title?.let {
                        Text(
                            text = it,
                            fontWeight = FontWeight.Bold,
                            style = ChoiceTheme.typography.headline,
                        )
                    }
                }
                banner.bodyHtml?.let { HtmlText(it, Modifier.padding(top = 8.dp)) }
            }
            // The image URL is resolved against the environment's imageBaseUrl, which is null when
            // no environment is provided; the 4dp spacer appears only together with the image.
            banner.imageUrl?.let { imageUrl ->
                val environment = LocalEnvironment.current
                val baseUrl = environment?.imageBaseUrl
                Spacer(Modifier.width(4.dp))
                // The image has a fixed 140×100dp size and is pushed down 25dp to sit below the
                // title badge. The text column's weight(1f) leaves the image its full width.
                ChoiceAsyncImage(
                    model = resolveUrl(imageUrl, baseUrl),
                    contentDescription = banner.imageAltText,
                    modifier = Modifier
                        .padding(top = 25.dp)
                        .width(140.dp)
                        .height(100.dp),
                )
            }
        }
        // Arguments are positional in the order ChoiceOutlinedButton declares them: onClick,
        // modifier, enabled = true, size, shape, border, colors, content padding.
        banner.ctaText?.let { ctaText ->
            ChoiceOutlinedButton(
                onClick,
                Modifier,
                true,
                ChoiceButtonDefaults.defaultSize,
                ChoiceTheme.shapes.medium,
                ChoiceButtonDefaults.outlinedBorder(
                    color = ChoiceTheme.colors.background.primary,
                    disabledColor = ChoiceTheme.colors.border.secondary,
                ),
                ChoiceButtonDefaults.buttonColors(containerColor = ColorTokens.highlightText),
                ChoiceButtonDefaults.contentPadding,
            ) {
                Text(
                    text = ctaText,
                    color = ColorTokens.highlightText,
                    fontWeight = FontWeight.SemiBold,
                )
            }
        }
    }
}

@Composable
public fun PriceBreakdownCustomLayout(
    total: String,
    statementCredit: String,
    costAfterCredit: DisplayText,
    modifier: Modifier = Modifier,
    labelSpacing: Dp = 8.dp,
    horizontalPadding: Dp = 12.dp,
) {
    // Children: total label/value, credit label/value, cost label/value, divider.
    // Labels are right-aligned against the widest value column.
    val measurePolicy = remember(labelSpacing, horizontalPadding) {
        // Values are measured before labels because label width is whatever remains. For example,
        // with maxWidth 300px, padding 12px and spacing 8px, availableWidth is 276. Value widths
        // 60, 50 and 70 give valueWidth 70 and labelWidth 276 − 70 − 8 = 198. Because this reads
        // measurables by index, it needs exactly seven children in the order emitted below.
        MeasurePolicy { measurables, constraints ->
            val spacing = labelSpacing.toPx().toInt()
            val padding = horizontalPadding.toPx().toInt()
            val extraHeight = 28.dp.toPx().toInt()
            val availableWidth = constraints.maxWidth - padding * 2
            val totalValue = measurables[1].measure(constraints.copy(maxWidth = availableWidth))
            val creditValue = measurables[3].measure(constraints.copy(maxWidth = availableWidth))
            val costValue = measurables[5].measure(constraints.copy(maxWidth = availableWidth))
            val valueWidth = max(totalValue.width, max(creditValue.width, costValue.width))
            val labelWidth = availableWidth - valueWidth - spacing
            val totalLabel = measurables[0].measure(constraints.copy(maxWidth = labelWidth))
            val creditLabel = measurables[2].measure(constraints.copy(maxWidth = labelWidth))
            val costLabel = measurables[4].measure(constraints.copy(maxWidth = labelWidth))
            max(totalLabel.width, max(creditLabel.width, costLabel.width))
            // The divider is limited to the value column's width, so it underlines only the
            // numbers, not the labels.
            val divider = measurables[6].measure(constraints.copy(maxWidth = valueWidth))
            // The height is the three label heights plus a fixed 28dp; value heights and the
            // divider's own height do not enter this sum.
            val height = totalLabel.height + creditLabel.height + costLabel.height + extraHeight
            // The layout always takes the full maxWidth. horizontalPadding only narrows the
            // measuring width and adds no inset here, so values end flush at the right edge.
            layout(constraints.maxWidth, height) {
                val maxWidth = constraints.maxWidth
                // A label's x is maxWidth − valueWidth − spacing − its own width. Using the
                // numbers above with a 40px label, that is 300 − 70 − 8 − 40 = 182, so every label
                // ends 8px before the widest value.
                totalLabel.placeRelative(maxWidth - valueWidth - spacing - totalLabel.width, 0)
                totalValue.placeRelative(maxWidth - totalValue.width, 0)
                // Each row's y comes from the label heights above it. The cost row also sits below
                // the divider, so a taller label pushes every row beneath it down.
                val creditY = totalLabel.height
                creditLabel.placeRelative(maxWidth - valueWidth - spacing - creditLabel.width, creditY)
                creditValue.placeRelative(maxWidth - creditValue.width, creditY)
                val dividerY = creditY + creditLabel.height
                divider.placeRelative(maxWidth - divider.width, dividerY)
                val costY = dividerY + divider.height
                costLabel.placeRelative(maxWidth - valueWidth - spacing - costLabel.width, costY)
                costValue.placeRelative(maxWidth - costValue.width, costY)
            }
        }
    }
    // The emission order here defines the indexes the measure policy reads: 0/1 total, 2/3 credit,
    // 4/5 cost, 6 divider. Reordering or adding children breaks the placement.
    Layout(
        content = {
            Text(
                text = stringResource(MokoStrings.total),
                modifier = Modifier.padding(vertical = 2.dp),
                textAlign = TextAlign.End,
                style = ChoiceTheme.typography.caption,
            )
            Text(
                text = "$total",
                modifier = Modifier.padding(vertical = 2.dp),
                style = ChoiceTheme.typography.caption,
            )
            Text(
                text = stringResource(MokoStrings.statementCredit),
                modifier = Modifier.padding(vertical = 2.dp),
                textAlign = TextAlign.End,
                style = ChoiceTheme.typography.caption,
            )
            Text(
                text = "-$$statementCredit",
                modifier = Modifier
                    .background(ColorTokens.creditBackground)
                    .padding(vertical = 2.dp),
                style = ChoiceTheme.typography.caption,
            )
            Text(
                text = stringResource(MokoStrings.costAfterCredit),
                modifier = Modifier.padding(vertical = 2.dp),
                textAlign = TextAlign.End,
                style = ChoiceTheme.typography.body,
            )
            Text(
                text = costAfterCredit,
                modifier = Modifier.padding(vertical = 2.dp),
                style = ChoiceTheme.typography.body,
            )
            ChoiceDivider(
                Modifier.padding(vertical = 2.dp),
                1.dp,
                ChoiceTheme.colors.divider.secondary,
            )
        },
        modifier = modifier,
        measurePolicy = measurePolicy,
    )
}

@Composable
public fun SmallTellenixBanner(
    banner: TellenixBannerViewState,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val actionHandler = LocalActionHandler.current
    // The button's accent container colour is the whole banner's background; its content is an
    // optional 64×40dp image, the teaser and a trailing arrow.
    ChoiceOutlinedButton(
        onClick = onClick,
        modifier = modifier,
        colors = ChoiceButtonDefaults.buttonColors(containerColor = ChoiceTheme.colors.accent.primary),
        contentPadding = PaddingValues(ChoiceTheme.dimensions.medium),
    ) {
        banner.imageUrl?.let { imageUrl ->
            val environment = LocalEnvironment.current
            ChoiceAsyncImage(
                model = resolveUrl(imageUrl, environment?.imageBaseUrl),
                contentDescription = banner.imageAltText,
                modifier = Modifier
                    .width(64.dp)
                    .height(40.dp)
                    .clip(ChoiceTheme.shapes.small),
            )
        }
        // weight(1f) gives the teaser the space the image and the arrow leave free, which keeps
        // the arrow at the far end.
        banner.teaserText?.let {
            Text(
                text = it,
                modifier = Modifier.weight(1f),
                style = ChoiceTheme.typography.body,
            )
        }
        Icon(
            painter = painterResource(ChoiceIcons.arrowForward),
            contentDescription = null,
        )
    }
}

@Composable
public fun CheckoutTellenixBanner(
    banner: TellenixBannerViewState,
    onClick: () -> Unit = {},
) {
    val imageOffset = 16.dp
    // withScale(2, Down) truncates instead of rounding; for example 200.009 becomes 200.00.
    val grandTotal = banner.grandTotal?.withScale(2, RoundingStrategy.Down)
    // The credit arrives as a string and is parsed through stringToDecimalOrZero before the same
    // two-place truncation.
    val statementCredit = banner.statementCreditAmount?.stringToDecimalOrZero()?.withScale(2, RoundingStrategy.Down)
    // The cost is shown only when both amounts exist; otherwise the breakdown's last value is
    // empty. For example, 200.00 − 50.50 gives 149.50, formatted in Currency.default.
    val costAfterCredit = if (grandTotal != null && statementCredit != null) {
        formatPrice(grandTotal.minus(statementCredit), Currency.default).toDisplayText()
    } else {
        DisplayText.Empty
    }

    Box(modifier = Modifier.background(ColorTokens.surfaceBackground)) {
        Column {
            Box(
                modifier = Modifier
                    .background(ColorTokens.highlightBackground)
                    .padding(start = 16.dp, top = 12.dp, end = 12.dp)
                    .fillMaxWidth(),
            ) {
                Column {
                    Row {
                        Text(
                            text = banner.title.toDisplayText(),
                            fontWeight = FontWeight.Bold,
                            style = ChoiceTheme.typography.headline,
                        )
                    }
                    Row(horizontalArrangement = Arrangement.SpaceBetween) {
                        banner.imageUrl?.let { imageUrl ->
                            val environment = LocalEnvironment.current
                            // The image is bottom-aligned in the row and then shifted 16dp down.
                            // The box has no bottom padding, so the image overhangs the highlight
                            // area into the surface below. No loading placeholder is set, and
                            // error and fallback both show the card placeholder.
                            ChoiceAsyncImage(
                                model = resolveUrl(imageUrl, environment?.imageBaseUrl),
                                contentDescription = banner.imageAltText,
                                modifier = Modifier
                                    .size(92.dp, 70.dp)
                                    .align(Alignment.Bottom)
                                    .offset(y = imageOffset),
                                placeholder = null,
                                error = painterResource(TellenixImages.cardPlaceholder),
                                fallback = painterResource(TellenixImages.cardPlaceholder),
                            )
                        }
                        // The total is formatted from the untruncated grandTotal, while the credit
                        // uses the truncated value. Both are formatted with a null currency,
                        // unlike costAfterCredit.
                        PriceBreakdownCustomLayout(
                            total = banner.grandTotal?.let { formatPrice(it, null) }.orEmpty(),
                            statementCredit = statementCredit?.let { formatPrice(it, null) }.orEmpty(),
                            costAfterCredit = costAfterCredit,
                        )
                    }
                }
            }

            // The CTA sits outside the highlight box, aligned to the end of the column, and passes
            // onClick straight through.
            banner.ctaText?.let { ctaText ->
                ChoiceTextButton(
                    onClick = onClick,
                    modifier = Modifier.align(Alignment.End),
                    size = MenuSize.Small,
                ) {
                    Text(text = ctaText)
                    Icon(
                        painter = painterResource(ChoiceIcons.chevronRight),
                        contentDescription = null,
                    )
                }
            }
        }
    }
}

@Composable
public fun CheckoutInternationalTellenixBanner(
    banner: TellenixBannerViewState,
    onClick: () -> Unit = {},
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Surface(
            modifier = Modifier.fillMaxWidth(),
            color = ColorTokens.highlightBackground,
        ) {
            Row(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 32.dp),
                horizontalArrangement = Arrangement.spacedBy(32.dp),
            ) {
                banner.imageUrl?.let { imageUrl ->
                    val environment = LocalEnvironment.current
                    // The placeholder is used for the loading, error and null-model states.
                    // FillBounds stretches the image to 92×70dp whatever its aspect ratio.
                    ChoiceAsyncImage(
                        model = resolveUrl(imageUrl, environment?.imageBaseUrl),
                        contentDescription = banner.imageAltText,
                        modifier = Modifier
                            .size(92.dp, 70.dp)
                            .clip(MaterialTheme.shapes.medium),
                        placeholder = painterResource(TellenixImages.cardPlaceholder),
                        error = painterResource(TellenixImages.cardPlaceholder),
                        fallback = painterResource(TellenixImages.cardPlaceholder),
                        contentScale = ContentScale.FillBounds,
                    )
                }
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    val bonusAmount = banner.pointsOfferValue
                    val statementCredit = banner.statementCreditAmount
                    // The headline and subtitle appear only when both the points offer and the
                    // statement credit are present; otherwise this column stays empty beside the
                    // image.
                    if (bonusAmount != null && statementCredit != null) {
                        // The credit is passed into the string as raw text, while the bonus is
                        // converted to Double and run through formatDecimal first.
                        Text(
                            text = stringResource(
                                MokoStrings.internationalTitle,
                                statementCredit,
                                bonusAmount.toDouble().formatDecimal(""),
                            ),
                            fontWeight = FontWeight.Bold,
                            style = ChoiceTheme.typography.headline,
                        )
                        Text(
                            text = stringResource(MokoStrings.internationalSubtitle),
                            style = ChoiceTheme.typography.caption,
                        )
                    }
                }
            }
        }

        // The Box supplies the end alignment within the Column because no modifier is passed to
        // ChoiceTextButton itself.
        banner.ctaText?.let { ctaText ->
            Box(modifier = Modifier.align(Alignment.End)) {
                ChoiceTextButton(
                    onClick = onClick,
                    size = MenuSize.Small,
                ) {
                    Text(
                        text = ctaText,
                        textAlign = TextAlign.Start,
                    )
                    Icon(
                        painter = painterResource(ChoiceIcons.chevronRight),
                        contentDescription = null,
                    )
                }
            }
        }

        // The divider closes the block in every case, whether or not a CTA is shown.
        ChoiceDivider()
    }
}
