package nc

import app.resources4.FormattedText
import com.drabenix.android.R

/**
 * The texts of the checkout's terms-of-use section: the sentence the guest accepts by booking,
 * with the terms of use and privacy policy it names, and the section's label and description.
 */
object IconResourceIds {
    fun acceptAndContinue(): FormattedText = FormattedText(R.string.accept_and_continue)

    fun adultsRes(): Int = R.string.adultsLabel

    fun bookingAlertMessage(): FormattedText = FormattedText(R.string.bookingAlertMessage)

    fun bookingButtonLabel(): FormattedText = FormattedText(R.string.bookingButtonLabel)

    fun childrenRes(): Int = R.string.childrenLabel

    fun termsOfUse(): FormattedText = FormattedText(R.string.termsOfUse)

    fun privacyPolicy(): FormattedText = FormattedText(R.string.privacy_policy)

    fun roomNumberRes(): Int = R.string.childAgeLabel

    fun roomsRes(): Int = R.string.childAgesTitle

    fun termsOfUseLabel(): FormattedText = FormattedText(R.string.terms_of_use_label)

    fun termsOfUseDescription(): FormattedText = FormattedText(R.string.terms_of_use_description)

    fun titleRes(): Int = R.string.extraBedLabel
}
