/*
 * Renders a catalog stacked collection as a vertical Column whose arrangement and cross-axis
 * alignment come from the model's container properties for the current page and active state. Each
 * non-null child gets its own modifier, built from the weight and horizontal self-alignment of its
 * resolved layout model. The child is then drawn through the layout factory with the same state
 * and event callback. The Overshoot alignment value is never handed to Compose as a bias: it
 * switches the column to intrinsic minimum width and falls back to Start alignment.
 */
package com.raltetia.lanretro.component

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import model.CreativeModel
import model.FlexAlignment
import offer.OfferEvent
import offer.OfferState

internal class CatalogStackedCollectionComponent(
    private val factory: LayoutUiModelFactory,
    private val modifierFactory: ModifierFactory,
) : ComponentRenderer<CreativeModel.CatalogStackedCollection> {

    @Composable
    override fun Render(
        model: CreativeModel.CatalogStackedCollection,
        modifier: Modifier,
        isActive: Boolean,
        offerState: OfferState,
        isFocused: Boolean,
        pageIndex: Int,
        onEventSent: (OfferEvent) -> Unit,
    ) {
        val layoutStyles = modifierFactory.createContainerUiProperties(model.containerProperties, pageIndex, isActive)
        // Set during composition when a child asks for Overshoot self-alignment, and that change
        // recomposes this component with the intrinsic width applied; nothing here sets it back to
        // false.
        var shouldWrapContentWidth by remember { mutableStateOf(false) }

        // Stretched content makes the column as wide as its widest child
        val mod = modifierFactory
            .bindCommon(
                model.ownModifiers,
                model.conditionalTransitionModifiers,
                pageIndex,
                isActive,
                isFocused,
                offerState,
            )
            .then(modifier)
            .then(if (layoutStyles.crossAxisAlignment == FlexAlignment.Overshoot.bias || shouldWrapContentWidth) Modifier.width(IntrinsicSize.Min) else Modifier)
        Column(
            modifier = mod,
            verticalArrangement = layoutStyles.arrangement,
            horizontalAlignment = BiasAlignment.Horizontal(
                if (layoutStyles.crossAxisAlignment == FlexAlignment.Overshoot.bias) {
                    FlexAlignment.Start.bias
                } else {
                    layoutStyles.crossAxisAlignment
                }
            )
        ) {
            // Null entries are skipped, so they take no space and receive no modifier.
            model.children.forEach { cell ->
                if (cell != null) {
                    val layoutModel = resolveLayoutModel(cell)
                    var cellMod: Modifier = Modifier

                    val cellStyles = modifierFactory.createContainerUiProperties(layoutModel.containerProperties, pageIndex, isActive)

                    // Weight goes through ColumnScope, so it splits the column's remaining height
                    // among the weighted children.
                    cellStyles.weight?.let {
                        cellMod = cellMod.then(
                            Modifier.weight(
                                it.toFloat()
                            )
                        )
                    }
                    cellStyles.selfAlignment?.let {
                        val bias = it.toFloat()
                        // Exact float comparison with the Overshoot bias; any other value becomes
                        // a horizontal bias alignment, where -1 is the start edge and 1 the end
                        // edge.
                        if (bias == FlexAlignment.Overshoot.bias) {
                            shouldWrapContentWidth = true
                        } else {
                            cellMod = cellMod.then(
                                Modifier.align(
                                    BiasAlignment.Horizontal(bias)
                                )
                            )
                        }
                    }
                    factory.CreateComposable(cell, cellMod, isActive, offerState, isFocused, pageIndex, onEventSent)
                }
            }
        }
    }
}
