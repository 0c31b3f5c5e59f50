package prefs

/**
 * Koin qualifier of the named preference stores: a PreferenceStore resolved under it with a
 * name parameter (parametersOf("notifications"), parametersOf("cookies")) keeps its values in
 * the DataStore file of that name instead of the default one.
 */
object PreferenceSource
