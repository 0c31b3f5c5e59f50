/*
 * Shows the confirmation page after a gift card redemption as a Voyager screen. Content gets a
 * screen model from Koin, passing the four constructor values, collects its content flow and draws
 * three sections in a scrolling column: a heading, a summary of charges and member info. Each
 * section helper takes the same content snapshot and a modifier, and only member info gets a
 * callback, which pushes a WebScreen. The close button and system back both dispatch Action.Close.
 * Effects placed after the layout record a screen view and forward the model's summary and
 * quantityText events to two event loggers.
 */
package chi.mobile.feature.giftcards.confirmation

import app.action.LocalActionHandler
import analytics3.AnalyticsScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import actions.Action
import analytics.EventHandler
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinNavigatorScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import androidx.activity.compose.BackHandler
import chi.mobile.design.ChoiceHorizontalDivider as ChoiceDivider
import chi.mobile.design.ChoiceIconButton
import chi.mobile.design.ChoiceTopAppBar
import app.ui.text2.Text as AppText
import app.rewards.model2.CardType
import formatting.formatPoints
import app.image.ChoiceImage
import app.banner.model.ImageSource
import tracking.EventSink
import web.WebScreen
import logging.Logger
import androidx.compose.ui.res.stringResource
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf
import resources.GiftCardImages
import resources.GiftCardStrings
import vu.resolve
import theme.AppTheme
import ui.displaytext.resourceText

/**
 * The constructor values go to the screen model as Koin parameters, and awardQuantity is also read
 * directly by the item row of the charges summary.
 */
class GiftCardConfirmationScreen(
    private val awardId: Int,
    private val awardQuantity: Int,
    private val merchantCode: String,
    private val deliveryMethod: CardType
) : Screen {

    @Composable
    override fun Content() {
        AnalyticsScope { analytics ->
            val actionDispatcher = requireNotNull(LocalActionHandler.current)
            val navigator = requireNotNull(LocalNavigator.current)
            // Because enabled is true, system back always dispatches Close instead of letting the
            // navigator pop, so back and the close button behave alike.
            BackHandler(enabled = true) {
                actionDispatcher.dispatch(Action.Close)
            }
            // The model is scoped to the navigator, so recomposition reuses one instance; the
            // parameters are positional and must stay in the order the model's Koin definition
            // expects.
            val screenModel = navigator.koinNavigatorScreenModel<GiftCardConfirmationScreenModel> {
                parametersOf(awardId, awardQuantity, merchantCode, deliveryMethod)
            }
            // Until the flow emits, the screen draws a default GiftCardConfirmationContent, and
            // the elvis fallback also covers a null emission, so the helpers below never receive
            // null.
            val content = screenModel.content.collectAsState(GiftCardConfirmationContent()).value ?: GiftCardConfirmationContent()
            // Both loggers are resolved from Koin during composition and are only used inside the
            // launched effects at the end.
            val brazeEventLogger = koinInject<EventHandler>()
            val kochavaEventLogger = koinInject<EventSink>()

            Scaffold(
                modifier = Modifier.systemBarsPadding(),
                topBar = {
                    ChoiceTopAppBar({ }) {
                        ChoiceIconButton(onClick = { actionDispatcher.dispatch(Action.Close) }) {
                            Icon(Icons.Filled.Close, contentDescription = null)
                        }
                    }
                }
            ) { contentPadding ->
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(contentPadding)
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.contentSpacing)
                ) {
                    // Sections are drawn top to bottom as heading, charges and member info, with a
                    // full-width divider between each pair.
                    ConfirmationHeading(
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = AppTheme.spacing.horizontalPadding)
                    )
                    ChoiceDivider(Modifier.fillMaxWidth())
                    ConfirmationSummaryOfCharges(
                        content,
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = AppTheme.spacing.horizontalPadding)
                    )
                    ChoiceDivider(Modifier.fillMaxWidth())
                    ConfirmationMemberInfo(
                        content,
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = AppTheme.spacing.horizontalPadding)
                    ) {
                        // The string handed over is the content's terms link, supplied by the info
                        // button in ConfirmationMemberInfo.
                        navigator.push(WebScreen(it))
                    }
                }
            }

            // Keyed on analytics, so the screen view is tracked once per analytics instance and
            // not on every recomposition.
            LaunchedEffect(analytics) {
                analytics.trackScreen("Digital Gift Card Confirmation")
            }
            // The effect restarts only when a recomposition reads a different summary value; a
            // null summary logs nothing.
            LaunchedEffect(screenModel.summary) {
                screenModel.summary?.let { event ->
                    Logger.debug("GiftCards - Braze", "Logging event: $event")
                    brazeEventLogger.onEvent(event)
                }
            }
            // Same pattern as the summary effect, but the event goes to the second sink through
            // handle rather than onEvent.
            LaunchedEffect(screenModel.quantityText) {
                screenModel.quantityText?.let { event ->
                    Logger.debug("GiftCards - Kochava", "Logging event: $event")
                    kochavaEventLogger.handle(event)
                }
            }
        }
    }

    @Composable
    private fun ConfirmationHeading(modifier: Modifier) {
        Column(modifier = modifier) {
            // The minimum size keeps the image at least 80 by 80 dp even before the resource has
            // its size; vertical padding comes from the theme.
            ChoiceImage(
                ImageSource.fromResource(GiftCardImages.confirmation),
                modifier = Modifier
                    .fillMaxWidth()
                    .sizeIn(minWidth = 80.dp, minHeight = 80.dp)
                    .padding(vertical = AppTheme.spacing.imagePadding)
            )
            // Merging descendants makes title and subtitle a single accessibility node that is
            // read together.
            Column(
                verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.headerSpacing),
                modifier = Modifier.semantics(mergeDescendants = true) {}
            ) {
                AppText(
                    resourceText(GiftCardStrings.headingTitle),
                    style = AppTheme.typography.headline
                )
                AppText(
                    resourceText(GiftCardStrings.headingSubtitle),
                    style = AppTheme.typography.subtitle
                )
            }
        }
    }

    @Composable
    private fun ConfirmationMemberInfo(
        content: GiftCardConfirmationContent,
        modifier: Modifier,
        onLinkClick: (String) -> Unit
    ) {
        // Member info stacks a title, the mail-to block, a fixed label and value pair, and an
        // optional terms button.
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.sectionSpacing)
        ) {
            AppText(
                resourceText(GiftCardStrings.memberInfoTitle),
                style = AppTheme.typography.sectionTitle
            )
            // Recipient line and confirmation address are merged into one accessibility node so
            // they are announced as one item.
            Column(
                verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.itemSpacing),
                modifier = Modifier.semantics(mergeDescendants = true) {}
            ) {
                AppText(content.mailTo)
                AppText(content.confirmationAddress, style = AppTheme.typography.secondary)
            }
            // The label and its value come only from string resources, not from content, and are
            // merged for accessibility.
            Column(modifier = Modifier.semantics(mergeDescendants = true) {}) {
                AppText(
                    resourceText(GiftCardStrings.memberInfoLabel),
                    style = AppTheme.typography.secondary
                )
                AppText(resourceText(GiftCardStrings.memberInfoValue))
            }
            // The button appears only when a terms link exists; a null or empty string hides it,
            // and no empty URL ever reaches onLinkClick.
            if (!content.termsConditions.isNullOrEmpty()) {
                // The negative x offset moves the button 12 dp left of the column's start edge.
                ChoiceIconButton(
                    onClick = { onLinkClick(content.termsConditions) },
                    modifier = Modifier.offset(x = -12.dp)
                ) {
                    Icon(Icons.Filled.Info, contentDescription = null)
                }
            }
        }
    }

    @Composable
    private fun ConfirmationSummaryOfCharges(content: GiftCardConfirmationContent, modifier: Modifier) {
        // The summary has two groups: a titled total line, then three label and value rows for
        // item, points and remaining balance.
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.sectionSpacing)
        ) {
            Column {
                AppText(
                    resourceText(GiftCardStrings.summaryTitle),
                    style = AppTheme.typography.sectionTitle
                )
                // The spoken total is built from the raw pointsRedeemed value through the points
                // description string, not from the formatted text shown on screen.
                val totalDescription = stringResource(
                    GiftCardStrings.totalDescription,
                    stringResource(GiftCardStrings.pointsDescription, content.pointsRedeemed.value)
                )
                // The visible total is formatted with grouping and unit, while semantics adds the
                // spoken total built above as its content description.
                AppText(
                    resourceText(
                        GiftCardStrings.totalText,
                        formatPoints(content.pointsRedeemed, withGrouping = true, withUnit = true)
                    ),
                    modifier = Modifier.semantics { contentDescription = totalDescription }
                )
            }
            Column(verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.itemSpacing)) {
                // The item description combines the award description, the constructor's
                // awardQuantity rather than a content field, and the spoken points phrase.
                val itemDescription = stringResource(
                    GiftCardStrings.itemDescription,
                    content.awardDescription,
                    awardQuantity,
                    stringResource(GiftCardStrings.pointsDescription, content.pointsRedeemed.value)
                )
                // clearAndSetSemantics drops the two child texts from the accessibility tree, so
                // the row is read only as itemDescription.
                Row(
                    horizontalArrangement = Arrangement.SpaceBetween,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clearAndSetSemantics { contentDescription = itemDescription }
                ) {
                    // The item label uses the same description and quantity as the spoken text,
                    // and the value beside it is the same pointsRedeemed figure as the total.
                    AppText(resourceText(GiftCardStrings.itemText, content.awardDescription, awardQuantity))
                    AppText(formatPoints(content.pointsRedeemed, withGrouping = true, withUnit = true))
                }

                // The points row also shows pointsRedeemed, so the total, item and points rows all
                // report the same amount.
                val pointsRowDescription = stringResource(
                    GiftCardStrings.pointsRowDescription,
                    stringResource(GiftCardStrings.pointsDescription, content.pointsRedeemed.value)
                )
                // As with the item row, the child texts are replaced by a single spoken
                // description.
                Row(
                    horizontalArrangement = Arrangement.SpaceBetween,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clearAndSetSemantics { contentDescription = pointsRowDescription }
                ) {
                    AppText(
                        resourceText(GiftCardStrings.pointsLabel),
                        style = AppTheme.typography.emphasis
                    )
                    // Styled points value followed by an unstyled " pts" suffix
                    AppText(
                        buildAnnotatedString {
                            withStyle(AppTheme.typography.emphasis.toSpanStyle()) {
                                // formatPoints is called here without the grouping and unit
                                // arguments the total and item rows pass, and resolve turns its
                                // result into text for append.
                                append(resolve(formatPoints(content.pointsRedeemed)))
                            }
                            // The literal suffix sits outside withStyle, so it keeps the default
                            // style.
                            append(" pts")
                        }
                    )
                }

                // The spoken remaining balance uses the raw remainingPoints value in the shared
                // points description string.
                val remainingDescription = stringResource(
                    GiftCardStrings.remainingDescription,
                    stringResource(GiftCardStrings.pointsDescription, content.remainingPoints.value)
                )
                // The remaining row is built the same way as the points row, only with
                // remainingPoints in place of pointsRedeemed.
                Row(
                    horizontalArrangement = Arrangement.SpaceBetween,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clearAndSetSemantics { contentDescription = remainingDescription }
                ) {
                    AppText(
                        resourceText(GiftCardStrings.remainingLabel),
                        style = AppTheme.typography.emphasis
                    )
                    AppText(
                        buildAnnotatedString {
                            withStyle(AppTheme.typography.emphasis.toSpanStyle()) {
                                // The remaining balance is formatted with the same default call as
                                // the points row and drawn in the emphasis style.
                                append(resolve(formatPoints(content.remainingPoints)))
                            }
                            append(" pts")
                        }
                    )
                }
            }
        }
    }
}
