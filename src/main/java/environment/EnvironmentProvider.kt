/*
 * Supplies the current environment to a Compose tree. It collects the environment-and-stack flow
 * from the injected EnvironmentPreferences, seeded with synchronously read values so the first
 * composition already has a pair. It then wraps each pair in an EnvironmentAdapter and publishes
 * it through LocalEnvironment.
 */
package environment

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import org.koin.compose.koinInject
import app.environment.EnvironmentPreferences
import app.environment.getCurrentEnvironmentSync
import app.environment.getCurrentStackSync

/**
 * Defaults to null, so content outside ProvideCurrentEnvironment reads null; being static, a new
 * value recomposes everything below the provider.
 */
val LocalEnvironment = staticCompositionLocalOf<EnvironmentAdapter?> { null }

@Composable
fun ProvideCurrentEnvironment(content: @Composable () -> Unit) {
    val pref = koinInject<EnvironmentPreferences>()
    // Keying remember on pref keeps one flow across recompositions instead of resubscribing.
    val environmentAndStack by remember(pref) { pref.observeCurrentEnvironmentAndStack() }.collectAsState(
        Pair(pref.getCurrentEnvironmentSync(), pref.getCurrentStackSync())
    )

    // A new adapter is built only when the pair changes; for AWS with a non-Named stack its init
    // throws IllegalArgumentException.
    val environmentAdapter by remember(environmentAndStack) {
        derivedStateOf { EnvironmentAdapter(environmentAndStack.first, environmentAndStack.second) }
    }

    CompositionLocalProvider(LocalEnvironment provides environmentAdapter, content)
}
