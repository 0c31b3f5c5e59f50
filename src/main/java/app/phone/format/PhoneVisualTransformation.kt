/*
 * Shows typed phone input formatted for the given country. Characters the platform does not count
 * as phone-number characters are treated as separators, so cursor mapping skips them.
 */
package app.phone.format

import android.telephony.PhoneNumberUtils
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

/** Formats typed input with [AsYouTypeFormatter] for the selected region. */
public class PhoneVisualTransformation(
  private val countryCode: String,
) : VisualTransformation {
  private val formatter = object : SeparatorAwareTransformation() {
    private val asYouType = AsYouTypeFormatter(countryCode)

    // Spaces and dashes inserted by the formatter count as separators here, while digits and '+'
    // do not.
    override fun isSeparator(ch: Char) = !PhoneNumberUtils.isNonSeparator(ch)

    override fun format(input: CharSequence): CharSequence = asYouType.formatNumber(input.toString())
  }

  override fun filter(text: AnnotatedString): TransformedText = formatter.filter(text)
}
