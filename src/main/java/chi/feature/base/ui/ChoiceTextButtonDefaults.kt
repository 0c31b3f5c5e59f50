package chi.feature.base.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.ButtonDefaults

/** Defaults of the Material 2 text buttons. */
object ChoiceTextButtonDefaults {
    /** Material's text button padding. */
    val contentPadding: PaddingValues = ButtonDefaults.TextButtonContentPadding
}
