/*
 * Provides the app's Environment to composables, taken from the application instance by default,
 * or PROD when that lookup yields null.
 */
package chi.feature.base.ui

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import app.resid.MainApplication
import chi.mobile.environment.Environment

val LocalEnvironment: ProvidableCompositionLocal<Environment> = compositionLocalOf { findEnvironment() }

private fun findEnvironment(): Environment {
    return MainApplication.getInstance()?.environment ?: Environment.PROD
}
