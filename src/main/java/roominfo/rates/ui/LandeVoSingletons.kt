/*
 * Holds one shared warning-icon lambda, passed as LandeVo's alert icon.
 */
package roominfo.rates.ui

import androidx.compose.runtime.Composable
import icons.WarningIcon

internal object LandeVoSingletons {

    val placeholder: @Composable () -> Unit = {
        WarningIcon()
    }
}
