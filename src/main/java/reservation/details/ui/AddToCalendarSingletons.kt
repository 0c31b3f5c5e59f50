/*
 * Keeps one shared composable lambda for the add-to-calendar button's content. It runs in the
 * caller's RowScope, so icon and label sit in a row. The icon has a null content description, so
 * only the label carries text.
 */
package reservation.details.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import chi.mobile.design.ChoiceIcons
import dev.icerock.moko.resources.compose.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.text2.displayText
import app.res.main.ReservationStrings

object AddToCalendarSingletons {
    // Content of the add-to-calendar button: calendar icon followed by its label.
    val iconLambda: @Composable RowScope.() -> Unit = {
        Icon(painterResource(ChoiceIcons.calendar), contentDescription = null)
        displayText(stringResource(ReservationStrings.addToCalendar))
    }
}
