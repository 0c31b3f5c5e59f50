package chi.mobile.feature.giftcards.confirmation

import actions.LocalActionDispatcher
import analyticsui.WithAnalytics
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
import appactions.AppAction
import braze.BrazeEventLogger
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinNavigatorScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.internal.BackHandler
import chi.mobile.design.ChoiceHorizontalDivider as ChoiceDivider
import chi.mobile.design.ChoiceIconButton
import chi.mobile.design.ChoiceTopAppBar
import components.AppAnnotatedText
import app.ui.text2.Text as AppText
import delivery.DeliveryMethod
import formatting.formatPoints
import images.AppImage
import app.banner.model.ImageSource
import kochava.KochavaEventLogger
import links.LinkScreen
import logging.Logger
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf
import resources.GiftCardImages
import resources.GiftCardStrings
import textresolver.resolveText
import theme.AppTheme
import displaytext.resourceText

/**
 * Confirmation for a redeemed award; the four constructor values are forwarded unchanged to the
 * screen model.
 */
class GiftCardConfirmationScreen(
    private val awardId: Int,
    private val awardQuantity: Int,
    private val merchantCode: String,
    private val deliveryMethod: DeliveryMethod
) : Screen {

    @Composable
    override fun Content() {
        WithAnalytics { analytics ->
            val actionDispatcher = requireNotNull(LocalActionDispatcher.current)
            val navigator = requireNotNull(LocalNavigator.current)
            // Back dispatches the same Close action as the toolbar button, so the system back
            // gesture leaves the whole flow instead of popping to the previous screen.
            BackHandler(enabled = true) {
                actionDispatcher.dispatch(AppAction.Close)
            }
            // The model is scoped to the navigator, so it outlives recomposition; these parameters
            // are used only when the model is first created.
            val screenModel = navigator.koinNavigatorScreenModel<GiftCardConfirmationScreenModel> {
                parametersOf(awardId, awardQuantity, merchantCode, deliveryMethod)
            }
            // An empty GiftCardConfirmationContent is rendered until the model's state emits, so
            // every field read below must tolerate its default values.
            val content by screenModel.state.collectAsState(GiftCardConfirmationContent())
            val brazeEventLogger = koinInject<BrazeEventLogger>()
            val kochavaEventLogger = koinInject<KochavaEventLogger>()

            Scaffold(
                modifier = Modifier.systemBarsPadding(),
                topBar = {
                    ChoiceTopAppBar({ }) {
                        ChoiceIconButton(onClick = { actionDispatcher.dispatch(AppAction.Close) }) {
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
                    verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.contentSpacing)
                ) {
                    // Sections get horizontal padding individually, so the dividers between them
                    // can span the full width.
                    ConfirmationHeading(
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = AppTheme.dimens.horizontalPadding)
                    )
                    ChoiceDivider(Modifier.fillMaxWidth())
                    ConfirmationSummaryOfCharges(
                        content,
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = AppTheme.dimens.horizontalPadding)
                    )
                    ChoiceDivider(Modifier.fillMaxWidth())
                    ConfirmationMemberInfo(
                        content,
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = AppTheme.dimens.horizontalPadding)
                    ) {
                        // The link screen is pushed onto this navigator, so it opens on top of the
                        // confirmation.
                        navigator.push(LinkScreen(it))
                    }
                }
            }

            // Keyed on analytics, so the screen view is tracked once per analytics instance rather
            // than on every recomposition.
            LaunchedEffect(analytics) {
                analytics.trackScreen("Digital Gift Card Confirmation")
            }
            // Keyed on the event itself: logging runs once per distinct event value, and a null
            // event logs nothing.
            LaunchedEffect(screenModel.brazeEvent) {
                screenModel.brazeEvent?.let { event ->
                    Logger.debug("GiftCards - Braze", "Logging event: $event")
                    brazeEventLogger.log(event)
                }
            }
            // Same rule as the Braze effect: one log per distinct non-null event.
            LaunchedEffect(screenModel.kochavaEvent) {
                screenModel.kochavaEvent?.let { event ->
                    Logger.debug("GiftCards - Kochava", "Logging event: $event")
                    kochavaEventLogger.log(event)
                }
            }
        }
    }

    @Composable
    private fun ConfirmationHeading(modifier: Modifier) {
        Column(modifier = modifier) {
            AppImage(
                ImageSource.fromResource(GiftCardImages.confirmation),
                modifier = Modifier
                    .fillMaxWidth()
                    .sizeIn(minWidth = 80.dp, minHeight = 80.dp)
                    .padding(vertical = AppTheme.dimens.imagePadding)
            )
            // Title and subtitle merge into one accessibility node, so they are read together.
            Column(
                verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.headingSpacing),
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
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.sectionSpacing)
        ) {
            AppText(
                resourceText(GiftCardStrings.memberInfoTitle),
                style = AppTheme.typography.sectionTitle
            )
            // Name and detail are announced together as one node.
            Column(
                verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.itemSpacing),
                modifier = Modifier.semantics(mergeDescendants = true) {}
            ) {
                AppText(content.memberName)
                AppText(content.memberDetail, style = AppTheme.typography.secondary)
            }
            // Label and value are merged so the value is never read without its label.
            Column(modifier = Modifier.semantics(mergeDescendants = true) {}) {
                AppText(
                    resourceText(GiftCardStrings.memberInfoLabel),
                    style = AppTheme.typography.secondary
                )
                AppText(resourceText(GiftCardStrings.memberInfoValue))
            }
            // The info button appears only when the link is non-null and non-empty.
            if (!content.link.isNullOrEmpty()) {
                ChoiceIconButton(
                    onClick = { onLinkClick(content.link) },
                    modifier = Modifier.offset(x = -12.dp)
                ) {
                    Icon(Icons.Filled.Info, contentDescription = null)
                }
            }
        }
    }

    @Composable
    private fun ConfirmationSummaryOfCharges(content: GiftCardConfirmationContent, modifier: Modifier) {
        // Total line on top, then the item, points and remaining rows.
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.sectionSpacing)
        ) {
            Column {
                AppText(
                    resourceText(GiftCardStrings.summaryTitle),
                    style = AppTheme.typography.sectionTitle
                )
                // Screen readers get this description built from the raw points value, while the
                // visible text uses the grouped, unit-suffixed format.
                val totalDescription = stringResource(
                    GiftCardStrings.totalDescription,
                    stringResource(GiftCardStrings.pointsDescription, content.pointsCost.value)
                )
                AppText(
                    resourceText(
                        GiftCardStrings.totalText,
                        formatPoints(content.pointsCost, withGrouping = true, withUnit = true)
                    ),
                    modifier = Modifier.semantics { contentDescription = totalDescription }
                )
            }
            Column(verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.itemSpacing)) {
                val itemDescription = stringResource(
                    GiftCardStrings.itemDescription,
                    content.itemName,
                    awardQuantity,
                    stringResource(GiftCardStrings.pointsDescription, content.pointsCost.value)
                )
                // clearAndSetSemantics drops the children's own semantics, so the label and amount
                // are announced as one phrase instead of two separate nodes.
                Row(
                    horizontalArrangement = Arrangement.SpaceBetween,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clearAndSetSemantics { contentDescription = itemDescription }
                ) {
                    // Quantity comes from the constructor argument, not from the loaded content.
                    AppText(resourceText(GiftCardStrings.itemText, content.itemName, awardQuantity))
                    AppText(formatPoints(content.pointsCost, withGrouping = true, withUnit = true))
                }

                val pointsRowDescription = stringResource(
                    GiftCardStrings.pointsRowDescription,
                    stringResource(GiftCardStrings.pointsDescription, content.pointsCost.value)
                )
                // Replaces the styled label and value with a single spoken description.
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
                    AppAnnotatedText(
                        buildAnnotatedString {
                            withStyle(AppTheme.typography.emphasis.toSpanStyle()) {
                                append(resolveText(formatPoints(content.pointsCost)))
                            }
                            append(" pts")
                        }
                    )
                }

                val remainingDescription = stringResource(
                    GiftCardStrings.remainingDescription,
                    stringResource(GiftCardStrings.pointsDescription, content.remainingPoints.value)
                )
                // Read aloud as one phrase built from remainingPoints, not pointsCost.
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
                    AppAnnotatedText(
                        buildAnnotatedString {
                            withStyle(AppTheme.typography.emphasis.toSpanStyle()) {
                                append(resolveText(formatPoints(content.remainingPoints)))
                            }
                            append(" pts")
                        }
                    )
                }
            }
        }
    }
}
