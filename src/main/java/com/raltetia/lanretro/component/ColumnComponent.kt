/*
 * Renders a column model as a Compose Column, optionally scrollable vertically, with arrangement
 * and cross-axis alignment taken from the container properties of the current page. Each non-null
 * child gets a modifier for weight and horizontal self-alignment from its resolved layout model,
 * and the child is rendered through the layout factory. Overshoot alignment, on the container or
 * on a child, means stretch. The column then takes its intrinsic minimum width and the affected
 * children fill it, so they all match the widest child.
 */
package com.raltetia.lanretro.component

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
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

internal class ColumnComponent(
    private val factory: LayoutUiModelFactory,
    private val modifierFactory: ModifierFactory,
) : ComponentRenderer<CreativeModel.Column> {

    @Composable
    override fun Render(
        model: CreativeModel.Column,
        modifier: Modifier,
        isActive: Boolean,
        offerState: OfferState,
        isFocused: Boolean,
        pageIndex: Int,
        onEventSent: (OfferEvent) -> Unit,
    ) {
        val layoutStyles = modifierFactory.createContainerUiProperties(model.containerProperties, pageIndex, isActive)
        // Flipped to true during composition by a child with Overshoot self-alignment, which
        // recomposes the column with intrinsic width; it is never set back to false here.
        var shouldWrapContentWidth by remember { mutableStateOf(false) }
        // Stretched content makes the column as wide as its widest child
        var mod = modifierFactory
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

        mod = mod.then(
            if (model.isScrollable) {
                // The scroll state is remembered only while isScrollable stays true, so turning
                // scrolling off and on again starts from the top.
                Modifier.verticalScroll(state = rememberScrollState())
            } else {
                Modifier
            }
        )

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
            model.children.forEach { cell ->
                if (cell != null) {
                    val layoutModel = resolveLayoutModel(cell)
                    var cellMod: Modifier = Modifier

                    val cellStyles = modifierFactory.createContainerUiProperties(layoutModel.containerProperties, pageIndex, isActive)

                    // ColumnScope weight shares the leftover height in proportion, so weights 1
                    // and 3 get a quarter and three quarters of it.
                    cellStyles.weight?.let {
                        cellMod = cellMod.then(
                            Modifier.weight(
                                it.toFloat()
                            )
                        )
                    }
                    cellStyles.selfAlignment?.let {
                        val bias = it.toFloat()
                        if (bias == FlexAlignment.Overshoot.bias) {
                            shouldWrapContentWidth = true
                            // Inside an intrinsic-width column, fillMaxWidth stretches this child
                            // to the widest sibling rather than to the full parent width.
                            cellMod = cellMod.then(Modifier.fillMaxWidth())
                        } else {
                            cellMod = cellMod.then(
                                Modifier.align(
                                    BiasAlignment.Horizontal(bias)
                                )
                            )
                        }
                    }
                    // Container-level Overshoot stretches every child, including one that already
                    // got fillMaxWidth above or a bias alignment.
                    if (layoutStyles.crossAxisAlignment == FlexAlignment.Overshoot.bias) {
                        cellMod = cellMod.then(Modifier.fillMaxWidth())
                    }
                    factory.CreateComposable(cell, cellMod, isActive, offerState, isFocused, pageIndex, onEventSent)
                }
            }
        }
    }
}
