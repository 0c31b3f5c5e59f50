/*
 * Holds one shared composable lambda whose body draws nothing.
 */
package chi.mobile.feature.favorites.ui

import androidx.compose.runtime.Composable

internal object FavoriteIndicatorSingletons {
    val indicatorContent: @Composable () -> Unit = { }
}
