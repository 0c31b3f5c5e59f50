package prefs

import chi.mobile.preferences.datastore.DataStoreStoredPreferences
import com.drabenix.android.prefs.ConfigPreferences
import com.drabenix.android.prefs.MemberPreferences
import com.drabenix.android.prefs.SearchPreferences
import com.drabenix.android.prefs.UserPreferences
import configs.Configs
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

val preferencesModule: Module = module {
    includes(dataStoreModule)
    // The default store wraps the DataStore registered under "default", which is a single, so
    // every resolution shares one file.
    factory<PreferenceStore> { DataStoreStoredPreferences(get(named("default"))) }
    // Named stores resolve a DataStore for the name given as the first parameter
    factory<PreferenceStore>(named<PreferenceSource>()) { (name: String) ->
        DataStoreStoredPreferences(get { parametersOf(name) })
    }
    // The app's configuration as last stored from the configs service; read again on every
    // injection, so a newer download reaches the next screen.
    factory<ConfigPreferences> { ConfigPreferences(androidContext()) }
    factory<Configs> { get<ConfigPreferences>().configurations }
    // The member's, search and user settings the checkout and account screens read.
    factory<MemberPreferences> { MemberPreferences(androidContext()) }
    factory<SearchPreferences> { SearchPreferences(androidContext()) }
    factory<UserPreferences> { UserPreferences(androidContext()) }
}
