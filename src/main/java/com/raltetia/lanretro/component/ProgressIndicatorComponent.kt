/*
 * Draws a horizontal row of page indicators for a paged offer list. There is one indicator for
 * each page of offers loaded so far, and a page holds lazyLoadingTreshold offers. Render works out
 * the page count and the current page from offerState and builds one label per page from the
 * model's indicator text. It then hands each visible page to IndicatorItemComponent with the seen,
 * active or default item model. The row gives accessibility services one description for all
 * indicators rather than one per item.
 */
package com.raltetia.lanretro.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import creative.CreativeModels
import offer.BookScreenEvent
import offer.OfferPagerState
import offer.OfferPosition
import offer.PositionState
import kotlin.math.ceil

/**
 * A [ComponentRenderer] for [CreativeModels.ProgressModel] that shows one indicator per page of offers.
 */
internal class ProgressIndicatorComponent(
    private val factory: LayoutUiModelFactory,
    private val modifierFactory: ModifierFactory,
) : ComponentRenderer<CreativeModels.ProgressModel> {

    // Accessibility description: current offer and total offers
    private val offerFormat = "Offer %d of %d"

    /**
     * Renders the indicators of [model] in a row, starting at its start position.
     *
     * @param model The progress configuration driving active and inactive indicators.
     * @param modifier External modifiers provided by the parent layout.
     * @param offerState Offer positions used to decide which indicators are shown and highlighted.
     * @param onEventSent Callback for events raised by the indicators.
     */
    @Composable
    override fun Render(
        model: CreativeModels.ProgressModel,
        modifier: Modifier,
        componentStateKey: Boolean,
        offerState: OfferPagerState,
        isCurrentScreenDataAvailable: Boolean,
        screenIndex: Int,
        onEventSent: (BookScreenEvent) -> Unit,
    ) {
        // Zero-based index of the first page to show; pages before it are left out of the row and
        // skipped in the label lookup below.
        val nextBorderIndex = remember(model.startPosition) {
            model.startPosition - 1
        }
        // Nothing is drawn at all until the current offer count reaches that index.
        if (offerState.count() >= nextBorderIndex) {
            val componentModifier = modifierFactory.createContainerUiProperties(
                model.containerStyles,
                screenIndex,
                componentStateKey,
            )

            // Used as a remember key, so the page count is recomputed only when the total or the
            // page size changes.
            val lastLoadedOffer = offerState.totalCount() + 1
            val lastLoadedOfferPage =
                remember(lastLoadedOffer, offerState.lazyLoadingTreshold()) {
                    // Rounded up so a partly filled page still gets an indicator: totalCount 9
                    // with threshold 5 gives ceil(10 / 5) = 2, while totalCount 10 gives ceil(11 /
                    // 5) = 3.
                    ceil((offerState.totalCount() + 1).toDouble() / offerState.lazyLoadingTreshold()).toInt()
                }

            // One label per page, indexed by zero-based page and cached until the model or the
            // page count changes.
            val progressIndicatorModels = remember(
                model,
                lastLoadedOfferPage,
            ) {
                // A fixed value repeats the same text on every page, the dynamic position numbers
                // pages from 1, and Empty yields null so no row is rendered.
                when (val position = model.indicatorText) {
                    is PositionState.Value -> List(lastLoadedOfferPage) { position.value }
                    is PositionState.Dynamic ->
                        when (position.type) {
                            OfferPosition.OFFER_POSITION ->
                                List(lastLoadedOfferPage) {
                                    (it + 1).toString()
                                } // 1-based page position
                        }

                    is PositionState.Empty -> null
                }
            }

            // it is the label list, indexed by absolute page, which is why the item lambda adds
            // nextBorderIndex to the row index.
            progressIndicatorModels?.let {
                LazyRow(
                    modifier = modifierFactory
                        .createModifier(
                            model.styles,
                            model.transition,
                            screenIndex,
                            componentStateKey,
                            isCurrentScreenDataAvailable,
                            offerState,
                        )
                        .then(modifier)
                        .semantics(mergeDescendants = true) {}
                        .clearAndSetSemantics {
                            // clearAndSetSemantics drops the semantics of every indicator, so the
                            // row is either hidden from accessibility services or read as one
                            // description such as Offer 7 of 12.
                            if (model.accessibilityHidden) {
                                invisibleToUser()
                            } else {
                                contentDescription =
                                    offerFormat.format(offerState.count(), offerState.totalCount())
                            }
                        },
                    horizontalArrangement = componentModifier.horizontalArrangement,
                    verticalAlignment = BiasAlignment.Vertical(componentModifier.verticalAlignmentBias),
                ) {
                    // Only pages from nextBorderIndex up to the last loaded page get an item; with
                    // startPosition 2 and 3 pages, items 0 and 1 map to pages 1 and 2.
                    items(
                        count = lastLoadedOfferPage - nextBorderIndex,
                        itemContent = { index ->
                            // Pages before the current one are seen, the current page is active
                            val activeModel = when {
                                // The current page is ceil(count / threshold); with count 7 and
                                // threshold 5 it is 2, so pages 0 and 1 use the seen model, or the
                                // default one when no seen model is set.
                                index + nextBorderIndex < ceil(offerState.count().toDouble() / offerState.lazyLoadingTreshold()) ->
                                    model.seenIndicator ?: model.defaultIndicator

                                // The page equal to that value is highlighted, falling back from
                                // active to seen to default; every later page uses the default
                                // model.
                                index + nextBorderIndex ==
                                    ceil(
                                        offerState.count().toDouble() / offerState.lazyLoadingTreshold(),
                                    ).toInt() ->
                                    model.activeIndicator ?: (model.seenIndicator ?: model.defaultIndicator)

                                else -> model.defaultIndicator
                            }
                            IndicatorItemComponent(
                                activeModel,
                                model.defaultIndicator,
                                it[index + nextBorderIndex],
                                componentStateKey,
                                isCurrentScreenDataAvailable,
                                screenIndex,
                                offerState,
                                onEventSent,
                            )
                        },
                    )
                }
            }
        }
    }

    /**
     * Draws one indicator box, passing the default model as the inactive styles alongside the
     * active ones so modifierFactory receives both, and adds text only for a non-empty label.
     */
    @Composable
    private fun IndicatorItemComponent(
        activeModel: CreativeModels.ItemModel,
        inactiveModel: CreativeModels.ItemModel,
        indicator: String,
        componentStateKey: Boolean,
        isCurrentScreenDataAvailable: Boolean,
        screenIndex: Int,
        offerState: OfferPagerState,
        onEventSent: (BookScreenEvent) -> Unit,
    ) {
        val style =
            modifierFactory.createContainerUiProperties(
                activeModel.containerStyles,
                screenIndex,
                componentStateKey,
                inactiveModel.containerStyles,
            )

        val progressIndicatorModifier =
            modifierFactory.createModifier(
                activeModel.styles,
                activeModel.transition,
                screenIndex,
                componentStateKey,
                isCurrentScreenDataAvailable,
                offerState,
                inactiveModel.styles,
            ).semantics(mergeDescendants = true) {}
        // Content sits inside the box at the horizontal and vertical biases taken from the
        // container properties.
        Box(
            modifier = progressIndicatorModifier,
            contentAlignment = BiasAlignment(style.horizontalAlignmentBias, style.verticalAlignmentBias),
        ) {
            // An empty label leaves only the styled box, with no Text inside.
            if (indicator.isNotEmpty()) {
                // with brings text and textStyle of the returned text properties into scope for
                // the Text call below.
                with(
                    modifierFactory.createTextUiProperties(
                        indicator,
                        activeModel.textStyles,
                        screenIndex,
                        componentStateKey,
                        isCurrentScreenDataAvailable,
                        offerState,
                        inactiveTextStyles = inactiveModel.textStyles,
                        onEventSent = onEventSent,
                    ),
                ) {
                    Text(
                        text = text,
                        style = textStyle,
                    )
                }
            }
        }
    }
}
