package androidx.navigation.compose

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.SizeTransform
import androidx.compose.runtime.Composable
import app.bundle.types.g1_2
import app.bundle.types.r_2
import app.bundle.types.y0_2
import app.bundle.types.z_2

/**
 * Add the [Composable] destination to this [g1_2]
 *
 * @param route route for the destination
 * @param arguments list of arguments to associate with destination
 * @param deepLinks list of deep links to associate with the destinations
 * @param enterTransition callback to determine the destination's enter transition
 * @param exitTransition callback to determine the destination's exit transition
 * @param popEnterTransition callback to determine the destination's popEnter transition
 * @param popExitTransition callback to determine the destination's popExit transition
 * @param sizeTransform callback to determine the size change transform
 * @param content composable for the destination
 */
public fun g1_2.a(
    route: String,
    arguments: List<r_2> = listOf(),
    deepLinks: List<y0_2> = listOf(),
    enterTransition: ((@JvmSuppressWildcards androidx.compose.animation.e_2<z_2>.() ->
    @JvmSuppressWildcards EnterTransition?)?) = null,
    exitTransition: ((@JvmSuppressWildcards androidx.compose.animation.e_2<z_2>.() ->
    @JvmSuppressWildcards ExitTransition?)?) = null,
    popEnterTransition: ((@JvmSuppressWildcards androidx.compose.animation.e_2<z_2>.() ->
    @JvmSuppressWildcards EnterTransition?)?) = enterTransition,
    popExitTransition: ((@JvmSuppressWildcards androidx.compose.animation.e_2<z_2>.() ->
    @JvmSuppressWildcards ExitTransition?)?) = exitTransition,
    sizeTransform: ((@JvmSuppressWildcards
    androidx.compose.animation.e_2<z_2>.() -> SizeTransform?)?) = null,
    content: @Composable() (@JvmSuppressWildcards androidx.compose.animation.c_2.(z_2) -> Unit)
) {
    // The destination is fully configured inside apply before it is handed to i, so nothing sees
    // it half set up.
    val destination = f_2(
        j().d(e_2::class.java),
        route,
        content
    ).apply {
        // Each argument is passed as the pair it.a(), it.b(). An empty list adds nothing.
        arguments.forEach {
            a(it.a(), it.b())
        }
        deepLinks.forEach { deepLink ->
            c(deepLink)
        }
        h(enterTransition)
        i(exitTransition)
        // popEnterTransition and popExitTransition default to enterTransition and exitTransition,
        // so passing only those two sets all four. A null is passed on as given.
        j(popEnterTransition)
        k(popExitTransition)
        l(sizeTransform)
    }
    i(destination)
}
