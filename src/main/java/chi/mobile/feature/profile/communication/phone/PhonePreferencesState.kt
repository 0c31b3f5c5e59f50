package chi.mobile.feature.profile.communication.phone

import chi.mobile.feature.profile.communication.phone.PhonePreferencesState

// Field errors are currently not applied to the state.
internal fun PhonePreferencesState.applyErrors(errors: Map<String, String>) {
}
