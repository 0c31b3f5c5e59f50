/*
 * Holds just a start and end date, and nothing here checks their order.
 */
package app.loyalty.model

import kotlinx.datetime.LocalDate

data class DorraNorStatementSummary (val startDate: LocalDate,
                                            val endDate: LocalDate)
