/*
 * Renders a Compose card-entry form bound to a CreditCardForm state: accepted-card icons with a
 * caption, name and number text fields, month and year dropdowns, an optional security code field,
 * and an animated block of expiration errors. Each input, whether typed, picked or autofilled,
 * writes straight into the matching field of the state. Focus changes and dropdown picks then call
 * validateField with the matching Field key. The errors that result are read back through
 * hasExpirationErrors and getExpirationErrors.
 */
package app.payment3

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import chi.feature.base.ui.ChoiceOutlinedTextFieldState
import chi.feature.base.ui.ChoiceOutlinedDropdownMenu
import chi.feature.base.ui.ErrorText
import chi.feature.base.ui.autofill
import org.joda.time.LocalDate
import app.resid.StringResources
import app.payment3.CreditCardForm.Field2 as Field
import app.format3.CardNumberFormatter
import androidx.compose.ui.text.input.KeyboardType
import app.checkout2.CardFormatter
import ui.displaytext.DisplayText
import theme.LabelColor

/**
 * Card form for getting name on card, card number, expiration month & year, and security code.
 */
@Composable
fun PaymentCardForm(state: CreditCardForm, modifier: Modifier = Modifier) {

    // The dropdown maps a selected index i back through months[i].month, so index 0 is month 1 and
    // index 11 is month 12.
    val months = remember { (1..12).map { ExpirationMonth(it) } }
    // Remembered with no keys, so the list is built only on first composition from today's date
    // and the year stored at that moment. A year written into the state later is not added to it.
    val expirationYears = remember {
        LocalDate.now()
            .run {
                buildList {
                    // yearOfCentury gives two-digit values, so when the current year of century is
                    // 24 the list runs 24 through 34, eleven entries.
                    val years = (0..10).map { ExpirationYear(plusYears(it).yearOfCentury) }
                    // Keeps a stored year that is already past selectable and shown: with a stored
                    // 22 and a list starting at 24, the options become 22, 24, …, 34.
                    if (state.getExpirationYearField().value < years.first().year) {
                        add(ExpirationYear(state.getExpirationYearField().value))
                    }
                    addAll(years)
                    // Likewise a stored year beyond the ten-year window is appended, e.g. 36 gives
                    // 24, …, 34, 36.
                    if (state.getExpirationYearField().value > years.last().year) {
                        add(ExpirationYear(state.getExpirationYearField().value))
                    }
                }
            }
    }

    // Resolved here because stringResource is composable and cannot be called inside the
    // non-composable semantics block below.
    val acceptedCardsContentDescription = stringResource(StringResources.acceptedCardsContentDescription)
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(horizontalArrangement = Arrangement.spacedBy(2.dp)) {
            // The Row is emitted even when the icon list is hidden, so it still takes part in the
            // Column's 8.dp spacing.
            if (state.isAcceptedCardListDisplayed()) {
                state.getAcceptedCardTypes().forEach {
                    Image(
                        painter = painterResource(id = CardFormatter.cardIconRes(it.code, null, null)),
                        contentDescription = it.name,
                    )
                }
            }
        }
        // Screen readers announce the accepted-cards description for the caption instead of its
        // visible text.
        val acceptedCardsSemantics = Modifier.semantics { contentDescription = acceptedCardsContentDescription }
        Text(
            text = stringResource(StringResources.acceptedCardsCaption),
            modifier = acceptedCardsSemantics,
            color = LabelColor,
            fontSize = 12.sp,
            fontWeight = FontWeight.SemiBold,
        )
        ChoiceOutlinedTextFieldState(
            modifier = Modifier.autofill(listOf(AutofillType.PersonFullName)) {
                // Autofill writes the value without calling validateField. Validation of the name
                // runs only when focus changes.
                state.getCardNameField().value = it
            }.testTag("NameOnCard"),
            state = state.getCardNameField(),
            label = { Text(text = stringResource(StringResources.nameOnCardLabel)) },
            onFocusChanged = {
                state.validateField(Field.Name)
            },
        )
        // Limits input to the longest valid length of the detected card type, e.g. validLengths of
        // 16 and 19 give 19. An unknown type, or an empty length list, leaves input unlimited.
        val maxLength = state.getCardType()?.validLengths?.maxOrNull() ?: Int.MAX_VALUE
        ChoiceOutlinedTextFieldState(
            modifier = Modifier.autofill(listOf(AutofillType.CreditCardNumber)) {
                state.getCardNumberField().value = it
            }.testTag("CreditCardNumber"),
            state = state.getCardNumberField(),
            label = { Text(text = stringResource(StringResources.cardNumberLabel)) },
            visualTransformation = CardNumberFormatter(knownType = state.getCardType()),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            leadingIcon = {
                Image(
                    modifier = Modifier.padding(end = 20.dp),
                    painter = painterResource(id = CardFormatter.cardIconRes(state.getCardType()?.code, state.getCardProductType(), state.getCardNumberField().value)),
                    contentDescription = CardFormatter.contentDescription(state.getCardType()?.code, state.getCardProductType(), state.getCardNumberField().value),
                )
            },
            onFocusChanged = {
                state.validateField(Field.Number)
            },
            maxLength = maxLength,
        )
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // indexOfFirst returns -1 when the stored month is not in 1..12, e.g. 0. The coercion
            // then shows month 1, but the state itself is not changed until the user picks a
            // value.
            fun expirationMonthIndex(): Int = months.indexOfFirst { it.month == state.getExpirationMonthField().value } .coerceAtLeast(0)
            ChoiceOutlinedDropdownMenu(
                value = expirationMonthIndex(),
                options = months,
                label = { Text(text = stringResource(StringResources.expirationMonthLabel)) },
                onValueChanged = { i ->
                    state.getExpirationMonthField().value = months[i].month
                    state.validateField(Field.Expiration)
                },
                modifier = Modifier.weight(0.5F).autofill(listOf(AutofillType.CreditCardExpirationMonth)) {
                    // The autofilled text is parsed as an integer and stored as the month. Unlike
                    // a dropdown pick, this path does not call validateField.
                    state.getExpirationMonthField().value = it.toInt()
                }.testTag("ExpirationMonth"),
            )

            // If the stored year is missing from the remembered list, e.g. after autofill wrote a
            // new year, the first option is shown while the state keeps the other value.
            fun expirationYearIndex(): Int = expirationYears.indexOfFirst { it.year == state.getExpirationYearField().value } .coerceAtLeast(0)
            ChoiceOutlinedDropdownMenu(
                value = expirationYearIndex(),
                options = expirationYears,
                label = { Text(text = stringResource(StringResources.expirationYearLabel)) },
                onValueChanged = { i ->
                    state.getExpirationYearField().value = expirationYears[i].year
                    state.validateField(Field.Expiration)
                },
                modifier = Modifier.weight(0.5F).autofill(listOf(AutofillType.CreditCardExpirationYear)) {
                    // Only the two-digit year is kept
                    state.getExpirationYearField().value = it.toInt() % 100
                }.testTag("ExpirationYear"),
            )
        }

        // Whether this field appears depends only on the state. It has no autofill hook, so it is
        // filled only by typing.
        if (state.isSecurityCodeFieldDisplayed()) {
            ChoiceOutlinedTextFieldState(
                modifier = Modifier.fillMaxWidth(0.5F).testTag("SecurityCode"),
                state = state.getSecurityCodeField(),
                label = { Text(text = stringResource(StringResources.securityCodeLabel)) },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                onFocusChanged = { state.validateField(Field.SecurityCode) },
            )
        }

        // Appears or disappears with an expand-and-fade animation whenever hasExpirationErrors
        // changes, after a validateField call on Field.Expiration or another field.
        AnimatedVisibility(
            visible = state.hasExpirationErrors(),
            enter = expandVertically() + fadeIn(),
            exit = shrinkVertically() + fadeOut()
        ) {
            // Several expiration errors are joined with line breaks, so each shows on its own line
            // in one ErrorText.
            ErrorText(text = DisplayText.joinList(state.getExpirationErrors(), DisplayText.newLine()))
        }
    }
}
