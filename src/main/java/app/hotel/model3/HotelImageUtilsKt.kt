/*
 * Builds a cover photo path by joining three parts with slashes: the settings code, the large size
 * from the breakdown, and the name of a chosen image. Returns null when the provider, its settings
 * or its breakdown is missing, or when there are no images at all.
 */
package app.hotel.model3

// package app.hotel.model3
public fun buildCoverPhotoUrl(preferencesProvider: chi.mobile.model.PreferencesProvider?): String? {
	if (preferencesProvider != null) {
		val preferencesKey: chi.mobile.model.PreferencesKey? =
			preferencesProvider.getSettings()
		if (preferencesKey != null) {
			val imageUrlBreakdown: chi.mobile.model.ImageUrlBreakdown? =
				preferencesKey.getBreakdown()
			if (imageUrlBreakdown != null) {
				val images: List<chi.mobile.model.PreferenceKey> =
					preferencesProvider.getPreferenceKeys()
				// Prefer an available image, otherwise fall back to the first one.
				var preferenceKey: chi.mobile.model.PreferenceKey? =
					images.firstOrNull {
						image: chi.mobile.model.PreferenceKey->
					return@firstOrNull image.isAvailable()
				}
				// Reached when no image is available, so the first image is used instead. An empty
				// list ends in null.
				if (preferenceKey == null) {
					val perkImage: chi.mobile.model.PreferenceKey? =
						 preferencesProvider.getPreferenceKeys()
						.firstOrNull()
					if (perkImage == null) {
						return null
					} else {
						preferenceKey = perkImage
					}
				}
				// For example, code "c", large "L" and name "n" give "c/L/n".
				return preferencesKey.getCode() + "/" + imageUrlBreakdown.getLarge() + "/" + preferenceKey.getName()
			}
		}
	}
	return null
}
