package preferences

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import prefs.PreferenceStore

/**
 * The stays screen's stored choices: whether the stay lists show cancelled stays.
 */
interface StaysPreferences {
    /** Whether cancelled stays are shown; false until the guest turns them on. */
    var showCancelledStays: Boolean
}

/**
 * [StaysPreferences] kept in the app's [PreferenceStore], under the same "ShowCancelledStays" key
 * the app preferences read. Reads and writes block on the store, so callers need not suspend.
 */
class StoredStaysPreferences(private val store: PreferenceStore) : StaysPreferences {
    override var showCancelledStays: Boolean
        get() = runBlocking { withContext(Dispatchers.IO) { store.getBooleanPreference(KEY, false) } }
        set(value) = runBlocking { withContext(Dispatchers.IO) { store.putBoolean(KEY, value) } }

    private companion object {
        const val KEY = "ShowCancelledStays"
    }
}
