/*
 * Supplies Preferences DataStores to Koin: one per caller-given name, cached in a map for as long
 * as the module exists, plus a single default store. Each store's file sits under
 * filesDir/datastore, and a file found corrupted is replaced with empty preferences.
 */
package prefs

import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import okio.Path.Companion.toOkioPath
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import java.io.File
import java.util.Collections

val dataStoreModule: Module = module {
    // Caches one DataStore per name so repeated lookups share the same instance
    val dataStores: MutableMap<String, DataStore<Preferences>> = Collections.synchronizedMap(LinkedHashMap())
    // Callers must pass the store name as the first parameter; it is the cache key as given and,
    // lowercased, the file name, e.g. "User" gives datastore/user.preferences_pb.
    factory<DataStore<Preferences>> { (name: String) ->
        synchronized(dataStores) { dataStores.getOrPut(name) {
            PreferenceDataStoreFactory.createWithPath(
                corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() },
                produceFile = {
                    File(androidContext().filesDir, "datastore/${name.lowercase()}.preferences_pb").toOkioPath()
                },
            )
        } }
    }
    // Kept apart from the named cache, this store is created once, on first resolution under the
    // "default" qualifier.
    single<DataStore<Preferences>>(named("default")) {
        PreferenceDataStoreFactory.createWithPath(
            corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() },
            produceFile = {
                File(androidContext().filesDir, "datastore/default.preferences_pb").toOkioPath()
            },
        )
    }
}
