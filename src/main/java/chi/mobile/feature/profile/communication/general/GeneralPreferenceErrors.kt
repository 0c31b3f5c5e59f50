/*
 * Extension that save() calls with the input errors from a rejected business update.
 */
package chi.mobile.feature.profile.communication.general

import preferences.GeneralPreferencesState

internal fun GeneralPreferencesState.applyErrors(errors: Map<String, String>) {}
