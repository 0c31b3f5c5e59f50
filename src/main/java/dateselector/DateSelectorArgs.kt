package dateselector

import calendar.DateSelection

/**
 * What a date selector screen hands back to the screen that opened it: the range picked.
 */
data class DateSelectorArgs(val dateSelection: DateSelection)
