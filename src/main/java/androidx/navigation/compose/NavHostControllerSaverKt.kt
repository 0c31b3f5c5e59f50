/*
 * Creates a j1_2 from the current Context with three fixed navigators, keeps it across recreation
 * via rememberSaveable, and adds the caller's navigators on every composition.
 */
package androidx.navigation.compose

import android.content.Context
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import app.bundle.types.b1_2
import app.bundle.types.j1_2
import app.bundle.types.v1_2

/**
 * Restore casts the saved value to Bundle, so L() must return a Bundle; restore rebuilds through g
 * before calling K.
 */
private fun d(
    context: Context
): Saver<j1_2, Any> = Saver(
    save = { it.L() },
    restore = { g(context).apply { K(it as Bundle) } }
)

/**
 * Creates and remembers a [j1_2] along with the required navigators,
 * restoring its saved state when it is recreated.
 */
@Composable
public fun rememberNavController(
    vararg navigators: v1_2<out b1_2>
): j1_2 {
    val context = LocalContext.current
    // Passing navigators as inputs means a changed set yields a fresh instance instead of a
    // restored one.
    return rememberSaveable(inputs = *navigators, saver = d(context)) {
        g(context)
    }.apply {
        for (navigator in navigators) {
            t().c(navigator)
        }
    }
}

private fun g(context: Context): j1_2 {
    return j1_2(context).apply {
        t().c(d_2(
            t()
        ))
        t().c(e_2())
        t().c(n_2())
    }
}
