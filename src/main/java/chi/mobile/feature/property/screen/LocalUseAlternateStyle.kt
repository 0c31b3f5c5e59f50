package chi.mobile.feature.property.screen

import androidx.compose.runtime.compositionLocalOf

/**
 * Whether the section titles of the property details use the alternate title style; false unless
 * a caller provides true.
 */
val LocalUseAlternateStyle = compositionLocalOf { false }
