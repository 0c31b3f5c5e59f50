package app.rates2

import chi.mobile.model.PreferencesProvider

// Prefers the first available key, else the first key at all.
fun PreferencesProvider?.coverPhotoUrl(): String? {
    val gallery = this ?: return null
    // Missing settings or breakdown gives null rather than a partial path.
    gallery.settings?.let { breakpoints ->
        val breakdown = breakpoints.breakdown ?: return null
        val url = gallery.preferenceKeys.firstOrNull { it.isAvailable }
            ?: gallery.preferenceKeys.firstOrNull()
            ?: return null
        // The result is joined as code/large/name, with slashes between the three parts.
        return breakpoints.code + "/" + breakdown.large + "/" + url.name
    }
    return null
}
