/*
 * Holds composable slot lambdas that each either show one localized string through Text and
 * stringResource or show nothing. Because they are properties of an object, each lambda is created
 * once and the same instance is reused wherever it is passed.
 */
package chi.feature.checkout.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.resid.StringResources

// Slot contents shared by the checkout screen's composables.
object CheckoutScreenComposableSingletons {

    val lambda: @Composable () -> Unit = {
        Text(stringResource(StringResources.top_bar_title))
    }

    /**
     * Empty slot that draws nothing, for a parameter that needs content but should stay blank.
     */
    val lambda2: @Composable () -> Unit = {}

    val lambda3: @Composable () -> Unit = {
        Text(stringResource(StringResources.dialog_text))
    }

    /**
     * The RowScope receiver lets this lambda fill row-scoped slots, such as a button's content.
     */
    val lambda4: @Composable RowScope.() -> Unit = {
        Text(stringResource(StringResources.dialog_button))
    }

    /**
     * Empty row-scoped slot that draws nothing.
     */
    val lambda5: @Composable RowScope.() -> Unit = {}

    val lambda6: @Composable () -> Unit = {
        Text(stringResource(StringResources.prompt_title))
    }

    val lambda7: @Composable () -> Unit = {
        Text(stringResource(StringResources.prompt_text))
    }

    val lambda8: @Composable RowScope.() -> Unit = {
        Text(stringResource(StringResources.prompt_first_button))
    }

    val lambda9: @Composable RowScope.() -> Unit = {
        Text(stringResource(StringResources.prompt_second_button))
    }
}
