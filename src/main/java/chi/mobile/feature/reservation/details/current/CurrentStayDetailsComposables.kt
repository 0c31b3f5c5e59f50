/*
 * Keeps two composable lambdas, built once, that render the CurrentStayIcons email and flight
 * string resources; the getters always return these same stored instances.
 */
package chi.mobile.feature.reservation.details.current

import androidx.compose.runtime.Composable
import app.ui.text2.displayStringResource

object CurrentStayDetailsComposables {

    private val firstLambda: @Composable () -> Unit = {
        displayStringResource(
            CurrentStayIcons.email
        )
    }

    val getFirstLambda
        get() = firstLambda

    private val secondLambda: @Composable () -> Unit = {
        displayStringResource(
            CurrentStayIcons.flight
        )
    }

    val getSecondLambda
        get() = secondLambda
}
