package app.prefs

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module
import prefs.PreferenceStore

val searchModule = module {
    // A factory, so every get builds a new StoredAppPreferences. Any passed parameters are
    // ignored.
    factory<SearchFilterState> { parameters -> createPreferences(this, parameters) }
}

private fun createPreferences(koin: Scope, parameters: ParametersHolder): SearchFilterState {
    return StoredAppPreferences(koin.get<PreferenceStore>())
}
