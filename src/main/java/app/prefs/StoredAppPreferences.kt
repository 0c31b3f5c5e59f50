package app.prefs

import hotel.domain.DistanceUnit2
import com.drabenix.android.model.enums.SortOrder
import hotel.domain.TemperatureUnit2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import prefs.PreferenceStore
import ui.displaymode.DisplayMode

/**
 * Application preferences backed by a [PreferenceStore].
 *
 * Every read and write blocks on the store, so callers don't have to be suspending.
 */
class StoredAppPreferences(
    private val store: PreferenceStore,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : SearchFilterState
{
    /** Scope whose context the blocking preference calls run in.  */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + dispatcher)

    /** The preferred distance unit.  */
    override var filters: DistanceUnit2
        get() = runBlocking(scope.coroutineContext) {
            // The calling thread waits while the store is read on the dispatcher.
            DistanceUnit2.Parser.parse(store.getStringPreference("DistanceUnit"))
        }
        set(value) {
            runBlocking(scope.coroutineContext) {
                // The stored text is value.name, so the parser has to accept that same name on the
                // way back.
                store.putString("DistanceUnit", value.name)
            }
        }

    /** The preferred temperature unit.  */
    override var callback: TemperatureUnit2
        get() = runBlocking(scope.coroutineContext) {
            TemperatureUnit2.Parser.parse(store.getStringPreference("TemperatureUnit"))
        }
        set(value) {
            runBlocking(scope.coroutineContext) {
                store.putString("TemperatureUnit", value.name)
            }
        }

    /**
     * The amenity and brand preferences for searching.
     *
     * Brand entries are stored as "code|value", with an empty value standing for null.
     */
    override var preferences: SearchPreferences
        get() = runBlocking(scope.coroutineContext) {
            val amenityCodes = store.getStringSetPreference("SearchPreferenceAmenityCodes")
            val brandCodes: MutableList<Pair<String, String?>> = mutableListOf()
            for (entry in store.getStringSetPreference("SearchPreferenceBrandCodes")){
                entry.split("|").also {
                    // The setter always writes a "|" into each entry, so it[1] exists; parts after
                    // a second "|" are dropped. For example, "H1|" reads back as ("H1", null) and
                    // "H1|Blue" as ("H1", "Blue").
                    brandCodes += Pair(it[0], if (it[1].isEmpty()) null else it[1])
                }
            }
            SearchPreferences(amenityCodes.toList(), brandCodes)

        }
        set(value) {
            runBlocking(scope.coroutineContext) {
                // Duplicate amenity codes collapse here, so the list read back can be shorter than
                // the one written, and its order follows the stored set.
                store.putStringSet("SearchPreferenceAmenityCodes", value.amenityCodes.toSet())
                // Converting to a set drops duplicate pairs and list order. A null second value
                // and an empty string both store as "code|" and read back as null.
                store.putStringSet("SearchPreferenceBrandCodes", value.brandCodes.map {
                    "${it.first}|${it.second ?: ""}"
                }.toSet())
            }
        }

    /** The search result view preference.  */
    override var itemModel: DisplayMode
        get() = runBlocking(scope.coroutineContext) {
            DisplayMode.fromValue(store.getStringPreference("SearchView"))
        }
        set(value) = runBlocking(scope.coroutineContext) {
            store.putString("SearchView", value.name)
        }

    /** The preferred sort order.  */
    override var sortOrder: SortOrder
        get() = runBlocking(scope.coroutineContext) {
            SortOrder.parse(store.getStringPreference("SortOrder"))
        }
        set(value) = runBlocking(scope.coroutineContext) {
            store.putString("SortOrder", value.name)
        }

    /** Whether cancelled stays are shown; defaults to false.  */
    override var isLoading: Boolean
        get() = runBlocking(scope.coroutineContext) {
            store.getBooleanPreference("ShowCancelledStays", false)
        }
        set(value) {
            runBlocking(scope.coroutineContext) {
                store.putBoolean("ShowCancelledStays", value)
            }
        }

    /** Whether this is the first run of the application; defaults to true.  */
    override var isSelected: Boolean
        get() = runBlocking(scope.coroutineContext) {
            // A missing key reads as true until false is written.
            store.getBooleanPreference("FirstRun", true)
        }
        set(value) {
            runBlocking(scope.coroutineContext) {
                store.putBoolean("FirstRun", value)
            }
        }

    /** Whether the onboarding is to be shown; defaults to false.  */
    override var isReady: Boolean
        get() = runBlocking(scope.coroutineContext) {
            store.getBooleanPreference("ShowOnboarding", false)
        }
        set(value) {
            runBlocking(scope.coroutineContext) {
                store.putBoolean("ShowOnboarding", value)
            }
        }

    /** Whether the search preference dialog is to be shown; defaults to true.  */
    override var isChecked: Boolean
        get() = runBlocking(scope.coroutineContext) {
            // The key differs from the property name. Changing it would leave earlier stored
            // answers unread and fall back to true.
            store.getBooleanPreference("SearchPreferenceDialogInteraction", true)
        }
        set(value) {
            runBlocking(scope.coroutineContext) {
                store.putBoolean("SearchPreferenceDialogInteraction", value)
            }
        }


    /** Sets the preferred sort order. */
    override fun setFilter(filter: SortOrder) {
        sortOrder = filter
    }

    /** Sets whether cancelled stays are shown. */
    override fun setAvailable(available: Boolean) {
        isLoading = available
    }

    /** Sets whether this is still the first run. */
    override fun setExpanded(expanded: Boolean) {
        isSelected = expanded
    }

    /** Sets whether the onboarding is to be shown. */
    override fun setActive(active: Boolean) {
        isReady = active
    }

    /** Sets whether the search preference dialog is to be shown. */
    override fun setVisible(visible: Boolean) {
        isChecked = visible
    }
}
