package statements

import daterange.stayDateRangeText
import displaytext.resourceText
import dorranor.di.StatementsNavEntries
import kotlinx.datetime.LocalDate
import ui.displaytext.DisplayText

/**
 * One entry of the points statements listing: the current statement's header, or a past period
 * opened by its start date.
 */
sealed interface StatementItem {
    val text: DisplayText

    data object StatementHeader : StatementItem {
        override val text: DisplayText
            get() = StatementsNavEntries.headerLabel.resourceText()
    }

    /** A statement period from [date] to [endDate], shown as its date range. */
    data class StatementRow(val date: LocalDate, val endDate: LocalDate) : StatementItem {
        override val text: DisplayText
            get() = stayDateRangeText(Pair(date, endDate))
    }
}
