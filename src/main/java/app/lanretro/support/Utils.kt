/*
 * Provides a readable device name and a dark-mode decision from an optional color mode. The name
 * joins manufacturer and model, dropping the manufacturer when the model already starts with it.
 * For example, "acme" and "Phone 5" give "Acme Phone 5" before word capitalization.
 */
package app.lanretro.support

import android.os.Build
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import com.raltetia.lanretro.UiColorMode

@Suppress("MatchingDeclarationName")
public fun getDeviceName(): String {
    val manufacturer = Build.MANUFACTURER ?: "unknown"
    val model = Build.MODEL ?: "unknown"

    val fullName =
        if (model.startsWith(manufacturer)) {
            Formatting.capitalizeFirst(model)
        } else {
            Formatting.capitalizeFirst(manufacturer) + " " + model
        }

    return Formatting.capitalizeWords(fullName)
}

@Composable
internal fun UiColorMode?.isSystemInDarkMode(): Boolean {
    // LIGHT and DARK force the result, while null and any other mode follow the system setting.
    val isCustomColorForced = when (this) {
        null -> null
        UiColorMode.LIGHT -> false
        UiColorMode.DARK -> true
        else -> isSystemInDarkTheme()
    }

    return isCustomColorForced ?: isSystemInDarkTheme()
}
