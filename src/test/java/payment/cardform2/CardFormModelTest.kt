package payment.cardform2

import chi.mobile.model.PaymentForm2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import ui.displaytext.DisplayText

/** The payment card form's number rules: format, a known brand, the hotel's accepted brands and an exclusion list. */
class CardFormModelTest {
    private val visaAndMastercard = listOf(PaymentForm2("VI", "Visa"), PaymentForm2("MC", "Mastercard"))

    private fun numberErrors(number: String, form: CardFormModel = CardFormModel(acceptedCardTypes = visaAndMastercard)) =
        form.apply {
            creditCardNumber.value = number
            validateField(CardFormModel.Field.Number)
        }.creditCardNumber

    @Test
    fun anAcceptedBrandPassesAndNamesTheCard() {
        val form = CardFormModel(acceptedCardTypes = visaAndMastercard)
        assertFalse(numberErrors("4111111111111111", form).hasErrors())
        form.creditCardName.value = "Jane Doe"
        val card = form.toPaymentCard()
        assertEquals("VI", card.cardType)
        assertEquals("4111111111111111", card.creditCardNumber)
    }

    @Test
    fun theNumberFailsOnFormatBrandAcceptanceAndExclusion() {
        assertTrue(numberErrors("4111-1111-1111").hasErrors())
        // Eleven digits of no known brand.
        assertTrue(numberErrors("99999999999").hasErrors())
        // American Express where the hotel takes only Visa and Mastercard.
        assertTrue(numberErrors("378282246310005").hasErrors())
        val excluded = DisplayText.fromString("Visa is not taken for this rate")
        val form = CardFormModel(
            acceptedCardTypes = visaAndMastercard,
            additionalCardTypeExclusionList = CardTypeExclusionList(listOf("VI"), excluded),
        )
        assertEquals(listOf(excluded), numberErrors("4111111111111111", form).errors)
    }

    @Test
    fun serverErrorsLandOnTheirFields() {
        val form = CardFormModel()
        val applied = form.applyErrors(mapOf("creditCardNumber" to "Declined", "promoCode" to "Unknown"))
        assertEquals(setOf("creditCardNumber"), applied)
        assertTrue(form.creditCardNumber.hasErrors())
        assertFalse(form.creditCardName.hasErrors())
    }
}
