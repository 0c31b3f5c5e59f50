/*
 * Renders an overlay as a full-size backdrop Box holding a centered, focusable Popup, inside which
 * the layout factory draws the model's child. ModifierFactory supplies the container properties,
 * whose biases place the child, and the background color. The enabled, offerState, isSelected,
 * position and onEventSent values pass unchanged to the child. A remembered boolean flag, read and
 * written through two private extensions, records that ComponentEvent.Opened(true) has been sent.
 * A back press, or a tap when the model allows it, sends that event.
 */
package com.raltetia.lanretro.component

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.l
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import model.ComponentModels
import state.ComponentEvent
import state.OfferState
import utils.handlePointerEvents

internal class OverlayComponent(private val factory: LayoutUiModelFactory, private val modifierFactory: ModifierFactory) : ComponentRenderer<ComponentModels.OverlayModel> {
    @Composable
    override fun Render(model: ComponentModels.OverlayModel, modifier: Modifier, enabled: Boolean, offerState: OfferState, isSelected: Boolean, position: Int, onEventSent: (ComponentEvent) -> Unit) {
        // Starts false, survives recomposition through remember, and the code shown only ever sets
        // it to true.
        val expanded = remember { mutableStateOf(false) }
        // Only horizontalBias and verticalBias are used, to align content inside the popup; for
        // example, biases -1 and 1 place it at the bottom start corner.
        val size = modifierFactory.createContainerUiProperties(model.containerProperties, position, enabled)

        // Window insets padding is applied unless the model opts out of it
        val windowInsets = remember { if (!model.ignoreInsets) Modifier.l() else Modifier }
        val fillMax = Modifier.fillMaxSize()
        // A null color from the factory becomes Color.Unspecified, so Modifier.background always
        // gets a value.
        val background = modifierFactory.createBackgroundColor(
            model.styles,
            position, enabled, isSelected
        ) ?: Color.Unspecified

        // The caller's modifier is chained last, after the overlay's full-size fill, insets choice
        // and background.
        val mdl = fillMax
            .then(windowInsets)
            .then(Modifier.background(background))
            .then(modifier)

        Box(
            modifier = mdl,
            contentAlignment = Alignment.Center
        ) {
            // The event is sent only once, however often the popup asks to be dismissed
            Popup(
                alignment = Alignment.Center,
                offset = IntOffset(0, 0),
                onDismissRequest = {
                    if (!expanded.isFlagSet()) {
                        expanded.setFlag(true)
                        onEventSent(ComponentEvent.Opened(true))
                    }
                },
                properties = PopupProperties(
                    focusable = true,
                    dismissOnBackPress = true,
                    dismissOnClickOutside = false
                )
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .pointerInput(Unit) {
                            // Taps anywhere in the full-size popup box send Opened(true) only when
                            // model.dismissOnTap is true; otherwise they are ignored.
                            detectTapGestures(onTap = {
                                if (model.dismissOnTap) {
                                    expanded.setFlag(true)
                                    onEventSent(ComponentEvent.Opened(true))
                                }
                            })
                        }
                        .animateContentSize(),
                    contentAlignment = BiasAlignment(size.horizontalBias, size.verticalBias)
                ) {
                    // If the child's alignSelfBias is set, only its vertical position is
                    // overridden and it stays horizontally centered; for example, 1f gives
                    // BiasAlignment(0f, 1f), bottom center. If it is null, the box's
                    // contentAlignment applies.
                    factory.renderModel(
                        model.child,
                        Modifier
                            // Pointer events on the child are handled on the Main pass
                            .pointerInput(Unit) {
                                handlePointerEvents(PointerEventPass.Main, true) {}
                            }
                            .then(
                                modifierFactory.createContainerUiProperties(
                                    model.child.containerProperties,
                                    position,
                                    enabled
                                ).alignSelfBias?.let { Modifier.align(BiasAlignment(0f, it)) } ?: Modifier
                            ),
                        enabled,
                        offerState,
                        isSelected,
                        position,
                        onEventSent
                    )
                }
            }
        }
    }

    private fun MutableState<Boolean>.isFlagSet(): Boolean = value

    /**
     * Writes go through the State's value, so any composable reading the flag would recompose when
     * it changes.
     */
    private fun MutableState<Boolean>.setFlag(flag: Boolean) {
        value = flag
    }
}
