/*
 * Lets the user choose an arrival time from groups of time slots. UnrestrictedArrivalTimeSelector
 * draws a heading and a padded, rounded surface row, and keeps its own copy of the selected time.
 * It passes each Selectable group to arrivalTimeSection, which hands the group and selection to
 * ArrivalTimeSection along with a label composable. A tap updates the local selection first and
 * then reports the new time to the caller. The shown selection therefore changes even if the
 * caller never passes a new value back.
 */
package app.checkin.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import chi.checkin.composables.Heading
import app.checkin.di.IconRegistry
import resources.plainStringResource
import theme.AppTheme
import app.ui.text2.displayText
import app.ui.theme.ColorTokens
import checkin.state.ArrivalTime
import checkin.state.SlotGroup

@Composable
fun arrivalTimeSection(
    section: SlotGroup,
    selected: ArrivalTime?,
    onArrivalTimeSelected: (ArrivalTime) -> Unit,
    modifier: Modifier = Modifier,
) {
    ArrivalTimeSection(section, selected, onArrivalTimeSelected, modifier) {
        // A non-null section label shows its own text. A null label shows empty text.
        displayText(
            section.label ?: "",
            modifier = Modifier
                .padding(start = 0.dp, top = 12.dp, bottom = 4.dp, end = 8.dp)
                .align(
                    if (section is SlotGroup.Unavailable) {
                        // Labels of Unavailable groups align to the end. Labels of every other
                        // group align to the start.
                        Alignment.End
                    } else {
                        Alignment.Start
                    },
                ),
            color = ColorTokens.onSurface,
            style = AppTheme.typography.labelMedium,
        )
    }
}

@Composable
fun UnrestrictedArrivalTimeSelector(
    selected: ArrivalTime?,
    onArrivalTimeSelected: (ArrivalTime) -> Unit,
    availableArrivalTimes: List<SlotGroup>,
    modifier: Modifier = Modifier,
) {
    // This local state shadows the parameter. Keying remember on the parameter resets the local
    // value whenever the caller passes a different selection. Otherwise, the last tapped time
    // persists across recompositions.
    var selected by remember(selected) { mutableStateOf(selected) }
    // The state is rebuilt only when a different list is passed in. Reading it simply returns that
    // list.
    val availableArrivalTimes by remember(availableArrivalTimes) {
        derivedStateOf { availableArrivalTimes }
    }

    Column(
        modifier,
        Arrangement.Top,
        Alignment.Start
    ) {
        Heading(plainStringResource(IconRegistry.iconR), plainStringResource(IconRegistry.iconT), modifier = Modifier.padding(16.dp))
        // This resource text becomes the semantic text of the whole row below.
        val selectArriavalTime = AnnotatedString(plainStringResource(IconRegistry.iconV))
        // Modifier order matters here. Scrolling applies first, then 4 dp of outer padding, then
        // the rounded surface background, then 6 dp of inner padding. semantics(true) merges the
        // children, so the row is read as one node carrying the text above.
        Row(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(4.dp)
                .background(
                    color = ColorTokens.surface,
                    shape = RoundedCornerShape(CornerSize(8.dp)),
                )
                .padding(6.dp)
                .semantics(true) { text = selectArriavalTime },
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Only sections with selectable times are shown.
            availableArrivalTimes.forEach { slot ->
                if (slot is SlotGroup.Selectable) {
                    // The local selection is set before the callback runs. The new time is
                    // therefore already current here, whatever the caller does with it.
                    arrivalTimeSection(slot, selected, {
                        selected = it
                        onArrivalTimeSelected(it)
                    })
                }
            }
        }
    }
}
