/*
 * Renders a forward or backward paging button whose click moves the offer's offset by one page.
 * The current and last page numbers come from the offer state's offset, maxOffset and pageSize.
 * Both numbers are recomputed only when those values change. The click lambda is rebuilt whenever
 * the model, the page numbers, the callback or the offer state change, so it never sends a stale
 * offset. ActualWebViewScreenModel draws the button with that lambda.
 */
package lanretro.component.button

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.creative.CreativeModel
import app.creative.Direction
import app.offer.OfferEvent
import app.offer.OfferState
import com.raltetia.lanretro.component.ComponentRenderer
import com.raltetia.lanretro.component.ErrorReporter
import com.raltetia.lanretro.component.ModifierFactory
import kotlin.math.ceil

/**
 * Renderer for CreativeModel.ProgressControl.
 *
 * @property factory The factory handed on to the rendered button.
 * @property modifierFactory A factory for creating Compose modifiers.
 */
internal class ProgressControlComponent(
    private val factory: ErrorReporter,
    private val modifierFactory: ModifierFactory,
) : ComponentRenderer<CreativeModel.ProgressControl> {

    @Composable
    override fun render(
        model: CreativeModel.ProgressControl,
        modifier: Modifier,
        isSelected: Boolean,
        offerState: OfferState,
        isEnabled: Boolean,
        pluginId: Int,
        onEventSent: (OfferEvent) -> Unit
    ) {

        // This rounds up: offset 20 with page size 10 gives page 2, and offset 25 gives page 3.
        val currentPageNumber = remember(offerState.offset, offerState.pageSize) {
            ceil(offerState.offset.toDouble() / offerState.pageSize).toInt()
        }
        // The same rounding gives the last reachable page: maxOffset 45 with page size 10 gives 5.
        val maxPageNumber = remember(offerState.maxOffset, offerState.pageSize) {
            ceil(offerState.maxOffset.toDouble() / offerState.pageSize).toInt()
        }
        val onComponentClick: () -> Unit = remember(model, currentPageNumber, maxPageNumber, onEventSent, offerState) {
            {
                // Forward sends the offset plus one page, but only while below the last page; at
                // page 2 of 5 with offset 20 it sends Progress(30), and at page 5 nothing is sent.
                if (model.direction == Direction.Forward) {
                    if (currentPageNumber < maxPageNumber) {
                        onEventSent(OfferEvent.Progress(offerState.offset + offerState.pageSize))
                    }
                } else if (currentPageNumber > 0) {
                    onEventSent(OfferEvent.Progress(offerState.offset - offerState.pageSize))
                }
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
