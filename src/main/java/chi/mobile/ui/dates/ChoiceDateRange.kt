/*
 * Renders a start and an end date-time with a day-count badge between them. ChoiceDateRange hands
 * four slots to DateRangeLayout: two DateTime columns built from each DateTimeComponent's date and
 * time, the badge computed from both dates, and an empty Spacer that DateRangeLayoutPolicy
 * measures instead of the badge when the row is too narrow. Traversal indexes inside one traversal
 * group make accessibility services visit the badge first, then the start column, then the end
 * column. The extension functions at the end turn nullable dates, times, TimeSelection and
 * CheckInOutPolicy values into the DateValue and TimeOfDay inputs the columns read.
 */
package chi.mobile.ui.dates

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import app.ui.text2.Text as AppText
import app.ui.text2.Text as DisplayTextLabel
import app.dateformat.formatDate
import dateformat.formatTime
import chi.mobile.model.CheckInOutPolicy
import kotlinx.datetime.LocalDate as CalendarDate
import kotlinx.datetime.LocalTime as ClockTime
import kotlinx.datetime.daysUntil
import ui.displaytext.DisplayText
import displaytext.toDisplayText
import displaytext.toResourceText
import vu.resolve
import palette.RangeBadgeBackground
import androidx.compose.ui.res.pluralStringResource
import resources.Plurals
import resources.Strings
import schedule.TimeSelection
import theme.AppTheme

/**
 * dateTime1 fills the start column and dateTime2 the end column, and both feed the badge's day
 * count; textStyle is merged only into each column's detail line, not into the label or time
 * lines.
 */
@Composable
public fun ChoiceDateRange(
    dateTime1: DateTimeComponent,
    dateTime2: DateTimeComponent,
    modifier: Modifier = Modifier,
    startLabel: DisplayText = Strings.startDateLabel.toDisplayText(),
    endLabel: DisplayText = Strings.endDateLabel.toDisplayText(),
    textStyle: TextStyle? = null,
) {
    // The fallback slot is an empty Spacer, so on a narrow row the badge is dropped and the two
    // dates split the width between them.
    DateRangeLayout(
        startDateContent = { startDateContent(dateTime1, startLabel, textStyle) },
        endDateContent = { endDateContent(dateTime2, endLabel, textStyle) },
        dateRangeText = { dateRangeText(dateTime1, dateTime2) },
        dateRangeTextContent = { Spacer(Modifier) },
        modifier = Modifier.semantics { isTraversalGroup = true }.then(modifier),
    )
}

/**
 * Places the start date, the range label and the end date side by side; the fourth content takes the
 * label's place when the row is too narrow.
 */
@Composable
private fun DateRangeLayout(
    startDateContent: @Composable () -> Unit,
    endDateContent: @Composable () -> Unit,
    dateRangeText: @Composable () -> Unit,
    dateRangeTextContent: @Composable () -> Unit,
    modifier: Modifier = Modifier,
) {
    // DateRangeLayoutPolicy is a singleton object, so remember just hands back that same instance
    // on every recomposition.
    val measurePolicy = remember { DateRangeLayoutPolicy }
    // Slot order here is what the policy indexes: 0 start, 1 end, 2 badge, 3 narrow-row fallback;
    // reordering these calls changes which part lands where.
    Layout(
        content = {
            startDateContent()
            endDateContent()
            dateRangeText()
            dateRangeTextContent()
        },
        modifier = modifier,
        measurePolicy = measurePolicy,
    )
}

/**
 * Draws one column: label and date lines chosen by date, then a time line chosen by time; Empty
 * and Unspecified draw nothing, so a column can be entirely blank.
 */
@Suppress("LongParameterList")
@Composable
private fun DateTime(
    label: DisplayText,
    date: DateValue = DateValue.Empty,
    time: TimeOfDay = TimeOfDay.Unspecified,
    modifier: Modifier = Modifier,
    textStyle: TextStyle? = null,
) {
    // Caller styling overrides the theme's dateDetail only where textStyle sets values.
    val detailStyle = AppTheme.typography.dateDetail.merge(textStyle)
    // mergeDescendants turns the column's lines into one accessibility node.
    Column(
        modifier = modifier.semantics(mergeDescendants = true) {},
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        when (date) {
            is DateValue.Empty -> {}

            is DateValue.Unset -> {
                // With no day chosen, the plain label sits above a "Select day" prompt in the
                // detail style.
                DisplayTextLabel(text = label, textAlign = TextAlign.Center)
                DisplayTextLabel(
                    text = "Select day".toDisplayText(),
                    textAlign = TextAlign.Center,
                    style = detailStyle,
                )
            }

            is DateValue.Date -> {
                AppText(
                    text = resolve(label) + " " + date.value.formatDate("EEE"),
                    textAlign = TextAlign.Center,
                )
                // Only this second line uses detailStyle; the label-and-weekday line above keeps
                // the default text style.
                AppText(
                    text = date.value.formatDate("MMM d, yyyy"),
                    textAlign = TextAlign.Center,
                    style = detailStyle,
                )
            }
        }

        // Time is handled independently of date, so an AllDay or Specific time still shows under
        // an Empty or Unset date.
        when (time) {
            is TimeOfDay.Unspecified -> {}

            TimeOfDay.AllDay -> DisplayTextLabel(text = "24 hours".toDisplayText(), textAlign = TextAlign.Center)

            is TimeOfDay.Specific -> {
                AppText(text = time.value.formatTime("h:mm a"), textAlign = TextAlign.Center)
            }
        }
    }
}

@Composable
private fun startDateContent(
    dateTime1: DateTimeComponent,
    startLabel: DisplayText,
    textStyle: TextStyle?,
) {
    // traversalIndex 2 puts the start column after the badge (1) and before the end column (3).
    DateTime(
        label = startLabel,
        date = dateTime1.date,
        time = dateTime1.time,
        modifier = Modifier.semantics { traversalIndex = 2f },
        textStyle = textStyle,
    )
}

@Composable
private fun endDateContent(
    dateTime2: DateTimeComponent,
    endLabel: DisplayText,
    textStyle: TextStyle?,
) {
    // traversalIndex 3 makes the end column the last part visited in the group.
    DateTime(
        label = endLabel,
        date = dateTime2.date,
        time = dateTime2.time,
        modifier = Modifier.semantics { traversalIndex = 3f },
        textStyle = textStyle,
    )
}

/**
 * Badge text is the count of days between the two picked dates; for example, March 1 to March 4
 * gives daysUntil 3.
 */
@Composable
private fun dateRangeText(
    dateTime1: DateTimeComponent,
    dateTime2: DateTimeComponent,
) {
    // The minimum width keeps short counts from shrinking the badge; this Box's intrinsic width is
    // what the layout policy compares against the row width.
    Box(
        modifier =
        Modifier
            .semantics { traversalIndex = 1f }
            .widthIn(min = AppTheme.dimens.rangeBadgeMinWidth)
            .background(RangeBadgeBackground, AppTheme.shapes.rangeBadge)
            .height(AppTheme.dimens.rangeBadgeHeight),
        contentAlignment = Alignment.Center,
    ) {
        val startDate = dateTime1.date
        val endDate = dateTime2.date
        // Only two picked dates have a day count
        val days =
            if (startDate is DateValue.Date && endDate is DateValue.Date) {
                startDate.value.daysUntil(endDate.value)
            } else {
                // If either side is Empty or Unset, the count falls back to 0 and is still passed
                // to the plural resource.
                0
            }
        // days serves both as the plural quantity and as the format argument.
        AppText(
            text = pluralStringResource(Plurals.dayCount, days, days),
            fontWeight = FontWeight.Bold,
            style = AppTheme.typography.rangeBadge,
        )
    }
}

/**
 * A non-null time always becomes Specific; null falls back to the caller's default.
 */
public fun ClockTime?.asTimeOfDay(default: TimeOfDay): TimeOfDay =
    if (this != null) TimeOfDay.Specific(this) else default

/**
 * Precedence: a null selection gives default, isAllDay wins over any time, and a selection that is
 * not all day and has no time also gives default.
 */
public fun TimeSelection?.toTimeOfDay(default: TimeOfDay = TimeOfDay.Unspecified): TimeOfDay {
    if (this == null) {
        return default
    }
    if (isAllDay) {
        return TimeOfDay.AllDay
    }
    return time.asTimeOfDay(default)
}

/**
 * The policy's time; without one, an unrestricted policy shows all day and any other none.
 */
public fun orDefaultTime(policy: CheckInOutPolicy?): TimeOfDay =
    policy?.time.asTimeOfDay(if (policy?.unrestricted == true) TimeOfDay.AllDay else TimeOfDay.Unspecified)

/**
 * A null date keeps the caller's default DateValue; time passes through unchanged either way.
 */
public fun CalendarDate?.toDateTimeComponent(default: DateValue, time: TimeOfDay): DateTimeComponent {
    if (this != null) {
        return DateTimeComponent(DateValue.Date(this), time)
    }
    return DateTimeComponent(default, time)
}
