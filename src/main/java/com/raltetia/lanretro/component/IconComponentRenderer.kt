/*
 * Renders an icon component as a single Compose Text element. The model's value and text styles go
 * to the modifier factory, which returns both the text to show and its text style. A separate
 * layout modifier, built by the same factory from the model's properties and styles, is chained in
 * front of the caller's modifier. Nothing is drawn when the value is empty.
 */
package com.raltetia.lanretro.component

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import state.BookScreenEvent
import state.OfferState
import uimodel.Component

/**
 * Leaf renderer: it holds only the shared modifier factory and never dispatches child components.
 */
internal class IconComponentRenderer(
    private val modifierFactory: ModifierFactory,
) : ComponentRenderer<Component.IconComponent> {

    @Composable
    override fun render(
        model: Component.IconComponent,
        modifier: Modifier,
        isSelected: Boolean,
        offerState: OfferState,
        visible: Boolean,
        placementId: Int,
        onEventSent: (BookScreenEvent) -> Unit,
    ) {
        // An empty value skips the whole block, so no Text node is emitted and an icon without an
        // id occupies no layout space.
        model.value.takeIf { it.isNotEmpty() }?.let { iconId: String ->
            // The icon is drawn as text in the icon font.
            val iconState = modifierFactory.createTextStyle(
                iconId = iconId,
                styles = model.textStyles,
                placementId = placementId,
                isSelected = isSelected,
                isVisible = visible,
                offerState = offerState,
                id = "rokt-icons",
                onEventSent = onEventSent,
            )
            // The factory-built modifier is placed first and the caller's modifier is appended
            // with then, which is the opposite order from the image renderer.
            Text(
                text = iconState.text,
                modifier = modifierFactory.createModifier(
                    stretch = model.properties,
                    styles = model.styles,
                    placementId = placementId,
                    isSelected = isSelected,
                    isVisible = visible,
                    offerState = offerState,
                ).then(modifier),
                style = iconState.textStyle,
            )
        }
    }
}
