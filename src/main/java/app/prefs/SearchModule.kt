/*
 * Binds SearchFilterState and StaysPreferences as factories, so each injection gets a new wrapper
 * around the PreferenceStore resolved from the scope. Injection parameters are not read.
 */
package app.prefs

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module
import prefs.PreferenceStore
import preferences.StaysPreferences
import preferences.StoredStaysPreferences

val searchModule = module {
    factory<SearchFilterState> { parameters -> createPreferences(this, parameters) }
    // The stays lists' cancelled-stays choice, kept in the same store.
    factory<StaysPreferences> { StoredStaysPreferences(get<PreferenceStore>()) }
}

private fun createPreferences(koin: Scope, parameters: ParametersHolder): SearchFilterState {
    return StoredAppPreferences(koin.get<PreferenceStore>())
}
