/*
 * Voyager screen that gets the phone numbers screen model from Koin and passes it to the
 * app.phonenumbers.ui PhoneNumbersScreen composable.
 */
package chi.mobile.feature.support.phonenumbers

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel

class PhoneNumbersScreen() : Screen {
    @Composable
    override fun Content() {
        app.phonenumbers.ui.PhoneNumbersScreen(koinScreenModel<PhoneNumbersScreenModel>())
    }
}
