/*
 * Styles a calendar day cell with the background and text color that show how it relates to the
 * current selection, today and the selectable dates. The public modifier wraps a composable helper
 * through composed. That helper picks one styling branch from the day's position in the grid and
 * reports the chosen text color through a callback instead of returning it. Days in the month get
 * semantics that name their date and any selection edge, while other grid days have their
 * semantics cleared.
 */
package calendar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp

import ui.calendar.CalendarDay
import ui.calendar.DayPosition

import kotlinx.datetime.LocalDate

import app.ui.theme.ColorTokens

/**
 * textColor is called exactly once per pass through the helper, with the color that goes with the
 * chosen background.
 */
fun Modifier.backgroundHighlight(
    day: CalendarDay,
    today: LocalDate,
    selection: DateSelection,
    selectableDates: SelectableDates,
    selectionColor: Color,
    continuousSelectionColor: Color,
    textColor: (Color) -> Unit,
): Modifier = composed {
    highlightComposed(
        selection,
        day,
        selectableDates,
        textColor,
        selectionColor,
        continuousSelectionColor,
        today,
    )
}

@Composable
private fun Modifier.highlightComposed(
    selection: DateSelection,
    day: CalendarDay,
    selectableDates: SelectableDates,
    textColor: (Color) -> Unit,
    selectionColor: Color,
    continuousSelectionColor: Color,
    today: LocalDate,
): Modifier {
    val startDate = selection.startDate
    val endDate = selection.endDate
    // Full padding shrinks the circles, while vertical-only padding lets the band run flush across
    // neighbouring cells.
    val edge = 4.dp
    val date = day.date
    when (day.position) {
        DayPosition.MonthDate -> {
            val baseModifier = this.then(
                Modifier.clearAndSetSemantics {
                    text = AnnotatedString(day.date.toString())
                    if (day.date == startDate) {
                        stateDescription = "Selection start"
                    } else if (day.date == endDate) {
                        stateDescription = "Selection end"
                    }
                }
            )
            val selectionModifier = when {
                // An unselectable date is greyed out with no background unless it already lies
                // inside the selection, so an existing range keeps its styling. This check comes
                // first, so it overrides every later branch, today included.
                !selectableDates.isSelectable(selectionPositionOf(selection), date) &&
                    !selection.containsDate(date) -> {
                    textColor(ColorTokens.textDisabled())
                    this
                }
                // A start with no end yet is drawn as a full circle with no band.
                startDate == date && endDate == null -> {
                    textColor(Color.White)
                    this.padding(edge).background(color = selectionColor, shape = CircleShape)
                }
                // Start of a full range: a half-width band toward the range's inside, under a
                // circle inset horizontally. A range whose start equals its end also lands here.
                startDate == date -> {
                    textColor(Color.White)
                    this.padding(vertical = edge)
                        .background(continuousSelectionColor, HalfRoundedShape(true))
                        .padding(horizontal = edge)
                        .background(color = selectionColor, shape = CircleShape)
                }
                // Strictly interior days get the band across the whole cell and keep the default
                // text color.
                startDate != null && endDate != null && date > startDate && date < endDate -> {
                    textColor(ColorTokens.textDefault())
                    this.padding(vertical = edge).background(continuousSelectionColor)
                }
                // End date: the band covers the half that faces the start. An end with no start
                // also lands here.
                date == endDate -> {
                    textColor(Color.White)
                    this.padding(vertical = edge)
                        .background(continuousSelectionColor, HalfRoundedShape(false))
                        .padding(horizontal = edge)
                        .background(color = selectionColor, shape = CircleShape)
                }
                // Today is marked only when no selection branch above applies.
                date == today -> {
                    textColor(ColorTokens.textDefault())
                    this.padding(edge)
                        .background(color = ColorTokens.todayBackground(), shape = CircleShape)
                }
                else -> {
                    textColor(ColorTokens.textDefault())
                    this
                }
            }
            // The semantics come first in the chain, followed by the selection styling.
            return baseModifier.then(selectionModifier)
        }
        // InDate cells always get grey text, and they get the band only when both ends are set and
        // RangeHighlight places the date between them.
        DayPosition.InDate -> {
            textColor(Color.Gray)
            val selectionModifier = when {
                startDate != null && endDate != null && RangeHighlight.isInDateBetween(date, startDate, endDate) ->
                    this.padding(vertical = edge).background(continuousSelectionColor)
                else -> this
            }
            // Days outside the month expose no semantics
            return selectionModifier.clearAndSetSemantics { }
        }
        // OutDate cells follow the same rule as InDate cells, but use RangeHighlight's check for
        // out-dates.
        DayPosition.OutDate -> {
            textColor(Color.Gray)
            val selectionModifier = when {
                startDate != null && endDate != null && RangeHighlight.isOutDateBetween(date, startDate, endDate) ->
                    this.padding(vertical = edge).background(continuousSelectionColor)
                else -> this
            }
            // Days outside the month expose no semantics
            return selectionModifier.clearAndSetSemantics { }
        }
    }
}
