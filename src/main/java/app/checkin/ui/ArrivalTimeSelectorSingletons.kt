/*
 * Holds a reusable composable lambda that draws the information icon.
 */
package app.checkin.ui

import androidx.compose.runtime.Composable
import icons.InformationIcon

object ArrivalTimeSelectorSingletons {

    val informationIcon: @Composable () -> Unit = {
        InformationIcon()
    }
}
