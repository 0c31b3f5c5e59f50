/*
 * Stacks a guest card form's non-null children in a Box, rendering each through the layout factory
 * with the same enabled state, offer state, header flag and index. The box's content alignment
 * comes from the model's container properties. A child can override that alignment for itself
 * through the self-alignment bias in its resolved model's container properties.
 */
package com.raltetia.lanretro.component

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import model.ComponentModel
import state.Event
import state.OfferState

internal class BoxComponent(
    private val factory: LayoutUiModelFactory,
    private val modifierFactory: ModifierFactory
) : ComponentRenderer<ComponentModel.GuestCardForm> {

    @Composable
    override fun Render(
        model: ComponentModel.GuestCardForm,
        modifier: Modifier,
        isEnabled: Boolean,
        offerState: OfferState,
        showHeader: Boolean,
        index: Int,
        onEventSent: (Event) -> Unit,
    ) {
        // BiasAlignment takes biases from -1 to 1. For example, horizontal -1 and vertical 1 place
        // children at the bottom-start corner.
        val padding = modifierFactory.createContainerProperties(model.containerProperties, index, isEnabled)
        val paddingModifier = modifierFactory.createModifier(
            model.properties, model.transitionProperties, index, isEnabled, showHeader, offerState
        )

        // The model-derived modifiers come first, so they wrap whatever the caller's modifier
        // adds.
        Box(
            modifier = paddingModifier.then(modifier),
            contentAlignment = BiasAlignment(padding.horizontalAlignmentBias, padding.verticalAlignmentBias),
        ) {
            model.children.forEach { child ->
                if (child == null) return@forEach

                // The child's own alignment is read from its resolved model
                val resolvedChild = resolveModel(child)
                var childModifier: Modifier = Modifier
                val summaryPadding = modifierFactory.createContainerProperties(
                    resolvedChild.containerProperties, index, isEnabled
                )
                // One bias is used for both axes, so 0 centers the child and -1 puts it top-start.
                // Without a bias, the box's content alignment applies.
                summaryPadding.selfAlignmentBias?.let { bias ->
                    childModifier = childModifier.then(Modifier.align(BiasAlignment(bias, bias)))
                }

                // The unresolved child is passed on, because the resolved model was only read for
                // alignment.
                factory.CreateComposable(
                    child,
                    childModifier,
                    isEnabled,
                    offerState,
                    showHeader,
                    index,
                    onEventSent
                )
            }
        }
    }
}
