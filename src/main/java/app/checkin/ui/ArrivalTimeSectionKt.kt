/*
 * Renders a horizontal row of fixed-size outlined choice buttons, one for each arrival time in a
 * slot group, followed by a caller-supplied label beneath it. The caller owns the selection: each
 * button compares its arrival time with `selected` and reports taps only through
 * `onArrivalTimeSelected`. The available width from BoxWithConstraints and the spacing, both
 * converted to pixels, define the area that a one-time bring-into-view request asks to show for
 * the selected or preselected option.
 */
package app.checkin.ui

import stringresources.formattedPlainStringResource
import resources.plainStringResource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.selection.selectable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import chi.mobile.design.ChoiceButtonDefaults
import chi.mobile.design.ChoiceOutlinedButton
import app.ui.theme.ColorTokens
import kotlinx.coroutines.launch
import app.checkin.di.IconRegistry
import checkin.state.ArrivalTime
import checkin.state.SlotGroup
import app.ui.text2.displayText
import kotlin.text.replace

@Composable
fun ArrivalTimeSection(
    section: SlotGroup,
    selected: ArrivalTime?,
    onArrivalTimeSelected: (ArrivalTime) -> Unit,
    modifier: Modifier = Modifier,
    spacing: Dp = 32.dp,
    horizontalAlignment: Alignment.Horizontal = Alignment.CenterHorizontally,
    label: @Composable ColumnScope.() -> Unit,
) {
    // The scroll requests below run in this scope, which is tied to this composable's lifetime
    // rather than to each individual effect.
    val scope = rememberCoroutineScope()

    BoxWithConstraints(modifier = modifier) {
        val density = LocalDensity.current
        // Both values are measured once here and later bound the bring-into-view rectangle; for
        // example, 32dp spacing at density 2 gives gapPx 64, so the rectangle starts 64px left of
        // the button.
        val (maxWidthPx, gapPx) = with(density) { maxWidth.toPx() to spacing.toPx() }
        Column(horizontalAlignment = horizontalAlignment) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                // The border and the accessibility action label are resolved once per Row
                // composition and shared by every button.
                val border = ChoiceButtonDefaults.outlinedBorder(1.dp, color = ColorTokens.White)
                val sectionLabelText = plainStringResource(IconRegistry.selectActionLabel)

                section.arrivalTimes.forEach { arrivalTime ->
                    val bringIntoViewRequester = remember { BringIntoViewRequester() }
                    // Matching relies on ArrivalTime's equality; a null selection matches no
                    // option.
                    val isSelected = arrivalTime == selected

                    // The selected option inverts the palette to a white fill with black content;
                    // every other option uses a black fill with white content.
                    val colors =
                        if (isSelected) {
                            ChoiceButtonDefaults.buttonColors(
                                containerColor = ColorTokens.White,
                                contentColor = ColorTokens.Black,
                            )
                        } else {
                            ChoiceButtonDefaults.buttonColors(
                                containerColor = ColorTokens.Black,
                                contentColor = ColorTokens.White,
                            )
                        }

                    val optionSize = 80.dp
                    // Taps reach the callback through the button, the selectable modifier and the
                    // semantics click action.
                    ChoiceOutlinedButton(
                        onClick = { onArrivalTimeSelected(arrivalTime) },
                        modifier = Modifier
                            .size(optionSize, optionSize)
                            .selectable(
                                selected = isSelected,
                                onClick = { onArrivalTimeSelected(arrivalTime) },
                            )
                            .semantics {
                                // Accessibility services read the arrival time's description
                                // instead of its visible text.
                                contentDescription = arrivalTime.description
                                onClick(label = sectionLabelText) {
                                    onArrivalTimeSelected(arrivalTime)
                                    true
                                }
                            }
                            .bringIntoViewRequester(bringIntoViewRequester),
                        border = border,
                        colors = colors,
                    ) {
                        // For formatted labels, newlines are turned into spaces before insertion,
                        // so "a\nb" becomes "a b" inside the formatted resource.
                        if (arrivalTime.usesFormattedLabel) {
                            // Clearing the text's semantics leaves only the button's
                            // contentDescription for screen readers.
                            displayText(
                                text = formattedPlainStringResource(
                                    IconRegistry.formattedArrivalTime,
                                    arrivalTime.label.replace("\n", " "),
                                ),
                                modifier = Modifier.clearAndSetSemantics { },
                                textAlign = TextAlign.Center,
                            )
                        } else {
                            // Plain labels are shown unchanged, so embedded newlines still break
                            // lines.
                            displayText(
                                text = arrivalTime.label,
                                modifier = Modifier.clearAndSetSemantics { },
                                textAlign = TextAlign.Center,
                            )
                        }
                    }

                    // Scroll the selected option, or the section's preset option while nothing is selected, into view.
                    LaunchedEffect(Unit) {
                        // Because the effect is keyed on Unit, this runs only on each option's
                        // first composition; later changes to `selected` trigger no new scroll.
                        scope.launch {
                            if (isSelected) {
                                // The rectangle is in the button's own coordinates: it extends one
                                // gap to the left and the container's width to the right, with the
                                // height of the button.
                                bringIntoViewRequester.bringIntoView(Rect(-gapPx, 0f, maxWidthPx, with(density) { optionSize.toPx() }))
                            } else if (selected == null && section.preselectedId != null &&
                                arrivalTime.id == section.preselectedId
                            ) {
                                // The preset option is scrolled to only when no selection exists
                                // yet.
                                bringIntoViewRequester.bringIntoView(Rect(-gapPx, 0f, maxWidthPx, with(density) { optionSize.toPx() }))
                            }
                        }
                    }
                }
            }
            // The label sits below the row and follows the column's horizontalAlignment.
            label()
        }
    }
}
