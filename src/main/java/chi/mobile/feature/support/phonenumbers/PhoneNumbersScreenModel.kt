/*
 * Voyager screen model contract that exposes the phone numbers screen state as a StateFlow.
 */
package chi.mobile.feature.support.phonenumbers

import cafe.adriel.voyager.core.model.ScreenModel
import kotlinx.coroutines.flow.StateFlow

interface PhoneNumbersScreenModel : ScreenModel {
    val state: StateFlow<PhoneNumbersScreenState>
}
