/*
 * Shows a card choice model's child content inside a Material 3 modal bottom sheet and reports
 * sheet events through onEventSent. Styling comes from the modifier factory, and sheet behaviour
 * comes from the model's dismissible and edgeToEdgeDisplay flags. A visible flag, set on the first
 * touch inside the content, decides whether Event.Dismiss is sent by the LaunchedEffect or by the
 * dismiss request. Back presses and dismiss requests both send Event.Show(true).
 */
package com.raltetia.lanretro.component

import androidx.activity.compose.BackHandler
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import model.ComponentModel
import state.Event
import state.OfferState
import utils.detectUserInteraction

internal class BottomSheetComponent(
    private val factory: LayoutUiModelFactory,
    private val modifierFactory: ModifierFactory
) : ComponentRenderer<ComponentModel.CardChoice> {

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun Render(
        model: ComponentModel.CardChoice,
        modifier: Modifier,
        isEnabled: Boolean,
        offerState: OfferState,
        showHeader: Boolean,
        index: Int,
        onEventSent: (Event) -> Unit,
    ) {
        // May be null, in which case the scrim falls back to the default scrim color below.
        val backgroundColor = modifierFactory.createBackgroundColor(
            model.properties, index, isEnabled, false
        )

        // Because the partially expanded state is skipped, the sheet only moves between fully
        // expanded and hidden.
        val sheetState = rememberModalBottomSheetState(
            skipPartiallyExpanded = true,
            confirmValueChange = { sheetValue: SheetValue ->
                // A sheet that is not dismissible may not be swiped away
                if (model.dismissible.not()) sheetValue != SheetValue.Hidden
                else true
            }
        )

        // Uses the default style of the child's properties at this index. A missing list, entry or
        // style gives a square-cornered sheet.
        val shape = model.child.properties?.getOrNull(index)?.defaultStyle?.let { style ->
            modifierFactory.createShape(style)
        } ?: RectangleShape

        // Set once the user has touched the sheet content
        var visible by remember { mutableStateOf(false) }

        val scrimColor = backgroundColor ?: BottomSheetDefaults.ScrimColor

        // The container is transparent and the drag handle is empty, so what shows of the sheet
        // comes from the child content, clipped by the shape.
        ModalBottomSheet(
            onDismissRequest = {
                if (!visible) {
                    // Dismiss is sent here only when no touch happened. After a touch, the
                    // LaunchedEffect below has already sent it, so it is not sent twice.
                    onEventSent(Event.Dismiss)
                }
                onEventSent(Event.Show(true))
            },
            modifier = modifier,
            sheetState = sheetState,
            shape = shape,
            containerColor = Color.Transparent,
            scrimColor = scrimColor,
            dragHandle = {},
            contentWindowInsets = {
                if (model.edgeToEdgeDisplay) {
                    // Edge-to-edge keeps only the status bar inset, and the content's navigation
                    // bar padding below covers the bottom edge instead.
                    WindowInsets.statusBars
                } else {
                    BottomSheetDefaults.windowInsets
                }
            },
            // Back presses are handled by the BackHandler inside the content
            properties = ModalBottomSheetProperties(shouldDismissOnBackPress = false),
        ) {
            // Replaces the sheet's own back handling and sends only Event.Show(true), never
            // Event.Dismiss.
            BackHandler {
                onEventSent(Event.Show(true))
            }

            val contentModifier = remember {
                if (model.edgeToEdgeDisplay) Modifier.navigationBarsPadding() else Modifier
            }

            factory.CreateComposable(
                model.child,
                Modifier
                    .animateContentSize()
                    .pointerInput(Unit) {
                        // Keyed on Unit, so the detector is installed once and is not restarted on
                        // recomposition.
                        detectUserInteraction { visible = true }
                    }
                    .then(contentModifier),
                isEnabled,
                offerState,
                showHeader,
                index,
                onEventSent,
            )

            if (visible) {
                // Keyed on Unit, this runs once when visible first turns true and is not
                // relaunched by later recompositions.
                LaunchedEffect(Unit) {
                    onEventSent(Event.Dismiss)
                }
            }
        }
    }
}
