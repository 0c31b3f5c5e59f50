package app.loyalty.model

import date.LocalDate

/**
 * Holds only the date range; nothing checks that startDate is before endDate.
 */
data class DorraNorStatementSummary (val startDate: LocalDate,
                                            val endDate: LocalDate)
