/*
 * Turns an optional preferences provider into an ImageSource, falling back to ImageSource.none()
 * whenever a needed piece is missing.
 */
package app.coverphoto

import app.banner.model.ImageSource
import chi.mobile.model.ImageCatalog
import chi.mobile.model.PreferencesProvider

// Builds the cover photo URL from the base URL, the image size and the chosen entry's name.
fun PreferencesProvider?.toCoverPhoto(): ImageSource = this
    ?.let { preferences ->
        val settings = preferences
            .settings
            ?: return ImageSource.none()

        // Because let is inline, each return ImageSource.none() inside it returns from
        // toCoverPhoto itself. An empty code is treated the same as a missing one.
        val baseUrl = settings
            .code
            ?.takeIf(String::isNotEmpty)
            ?: return ImageSource.none()

        val breakdown = settings
            .breakdown
            ?: return ImageSource.none()

        // Prefers the first key accepted by ImageCatalog::isAvailable and otherwise takes the last
        // key. An empty list gives none.
        val code = preferences
            .preferenceKeys
            .find(ImageCatalog::isAvailable)
            ?: preferences
                .preferenceKeys
                .lastOrNull()
                ?: return ImageSource.none()

        // With baseUrl "B", breakdown.large "L" and code.name "N", the result is remote("B/L/N").
        ImageSource.remote("$baseUrl/${breakdown.large}/${code.name}")
    }
    ?: ImageSource.none()
