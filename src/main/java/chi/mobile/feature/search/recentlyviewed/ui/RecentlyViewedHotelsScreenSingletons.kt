/*
 * Exposes one stable composable lambda for the screen; invoking it emits no UI.
 */
package chi.mobile.feature.search.recentlyviewed.ui

import androidx.compose.runtime.Composable

object RecentlyViewedHotelsScreenSingletons {

    val screenLambda: @Composable () -> Unit =
        { ScreenLambda() }

    @Composable
    private fun ScreenLambda() {

    }
}
