/*
 * Converts between the checkout form's chosen payment option and the PaymentDetails model, both
 * ways. toPaymentMethod turns a direct-pay option into a centrally billed payment and any card
 * option into a credit-card payment. toCheckoutState rebuilds a form option, each with its own
 * view model, from stored details plus the charge options, saved cards and accepted card types.
 */
package app.reservation4

import app.guestprofile2.GuestPaymentCard
import app.payment.form.BillingAddressViewModel
import app.payment.form.ChargeOptionsViewModel
import app.payment.form.PaymentCardStateHolder
import app.payment.form.SavePaymentViewModel
import hotel.domain.TaxScope
import chi.mobile.model.ChargeType
import chi.mobile.model.DirectBillPayment
import chi.mobile.model.DirectPayChargeOption2
import chi.mobile.model.PaymentDetails
import chi.mobile.model.PaymentForm2
import chi.mobile.model.PaymentType
import payment.cardform2.CardFormModel
import app.payment.option.DirectPayOption
import app.payment.option.GuestCardOption
import app.payment.option.OtherCardOption
import app.payment.option.PayOption
import app.payment.option.PaymentOption
import app.payment.option.SavedCardOption

/**
 * Exactly one of directBillPayment or paymentCard is set; any other option type throws
 * IllegalStateException.
 */
fun PaymentOption.toPaymentMethod(): PaymentDetails {
    return when (this) {
        is DirectPayOption -> {
            PaymentDetails(
                paymentType = PaymentType.CentrallyBilled.rawValue,
                directBillPayment = DirectBillPayment(
                    chargeType = when (formState.options.value.type) {
                        // This when has no else, so each new TaxScope value must be mapped here.
                        TaxScope.ALL -> ChargeType.All
                        TaxScope.ROOM_AND_TAX -> ChargeType.RoomAndTax
                    },
                    departmentCode = formState.billingCode.value
                ),
                paymentCard = null,
                loyaltyDetails = null
            )
        }
        is PayOption -> {
            // Guest cards send their form's card; other cards build one from the form.
            val paymentCard = when (this) {
                is SavedCardOption -> card
                is GuestCardOption -> formState.paymentCard
                is OtherCardOption -> formState.buildRequest()
            }

            PaymentDetails(
                paymentType = PaymentType.CreditCard.rawValue,
                paymentCard = paymentCard,
                directBillPayment = null,
                loyaltyDetails = null
            )
        }
        else -> error("Unknown payment option: $this")
    }
}

/**
 * Returns null for a null receiver or a missing directBillPayment or paymentCard. A card copy is
 * marked preferred and has outer double quotes stripped from its number, so "\"4111\"" becomes
 * "4111".
 */
fun PaymentDetails?.toCheckoutState(
    isUserLoggedIn: Boolean,
    acceptedPaymentCards: List<PaymentForm2?> = emptyList(),
    savedPaymentCards: List<GuestPaymentCard> = emptyList(),
    directPayChargeOptions: List<DirectPayChargeOption2> = emptyList()
): PaymentOption? {
    if (this == null) return null
    return when (PaymentType.fromValue(paymentType)) {
        PaymentType.DirectBill, PaymentType.CentrallyBilled -> directBillPayment?.let {
            // first throws NoSuchElementException unless some charge option has defaultOption set.
            DirectPayOption(
                ChargeOptionsViewModel(
                    options = directPayChargeOptions,
                    selectedOption = directPayChargeOptions.first { it.defaultOption },
                    billingCode = it.departmentCode
                )
            )
        }

        else -> paymentCard?.let { paymentCard ->
            val paymentCardForm = paymentCard.copy(
                creditCardNumber = paymentCard.creditCardNumber?.replace("^\"+|\"+$".toRegex(), ""),
                preferredCard = true
            )

            // Keeps only ASCII letters and digits, with null giving "", so "4111-1111" and "4111
            // 1111" both become "41111111".
            fun String?.formatAlphanumerics() = this?.replace("[^A-Za-z0-9]".toRegex(), "").orEmpty()

            // Two null or punctuation-only numbers both clean to "" and so match.
            val isSaved = savedPaymentCards
                .any { it.creditCardNumber.formatAlphanumerics() == paymentCard.creditCardNumber.formatAlphanumerics() }

            when {
                isSaved -> SavedCardOption(
                    card = paymentCardForm,
                    isAccepted = true,
                    formState = PaymentCardStateHolder(
                        paymentCardForm = CardFormModel(
                            originalPaymentCard = paymentCardForm,
                        )
                    )
                )
                // A saved match wins over login state; an unsaved card gets a savable form when
                // logged in, otherwise a billing-address form limited to the non-null accepted
                // card types.
                isUserLoggedIn -> OtherCardOption(
                    formState = SavePaymentViewModel(
                        paymentCardForm = CardFormModel(
                            originalPaymentCard = paymentCardForm
                        )
                    )
                )
                else -> GuestCardOption(
                    formState = BillingAddressViewModel(
                        paymentCardForm = CardFormModel(
                            originalPaymentCard = paymentCardForm,
                            acceptedCardTypes = acceptedPaymentCards.filterNotNull()
                        )
                    )
                )
            }
        }
    }
}
