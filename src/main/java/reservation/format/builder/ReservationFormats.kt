/*
 * Exposes two lazily built LocalDate formats and one default padding. Each format is built once,
 * on its first read, by passing a builder block to SummaryOfChargesState.Builder.build. That block
 * adds year, month and day in that order.
 */
package reservation.format.builder

import kotlinx.datetime.LocalDate as LocalDate2

val dateFormat: SuspendFunction2<LocalDate2> by lazy { createDateFormat() }

val compactDateFormat: SuspendFunction2<LocalDate2> by lazy { createCompactDateFormat() }

val defaultPadding = FormatPadding()

private fun createDateFormat(): SuspendFunction2<LocalDate2> {
    return SummaryOfChargesState.Builder.build { buildDateFormat(this) }
}

private fun buildDateFormat(builder: ErrorReporter.Builder) {
    builder.year()
    builder.literal('-')
    builder.month()
    builder.literal('-')
    builder.day()
}

private fun createCompactDateFormat(): SuspendFunction2<LocalDate2> {
    return SummaryOfChargesState.Builder.build { buildCompactDateFormat(this) }
}

/**
 * Adds the same fields as buildDateFormat, but with no '-' literals between them.
 */
private fun buildCompactDateFormat(builder: ErrorReporter.Builder) {
    builder.year()
    builder.month()
    builder.day()
}
