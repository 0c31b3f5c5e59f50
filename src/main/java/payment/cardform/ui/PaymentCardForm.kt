/*
 * Renders a payment card entry form bound to a CardFormModel: accepted-card images, a name header,
 * name and number fields, month and year dropdowns, an optional security code field and an
 * animated message block. Each control's focus or selection callback goes to a small private
 * helper, which for the dropdowns first writes the chosen value into the model and then calls
 * validateField with the matching CardFormModel.Field. Other helpers run inside
 * Modifier.semantics(false) blocks to set autofill content types and accessibility text. The model
 * is the only state the form reads and writes, and every helper takes it as a parameter.
 */
package payment.cardform.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.contentType
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import chi.mobile.design.ChoiceDialogType
import chi.mobile.design.ChoiceOutlinedDropdownMenu
import chi.mobile.design.createNumberOptions

import payment.cardform2.CardFormModel
import payment.cardform2.ExpirationMonth
import payment.cardform2.ExpirationYear

import cardimages.ImageSources

import ui.displaytext.DisplayText

import formstrings.CardFormStrings

import app.image.ChoiceImage

import vu.resolve

import androidx.compose.ui.res.stringResource as localizedString

import strings.AppDimens

import app.ui.text2.Text as AppText

import themeresources.ChoiceOutlinedTextField

import theme.AppTheme

import app.format3.CardNumberFormatter

/**
 * Shows the short visible label but sets the semantics text to the longer description, so
 * accessibility services get the fuller wording.
 */
@Composable
private fun renderExpirationMonthLabel(label: String, description: String) {
    AppText(
        label,
        Modifier.semantics(false) { setMonthSemanticsText(description, this) }
    )
}

/**
 * Sets the text semantics property to the description, wrapped as an AnnotatedString because that
 * property is typed as one.
 */
private fun setMonthSemanticsText(description: String, semantics: SemanticsPropertyReceiver) {
    semantics.text = AnnotatedString(description)
}

/**
 * Tags the year dropdown for autofill as a credit card expiration year.
 */
private fun setExpirationYearRole(semantics: SemanticsPropertyReceiver) {
    semantics.contentType = ContentType.CreditCardExpirationYear
}

/**
 * Expiration year changed.
 */
private fun onExpirationYearChanged(state: CardFormModel, year: ExpirationYear) {
    // The value is stored before validateField runs, so validation sees the newly chosen year;
    // with the order reversed it would check the previous one.
    state.expirationYear.value = year
    state.validateField(CardFormModel.Field.Expiration)
}

@Composable
private fun renderExpirationYearLabel(label: String, description: String) {
    AppText(
        label,
        Modifier.semantics(false) { setYearSemanticsText(description, this) }
    )
}

private fun setYearSemanticsText(description: String, semantics: SemanticsPropertyReceiver) {
    semantics.text = AnnotatedString(description)
}

/**
 * Runs from the security code field's onFocus and only triggers validation of that field without
 * changing its value.
 */
private fun focusSecurityCode(state: CardFormModel) {
    state.validateField(CardFormModel.Field.SecurityCode)
}

/**
 * Joins every entry of errorMessages into one caption, separated by new lines, so two messages
 * show as two lines in the secondary text color.
 */
@Composable
private fun renderSecurityCodeHint(state: CardFormModel) {
    AppText(
        DisplayText.joinList(state.errorMessages, DisplayText.newLine()),
        color = AppTheme.colorScheme.text.secondary,
        style = AppTheme.typography.caption
    )
}

@Composable
fun PaymentCardForm(
    state: CardFormModel,
    modifier: Modifier = Modifier
) {
    val modifier1 = modifier
    Column(
        modifier1,
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Card images sit 2 dp apart and are added only when displayAcceptedCardList is true;
        // otherwise the row is empty.
        Row(horizontalArrangement = Arrangement.spacedBy(2.dp)) {
            if (state.displayAcceptedCardList) {
                for (acceptedCard in state.acceptedCardTypes) {
                    val source = ImageSources.fromCode(acceptedCard.code)
                    // A code that maps to ImageSources.none becomes null and is skipped, so
                    // unknown card codes draw nothing.
                    val src = if (source == ImageSources.none) null else source
                    if (src != null) {
                        ChoiceImage(src, acceptedCard.name)
                    }
                }

                val list = state.acceptedCardTypes
                // The "MC" card type also shows its fee and no-fee images
                if (list.any { it.code == "MC" }) {
                    // Each extra image is drawn only if its source is not ImageSources.none, and
                    // its description is resolved from the same two codes.
                    val mc = ImageSources.fromCode("MC", "NO_FEE")
                    if (mc != ImageSources.none) {
                        ChoiceImage(mc, resolve(ImageSources.descriptionFor("MC", "NO_FEE")))
                    }

                    val mcFee = ImageSources.fromCode("MC", "FEE")
                    if (mcFee != ImageSources.none) {
                        ChoiceImage(mcFee, resolve(ImageSources.descriptionFor("MC", "FEE")))
                    }
                }
            }
        }

        // Both strings are read from resources; the description is set as the header's
        // contentDescription rather than shown.
        val headerDescription = localizedString(AppDimens.nameContentDescription)
        val headerText = localizedString(AppDimens.nameLabel)
        AppText(
            headerText,
            Modifier.semantics(false) { setHeaderContentDescription(headerDescription, this) },
            fontSize = 12.sp,
            fontWeight = FontWeight.SemiBold
        )

        // The name field is tagged for autofill as a full person name and accepts at most 48
        // characters.
        ChoiceOutlinedTextField(
            state.creditCardName,
            Modifier.semantics(false) { setNameRole(this) }.testTag("NameOnCard"),
            label = { AppText(localizedString(CardFormStrings.nameOnCardLabel)) },
            onFocus = { onNameFocused(state) },
            maxLength = 48
        )

        // CardNumberFormatter changes only how the digits are displayed, based on the detected
        // brand. maxLength takes the brand's largest valid length; with validLengths of 16 and 19
        // it is 19. With no detected brand, or no lengths, it falls back to 18.
        ChoiceOutlinedTextField(
            state.creditCardNumber,
            Modifier.semantics(false) { setCardNumberRole(this) }.testTag("CreditCardNumber"),
            label = { AppText(localizedString(CardFormStrings.cardNumberLabel)) },
            trailingIcon = { renderCardNumberError(state) },
            visualTransformation = CardNumberFormatter(state.detectedBrand),
            keyboardOptions = KeyboardOptions.createNumberOptions(),
            onFocus = { onCardNumberFocused(state) },
            maxLength = state.detectedBrand?.validLengths?.maxOrNull() ?: 18
        )

        Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            val monthLabel = localizedString(CardFormStrings.expirationMonthLabel)
            val monthDescription = localizedString(CardFormStrings.expirationMonthDescription)
            // Both dropdowns take weight 0.5f, so they split the row's width evenly with a 16 dp
            // gap between them.
            ChoiceOutlinedDropdownMenu(
                state.expirationMonth.getOptions(),
                state.expirationMonth.value,
                { month: ExpirationMonth -> onExpirationMonthChanged(state, month) },
                label = { renderExpirationMonthLabel(monthLabel, monthDescription) },
                modifier = Modifier
                    .weight(0.5f)
                    .semantics(false) { setExpirationMonthRole(this) }
                    .testTag("ExpirationMonth"),
                type = ChoiceDialogType.HalfBottomSheet
            )

            val yearLabel = localizedString(CardFormStrings.expirationYearLabel)
            val yearDescription = localizedString(CardFormStrings.expirationYearDescription)
            ChoiceOutlinedDropdownMenu(
                state.expirationYear.getOptions(),
                state.expirationYear.value,
                { year: ExpirationYear -> onExpirationYearChanged(state, year) },
                label = { renderExpirationYearLabel(yearLabel, yearDescription) },
                modifier = Modifier
                    .weight(0.5f)
                    .semantics(false) { setExpirationYearRole(this) }
                    .testTag("ExpirationYear"),
                type = ChoiceDialogType.HalfBottomSheet
            )
        }

        // With no else branch, nothing is composed in this slot when securityCodeRequired is
        // false.
        if (state.securityCodeRequired)
            ChoiceOutlinedTextField(
                state.securityCode,
                Modifier
                    .fillMaxWidth(0.5f)
                    .testTag("SecurityCode"),
                label = { AppText(localizedString(CardFormStrings.securityCodeLabel)) },
                keyboardOptions = KeyboardOptions.createNumberOptions(),
                onFocus = { focusSecurityCode(state) },
                // "AX" cards use a four-digit security code
                maxLength = if (state.detectedBrand?.code == "AX") 4 else 3
            )

        // The message block expands and fades in when hasExpirationIssues becomes true, and
        // shrinks and fades out when it turns false.
        AnimatedVisibility(
            visible = state.hasExpirationIssues,
            enter = expandVertically() + fadeIn(),
            exit = shrinkVertically() + fadeOut()
        ) {
            renderSecurityCodeHint(state)
        }
    }
}

/**
 * Gives the header a content description, so accessibility services can announce it instead of the
 * short visible label.
 */
private fun setHeaderContentDescription(s: String, semantics: SemanticsPropertyReceiver) {
    semantics.contentDescription = s
}

/**
 * Marks the name field for autofill as a person's full name.
 */
private fun setNameRole(semantics: SemanticsPropertyReceiver) {
    semantics.contentType = ContentType.PersonFullName
}

private fun onNameFocused(state: CardFormModel) {
    state.validateField(CardFormModel.Field.Name)
}

/**
 * Marks the number field for autofill as a credit card number.
 */
private fun setCardNumberRole(semantics: SemanticsPropertyReceiver) {
    semantics.contentType = ContentType.CreditCardNumber
}

@Composable
private fun renderCardNumberError(state: CardFormModel) {
    // Used as the number field's trailing icon. It shows the image and description for the
    // detected brand's code, passing null when no brand is detected.
    ChoiceImage(ImageSources.fromCode(state.detectedBrand?.code), resolve(ImageSources.descriptionFor(state.detectedBrand?.code)))
}

/**
 * Runs from the card number field's onFocus and validates only the number field.
 */
private fun onCardNumberFocused(state: CardFormModel) {
    state.validateField(CardFormModel.Field.Number)
}

private fun setExpirationMonthRole(semantics: SemanticsPropertyReceiver) {
    semantics.contentType = ContentType.CreditCardExpirationMonth
}

/**
 * Expiration month changed.
 */
private fun onExpirationMonthChanged(state: CardFormModel, month: ExpirationMonth) {
    // As with the year, the month is stored first so that validating the shared Expiration field
    // sees the new month.
    state.expirationMonth.value = month
    state.validateField(CardFormModel.Field.Expiration)
}
