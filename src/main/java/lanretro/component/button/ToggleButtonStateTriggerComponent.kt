/*
 * Renders a button that flips a two-valued state stored under the model's id in
 * offerState.selectedStates. A click reads the current value, works out its opposite and sends the
 * pair as a ToggleStateTrigger event. The new value arrives only through a later offerState, which
 * also rebuilds the remembered lambda.
 */
package lanretro.component.button

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.creative.CreativeModel
import app.offer.OfferEvent
import app.offer.OfferState
import com.raltetia.lanretro.component.ComponentRenderer
import com.raltetia.lanretro.component.ErrorReporter
import com.raltetia.lanretro.component.ModifierFactory

/**
 * Renderer for CreativeModel.ToggleButtonStateTrigger.
 *
 * @property factory The factory handed on to the rendered button.
 * @property modifierFactory A factory for creating Compose modifiers.
 */
internal class ToggleButtonStateTriggerComponent(
    private val factory: ErrorReporter,
    private val modifierFactory: ModifierFactory,
) : ComponentRenderer<CreativeModel.ToggleButtonStateTrigger> {

    @Composable
    override fun render(
        model: CreativeModel.ToggleButtonStateTrigger,
        modifier: Modifier,
        isSelected: Boolean,
        offerState: OfferState,
        isEnabled: Boolean,
        pluginId: Int,
        onEventSent: (OfferEvent) -> Unit
    ) {
        // The lambda is keyed on offerState, so it reads the latest selectedStates and not the map
        // from its first composition.
        val onComponentClick: () -> Unit = remember(offerState, model, onEventSent) {
            {
                // An id missing from the map counts as state 0, so the first click sends 1.
                val state = offerState.selectedStates[model.id] ?: 0
                // Only 0 turns into 1; any other stored value, such as 2, turns into 0.
                val nextState = if (state == 0) 1 else 0
                onEventSent(OfferEvent.ToggleStateTrigger(model.id, nextState))
            }
        }
        ActualWebViewScreenModel(
            creativeModel = model,
            errorReporter = factory,
            modifierFactory = modifierFactory,
            outerModifier = modifier,
            offerState = offerState,
            isEnabled = isEnabled,
            pluginId = pluginId,
            isOption = true,
            onEventSent = onEventSent,
            onComponentClick = onComponentClick
        )
    }
}
