/*
 * Holds two picker icon lambdas, each created once when the object initializes. primaryIcon and
 * secondaryIcon return those same instances on every call, so callers get a stable lambda identity
 * instead of a new one each time.
 */
package chi.mobile.design

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import resources.painterResource

object ChoiceNumberPickerLambdas {

    private val primaryIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(resource = ThemeTokens.primaryPickerIcon()),
            contentDescription = "",
        )
    }

    private val secondaryIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(resource = ThemeTokens.secondaryPickerIcon()),
            contentDescription = "",
        )
    }

    fun primaryIcon(): @Composable () -> Unit = primaryIconLambda

    fun secondaryIcon(): @Composable () -> Unit = secondaryIconLambda
}
