/*
 * Renders a text model as one Compose Text: it resolves model.text against the offer state and its
 * locale, asks ModifierFactory for style data and for a size and padding modifier, and draws
 * nothing when the resolved text is null or empty. The index, the enabled flag and the selected
 * flag go to both factory calls, with selected passed under the name enabledButton.
 */
package com.raltetia.lanretro.component

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import creative.ComponentModel
import j2.v_2
import offer.OfferEvent
import offer.OfferState
import support.TextResolver

class BasicTextComponent(private val modifierFactory: ModifierFactory) :
    ComponentRenderer<ComponentModel.ActualWebViewScreenModel> {
    @Composable
    override fun Render(
        model: ComponentModel.ActualWebViewScreenModel,
        modifier: Modifier,
        enabled: Boolean,
        offerState: OfferState,
        selected: Boolean,
        index: Int,
        onEventSent: (OfferEvent) -> Unit
    ) {
        TextResolver.resolve(
            model.text,
            offerState,
            offerState.locale
        )?.let { calculatedText ->
            val textModifierData = modifierFactory.textStyleFor(
                rewardText = calculatedText,
                styles = model.styles,
                outerIndex = index,
                enabled = enabled,
                enabledButton = selected,
                offerState = offerState,
                style = model.style,
                onEventSent = onEventSent
            )
            // textStyleFor, which also receives onEventSent, runs before this check, so it is
            // called even when the resolved text is empty.
            if (calculatedText.isNotEmpty()) {
                // The shown text and maxLines come from textModifierData, not straight from
                // calculatedText.
                val text = textModifierData.text
                val style = textModifierData.style
                // The caller's modifier is chained after the factory's size and padding modifier.
                Text(
                    text = text,
                    modifier = modifierFactory
                        .modifierFor(
                            size = model.size,
                            padding = model.padding,
                            outerIndex = index,
                            enabled = enabled,
                            enabledButton = selected,
                            offerState = offerState
                        )
                        .then(modifier),
                    overflow = v_2.a.b(),
                    maxLines = textModifierData.maxLines,
                    style = style
                )
            }
        }
    }
}
