/*
 * Renders a check-in summary of charges as a centered column: a heading, one row per room, an
 * estimated taxes and fees row, and a total row. The public composable reads everything from the
 * summary state and passes each room state, the shared currency and the totals to private row
 * composables. Points and money amounts are turned into text by two local helpers, which pick a
 * number pattern and add units, symbol or code. Each row merges its children for accessibility, so
 * its label and value are read together.
 */
package app.checkin.billing

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.buildAnnotatedString
import checkin.state.RoomChargesState
import checkin.state.SummaryOfChargesState
import chi.checkin.composables.Heading
import decimal.Decimal
import chi.mobile.model.Currency2
import dev.icerock.moko.resources.compose.pluralStringResource
import resources.stringResource
import app.keys.PropertyKeys
import sharedstrings.SharedPlurals
import app.checkin.di.IconRegistry
import theme.AppTheme
import app.ui.text2.displayAnnotatedText
import app.ui.text2.displayText

/**
 * Grouping picks "#,###" or "#"; with units on, a formatted value gets the literal suffix " PTS".
 */
private fun formatPoints(value: Decimal, showGrouping: Boolean = true, showUnits: Boolean = true): String {
    val pattern = if (showGrouping) "#,###" else "#"
    val formatted = value.format(pattern)
    return if (showUnits) "$formatted PTS" else formatted
}

/**
 * The result is the currency symbol, then the amount, then an optional space and currency code.
 */
private fun formatCurrency(amount: Decimal, currency: Currency2?, showDecimalPlaces: Boolean = true, showCurrencyCode: Boolean = true): String {
    // A null currency gives an empty symbol and code, so only the number is produced.
    val symbol = currency?.symbol ?: ""
    val code = currency?.code ?: ""
    // The elvis belongs to the true branch: a null currency falls back to 2 places, giving the
    // pattern "#,###.00", while currency decimalPlaces of 0 gives "#,###".
    val decimals = if (showDecimalPlaces) currency?.decimalPlaces ?: 2 else 0
    val pattern = if (decimals > 0) "#,###.${"0".repeat(decimals)}" else "#,###"
    return buildString {
        append(symbol)
        append(amount.format(pattern))
        // The code is appended only when asked for and non-empty, so a null currency never leaves
        // a trailing space.
        if (showCurrencyCode && code.isNotEmpty()) {
            append(" ")
            append(code)
        }
    }
}

@Composable
fun SummaryOfCharges(
    state: SummaryOfChargesState,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium), horizontalAlignment = Alignment.CenterHorizontally) {
        // A null title falls back to the default summary title key.
        Heading(heading = stringResource(state.title ?: IconRegistry.SummaryOfChargesTitle))
        Column(modifier = Modifier, verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.large), horizontalAlignment = Alignment.CenterHorizontally) {
            CompositionLocalProvider(LocalTextStyle provides AppTheme.typography.bodyLarge) {
                // Rooms are labelled from 1, so the first list entry shows room 1.
                state.rooms.forEachIndexed { index, room ->
                    RoomChargesRow(roomNumber = index + 1, state = room)
                }
                EstimatedTaxesAndFeesRow(
                    estimatedTaxesAndFees = state.estTaxesAndFees,
                    currency = state.currency
                )
            }
            // The total row sits outside the bodyLarge provider and supplies its own emphasized
            // style.
            TotalChargesRow(amount = state.totalAmount, currency = state.currency, points = state.totalPoints)
        }
    }
}

@Composable
private fun RoomChargesRow(roomNumber: Int, state: RoomChargesState) {
    // The row sets bodyLarge itself, so its style holds even when it is not inside the parent's
    // provider.
    CompositionLocalProvider(LocalTextStyle provides AppTheme.typography.bodyLarge) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .semantics(mergeDescendants = true) { },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The night count is passed both as the plural quantity and as the format argument.
            displayText(
                text = "${stringResource(IconRegistry.IconRoomNumberLabel, roomNumber)}: " +
                    pluralStringResource(SharedPlurals.nightsLabel, state.nights, state.nights)
            )
            // Points and amount give "points label + money", one of them gives just that part, and
            // neither gives an empty string. Room points use the localized points label, not the "
            // PTS" suffix.
            val charges = buildString {
                if (state.points != null) {
                    append(state.points.format("#,###"))
                    append(" ")
                    append(stringResource(PropertyKeys.PointsLabel))
                    if (state.amount != null) {
                        append(" + ")
                        append(formatCurrency(state.amount, state.currency))
                    }
                } else if (state.amount != null) {
                    append(formatCurrency(state.amount, state.currency))
                }
            }
            displayText(text = charges)
        }
    }
}

@Composable
private fun EstimatedTaxesAndFeesRow(estimatedTaxesAndFees: Decimal?, currency: Currency2?) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .semantics(mergeDescendants = true) { },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The full label is kept for screen readers while the shorter label is drawn.
        val mTaxes = stringResource(IconRegistry.EstimatedTaxesAndFeesLabel)
        val shortLabel = stringResource(IconRegistry.EstimatedTaxesAndFeesShortLabel)
        // Accessibility text differs from the visible label
        displayText(
            text = shortLabel,
            modifier = Modifier.semantics {
                // The semantics text of the visible short label is set to the full label string.
                text = buildAnnotatedString { append(mTaxes) }
            }
        )
        // A null estimate shows the placeholder text instead of a formatted amount.
        displayText(
            text = estimatedTaxesAndFees?.let { formatCurrency(it, currency) } ?:
            stringResource(IconRegistry.EstimatedTaxesAndFeesPlaceholder)
        )
    }
}

@Composable
private fun TotalChargesRow(amount: Decimal?, currency: Currency2?, points: Decimal?) {
    ProvideTextStyle(AppTheme.typography.emphasizedBody) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .semantics(mergeDescendants = true) { },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            displayText(
                text = stringResource(IconRegistry.TotalChargesLabel),
            )
            // Both values give "points PTS + money", a single value shows alone, and two nulls
            // leave the total text empty.
            val charges = buildAnnotatedString {
                if (points != null) {
                    append(formatPoints(points))
                    if (amount != null) {
                        append(" + ")
                    }
                }
                if (amount != null) {
                    append(formatCurrency(amount, currency))
                }
            }
            displayAnnotatedText(
                text = charges,
            )
        }
    }
}
