/*
 * Renders the check-in arrival time picker: a heading whose subtitle names the preferred time, a
 * horizontally scrolling row of slot-group sections, and an animated disclaimer card.
 * ArrivalTimeSelector keeps its own copy of the selection so a tapped slot highlights at once,
 * then passes the choice to the caller. Early and Standard groups each go through a private
 * wrapper that builds a titled, styled container and hands slot rendering to ArrivalTimeSection;
 * any other group kind draws nothing. Each wrapper merges its section's semantics and gives it the
 * title as text, while hiding the visible title so it is not read twice.
 */
package app.checkin.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import checkin.state.ArrivalTime
import checkin.state.SlotGroup
import chi.mobile.design.ChoiceCard
import chi.mobile.design.ChoiceListItem
import chi.mobile.design.ChoiceListItemDefaults
import chi.checkin.composables.Heading
import app.ui.text2.displayTextSource
import app.ui.text2.displayText
import modifiers.cardPadding
import app.ui.theme.ColorTokens
import androidx.compose.ui.res.stringResource
import strings.CheckInStrings
import ui.displaytext.DisplayText
import theme.AppTheme
import kotlinx.datetime.LocalTime
import dateformat.formatTime

@Composable
fun ArrivalTimeSelector(
    preferredArrivalTime: LocalTime?,
    selectedArrivalTime: ArrivalTime?,
    onArrivalTimeSelected: (ArrivalTime) -> Unit,
    availableArrivalTimes: List<SlotGroup>,
    selectedArrivalTimeDisclaimer: DisplayText,
    modifier: Modifier = Modifier
) {
    // Keyed on selectedArrivalTime, so a new value from the caller replaces the local copy.
    // Between such changes, taps write here directly. Example: the caller passes A and the user
    // taps B, so B is highlighted at once; if the caller later passes C, the state is recreated as
    // C.
    var internalSelection by remember(selectedArrivalTime) {
        mutableStateOf(selectedArrivalTime)
    }

    // The remembered state is recreated whenever availableArrivalTimes changes by equality, so
    // arrivalTimes always reads the latest list.
    val arrivalTimes by remember(availableArrivalTimes) {
        derivedStateOf { availableArrivalTimes }
    }

    Column(modifier = modifier) {
        val title = stringResource(CheckInStrings.arrivalTimeTitle)
        // With no preferred time the subtitle argument falls back to "any time". Otherwise the
        // time is formatted with the pattern h:mma and lowercased, so a result like 2:30PM becomes
        // 2:30pm.
        val subtitle = stringResource(
            CheckInStrings.arrivalTimeSubtitle,
            preferredArrivalTime?.formatTime("h:mma")?.lowercase() ?: "any time"
        )
        Heading(
            title,
            subtitle,
            Modifier.padding(16.dp),
        )
        // The padding comes after horizontalScroll, so it wraps the scrolled content and moves
        // with it rather than staying fixed at the edges.
        Row(
            modifier = Modifier
                .horizontalScroll(rememberScrollState())
                .padding(12.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            // Both handled branches update internalSelection before calling the caller's callback,
            // so the highlight does not wait for the caller to pass the value back.
            arrivalTimes.forEach { slotGroup ->
                when (slotGroup) {
                    is SlotGroup.Early -> EarlyArrivalSection(
                        slotGroup = slotGroup,
                        selectedArrivalTime = internalSelection,
                        onArrivalTimeSelected = {
                            internalSelection = it
                            onArrivalTimeSelected(it)
                        }
                    )
                    is SlotGroup.Standard -> StandardArrivalSection(
                        slotGroup = slotGroup,
                        selectedArrivalTime = internalSelection,
                        onArrivalTimeSelected = {
                            internalSelection = it
                            onArrivalTimeSelected(it)
                        }
                    )
                    else -> {}
                }
            }
        }
        // The disclaimer is only shown while it has content
        AnimatedVisibility(
            visible = selectedArrivalTimeDisclaimer != DisplayText.Empty,
            modifier = Modifier.semantics { liveRegion = LiveRegionMode.Polite }
        ) {
            // The card sits inside the Polite live region set on AnimatedVisibility, so screen
            // readers announce the disclaimer when it appears or changes without interrupting
            // current speech.
            ChoiceCard(modifier = Modifier.cardPadding()) {
                // The info icon has a null contentDescription, so only the headline text is read.
                ChoiceListItem(
                    leadingContent = {
                        Icon(
                            imageVector = Icons.Outlined.Info,
                            contentDescription = null,
                        )
                    },
                    headlineContent = {
                        displayTextSource(selectedArrivalTimeDisclaimer)
                    },
                    modifier = Modifier.padding(ChoiceListItemDefaults.contentPadding()),
                )
            }
        }
    }
}

/**
 * Wraps an early group in a highlight-coloured container with 6dp corners and centred slots. The
 * first semantics call merges descendants with an empty block, and a later semantics call puts the
 * title on that merged node as its text. The visible title clears its own semantics so the title
 * is announced only once.
 */
@Composable
private fun EarlyArrivalSection(
    slotGroup: SlotGroup,
    selectedArrivalTime: ArrivalTime?,
    onArrivalTimeSelected: (ArrivalTime) -> Unit,
    modifier: Modifier = Modifier,
) {
    val title = stringResource(CheckInStrings.earlyArrivalTitle)
    val backgroundColor = ColorTokens.highlightBackground
    ArrivalTimeSection(
        slotGroup,
        selectedArrivalTime,
        onArrivalTimeSelected,
        modifier
            .semantics(mergeDescendants = true) {}
            .background(backgroundColor, RoundedCornerShape(6.dp))
            .padding(6.dp)
            .semantics {
                text = AnnotatedString(title)
            },
        32.dp,
        Alignment.CenterHorizontally,
    ) {
        val titleStyle = AppTheme.typography.sectionTitle
        val titleTextColor = ColorTokens.highlightText
        displayText(
            text = title,
            modifier = Modifier
                .padding(start = 8.dp, top = 12.dp, end = 8.dp, bottom = 4.dp)
                .align(Alignment.CenterHorizontally)
                .clearAndSetSemantics {},
            color = titleTextColor,
            style = titleStyle,
        )
    }
}

/**
 * Same pattern as EarlyArrivalSection, but it uses surface colours and 8dp corners. The title is
 * set as text in the same merging semantics block, the heading is start-aligned, and no alignment
 * is passed, so ArrivalTimeSection's default applies.
 */
@Composable
private fun StandardArrivalSection(
    slotGroup: SlotGroup,
    selectedArrivalTime: ArrivalTime?,
    onArrivalTimeSelected: (ArrivalTime) -> Unit,
    modifier: Modifier = Modifier,
) {
    val title = stringResource(CheckInStrings.standardArrivalTitle)
    ArrivalTimeSection(
        slotGroup,
        selectedArrivalTime,
        onArrivalTimeSelected,
        modifier
            .semantics(mergeDescendants = true) {
                text = AnnotatedString(title)
            }
            .background(ColorTokens.surface, RoundedCornerShape(8.dp))
            .padding(6.dp),
        32.dp,
    ) {
        val titleStyle = AppTheme.typography.sectionTitle
        val titleTextColor = ColorTokens.onSurface
        displayText(
            text = title,
            modifier = Modifier
                .padding(start = 8.dp, top = 12.dp, end = 8.dp, bottom = 4.dp)
                .align(Alignment.Start)
                .clearAndSetSemantics {},
            color = titleTextColor,
            style = titleStyle,
        )
    }
}
