package chi.mobile.design

import androidx.compose.foundation.layout.a3_2
import androidx.compose.foundation.layout.x2_2
import q2.i_2

object ContentPadding2 {

    private val DefaultHorizontalPadding = i_2.p(16)
    private val DefaultVerticalPadding = i_2.p(8)

    /**
     * Defaults are i_2.p(16) horizontal and i_2.p(8) vertical; either can be overridden alone by
     * named argument.
     */
    fun paddingValues(
        horizontal: Float = DefaultHorizontalPadding,
        vertical: Float = DefaultVerticalPadding
    ): a3_2 = x2_2.f(horizontal, vertical)
}
