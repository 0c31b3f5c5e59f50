package text

import app.resources4.FormattedText
import com.drabenix.android.R

/** The text a screen reader speaks for a brand's map pin. */
object PinLabels {
    fun contentDescription(): FormattedText = FormattedText(stringId = R.string.s8_sA_pin_label)
}
