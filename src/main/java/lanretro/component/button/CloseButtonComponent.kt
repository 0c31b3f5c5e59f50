/*
 * Renders a close button by adding a screen-reader description to the caller's modifier and
 * handing drawing to ActualWebViewScreenModel.render as a clickable element, with a click handler
 * that reports a dismiss event through onEventSent.
 */
package lanretro.component.button

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.raltetia.lanretro.component.ComponentRenderer
import com.raltetia.lanretro.component.LayoutUiModelFactory
import com.raltetia.lanretro.component.ModifierFactory
import model.LayoutSchemaUiModel
import offer.OfferEvent
import offer.OfferState

/**
 * Both factories are only passed through to the render call and are not used directly here.
 */
internal class CloseButtonComponent(
    private val factory: LayoutUiModelFactory,
    private val modifierFactory: ModifierFactory
) : ComponentRenderer<LayoutSchemaUiModel.CloseButtonModel> {

    @Composable
    override fun Render(
        model: LayoutSchemaUiModel.CloseButtonModel,
        modifier: Modifier,
        isPressed: Boolean,
        offerState: OfferState,
        isDarkModeEnabled: Boolean,
        breakpointIndex: Int,
        onEventSent: (OfferEvent) -> Unit
    ) {
        // Appending to the incoming modifier keeps the caller's layout settings and adds the
        // description on top.
        val accessibilityModifier = modifier.semantics {
            contentDescription = "Close"
        }

        // Each click sends one Dismiss event built with false, through the same onEventSent
        // callback that is also given to the renderer.
        val onClick = {
            onEventSent(OfferEvent.Dismiss(false))
        }

        ActualWebViewScreenModel.render(
            uiModel = model,
            factory = factory,
            modifierFactory = modifierFactory,
            modifier = accessibilityModifier,
            offerState = offerState,
            isDarkModeEnabled = isDarkModeEnabled,
            breakpointIndex = breakpointIndex,
            isClickable = true,
            onEventSent = onEventSent,
            onClick = onClick
        )
    }
}
