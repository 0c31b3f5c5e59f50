/*
 * Reads a configuration from the launch intent, injects the view model with it, and renders
 * ValdeTix inside ChoiceTheme.
 */
package chi.feature.valdetix.ui

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import chi.feature.valdetix.ValdeTixViewModel
import app.state.ValdeTixConfiguration
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import theme.ChoiceTheme

class ValdeTixActivity : ComponentActivity() {

    /**
     * Resolved lazily on first access, once the intent is available.
     */
    val viewModel: ValdeTixViewModel by inject {
        val configuration: ValdeTixConfiguration? =
            intent.getParcelableExtra("valdeTixConfiguration")
        // A missing extra falls back to a default configuration instead of failing.
        parametersOf(configuration ?: ValdeTixConfiguration())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            ChoiceTheme {
                ValdeTix(viewModel)
            }
        }
    }

    companion object
}
