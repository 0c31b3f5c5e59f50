/*
 * Builds one shared lambda once through m_2.c under key -1832602578; besides the guarded b0_2
 * calls, its body does no work.
 */
package chi.mobile.feature.home.base.ui

import androidx.compose.runtime.b0_2
import androidx.compose.runtime.q_2
import w0.m_2

// Empty composable lambda used by the home top bar.
object HomeTopBarComposables {
    val topBarLambda: (q_2, Int) -> Unit = m_2.c(-1832602578, false, { composer: q_2, changed: Int ->
        if (composer.p((changed and 3) != 2, changed and 1)) {
            if (b0_2.m()) {
                // Uses the same key as m_2.c.
                b0_2.q(-1832602578, changed, -1, "chi.mobile.feature.home.base.ui.ComposableSingletons\$HomeTopBarKt.lambda\$-1832602578.<anonymous> (HomeTopBar.kt:77)")
            }
            if (b0_2.m()) {
                b0_2.p()
            }
        } else {
            composer.N()
        }
    }) as (q_2, Int) -> Unit
}
