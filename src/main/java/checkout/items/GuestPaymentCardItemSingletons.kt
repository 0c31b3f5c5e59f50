/*
 * Supplies one shared composable that labels the guest card payment option in semibold text. A
 * getter hands it out, so each caller gets the same lambda instance.
 */
package checkout.items

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.resid.StringResources

object GuestPaymentCardItemSingletons {
    fun getGuestCardRadioContent(): @Composable RowScope.() -> Unit {
        return guestCardRadioContent
    }

    private val guestCardRadioContent: @Composable RowScope.() -> Unit = {
        Text(stringResource(StringResources.guestPaymentCardLabel), fontWeight = FontWeight.SemiBold)
    }
}
