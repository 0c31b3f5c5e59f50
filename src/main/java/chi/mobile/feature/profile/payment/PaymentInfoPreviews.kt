package chi.mobile.feature.profile.payment

import app.resources4.FormattedText
import com.drabenix.android.R

/**
 * Texts of the payment info screen: the title and the text above the card list.
 */
object PaymentInfoPreviews {
    val populatedPreview: FormattedText = FormattedText(R.string.populatedPreview)
    val emptyPreview: FormattedText = FormattedText(R.string.emptyPreview)
}
