/*
 * Lays out a row model's children horizontally in a Compose Row. Render derives the row's
 * arrangement and vertical alignment from the model's own styles. For each non-null child it then
 * reads weight and height from that child's styles, builds the child's modifier and hands the
 * child back to the layout factory for rendering. A remembered flag, shared by the child loop and
 * the row modifier, records whether any child fills the height.
 */
package com.raltetia.lanretro.component

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier

import contract.OfferState
import contract.ScreenEvent

import uimodel.ComponentStyleBias
import uimodel.CreativeModel

/**
 * Component for rendering row layouts
 */
class RowComponent(
    private val factory: LayoutUiModelFactory,
    private val modifierFactory: ModifierFactory
) : ComponentRenderer<CreativeModel.Row> {

    @Composable
    override fun Render(
        model: CreativeModel.Row,
        modifier: Modifier,
        isInteractive: Boolean,
        offerState: OfferState,
        highlightElement: Boolean,
        index: Int,
        onEventSent: (ScreenEvent) -> Unit
    ) {
        val rowModifiers = modifierFactory.createColumnLayout(
            styles = model.children,
            eventIndex = index,
            eventIsInteractive = isInteractive,
        )

        // Only ever set to true, from inside the child loop. The row modifier reads it before the
        // children run, so the intrinsic height takes effect on the recomposition after a filling
        // child is first seen.
        var containsFillMaxHeight by remember { mutableStateOf(false) }

        val columnModifier = modifierFactory.createModifier(
            layout = model.layout,
            preserve = model.preserve,
            eventIndex = index,
            eventIsInteractive = isInteractive,
            highlightElement = highlightElement,
            offerState = offerState,
        ).then(
            other = modifier
        ).then(
            // Children filling the height need the row to be bounded by its content height
            other = if (rowModifiers.verticalAlignment == ComponentStyleBias.Default.value ||
                containsFillMaxHeight) {
                Modifier.height(IntrinsicSize.Min)
            } else {
                Modifier
            }
        ).then(
            other = if (model.isScrollable) {
                // The scroll state is remembered, so the scroll offset survives recomposition.
                Modifier.horizontalScroll(rememberScrollState())
            } else {
                Modifier
            }
        )
        // Default alignment is drawn as the Start bias; together with the fillMaxHeight every
        // child gets below, children stretch to the row's height.
        val alignMode =
            if (rowModifiers.verticalAlignment == ComponentStyleBias.Default.value) {
                ComponentStyleBias.Start.value
            } else {
                rowModifiers.verticalAlignment
            }

        Row(
            horizontalArrangement = rowModifiers.arrangement,
            verticalAlignment = BiasAlignment.Vertical(alignMode),
            modifier = columnModifier
        ) {
            val childItems = model.items
            childItems.forEach { childItem ->
                if (childItem != null) {
                    // Styles come from the unwrapped childModel, but renderModel receives the
                    // original childItem.
                    val childModel = childItem.childItem()
                    val rowContainerModifier = Modifier
                    val childModifiers = modifierFactory.createColumnLayout(
                        styles = childModel.children,
                        eventIndex = index,
                        eventIsInteractive = isInteractive,
                    )
                    val weight = childModifiers.weight
                    val height = childModifiers.height
                    // The modifier is built in three steps: optional weight, then the child's own
                    // height rule, then the row-wide fill. E.g. a weight with height Default gives
                    // weight then fillMaxHeight, followed by a second fillMaxHeight when the row
                    // alignment is Default.
                    when {
                        weight != null ->
                            rowContainerModifier.weight(weight = weight)
                        else -> rowContainerModifier
                    }.let {
                        when {
                            // A Default height fills the row's height and raises the shared flag;
                            // any other height value is used as this child's own vertical bias,
                            // overriding the row alignment.
                            height != null -> when (height) {
                                ComponentStyleBias.Default.value -> {
                                    containsFillMaxHeight = true
                                    it
                                        .fillMaxHeight()
                                }
                                else -> it
                                    .align(BiasAlignment.Vertical(height))
                            }
                            else -> it
                        }
                    }.let {
                        when {
                            rowModifiers.verticalAlignment == ComponentStyleBias.Default.value -> it
                                .fillMaxHeight()
                            else -> it
                        }
                    }.let {
                        // Every child gets the row's index, interactivity and highlight flag, not
                        // a per-child index.
                        factory.renderModel(
                            model = childItem,
                            modifier = it,
                            isInteractive = isInteractive,
                            offerState = offerState,
                            highlightElement = highlightElement,
                            index = index,
                            onEventSent = onEventSent
                        )
                    }
                }
            }
        }
    }
}
