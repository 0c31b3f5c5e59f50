/*
 * Renders a link button whose click sends the model's link id and URL through the event callback
 * as a StaticLinkClick event. It keeps no state of its own and hands the drawing to
 * ActualWebViewScreenModel.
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
 * Renderer for CreativeModel.StaticLink.
 *
 * @property factory The factory handed on to the rendered button.
 * @property modifierFactory A factory for creating Compose modifiers.
 */
internal class StaticLinkComponent(
    private val factory: ErrorReporter,
    private val modifierFactory: ModifierFactory,
) : ComponentRenderer<CreativeModel.StaticLink> {

    @Composable
    override fun render(
        model: CreativeModel.StaticLink,
        modifier: Modifier,
        isSelected: Boolean,
        offerState: OfferState,
        isEnabled: Boolean,
        pluginId: Int,
        onEventSent: (OfferEvent) -> Unit
    ) {
        // The lambda is keyed on the callback and the model, so a new link id or URL gets a fresh
        // lambda instead of reporting the old values.
        val onComponentClick: () -> Unit = remember(onEventSent, model) {
            {
                onEventSent(OfferEvent.StaticLinkClick(model.linkId, model.url))
            }
        }
        // Unlike the progress and toggle renderers, this one leaves isOption at the callee's
        // default.
        ActualWebViewScreenModel(
            creativeModel = model,
            errorReporter = factory,
            modifierFactory = modifierFactory,
            outerModifier = modifier,
            offerState = offerState,
            isEnabled = isEnabled,
            pluginId = pluginId,
            onEventSent = onEventSent,
            onComponentClick = onComponentClick
        )
    }
}
